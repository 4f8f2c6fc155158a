/*
 * Gives typed access to the eleven views of the activity_setting layout: eight text views, two
 * LinearLayout containers and one edit button. inflate creates the tree and passes the root to
 * bind, which resolves every child by id in a fixed order and builds the binding only when none is
 * missing; otherwise it throws with the missing view's resource name. The returned object only
 * holds references: it keeps no other state and sets no view content.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

/**
 * A view binding for the activity_setting.xml layout file.
 * <p/>
 * Provides type-safe references to the views in the layout.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView birthdayTextView;

  @NonNull
  public final LinearLayout companyLayout;

  @NonNull
  public final Button editButton;

  @NonNull
  public final TextView frequentEmptyView;

  @NonNull
  public final TextView frequentTextView;

  @NonNull
  public final TextView genderTextView;

  @NonNull
  public final TextView genreEmptyView;

  @NonNull
  public final TextView genreTextView;

  @NonNull
  public final TextView locationTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final LinearLayout termsLayout;

  /**
   * Arguments arrive in the same alphabetical order in which bind looks the views up.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView birthdayTextView, @NonNull LinearLayout companyLayout, @NonNull Button editButton, @NonNull TextView frequentEmptyView, @NonNull TextView frequentTextView, @NonNull TextView genderTextView, @NonNull TextView genreEmptyView, @NonNull TextView genreTextView, @NonNull TextView locationTextView, @NonNull TextView nameTextView, @NonNull LinearLayout termsLayout) {
    this.rootView = rootView;
    this.birthdayTextView = birthdayTextView;
    this.companyLayout = companyLayout;
    this.editButton = editButton;
    this.frequentEmptyView = frequentEmptyView;
    this.frequentTextView = frequentTextView;
    this.genderTextView = genderTextView;
    this.genreEmptyView = genreEmptyView;
    this.genreTextView = genreTextView;
    this.locationTextView = locationTextView;
    this.nameTextView = nameTextView;
    this.termsLayout = termsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards means root is always the layout's
    // own root view, which bind casts; with true the inflater would return the parent instead, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // The first view that is not found ends the block and is reported by name.
    missingId: {
      // Eleven lookups follow, in alphabetical order of id; if the layout lacks both
      // genderTextView and termsLayout, only genderTextView is named in the exception.
      id = R.id.birthdayTextView;
      TextView birthdayTextView = ViewBindings.findChildViewById(rootView, id);
      if (birthdayTextView == null) {
        break missingId;
      }

      id = R.id.companyLayout;
      // The variable type fixes what the generic lookup returns; a view with this id that is not a
      // LinearLayout causes ClassCastException rather than the missing-view error.
      LinearLayout companyLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyLayout == null) {
        break missingId;
      }

      id = R.id.editButton;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.frequentEmptyView;
      TextView frequentEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (frequentEmptyView == null) {
        break missingId;
      }

      id = R.id.frequentTextView;
      TextView frequentTextView = ViewBindings.findChildViewById(rootView, id);
      if (frequentTextView == null) {
        break missingId;
      }

      id = R.id.genderTextView;
      TextView genderTextView = ViewBindings.findChildViewById(rootView, id);
      if (genderTextView == null) {
        break missingId;
      }

      id = R.id.genreEmptyView;
      TextView genreEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (genreEmptyView == null) {
        break missingId;
      }

      id = R.id.genreTextView;
      TextView genreTextView = ViewBindings.findChildViewById(rootView, id);
      if (genreTextView == null) {
        break missingId;
      }

      id = R.id.locationTextView;
      TextView locationTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.termsLayout;
      LinearLayout termsLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsLayout == null) {
        break missingId;
      }

      // All eleven were found; the root cast still needs the layout's top view to be a
      // ConstraintLayout.
      return new ActivitySettingBinding((ConstraintLayout) rootView, birthdayTextView, companyLayout, editButton, frequentEmptyView, frequentTextView, genderTextView, genreEmptyView, genreTextView, locationTextView, nameTextView, termsLayout);
    }
    // getResourceName maps the failed id back to its package:id/name form; if the id is unknown to
    // these Resources it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
