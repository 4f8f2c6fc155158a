/*
 * Holds typed references to one inflated layout: a ConstraintLayout root, three TextViews and a
 * LinearLayout. Both inflate overloads end in bind. bind looks up each child by resource id and
 * either returns an instance with every field filled or throws, so a caller never gets a binding
 * with a missing view. Callers then read the public final fields directly instead of calling
 * findViewById themselves.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

public final class LayoutMreelSpeedPercentagesBinding implements ViewBinding {
  /**
   * The view that bind received, handed back by getRoot; bind casts it to ConstraintLayout, so a
   * root of any other type fails with ClassCastException before an instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView calculatingTextView;

  @NonNull
  public final TextView fastTextView;

  @NonNull
  public final LinearLayout percentagesLayout;

  @NonNull
  public final TextView slowTextView;

  /**
   * Private, so the only way to get an instance is through bind, after all four children have been
   * checked to be non-null.
   */
  private LayoutMreelSpeedPercentagesBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull TextView calculatingTextView, @NonNull TextView fastTextView,
                                             @NonNull LinearLayout percentagesLayout, @NonNull TextView slowTextView) {
    this.rootView = rootView;
    this.calculatingTextView = calculatingTextView;
    this.fastTextView = fastTextView;
    this.percentagesLayout = percentagesLayout;
    this.slowTextView = slowTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMreelSpeedPercentagesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing from which to build the root's layout parameters,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMreelSpeedPercentagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout parameters for the root
    // without attaching it, and the attach is done explicitly below; with attachToParent true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_mreel_speed_percentages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMreelSpeedPercentagesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends any failed lookup to the shared error path while id still holds the
    // id that failed; for example, if calculatingTextView is found but fastTextView is not, the
    // exception names fastTextView's resource and the later lookups never run.
    missingId: {
      id = R.id.calculatingTextView;
      TextView calculatingTextView = ViewBindings.findChildViewById(rootView, id);
      if (calculatingTextView == null) {
        break missingId;
      }

      id = R.id.fastTextView;
      TextView fastTextView = ViewBindings.findChildViewById(rootView, id);
      if (fastTextView == null) {
        break missingId;
      }

      id = R.id.percentagesLayout;
      LinearLayout percentagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (percentagesLayout == null) {
        break missingId;
      }

      id = R.id.slowTextView;
      TextView slowTextView = ViewBindings.findChildViewById(rootView, id);
      if (slowTextView == null) {
        break missingId;
      }

      return new LayoutMreelSpeedPercentagesBinding((ConstraintLayout) rootView, calculatingTextView,
          fastTextView, percentagesLayout, slowTextView);
    }
    // Reached only through a break; getResourceName turns the int id into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
