/*
 * Holds typed references to the views of the fragment_mreel_my_tackle_reel layout so callers avoid
 * repeated lookups. Instances come only from the static inflate or bind methods. inflate builds
 * the view tree and passes its root to bind. bind looks up every required child by id, wraps the
 * included faq view in its own LayoutFaqBinding, and throws a NullPointerException naming the
 * first id it cannot find. All fields are final and set once by the private constructor.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;
import com.lanvalin.official.common.MyTackleView;
import com.google.android.material.button.MaterialButton;

public final class FragmentMreelMyTackleReelBinding implements ViewBinding {
  /**
   * Kept private and typed as NestedScrollView because bind casts the layout root to that class;
   * callers reach it only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton backButton;

  /**
   * Not a View but the binding of the included faq layout, so that layout's own children are
   * reached through this object.
   */
  @NonNull
  public final LayoutFaqBinding faqLayout;

  @NonNull
  public final MaterialButton liveButton;

  @NonNull
  public final MyTackleView myTackleLayout;

  @NonNull
  public final TextView offlineTextView;

  @NonNull
  public final MaterialButton settingAutoSpeedButton;

  @NonNull
  public final MaterialButton settingLineWindingButton;

  @NonNull
  public final MaterialButton settingMainUnitTabPagerButton;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final MaterialButton versionUpButton;

  @NonNull
  public final LinearLayout versionUpLayout;

  @NonNull
  public final TextView versionUpTextView;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private FragmentMreelMyTackleReelBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton backButton, @NonNull LayoutFaqBinding faqLayout,
      @NonNull MaterialButton liveButton, @NonNull MyTackleView myTackleLayout,
      @NonNull TextView offlineTextView, @NonNull MaterialButton settingAutoSpeedButton,
      @NonNull MaterialButton settingLineWindingButton,
      @NonNull MaterialButton settingMainUnitTabPagerButton, @NonNull TextView titleTextView,
      @NonNull MaterialButton versionUpButton, @NonNull LinearLayout versionUpLayout,
      @NonNull TextView versionUpTextView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.faqLayout = faqLayout;
    this.liveButton = liveButton;
    this.myTackleLayout = myTackleLayout;
    this.offlineTextView = offlineTextView;
    this.settingAutoSpeedButton = settingAutoSpeedButton;
    this.settingLineWindingButton = settingLineWindingButton;
    this.settingMainUnitTabPagerButton = settingMainUnitTabPagerButton;
    this.titleTextView = titleTextView;
    this.versionUpButton = versionUpButton;
    this.versionUpLayout = versionUpLayout;
    this.versionUpTextView = versionUpTextView;
  }

  /**
   * Returns the same root view that was passed to bind, narrowed to NestedScrollView so callers
   * need no cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMreelMyTackleReelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from XML are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMreelMyTackleReelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the returned View is the layout root itself;
    // parent only supplies the root's layout params. Attaching is done by hand below and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mreel_my_tackle_reel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a view that cannot be found still throws even though the root
    // may already sit inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMreelMyTackleReelBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; when a break leaves the labeled block it still names
    // the view that was not found, and the code after the block turns it into the error message.
    int id;
    missingId: {
      id = R.id.backButton;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.faqLayout;
      // Looked up as a plain View because it is the root of an included layout;
      // LayoutFaqBinding.bind then wraps it before the next lookup runs.
      View faqLayout = ViewBindings.findChildViewById(rootView, id);
      if (faqLayout == null) {
        break missingId;
      }
      LayoutFaqBinding binding_faqLayout = LayoutFaqBinding.bind(faqLayout);

      id = R.id.liveButton;
      MaterialButton liveButton = ViewBindings.findChildViewById(rootView, id);
      if (liveButton == null) {
        break missingId;
      }

      id = R.id.myTackleLayout;
      MyTackleView myTackleLayout = ViewBindings.findChildViewById(rootView, id);
      if (myTackleLayout == null) {
        break missingId;
      }

      id = R.id.offlineTextView;
      TextView offlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (offlineTextView == null) {
        break missingId;
      }

      id = R.id.settingAutoSpeedButton;
      MaterialButton settingAutoSpeedButton = ViewBindings.findChildViewById(rootView, id);
      if (settingAutoSpeedButton == null) {
        break missingId;
      }

      id = R.id.settingLineWindingButton;
      MaterialButton settingLineWindingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingLineWindingButton == null) {
        break missingId;
      }

      id = R.id.settingMainUnitTabPagerButton;
      MaterialButton settingMainUnitTabPagerButton = ViewBindings.findChildViewById(rootView, id);
      if (settingMainUnitTabPagerButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.versionUpButton;
      MaterialButton versionUpButton = ViewBindings.findChildViewById(rootView, id);
      if (versionUpButton == null) {
        break missingId;
      }

      id = R.id.versionUpLayout;
      LinearLayout versionUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (versionUpLayout == null) {
        break missingId;
      }

      id = R.id.versionUpTextView;
      TextView versionUpTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionUpTextView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast throws ClassCastException if the
      // given root is not a NestedScrollView, for example when bind is handed the root of a
      // different layout.
      return new FragmentMreelMyTackleReelBinding((NestedScrollView) rootView, backButton,
          binding_faqLayout, liveButton, myTackleLayout, offlineTextView, settingAutoSpeedButton,
          settingLineWindingButton, settingMainUnitTabPagerButton, titleTextView, versionUpButton,
          versionUpLayout, versionUpTextView);
    }
    // Example: if backButton is found but faqLayout is not, id still equals R.id.faqLayout here,
    // so the message carries that id's full resource name, of the form package:id/faqLayout. Only
    // the first absent view in the lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
