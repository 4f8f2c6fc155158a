/*
 * Holds direct references to the views of the fragment_common_menu layout: an account area with a
 * name label, a close button, and a set of buttons. Callers get an instance either from inflate,
 * which inflates the layout and hands its root to bind, or by calling bind on a root they already
 * have. bind resolves all fifteen child views in a fixed order. It returns a binding only when
 * every one is present, and otherwise throws for the first id it cannot find.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;
import com.google.android.material.button.MaterialButton;

/**
 * Instances come only from bind, because the constructor is private. The final fields therefore
 * always hold views that were found under the same root.
 */
public final class FragmentCommonMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * accountLayout is looked up as a LinearLayout, so a view with that id of another type fails in
   * bind with ClassCastException rather than returning null.
   */
  @NonNull
  public final LinearLayout accountLayout;

  @NonNull
  public final TextView accountNameTextView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final MaterialButton editAccountButton;

  @NonNull
  public final MaterialButton movieButton;

  @NonNull
  public final MaterialButton myLanvalinButton;

  @NonNull
  public final MaterialButton newXButton;

  @NonNull
  public final MaterialButton productButton;

  @NonNull
  public final MaterialButton reelButton;

  @NonNull
  public final MaterialButton removeAccountButton;

  @NonNull
  public final MaterialButton settingButton;

  /**
   * signOutButton is typed as a plain Button while the others are MaterialButton.
   * findChildViewById infers its return type from the variable, so each view must be an instance
   * of the declared type or the assignment in bind throws.
   */
  @NonNull
  public final Button signOutButton;

  @NonNull
  public final MaterialButton toolButton;

  @NonNull
  public final MaterialButton topButton;

  @NonNull
  public final MaterialButton wallPaperButton;

  private FragmentCommonMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout accountLayout, @NonNull TextView accountNameTextView,
      @NonNull ImageButton closeButton, @NonNull MaterialButton editAccountButton,
      @NonNull MaterialButton movieButton, @NonNull MaterialButton myLanvalinButton,
      @NonNull MaterialButton newXButton, @NonNull MaterialButton productButton,
      @NonNull MaterialButton reelButton, @NonNull MaterialButton removeAccountButton,
      @NonNull MaterialButton settingButton, @NonNull Button signOutButton,
      @NonNull MaterialButton toolButton, @NonNull MaterialButton topButton,
      @NonNull MaterialButton wallPaperButton) {
    this.rootView = rootView;
    this.accountLayout = accountLayout;
    this.accountNameTextView = accountNameTextView;
    this.closeButton = closeButton;
    this.editAccountButton = editAccountButton;
    this.movieButton = movieButton;
    this.myLanvalinButton = myLanvalinButton;
    this.newXButton = newXButton;
    this.productButton = productButton;
    this.reelButton = reelButton;
    this.removeAccountButton = removeAccountButton;
    this.settingButton = settingButton;
    this.signOutButton = signOutButton;
    this.toolButton = toolButton;
    this.topButton = topButton;
    this.wallPaperButton = wallPaperButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root is the ConstraintLayout cast in bind; getRoot does no lookup of its own.
    return rootView;
  }

  @NonNull
  public static FragmentCommonMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a root that is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so inflate returns the layout root itself. The optional attach below
    // calls parent.addView, so attachToParent set to true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_common_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, binding happens after the root is added, so a failed lookup
    // leaves the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCommonMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to that lookup's id. For example, if editAccountButton cannot be found, the lookups for
    // movieButton through wallPaperButton never run and the message names editAccountButton.
    missingId: {
      id = R.id.accountLayout;
      // Returns null when no view below rootView carries this id; rootView's own id is not
      // matched.
      LinearLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.accountNameTextView;
      TextView accountNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountNameTextView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.editAccountButton;
      MaterialButton editAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (editAccountButton == null) {
        break missingId;
      }

      id = R.id.movieButton;
      MaterialButton movieButton = ViewBindings.findChildViewById(rootView, id);
      if (movieButton == null) {
        break missingId;
      }

      id = R.id.myLanvalinButton;
      MaterialButton myLanvalinButton = ViewBindings.findChildViewById(rootView, id);
      if (myLanvalinButton == null) {
        break missingId;
      }

      id = R.id.newXButton;
      MaterialButton newXButton = ViewBindings.findChildViewById(rootView, id);
      if (newXButton == null) {
        break missingId;
      }

      id = R.id.productButton;
      MaterialButton productButton = ViewBindings.findChildViewById(rootView, id);
      if (productButton == null) {
        break missingId;
      }

      id = R.id.reelButton;
      MaterialButton reelButton = ViewBindings.findChildViewById(rootView, id);
      if (reelButton == null) {
        break missingId;
      }

      id = R.id.removeAccountButton;
      MaterialButton removeAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (removeAccountButton == null) {
        break missingId;
      }

      id = R.id.settingButton;
      MaterialButton settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.signOutButton;
      Button signOutButton = ViewBindings.findChildViewById(rootView, id);
      if (signOutButton == null) {
        break missingId;
      }

      id = R.id.toolButton;
      MaterialButton toolButton = ViewBindings.findChildViewById(rootView, id);
      if (toolButton == null) {
        break missingId;
      }

      id = R.id.topButton;
      MaterialButton topButton = ViewBindings.findChildViewById(rootView, id);
      if (topButton == null) {
        break missingId;
      }

      id = R.id.wallPaperButton;
      MaterialButton wallPaperButton = ViewBindings.findChildViewById(rootView, id);
      if (wallPaperButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a different root throws
      // ClassCastException after all fifteen lookups succeeded.
      return new FragmentCommonMenuBinding((ConstraintLayout) rootView, accountLayout,
          accountNameTextView, closeButton, editAccountButton, movieButton, myLanvalinButton,
          newXButton, productButton, reelButton, removeAccountButton, settingButton, signOutButton,
          toolButton, topButton, wallPaperButton);
    }
    // Only reached through a break, so id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
