/*
 * Gives typed access to the cell_badge_overview_list layout: badgeImage plus the titleText and
 * achievementDateText text views under a ConstraintLayout root. Its fields and lookup steps match
 * those of the cell_badge_list binding, but it inflates and checks its own layout resource. bind
 * is the one place that checks the children and calls the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

/**
 * A view binding for the cell_badge_overview_list.xml layout file.
 * <p/>
 * Provides type-safe references to the views in the layout.
 */
public final class CellBadgeOverviewListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView achievementDateText;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView titleText;

  /**
   * Private; all three child views reach it already checked for null by bind.
   */
  private CellBadgeOverviewListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView achievementDateText, @NonNull ImageView badgeImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.achievementDateText = achievementDateText;
    this.badgeImage = badgeImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellBadgeOverviewListBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached, with no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellBadgeOverviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the result is the layout root; attachToParent
    // true then needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_badge_overview_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellBadgeOverviewListBinding bind(@NonNull View rootView) {
    int id;
    // The first view that is not found ends the block and is reported by name.
    missingId: {
      // achievementDateText is checked first, so it is the one reported when it and any later view
      // are missing.
      id = R.id.achievementDateText;
      TextView achievementDateText = ViewBindings.findChildViewById(rootView, id);
      if (achievementDateText == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new CellBadgeOverviewListBinding((ConstraintLayout) rootView, achievementDateText, badgeImage, titleText);
    }
    // id holds the failed lookup's id; getResourceName gives its package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
