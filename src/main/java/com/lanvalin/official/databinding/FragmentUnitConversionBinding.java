/*
 * Gives typed access to the views of the unit conversion fragment layout. inflate builds the view
 * tree from R.layout.fragment_unit_conversion, and bind looks up each required child id under the
 * root and hands the results to the private constructor. Every field is filled once at
 * construction and never reassigned, so one instance describes exactly one inflated tree. Lookups
 * run in a fixed order and stop at the first missing id, which is reported as a
 * NullPointerException carrying that id's resource name. The root must be a LinearLayout, because
 * bind casts it to one before building the instance.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

/**
 * Instances come only from bind, called directly or through either inflate overload, because the
 * constructor is private.
 */
public final class FragmentUnitConversionBinding implements ViewBinding {
  /**
   * Holds the same view bind received, typed as LinearLayout; every other field was found beneath
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is non-null once an instance exists, because bind throws instead of
   * returning when any lookup fails. Callers need no null checks, but a newly inflated tree needs
   * a new binding.
   */
  @NonNull
  public final EditText editFive;

  @NonNull
  public final EditText editFour;

  @NonNull
  public final EditText editOne;

  @NonNull
  public final ConstraintLayout editOneLayout;

  @NonNull
  public final EditText editThree;

  @NonNull
  public final EditText editTwo;

  @NonNull
  public final ImageView expanderImage;

  @NonNull
  public final LinearLayout expanderLayout;

  @NonNull
  public final TextView explanation;

  @NonNull
  public final LinearLayout fiveLayout;

  @NonNull
  public final LinearLayout fourLayout;

  @NonNull
  public final Button lengthButton;

  @NonNull
  public final Button lineButton;

  @NonNull
  public final LinearLayout lineButtonLayout;

  @NonNull
  public final Button nylonButton;

  @NonNull
  public final LinearLayout oneLayout;

  @NonNull
  public final Button peButton;

  @NonNull
  public final TextView prefixFive;

  @NonNull
  public final TextView prefixFour;

  @NonNull
  public final TextView prefixOne;

  @NonNull
  public final TextView prefixPound;

  @NonNull
  public final TextView prefixThree;

  @NonNull
  public final TextView prefixTwo;

  @NonNull
  public final LinearLayout selectTabLayout;

  @NonNull
  public final TextView suffixFive;

  @NonNull
  public final TextView suffixFour;

  @NonNull
  public final TextView suffixOne;

  @NonNull
  public final TextView suffixPound;

  @NonNull
  public final TextView suffixThree;

  @NonNull
  public final TextView suffixTwo;

  @NonNull
  public final LinearLayout threeLayout;

  @NonNull
  public final LinearLayout twoLayout;

  @NonNull
  public final View underlineFive;

  @NonNull
  public final View underlineFour;

  @NonNull
  public final View underlineOne;

  @NonNull
  public final View underlineThree;

  @NonNull
  public final View underlineTwo;

  @NonNull
  public final Button weightButton;

