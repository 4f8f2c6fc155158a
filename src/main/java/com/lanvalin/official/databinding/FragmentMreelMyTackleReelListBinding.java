/*
 * Holds typed references to the views of the fragment_mreel_my_tackle_reel_list layout. Its
 * ConstraintLayout root contains a RecyclerView, a NestedScrollView, a register button and an
 * included faq layout. inflate creates the tree and passes its root to bind. bind resolves each of
 * the seven required ids in turn and builds the instance through the private constructor, or
 * throws a NullPointerException naming the first id it could not resolve.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentMreelMyTackleReelListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutFaqBinding faqLayout;

  /**
   * The list container; this class sets no adapter or layout manager on it and only keeps the
   * reference.
   */
  @NonNull
  public final RecyclerView myTackleListLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView offlineTextView;

  @NonNull
  public final MaterialButton registerButton;

  @NonNull
  public final TextView titleTextView;

  /**
   * Bound under the id view and typed as plain View, so only View methods are available without a
   * cast.
   */
  @NonNull
  public final View view;

  private FragmentMreelMyTackleReelListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutFaqBinding faqLayout, @NonNull RecyclerView myTackleListLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView offlineTextView,
      @NonNull MaterialButton registerButton, @NonNull TextView titleTextView, @NonNull View view) {
    this.rootView = rootView;
    this.faqLayout = faqLayout;
    this.myTackleListLayout = myTackleListLayout;
    this.nestedScrollView = nestedScrollView;
    this.offlineTextView = offlineTextView;
    this.registerButton = registerButton;
    this.titleTextView = titleTextView;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMreelMyTackleReelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMreelMyTackleReelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mreel_my_tackle_reel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMreelMyTackleReelListBinding bind(@NonNull View rootView) {
    // The last assigned id survives a break out of the labeled block and names the absent view in
    // the exception.
    int id;
    missingId: {
      id = R.id.faqLayout;
      View faqLayout = ViewBindings.findChildViewById(rootView, id);
      if (faqLayout == null) {
        break missingId;
      }
      // The included faq root is wrapped in its own binding before the other lookups, so its
      // children are reached through faqLayout.
      LayoutFaqBinding binding_faqLayout = LayoutFaqBinding.bind(faqLayout);

      id = R.id.myTackleListLayout;
      RecyclerView myTackleListLayout = ViewBindings.findChildViewById(rootView, id);
      if (myTackleListLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.offlineTextView;
      TextView offlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (offlineTextView == null) {
        break missingId;
      }

      id = R.id.registerButton;
      MaterialButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind throws ClassCastException for a root of any
      // other class even when every id is present.
      return new FragmentMreelMyTackleReelListBinding((ConstraintLayout) rootView, binding_faqLayout,
          myTackleListLayout, nestedScrollView, offlineTextView, registerButton, titleTextView,
          view);
    }
    // For example, if every view except registerButton is found, id equals R.id.registerButton
    // here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
