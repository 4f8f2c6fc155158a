/*
 * Binds the fragment_m_reel_my_data_offline layout, whose root is a SwipeRefreshLayout, to typed
 * fields: text views, an image used as a reload control, a return button and an included layout
 * wrapped in its own binding. inflate creates the root and passes it to bind; bind can also be
 * called on a root inflated elsewhere. bind resolves the child ids in a fixed order and stops at
 * the first one with no view, throwing an exception that names it. The root is exposed twice, as
 * getRoot and as the swiperefresh field.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentMReelMyDataOfflineBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LayoutFaqBinding faqLayout;

  @NonNull
  public final TextView offlineTextTextView;

  /**
   * reloadButton is an ImageView, not a Button, so any click handling has to be set on it
   * directly.
   */
  @NonNull
  public final ImageView reloadButton;

  @NonNull
  public final MaterialButton returnButton;

  @NonNull
  public final TextView storageTextView;

  @NonNull
  public final TextView storageTitleTextView;

  /**
   * Holds the same object as rootView; the field and getRoot return one view.
   */
  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView titleTextView;

  private FragmentMReelMyDataOfflineBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull LayoutFaqBinding faqLayout,
      @NonNull TextView offlineTextTextView, @NonNull ImageView reloadButton,
      @NonNull MaterialButton returnButton, @NonNull TextView storageTextView,
      @NonNull TextView storageTitleTextView, @NonNull SwipeRefreshLayout swiperefresh,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.faqLayout = faqLayout;
    this.offlineTextTextView = offlineTextTextView;
    this.reloadButton = reloadButton;
    this.returnButton = returnButton;
    this.storageTextView = storageTextView;
    this.storageTitleTextView = storageTitleTextView;
    this.swiperefresh = swiperefresh;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    // Already cast in bind, so this returns without a check.
    return rootView;
  }

  @NonNull
  public static FragmentMReelMyDataOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    // The root returned has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMReelMyDataOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from attaching and makes it return the layout root. The manual attach
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_m_reel_my_data_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMReelMyDataOfflineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id still holding the id it searched for, which the code
    // after the block reports. For example, if reloadButton cannot be found, returnButton and the
    // later ids are never searched.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.faqLayout;
      View faqLayout = ViewBindings.findChildViewById(rootView, id);
      if (faqLayout == null) {
        break missingId;
      }
      // LayoutFaqBinding.bind is only called once the include's root is known to be non-null.
      LayoutFaqBinding binding_faqLayout = LayoutFaqBinding.bind(faqLayout);

      id = R.id.offlineTextTextView;
      TextView offlineTextTextView = ViewBindings.findChildViewById(rootView, id);
      if (offlineTextTextView == null) {
        break missingId;
      }

      id = R.id.reloadButton;
      ImageView reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      id = R.id.returnButton;
      MaterialButton returnButton = ViewBindings.findChildViewById(rootView, id);
      if (returnButton == null) {
        break missingId;
      }

      id = R.id.storageTextView;
      TextView storageTextView = ViewBindings.findChildViewById(rootView, id);
      if (storageTextView == null) {
        break missingId;
      }

      id = R.id.storageTitleTextView;
      TextView storageTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (storageTitleTextView == null) {
        break missingId;
      }

      // The swiperefresh field is taken by casting rootView instead of a lookup, because
      // findChildViewById searches only below rootView and would not match it. A cast cannot
      // return null, so this step has no break.
      SwipeRefreshLayout swiperefresh = (SwipeRefreshLayout) rootView;

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field. Both casts need the layout root to be a
      // SwipeRefreshLayout or ClassCastException is thrown.
      return new FragmentMReelMyDataOfflineBinding((SwipeRefreshLayout) rootView, constraintLayout,
          binding_faqLayout, offlineTextTextView, reloadButton, returnButton, storageTextView,
          storageTitleTextView, swiperefresh, titleTextView);
    }
    // id holds the last id searched, which is the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
