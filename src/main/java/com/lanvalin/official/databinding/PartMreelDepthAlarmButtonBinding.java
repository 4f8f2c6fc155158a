/*
 * Holds the four buttons of a button row, found by id under a LinearLayout root. inflate always
 * inflates with attachToRoot false, adds the view to the parent itself when asked, and then calls
 * bind, so bind always receives the layout's own root. bind looks the ids up in the order button0,
 * button1, button3, button5. It builds the immutable holder only when all four are present.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

/**
 * A view binding for the part_mreel_depth_alarm_button.xml layout file.
 * <p/>
 * Provides type-safe references to the views in the layout.
 */
public final class PartMreelDepthAlarmButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button0;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button5;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private PartMreelDepthAlarmButtonBinding(@NonNull LinearLayout rootView, @NonNull Button button0, @NonNull Button button1, @NonNull Button button3, @NonNull Button button5) {
    this.rootView = rootView;
    this.button0 = button0;
    this.button1 = button1;
    this.button3 = button3;
    this.button5 = button5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartMreelDepthAlarmButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartMreelDepthAlarmButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.part_mreel_depth_alarm_button, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartMreelDepthAlarmButtonBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // The first view that is not found ends the block and is reported by name.
    missingId: {
      id = R.id.button0;
      // Searches the root's descendants, not the root itself.
      Button button0 = ViewBindings.findChildViewById(rootView, id);
      if (button0 == null) {
        break missingId;
      }

      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button3;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button5;
      Button button5 = ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new PartMreelDepthAlarmButtonBinding((LinearLayout) rootView, button0, button1, button3, button5);
    }
    // getResourceName gives the package:type/entry form, so a missing button3 is reported with a
    // name ending in id/button3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
