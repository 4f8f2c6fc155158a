/*
 * Holds typed references to the eleven required views of the
 * fragment_mreel_my_tackle_reel_list_initial_popup layout. That list screen also holds a nested
 * ConstraintLayout with the id initialRegisterPopupLayout. inflate builds the tree and hands its
 * root to bind. bind resolves the ids one after another in a fixed order and wraps the included
 * faq view in a LayoutFaqBinding. It either returns a fully populated instance or throws a
 * NullPointerException with the resource name of the first id it could not find. Fields are final,
 * so one instance always points at one view tree.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentMreelMyTackleReelListInitialPopupBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; a separate field from initialRegisterPopupLayout, which
   * bind finds by id under this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final LayoutFaqBinding faqLayout;

  /**
   * A nested ConstraintLayout found by id, unlike rootView, which is the layout root passed to
   * bind.
   */
  @NonNull
  public final ConstraintLayout initialRegisterPopupLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final RecyclerView myTackleListLayout;

  @NonNull
  public final NestedScrollView nestedScrollView2;

  @NonNull
  public final TextView offlineTextView;

  @NonNull
  public final MaterialButton registerButton;

  /**
   * Field names match the layout ids used in bind, so each reference is the view carrying that
   * exact id.
   */
  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final View view;

  /**
   * Private: instances come only from bind, after every argument has been checked against null.
   */
  private FragmentMreelMyTackleReelListInitialPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView2, @NonNull LayoutFaqBinding faqLayout,
      @NonNull ConstraintLayout initialRegisterPopupLayout, @NonNull LinearLayout linearLayout2,
      @NonNull RecyclerView myTackleListLayout, @NonNull NestedScrollView nestedScrollView2,
      @NonNull TextView offlineTextView, @NonNull MaterialButton registerButton,
      @NonNull TextView textView6, @NonNull TextView titleTextView, @NonNull View view) {
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.faqLayout = faqLayout;
    this.initialRegisterPopupLayout = initialRegisterPopupLayout;
    this.linearLayout2 = linearLayout2;
    this.myTackleListLayout = myTackleListLayout;
    this.nestedScrollView2 = nestedScrollView2;
    this.offlineTextView = offlineTextView;
    this.registerButton = registerButton;
    this.textView6 = textView6;
    this.titleTextView = titleTextView;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMreelMyTackleReelListInitialPopupBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMreelMyTackleReelListInitialPopupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflated root is returned; attaching is done by hand and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mreel_my_tackle_reel_list_initial_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMreelMyTackleReelListInitialPopupBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id still set to the id just tried, so the
    // statements after the block know which view was absent.
    missingId: {
      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.faqLayout;
      // Fetched as a plain View and then wrapped by LayoutFaqBinding.bind, which gives typed
      // access to the included layout's own views.
      View faqLayout = ViewBindings.findChildViewById(rootView, id);
      if (faqLayout == null) {
        break missingId;
      }
      LayoutFaqBinding binding_faqLayout = LayoutFaqBinding.bind(faqLayout);

      id = R.id.initialRegisterPopupLayout;
      ConstraintLayout initialRegisterPopupLayout = ViewBindings.findChildViewById(rootView, id);
      if (initialRegisterPopupLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.myTackleListLayout;
      RecyclerView myTackleListLayout = ViewBindings.findChildViewById(rootView, id);
      if (myTackleListLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView2;
      NestedScrollView nestedScrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView2 == null) {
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

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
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

      // Reached only when all eleven lookups returned non-null; the cast requires the layout root
      // to be a ConstraintLayout.
      return new FragmentMreelMyTackleReelListInitialPopupBinding((ConstraintLayout) rootView,
          cardView2, binding_faqLayout, initialRegisterPopupLayout, linearLayout2, myTackleListLayout,
          nestedScrollView2, offlineTextView, registerButton, textView6, titleTextView, view);
    }
    // Example: if cardView2 is present but faqLayout is absent, the block is left at the second
    // lookup and the message names the faqLayout resource; later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
