/*
 * Finds the eight id-bearing child views of the logo-and-name layout (text views, two Flow helpers
 * and an image button) and keeps them in final fields beside a ConstraintLayout root. inflate
 * builds the view tree and hands it to bind. bind does every lookup and either returns a binding
 * with no null field or throws.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

public final class LayoutLogoAndMyNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cognitoIDText;

  @NonNull
  public final TextView expiredDateText;

  @NonNull
  public final TextView expiredDateTime;

  @NonNull
  public final Flow flowExpiredDate;

  @NonNull
  public final Flow flowNameText;

  @NonNull
  public final ImageButton icRefresh;

  @NonNull
  public final TextView myNameText;

  @NonNull
  public final TextView nameSamaText;

  private LayoutLogoAndMyNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cognitoIDText, @NonNull TextView expiredDateText,
      @NonNull TextView expiredDateTime, @NonNull Flow flowExpiredDate,
      @NonNull Flow flowNameText, @NonNull ImageButton icRefresh, @NonNull TextView myNameText,
      @NonNull TextView nameSamaText) {
    this.rootView = rootView;
    this.cognitoIDText = cognitoIDText;
    this.expiredDateText = expiredDateText;
    this.expiredDateTime = expiredDateTime;
    this.flowExpiredDate = flowExpiredDate;
    this.flowNameText = flowNameText;
    this.icRefresh = icRefresh;
    this.myNameText = myNameText;
    this.nameSamaText = nameSamaText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLogoAndMyNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLogoAndMyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root and use parent only for layout
    // params; the addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_logo_and_my_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLogoAndMyNameBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // absent.
    int id;
    // Labelled block: any failed lookup breaks out to the error path after it and skips the
    // constructor. Reaching the return means all eight views were found.
    missingId: {
      id = R.id.cognito_ID_text;
      // findChildViewById searches the root's children, not the root itself.
      TextView cognitoIDText = ViewBindings.findChildViewById(rootView, id);
      if (cognitoIDText == null) {
        break missingId;
      }

      id = R.id.expired_date_text;
      TextView expiredDateText = ViewBindings.findChildViewById(rootView, id);
      if (expiredDateText == null) {
        break missingId;
      }

      id = R.id.expired_date_time;
      TextView expiredDateTime = ViewBindings.findChildViewById(rootView, id);
      if (expiredDateTime == null) {
        break missingId;
      }

      id = R.id.flow_expired_date;
      Flow flowExpiredDate = ViewBindings.findChildViewById(rootView, id);
      if (flowExpiredDate == null) {
        break missingId;
      }

      id = R.id.flow_name_text;
      Flow flowNameText = ViewBindings.findChildViewById(rootView, id);
      if (flowNameText == null) {
        break missingId;
      }

      id = R.id.ic_refresh;
      ImageButton icRefresh = ViewBindings.findChildViewById(rootView, id);
      if (icRefresh == null) {
        break missingId;
      }

      id = R.id.my_name_text;
      TextView myNameText = ViewBindings.findChildViewById(rootView, id);
      if (myNameText == null) {
        break missingId;
      }

      id = R.id.name_sama_text;
      TextView nameSamaText = ViewBindings.findChildViewById(rootView, id);
      if (nameSamaText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new LayoutLogoAndMyNameBinding((ConstraintLayout) rootView, cognitoIDText,
          expiredDateText, expiredDateTime, flowExpiredDate, flowNameText, icRefresh, myNameText,
          nameSamaText);
    }
    // Worked case: cognito_ID_text is found but expired_date_text is not, so id still holds
    // R.id.expired_date_text and the message names that resource. Only the first missing view in
    // lookup order is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