  /**
   * Takes the views in alphabetical order of field name, the same order bind passes them. Many
   * arguments share a type, so swapping two of equal type would still compile and silently
   * cross-wire the fields.
   */
  private FragmentUnitConversionBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editFive, @NonNull EditText editFour, @NonNull EditText editOne,
      @NonNull ConstraintLayout editOneLayout, @NonNull EditText editThree,
      @NonNull EditText editTwo, @NonNull ImageView expanderImage,
      @NonNull LinearLayout expanderLayout, @NonNull TextView explanation,
      @NonNull LinearLayout fiveLayout, @NonNull LinearLayout fourLayout,
      @NonNull Button lengthButton, @NonNull Button lineButton,
      @NonNull LinearLayout lineButtonLayout, @NonNull Button nylonButton,
      @NonNull LinearLayout oneLayout, @NonNull Button peButton, @NonNull TextView prefixFive,
      @NonNull TextView prefixFour, @NonNull TextView prefixOne, @NonNull TextView prefixPound,
      @NonNull TextView prefixThree, @NonNull TextView prefixTwo,
      @NonNull LinearLayout selectTabLayout, @NonNull TextView suffixFive,
      @NonNull TextView suffixFour, @NonNull TextView suffixOne, @NonNull TextView suffixPound,
      @NonNull TextView suffixThree, @NonNull TextView suffixTwo,
      @NonNull LinearLayout threeLayout, @NonNull LinearLayout twoLayout,
      @NonNull View underlineFive, @NonNull View underlineFour, @NonNull View underlineOne,
      @NonNull View underlineThree, @NonNull View underlineTwo, @NonNull Button weightButton) {
    // Only assigns fields and never touches the views, so building an instance has no effect on
    // the tree.
    this.rootView = rootView;
    this.editFive = editFive;
    this.editFour = editFour;
    this.editOne = editOne;
    this.editOneLayout = editOneLayout;
    this.editThree = editThree;
    this.editTwo = editTwo;
    this.expanderImage = expanderImage;
    this.expanderLayout = expanderLayout;
    this.explanation = explanation;
    this.fiveLayout = fiveLayout;
    this.fourLayout = fourLayout;
    this.lengthButton = lengthButton;
    this.lineButton = lineButton;
    this.lineButtonLayout = lineButtonLayout;
    this.nylonButton = nylonButton;
    this.oneLayout = oneLayout;
    this.peButton = peButton;
    this.prefixFive = prefixFive;
    this.prefixFour = prefixFour;
    this.prefixOne = prefixOne;
    this.prefixPound = prefixPound;
    this.prefixThree = prefixThree;
    this.prefixTwo = prefixTwo;
    this.selectTabLayout = selectTabLayout;
    this.suffixFive = suffixFive;
    this.suffixFour = suffixFour;
    this.suffixOne = suffixOne;
    this.suffixPound = suffixPound;
    this.suffixThree = suffixThree;
    this.suffixTwo = suffixTwo;
    this.threeLayout = threeLayout;
    this.twoLayout = twoLayout;
    this.underlineFive = underlineFive;
    this.underlineFour = underlineFour;
    this.underlineOne = underlineOne;
    this.underlineThree = underlineThree;
    this.underlineTwo = underlineTwo;
    this.weightButton = weightButton;
  }

  /**
   * Covariant override of ViewBinding.getRoot that returns the stored root as a LinearLayout, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater builds no LayoutParams for the root, so its layout_ attributes
   * have no effect until it is added to a container.
   */
  @NonNull
  public static FragmentUnitConversionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent only so LayoutInflater can build LayoutParams for the root, and always with
   * attachToRoot false, then attaches by hand. This keeps root as the inflated layout; inflating
   * with attachToRoot true would return parent instead.
   */
  @NonNull
  public static FragmentUnitConversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_unit_conversion, parent, false);
    // parent must be non-null whenever attachToParent is true; with a null parent, addView is
    // called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required id is missing the exception propagates with root
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds every required id. The view itself must also be a
   * LinearLayout, or the final cast throws ClassCastException after all lookups have succeeded.
   */
  @NonNull
  public static FragmentUnitConversionBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and reassigned before each lookup. After a break it
    // still holds the id that was not found, which is what the error message reports.
    int id;
    // Any failed lookup breaks out of missingId, skipping the return and falling through to the
    // throw. Only a run in which every view is found reaches the constructor.
    missingId: {
      id = R.id.editFive;
      // findChildViewById searches beneath rootView and returns null when no such child exists.
      // Its generic result is assigned to the declared type, so a view of a different class with
      // this id fails with ClassCastException rather than null.
      EditText editFive = ViewBindings.findChildViewById(rootView, id);
      if (editFive == null) {
        break missingId;
      }

      // Worked case: if editFour and weightButton are both absent, the break here fires first and
      // the message names editFour. weightButton is never looked up.
      id = R.id.editFour;
      EditText editFour = ViewBindings.findChildViewById(rootView, id);
      if (editFour == null) {
        break missingId;
      }

      id = R.id.editOne;
      EditText editOne = ViewBindings.findChildViewById(rootView, id);
      if (editOne == null) {
        break missingId;
      }

      id = R.id.editOneLayout;
      ConstraintLayout editOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (editOneLayout == null) {
        break missingId;
      }

      id = R.id.editThree;
      EditText editThree = ViewBindings.findChildViewById(rootView, id);
      if (editThree == null) {
        break missingId;
      }

      id = R.id.editTwo;
      EditText editTwo = ViewBindings.findChildViewById(rootView, id);
      if (editTwo == null) {
        break missingId;
      }

      id = R.id.expanderImage;
      ImageView expanderImage = ViewBindings.findChildViewById(rootView, id);
      if (expanderImage == null) {
        break missingId;
      }

      id = R.id.expanderLayout;
      LinearLayout expanderLayout = ViewBindings.findChildViewById(rootView, id);
      if (expanderLayout == null) {
        break missingId;
      }

      id = R.id.explanation;
      TextView explanation = ViewBindings.findChildViewById(rootView, id);
      if (explanation == null) {
        break missingId;
      }

      id = R.id.fiveLayout;
      LinearLayout fiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (fiveLayout == null) {
        break missingId;
      }

      id = R.id.fourLayout;
      LinearLayout fourLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourLayout == null) {
        break missingId;
      }

      id = R.id.lengthButton;
      Button lengthButton = ViewBindings.findChildViewById(rootView, id);
      if (lengthButton == null) {
        break missingId;
      }

      id = R.id.lineButton;
      Button lineButton = ViewBindings.findChildViewById(rootView, id);
      if (lineButton == null) {
        break missingId;
      }

      id = R.id.lineButtonLayout;
      LinearLayout lineButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineButtonLayout == null) {
        break missingId;
      }

      id = R.id.nylonButton;
      Button nylonButton = ViewBindings.findChildViewById(rootView, id);
      if (nylonButton == null) {
        break missingId;
      }

      id = R.id.oneLayout;
      LinearLayout oneLayout = ViewBindings.findChildViewById(rootView, id);
      if (oneLayout == null) {
        break missingId;
      }

      id = R.id.peButton;
      Button peButton = ViewBindings.findChildViewById(rootView, id);
      if (peButton == null) {
        break missingId;
      }

      id = R.id.prefixFive;
      TextView prefixFive = ViewBindings.findChildViewById(rootView, id);
      if (prefixFive == null) {
        break missingId;
      }

      id = R.id.prefixFour;
      TextView prefixFour = ViewBindings.findChildViewById(rootView, id);
      if (prefixFour == null) {
        break missingId;
      }

      id = R.id.prefixOne;
      TextView prefixOne = ViewBindings.findChildViewById(rootView, id);
      if (prefixOne == null) {
        break missingId;
      }

      id = R.id.prefixPound;
      TextView prefixPound = ViewBindings.findChildViewById(rootView, id);
      if (prefixPound == null) {
        break missingId;
      }

      id = R.id.prefixThree;
      TextView prefixThree = ViewBindings.findChildViewById(rootView, id);
      if (prefixThree == null) {
        break missingId;
      }

      id = R.id.prefixTwo;
      TextView prefixTwo = ViewBindings.findChildViewById(rootView, id);
      if (prefixTwo == null) {
        break missingId;
      }

      id = R.id.selectTabLayout;
      LinearLayout selectTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectTabLayout == null) {
        break missingId;
      }

      id = R.id.suffixFive;
      TextView suffixFive = ViewBindings.findChildViewById(rootView, id);
      if (suffixFive == null) {
        break missingId;
      }

      id = R.id.suffixFour;
      TextView suffixFour = ViewBindings.findChildViewById(rootView, id);
      if (suffixFour == null) {
        break missingId;
      }

      id = R.id.suffixOne;
      TextView suffixOne = ViewBindings.findChildViewById(rootView, id);
      if (suffixOne == null) {
        break missingId;
      }

      id = R.id.suffixPound;
      TextView suffixPound = ViewBindings.findChildViewById(rootView, id);
      if (suffixPound == null) {
        break missingId;
      }

      id = R.id.suffixThree;
      TextView suffixThree = ViewBindings.findChildViewById(rootView, id);
      if (suffixThree == null) {
        break missingId;
      }

      id = R.id.suffixTwo;
      TextView suffixTwo = ViewBindings.findChildViewById(rootView, id);
      if (suffixTwo == null) {
        break missingId;
      }

      id = R.id.threeLayout;
      LinearLayout threeLayout = ViewBindings.findChildViewById(rootView, id);
      if (threeLayout == null) {
        break missingId;
      }

      id = R.id.twoLayout;
      LinearLayout twoLayout = ViewBindings.findChildViewById(rootView, id);
      if (twoLayout == null) {
        break missingId;
      }

      id = R.id.underlineFive;
      View underlineFive = ViewBindings.findChildViewById(rootView, id);
      if (underlineFive == null) {
        break missingId;
      }

      id = R.id.underlineFour;
      View underlineFour = ViewBindings.findChildViewById(rootView, id);
      if (underlineFour == null) {
        break missingId;
      }

      id = R.id.underlineOne;
      View underlineOne = ViewBindings.findChildViewById(rootView, id);
      if (underlineOne == null) {
        break missingId;
      }

      id = R.id.underlineThree;
      View underlineThree = ViewBindings.findChildViewById(rootView, id);
      if (underlineThree == null) {
        break missingId;
      }

      id = R.id.underlineTwo;
      View underlineTwo = ViewBindings.findChildViewById(rootView, id);
      if (underlineTwo == null) {
        break missingId;
      }

      id = R.id.weightButton;
      Button weightButton = ViewBindings.findChildViewById(rootView, id);
      if (weightButton == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null. The cast of rootView is the last check,
      // so a root that is not a LinearLayout fails here with ClassCastException instead of the
      // missing-id message.
      return new FragmentUnitConversionBinding((LinearLayout) rootView, editFive, editFour, editOne,
          editOneLayout, editThree, editTwo, expanderImage, expanderLayout, explanation,
          fiveLayout, fourLayout, lengthButton, lineButton, lineButtonLayout, nylonButton,
          oneLayout, peButton, prefixFive, prefixFour, prefixOne, prefixPound, prefixThree,
          prefixTwo, selectTabLayout, suffixFive, suffixFour, suffixOne, suffixPound, suffixThree,
          suffixTwo, threeLayout, twoLayout, underlineFive, underlineFour, underlineOne,
          underlineThree, underlineTwo, weightButton);
    }
    // getResourceName gives the "package:type/entry" form, e.g. "com.lanvalin.official:id/editFive".
    String missingId = rootView.getResources().getResourceName(id);
    // The throw guarantees that bind never returns null, even though each individual lookup can
    // return null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
