/*
 * Binds the item_wakasagi_timeline_fishing_trip layout, whose root is a ConstraintLayout, to
 * thirteen required children: two nested ConstraintLayouts (background and foreground), two
 * ImageViews and nine TextViews. inflate inflates the layout, attaches it if asked and then calls
 * bind, and bind can also be used directly on an existing view. bind fetches each child by id in
 * field order and builds the instance only when none is null. Otherwise it throws a
 * NullPointerException naming the first id it could not find. Every field is final and set once by
 * the private constructor.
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

public final class ItemWakasagiTimelineFishingTripBinding implements ViewBinding {
  /**
   * Returned by getRoot; the view given to bind must be a ConstraintLayout for the cast that fills
   * this field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * background and foreground are nested ConstraintLayouts inside the root, and both are looked up
   * and required like any other child.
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

  @NonNull
  public final TextView theDayCount;

  @NonNull
  public final TextView theDayCountTitle;

  @NonNull
  public final TextView theDayCounterWord;

  @NonNull
  public final TextView theDaySpot;

  @NonNull
  public final TextView theDaySpotTitle;

  /**
   * Takes the fourteen views in the same order bind finds them; being private, it is reached only
   * from bind, after every null check has passed.
   */
  private ItemWakasagiTimelineFishingTripBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background, @NonNull TextView castingDate,
      @NonNull ConstraintLayout foreground, @NonNull ImageView imageView4,
      @NonNull ImageView noteExistsImageView, @NonNull TextView tackleName1,
      @NonNull TextView tackleName2, @NonNull TextView tackleName3, @NonNull TextView theDayCount,
      @NonNull TextView theDayCountTitle, @NonNull TextView theDayCounterWord,
      @NonNull TextView theDaySpot, @NonNull TextView theDaySpotTitle) {
    this.rootView = rootView;
    this.background = background;
    this.castingDate = castingDate;
    this.foreground = foreground;
    this.imageView4 = imageView4;
    this.noteExistsImageView = noteExistsImageView;
    this.tackleName1 = tackleName1;
    this.tackleName2 = tackleName2;
    this.tackleName3 = tackleName3;
    this.theDayCount = theDayCount;
    this.theDayCountTitle = theDayCountTitle;
    this.theDayCounterWord = theDayCounterWord;
    this.theDaySpot = theDaySpot;
    this.theDaySpotTitle = theDaySpotTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWakasagiTimelineFishingTripBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWakasagiTimelineFishingTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root, which is what bind
    // must receive; parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.item_wakasagi_timeline_fishing_trip, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after addView, so a missing child throws only after the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemWakasagiTimelineFishingTripBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // If only theDaySpot is missing, the first eleven lookups succeed, the twelfth breaks out with
    // id set to R.id.theDaySpot, and theDaySpotTitle is never searched for.
    missingId: {
      id = R.id.background;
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

      id = R.id.theDayCount;
      TextView theDayCount = ViewBindings.findChildViewById(rootView, id);
      if (theDayCount == null) {
        break missingId;
      }

      id = R.id.theDayCountTitle;
      TextView theDayCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (theDayCountTitle == null) {
        break missingId;
      }

      id = R.id.theDayCounterWord;
      TextView theDayCounterWord = ViewBindings.findChildViewById(rootView, id);
      if (theDayCounterWord == null) {
        break missingId;
      }

      id = R.id.theDaySpot;
      TextView theDaySpot = ViewBindings.findChildViewById(rootView, id);
      if (theDaySpot == null) {
        break missingId;
      }

      id = R.id.theDaySpotTitle;
      TextView theDaySpotTitle = ViewBindings.findChildViewById(rootView, id);
      if (theDaySpotTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // thirteen children were found.
      return new ItemWakasagiTimelineFishingTripBinding((ConstraintLayout) rootView, background,
          castingDate, foreground, imageView4, noteExistsImageView, tackleName1, tackleName2,
          tackleName3, theDayCount, theDayCountTitle, theDayCounterWord, theDaySpot,
          theDaySpotTitle);
    }
    // Only the first missing id is reported, because the break skipped every lookup after it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
