/*
 * Holds direct references to the views of the fragment_cast_data_details layout, so callers read
 * them as fields instead of looking each one up. A caller either inflates the layout through one
 * of the two inflate methods, which both end in bind, or passes an already inflated root to bind.
 * bind looks up every child by id in a fixed order and wraps the two included layouts in their own
 * binding types. Only when all of them are found does it build the instance; the first id it
 * cannot find stops the lookup and throws an exception naming that id.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

/**
 * Every view field is final and set once by the private constructor. An instance always refers to
 * the views it was bound with, so inflating the layout again needs a new instance from inflate or
 * bind.
 */
public final class FragmentCastDataDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView castDetailCastingDate;

  @NonNull
  public final TextView castDetailCastingLength;

  @NonNull
  public final TextView castingDetailBrakeName;

  @NonNull
  public final TextView castingDetailBrakePower;

  @NonNull
  public final TextView castingDetailPincushionCondition;

  @NonNull
  public final TextView castingDetailPincushionSize;

  @NonNull
  public final TextView linkTextFaq;

  /**
   * Wraps the included layout found under R.id.my_tackle_layout, so its children are reached
   * through this nested binding rather than as fields of this class.
   */
  @NonNull
  public final LayoutMyTackleBinding myTackleLayout;

  @NonNull
  public final LayoutNoteBinding noteButtonLayout;

  @NonNull
  public final Button returnTheDaySummaryButton;

  @NonNull
  public final TextView threadType;

  private FragmentCastDataDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView castDetailCastingDate, @NonNull TextView castDetailCastingLength,
      @NonNull TextView castingDetailBrakeName, @NonNull TextView castingDetailBrakePower,
      @NonNull TextView castingDetailPincushionCondition,
      @NonNull TextView castingDetailPincushionSize, @NonNull TextView linkTextFaq,
      @NonNull LayoutMyTackleBinding myTackleLayout, @NonNull LayoutNoteBinding noteButtonLayout,
      @NonNull Button returnTheDaySummaryButton, @NonNull TextView threadType) {
    this.rootView = rootView;
    this.castDetailCastingDate = castDetailCastingDate;
    this.castDetailCastingLength = castDetailCastingLength;
    this.castingDetailBrakeName = castingDetailBrakeName;
    this.castingDetailBrakePower = castingDetailBrakePower;
    this.castingDetailPincushionCondition = castingDetailPincushionCondition;
    this.castingDetailPincushionSize = castingDetailPincushionSize;
    this.linkTextFaq = linkTextFaq;
    this.myTackleLayout = myTackleLayout;
    this.noteButtonLayout = noteButtonLayout;
    this.returnTheDaySummaryButton = returnTheDaySummaryButton;
    this.threadType = threadType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root already cast to LinearLayout by bind, so a root of another type fails in
    // bind, never here.
    return rootView;
  }

  @NonNull
  public static FragmentCastDataDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the returned root belongs to no view group until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCastDataDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so that inflate returns the layout's own root rather than the
    // parent. Attaching is done by hand below, which means attachToParent set to true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_cast_data_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is not found the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCastDataDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching. When a break leaves this block, id still
    // holds the id that was not found. For example, if castDetailCastingDate is found but
    // castDetailCastingLength is not, the message names castDetailCastingLength and no later id is
    // tried.
    missingId: {
      id = R.id.castDetailCastingDate;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none of them has the id.
      TextView castDetailCastingDate = ViewBindings.findChildViewById(rootView, id);
      if (castDetailCastingDate == null) {
        break missingId;
      }

      id = R.id.castDetailCastingLength;
      TextView castDetailCastingLength = ViewBindings.findChildViewById(rootView, id);
      if (castDetailCastingLength == null) {
        break missingId;
      }

      id = R.id.castingDetailBrakeName;
      TextView castingDetailBrakeName = ViewBindings.findChildViewById(rootView, id);
      if (castingDetailBrakeName == null) {
        break missingId;
      }

      id = R.id.castingDetailBrakePower;
      TextView castingDetailBrakePower = ViewBindings.findChildViewById(rootView, id);
      if (castingDetailBrakePower == null) {
        break missingId;
      }

      id = R.id.castingDetailPincushionCondition;
      TextView castingDetailPincushionCondition = ViewBindings.findChildViewById(rootView, id);
      if (castingDetailPincushionCondition == null) {
        break missingId;
      }

      id = R.id.castingDetailPincushionSize;
      TextView castingDetailPincushionSize = ViewBindings.findChildViewById(rootView, id);
      if (castingDetailPincushionSize == null) {
        break missingId;
      }

      id = R.id.linkTextFaq;
      TextView linkTextFaq = ViewBindings.findChildViewById(rootView, id);
      if (linkTextFaq == null) {
        break missingId;
      }

      id = R.id.my_tackle_layout;
      View myTackleLayout = ViewBindings.findChildViewById(rootView, id);
      if (myTackleLayout == null) {
        break missingId;
      }
      // The nested binding is created only after the include's root was found, so its bind always
      // receives a non-null view.
      LayoutMyTackleBinding binding_myTackleLayout = LayoutMyTackleBinding.bind(myTackleLayout);

      id = R.id.noteButtonLayout;
      View noteButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteButtonLayout == null) {
        break missingId;
      }
      LayoutNoteBinding binding_noteButtonLayout = LayoutNoteBinding.bind(noteButtonLayout);

      id = R.id.returnTheDaySummaryButton;
      Button returnTheDaySummaryButton = ViewBindings.findChildViewById(rootView, id);
      if (returnTheDaySummaryButton == null) {
        break missingId;
      }

      id = R.id.threadType;
      TextView threadType = ViewBindings.findChildViewById(rootView, id);
      if (threadType == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here even though every id was found.
      return new FragmentCastDataDetailsBinding((LinearLayout) rootView, castDetailCastingDate,
          castDetailCastingLength, castingDetailBrakeName, castingDetailBrakePower,
          castingDetailPincushionCondition, castingDetailPincushionSize, linkTextFaq,
          binding_myTackleLayout, binding_noteButtonLayout, returnTheDaySummaryButton, threadType);
    }
    // getResourceName turns the numeric id kept from the failed step into its resource name, so
    // the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
