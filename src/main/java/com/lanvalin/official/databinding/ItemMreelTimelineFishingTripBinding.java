/*
 * Exposes the twelve child views of the timeline fishing trip item layout as final typed fields:
 * two ConstraintLayouts, eight TextViews and two ImageViews. inflate creates the view tree and
 * hands its root to bind. bind resolves the fields by id in a fixed order and throws on the first
 * one that is absent. Several ids, such as background, castingDate and tackleName1, are the same
 * R.id constants used by ItemMreelTimelineChildBinding. bind searches only under the root it is
 * given, so the two layouts do not clash.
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

public final class ItemMreelTimelineFishingTripBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. bind casts it to ConstraintLayout, so a root of another
   * type throws a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found among the root's descendants, so this is a separate object from rootView.
   */
  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final TextView castingDate;

  @NonNull
  public final ConstraintLayout foreground;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView noteExistsImageView;

  @NonNull
  public final TextView tackleName1;

  @NonNull
  public final TextView tackleName2;

  @NonNull
  public final TextView tackleName3;

  /**
   * theDayBoat and theDayType are separate TextViews from their Title counterparts below, and each
   * one is looked up by its own id.
   */
  @NonNull
  public final TextView theDayBoat;

  @NonNull
  public final TextView theDayBoatTitle;

  @NonNull
  public final TextView theDayType;

  @NonNull
  public final TextView theDayTypeTitle;

  /**
   * Private, so instances come only from bind after all twelve lookups succeed.
   */
  private ItemMreelTimelineFishingTripBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background, @NonNull TextView castingDate,
      @NonNull ConstraintLayout foreground, @NonNull ImageView imageView4,
      @NonNull ImageView noteExistsImageView, @NonNull TextView tackleName1,
      @NonNull TextView tackleName2, @NonNull TextView tackleName3, @NonNull TextView theDayBoat,
      @NonNull TextView theDayBoatTitle, @NonNull TextView theDayType,
      @NonNull TextView theDayTypeTitle) {
    this.rootView = rootView;
    this.background = background;
    this.castingDate = castingDate;
    this.foreground = foreground;
    this.imageView4 = imageView4;
    this.noteExistsImageView = noteExistsImageView;
    this.tackleName1 = tackleName1;
    this.tackleName2 = tackleName2;
    this.tackleName3 = tackleName3;
    this.theDayBoat = theDayBoat;
    this.theDayBoatTitle = theDayBoatTitle;
    this.theDayType = theDayType;
    this.theDayTypeTitle = theDayTypeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind, not a copy.
    return rootView;
  }

  @NonNull
  public static ItemMreelTimelineFishingTripBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params are not resolved and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMreelTimelineFishingTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the item root even when a parent is
    // given. The parent is still used to build layout params.
    View root = inflater.inflate(R.layout.item_mreel_timeline_fishing_trip, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMreelTimelineFishingTripBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block, and id keeps the value of the lookup that
    // failed.
    missingId: {
      id = R.id.background;
      // The result is cast at assignment, so a view with this id of another type throws a
      // ClassCastException instead of being reported as missing.
      ConstraintLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.castingDate;
      TextView castingDate = ViewBindings.findChildViewById(rootView, id);
      if (castingDate == null) {
        break missingId;
      }

      id = R.id.foreground;
      ConstraintLayout foreground = ViewBindings.findChildViewById(rootView, id);
      if (foreground == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.noteExistsImageView;
      ImageView noteExistsImageView = ViewBindings.findChildViewById(rootView, id);
      if (noteExistsImageView == null) {
        break missingId;
      }

      id = R.id.tackleName1;
      TextView tackleName1 = ViewBindings.findChildViewById(rootView, id);
      if (tackleName1 == null) {
        break missingId;
      }

      id = R.id.tackleName2;
      TextView tackleName2 = ViewBindings.findChildViewById(rootView, id);
      if (tackleName2 == null) {
        break missingId;
      }

      id = R.id.tackleName3;
      TextView tackleName3 = ViewBindings.findChildViewById(rootView, id);
      if (tackleName3 == null) {
        break missingId;
      }

      id = R.id.theDayBoat;
      TextView theDayBoat = ViewBindings.findChildViewById(rootView, id);
      if (theDayBoat == null) {
        break missingId;
      }

      id = R.id.theDayBoatTitle;
      TextView theDayBoatTitle = ViewBindings.findChildViewById(rootView, id);
      if (theDayBoatTitle == null) {
        break missingId;
      }

      id = R.id.theDayType;
      TextView theDayType = ViewBindings.findChildViewById(rootView, id);
      if (theDayType == null) {
        break missingId;
      }

      id = R.id.theDayTypeTitle;
      TextView theDayTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (theDayTypeTitle == null) {
        break missingId;
      }

      // Reached only if none of the twelve lookups returned null.
      return new ItemMreelTimelineFishingTripBinding((ConstraintLayout) rootView, background,
          castingDate, foreground, imageView4, noteExistsImageView, tackleName1, tackleName2,
          tackleName3, theDayBoat, theDayBoatTitle, theDayType, theDayTypeTitle);
    }
    // Example: if the first eight views through tackleName3 are found but theDayBoat is not, id
    // holds R.id.theDayBoat. The message names that entry, and the three Title and type ids after
    // it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
