/*
 * Holds typed references to the views of the activity_edit_profile layout, all found once when
 * bind runs. inflate creates the view tree, optionally attaches it to a parent, and passes its
 * root to bind. bind checks ten required children in a fixed order, and the first missing one
 * raises an exception naming its resource id. No nested bindings are involved, so every field is a
 * direct view.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;
import com.lanvalin.official.view.FlowLayout;

public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the view it receives to ScrollView, so a different root
   * class fails with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The three area buttons are distinct Button views under separate ids, not one grouped control.
   */
  @NonNull
  public final Button area1Button;

  @NonNull
  public final Button area2Button;

  @NonNull
  public final Button area3Button;

  @NonNull
  public final Button birthdayButton;

  @NonNull
  public final Button femaleButton;

  /**
   * Uses the custom FlowLayout class, so the view under genreFlowLayout must be that class for the
   * typed lookup to succeed.
   */
  @NonNull
  public final FlowLayout genreFlowLayout;

  @NonNull
  public final Button locationButton;

  @NonNull
  public final Button maleButton;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final Button sendButton;

  /**
   * Private; bind passes every argument non-null after its lookups succeed.
   */
  private ActivityEditProfileBinding(@NonNull ScrollView rootView, @NonNull Button area1Button,
      @NonNull Button area2Button, @NonNull Button area3Button, @NonNull Button birthdayButton,
      @NonNull Button femaleButton, @NonNull FlowLayout genreFlowLayout,
      @NonNull Button locationButton, @NonNull Button maleButton, @NonNull EditText nameEdit,
      @NonNull Button sendButton) {
    this.rootView = rootView;
    this.area1Button = area1Button;
    this.area2Button = area2Button;
    this.area3Button = area3Button;
    this.birthdayButton = birthdayButton;
    this.femaleButton = femaleButton;
    this.genreFlowLayout = genreFlowLayout;
    this.locationButton = locationButton;
    this.maleButton = maleButton;
    this.nameEdit = nameEdit;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not generated from a parent and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout parameters; attaching happens below and throws
    // NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names exactly the missing view.
    int id;
    // Each null lookup breaks out of this labeled block; the return inside runs only when all ten
    // children are found.
    missingId: {
      id = R.id.area1Button;
      Button area1Button = ViewBindings.findChildViewById(rootView, id);
      if (area1Button == null) {
        break missingId;
      }

      id = R.id.area2Button;
      Button area2Button = ViewBindings.findChildViewById(rootView, id);
      if (area2Button == null) {
        break missingId;
      }

      id = R.id.area3Button;
      Button area3Button = ViewBindings.findChildViewById(rootView, id);
      if (area3Button == null) {
        break missingId;
      }

      id = R.id.birthdayButton;
      Button birthdayButton = ViewBindings.findChildViewById(rootView, id);
      if (birthdayButton == null) {
        break missingId;
      }

      id = R.id.femaleButton;
      Button femaleButton = ViewBindings.findChildViewById(rootView, id);
      if (femaleButton == null) {
        break missingId;
      }

      id = R.id.genreFlowLayout;
      FlowLayout genreFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (genreFlowLayout == null) {
        break missingId;
      }

      id = R.id.locationButton;
      Button locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.maleButton;
      Button maleButton = ViewBindings.findChildViewById(rootView, id);
      if (maleButton == null) {
        break missingId;
      }

      id = R.id.nameEdit;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order.
      return new ActivityEditProfileBinding((ScrollView) rootView, area1Button, area2Button,
          area3Button, birthdayButton, femaleButton, genreFlowLayout, locationButton, maleButton,
          nameEdit, sendButton);
    }
    // Converts the int id of the missing view into its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException with the resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
