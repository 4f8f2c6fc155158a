/*
 * Wraps the seven views of the fragment_mreel_live_winding_speed_explanation layout in typed
 * fields: a CardView, a close button, a LinearLayout and four text views. Callers inflate the
 * layout through either inflate overload, which hands the inflated root to bind. bind finds every
 * child by id in a fixed order and either returns a complete instance or throws naming the first
 * missing id. The root must be a ConstraintLayout, since bind casts it before calling the
 * constructor.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

public final class FragmentMreelLiveWindingSpeedExplanationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView noteTextView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so the only way to get an instance is through bind, after all seven views have been
   * confirmed non-null.
   */
  private FragmentMreelLiveWindingSpeedExplanationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView closeButton,
      @NonNull LinearLayout linearLayout3, @NonNull TextView messageTextView,
      @NonNull TextView noteTextView, @NonNull TextView textView2, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.closeButton = closeButton;
    this.linearLayout3 = linearLayout3;
    this.messageTextView = messageTextView;
    this.noteTextView = noteTextView;
    this.textView2 = textView2;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMreelLiveWindingSpeedExplanationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMreelLiveWindingSpeedExplanationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; attachment happens below through addView, so a
    // true attachToParent with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_mreel_live_winding_speed_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMreelLiveWindingSpeedExplanationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this block leaves id
    // pointing at the view that was not found. With seven checks in order, a layout lacking both
    // noteTextView and titleTextView reports only noteTextView.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.noteTextView;
      TextView noteTextView = ViewBindings.findChildViewById(rootView, id);
      if (noteTextView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws a ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentMreelLiveWindingSpeedExplanationBinding((ConstraintLayout) rootView,
          cardView, closeButton, linearLayout3, messageTextView, noteTextView, textView2,
          titleTextView);
    }
    // getResourceName gives the package:type/entry form of the id, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
