/*
 * Binds the fragment_main_unit_setting layout, whose root is a ScrollView, to typed fields: a tab
 * bar, a container frame, title and offline labels, a return button and two included views.
 * inflate creates the root and passes it to bind, or a caller binds an existing root directly.
 * bind resolves each child id in order and returns an instance only when all are found; otherwise
 * it throws naming the first id without a view.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;
import com.lanvalin.official.common.MyTackleView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMainUnitSettingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LayoutFaqBinding faqLayout;

  @NonNull
  public final FrameLayout mainUnitSettingContainer;

  /**
   * Held as the MyTackleView view itself. FragmentCastDataDetailsBinding wraps the same
   * R.id.my_tackle_layout id in a nested binding instead, so the two classes reach that include
   * differently.
   */
  @NonNull
  public final MyTackleView myTackleLayout;

  @NonNull
  public final TextView offlineTextView;

  @NonNull
  public final Button returnButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  private FragmentMainUnitSettingBinding(@NonNull ScrollView rootView,
      @NonNull LayoutFaqBinding faqLayout, @NonNull FrameLayout mainUnitSettingContainer,
      @NonNull MyTackleView myTackleLayout, @NonNull TextView offlineTextView,
      @NonNull Button returnButton, @NonNull TabLayout tabLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.faqLayout = faqLayout;
    this.mainUnitSettingContainer = mainUnitSettingContainer;
    this.myTackleLayout = myTackleLayout;
    this.offlineTextView = offlineTextView;
    this.returnButton = returnButton;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // The root was cast to ScrollView in bind, so no check happens here.
    return rootView;
  }

  @NonNull
  public static FragmentMainUnitSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainUnitSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes inflate return the layout root. The attach below
    // requires a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_unit_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainUnitSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break keeps the failed lookup's id in id for the error message. For example, if faqLayout
    // and mainUnitSettingContainer are found but my_tackle_layout is not, no later id is searched
    // and the message names my_tackle_layout.
    missingId: {
      id = R.id.faqLayout;
      View faqLayout = ViewBindings.findChildViewById(rootView, id);
      if (faqLayout == null) {
        break missingId;
      }
      // The FAQ include is wrapped only after its root was found, so its binding never receives
      // null.
      LayoutFaqBinding binding_faqLayout = LayoutFaqBinding.bind(faqLayout);

      id = R.id.mainUnitSettingContainer;
      FrameLayout mainUnitSettingContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainUnitSettingContainer == null) {
        break missingId;
      }

      id = R.id.my_tackle_layout;
      // The view under this id must be a MyTackleView, because the lookup's result type comes from
      // this variable; a view of another class throws ClassCastException here.
      MyTackleView myTackleLayout = ViewBindings.findChildViewById(rootView, id);
      if (myTackleLayout == null) {
        break missingId;
      }

      id = R.id.offlineTextView;
      TextView offlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (offlineTextView == null) {
        break missingId;
      }

      id = R.id.returnButton;
      Button returnButton = ViewBindings.findChildViewById(rootView, id);
      if (returnButton == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // TabLayout is located only; tabs and selection listeners are not set up here.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The layout root must be a ScrollView or this cast throws after all seven lookups
      // succeeded.
      return new FragmentMainUnitSettingBinding((ScrollView) rootView, binding_faqLayout,
          mainUnitSettingContainer, myTackleLayout, offlineTextView, returnButton, tabLayout,
          titleText);
    }
    // id is the first id in the order above that had no matching view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
