/*
 * Holds typed references to the brake-setting screen: a scrolling root with a radar chart, a list,
 * a title, an included FAQ layout, a MyTackleView, an offline label and two buttons. inflate
 * builds the tree, attaches it by hand when asked, and hands the root to bind. bind resolves the
 * eight child ids in a fixed order. The included FAQ view is wrapped in its own LayoutFaqBinding
 * rather than stored as a plain view. The first id not found ends the lookup with a
 * NullPointerException naming it; if all are found, the binding is built.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.RadarChart;
import com.lanvalin.official.R;
import com.lanvalin.official.common.MyTackleView;

/**
 * A view binding for the fragment_break_setting.xml layout file.
 * <p/>
 * Provides type-safe references to the views in the layout.
 */
public final class FragmentBreakSettingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RadarChart brakeRadarChart;

  @NonNull
  public final RecyclerView brakeSettingListView;

  @NonNull
  public final TextView brakeSettingTitle;

  /**
   * A nested binding for the included layout, not the included view itself, so its children are
   * reached through this field.
   */
  @NonNull
  public final LayoutFaqBinding faqLayout;

  @NonNull
  public final MyTackleView myTackleLayout;

  @NonNull
  public final TextView offlineTextView;

  @NonNull
  public final Button returnButton;

  @NonNull
  public final Button sendButton;

  /**
   * Private; bind supplies every argument after checking it, including the already-built nested
   * FAQ binding.
   */
  private FragmentBreakSettingBinding(@NonNull ScrollView rootView, @NonNull RadarChart brakeRadarChart, @NonNull RecyclerView brakeSettingListView, @NonNull TextView brakeSettingTitle, @NonNull LayoutFaqBinding faqLayout, @NonNull MyTackleView myTackleLayout, @NonNull TextView offlineTextView, @NonNull Button returnButton, @NonNull Button sendButton) {
    this.rootView = rootView;
    this.brakeRadarChart = brakeRadarChart;
    this.brakeSettingListView = brakeSettingListView;
    this.brakeSettingTitle = brakeSettingTitle;
    this.faqLayout = faqLayout;
    this.myTackleLayout = myTackleLayout;
    this.offlineTextView = offlineTextView;
    this.returnButton = returnButton;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBreakSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached tree, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBreakSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the value returned is the ScrollView root, not the
    // parent. Attaching is done below, and the parent still provides layout params.
    View root = inflater.inflate(R.layout.fragment_break_setting, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBreakSettingBinding bind(@NonNull View rootView) {
    int id;
    // The first view that is not found ends the block and is reported by name.
    missingId: {
      // Lookups run from brakeRadarChart through sendButton. For example, if brakeSettingTitle is
      // missing, the error names it and faqLayout and the later ids are never checked.
      id = R.id.brakeRadarChart;
      RadarChart brakeRadarChart = ViewBindings.findChildViewById(rootView, id);
      if (brakeRadarChart == null) {
        break missingId;
      }

      id = R.id.brakeSettingListView;
      RecyclerView brakeSettingListView = ViewBindings.findChildViewById(rootView, id);
      if (brakeSettingListView == null) {
        break missingId;
      }

      id = R.id.brakeSettingTitle;
      TextView brakeSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (brakeSettingTitle == null) {
        break missingId;
      }

      id = R.id.faqLayout;
      // Looked up as a plain View because it is the root of an included layout, bound in turn
      // below.
      View faqLayout = ViewBindings.findChildViewById(rootView, id);
      if (faqLayout == null) {
        break missingId;
      }
      // Runs LayoutFaqBinding.bind on the included view before the remaining ids here are checked,
      // so any exception it throws comes first.
      LayoutFaqBinding binding_faqLayout = LayoutFaqBinding.bind(faqLayout);

      id = R.id.myTackleLayout;
      // Uses the app's own MyTackleView type; a different view under this id throws
      // ClassCastException.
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

      id = R.id.sendButton;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ScrollView.
      return new FragmentBreakSettingBinding((ScrollView) rootView, brakeRadarChart, brakeSettingListView, brakeSettingTitle, binding_faqLayout, myTackleLayout, offlineTextView, returnButton, sendButton);
    }
    // Reports the id that ended the lookup, by full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
