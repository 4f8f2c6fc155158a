/*
 * Provides typed references to the eight required views of the activity_top layout, seven of them
 * buttons. The inflate overloads build the tree and hand the root to bind; bind resolves every
 * child in alphabetical id order and constructs the binding only if all are present, throwing with
 * the name of the first one missing otherwise. Callers then reach the views through the public
 * final fields and the root through getRoot.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

/**
 * A view binding for the activity_top.xml layout file.
 * <p/>
 * Provides type-safe references to the views in the layout.
 */
public final class ActivityTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed LinearLayout, not Button, so Button methods are not available on it.
   */
  @NonNull
  public final LinearLayout layoutMemberButton;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final Button myLanvalinButton;

  @NonNull
  public final Button newXButton;

  @NonNull
  public final Button productButton;

  @NonNull
  public final Button reelButton;

  @NonNull
  public final Button settingButton;

  @NonNull
  public final Button videoButton;

  /**
   * Only bind calls this, after checking all eight children; the fields are final, so a binding
   * never changes which views it points to.
   */
  private ActivityTopBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout layoutMemberButton, @NonNull Button loginButton, @NonNull Button myLanvalinButton, @NonNull Button newXButton, @NonNull Button productButton, @NonNull Button reelButton, @NonNull Button settingButton, @NonNull Button videoButton) {
    this.rootView = rootView;
    this.layoutMemberButton = layoutMemberButton;
    this.loginButton = loginButton;
    this.myLanvalinButton = myLanvalinButton;
    this.newXButton = newXButton;
    this.productButton = productButton;
    this.reelButton = reelButton;
    this.settingButton = settingButton;
    this.videoButton = videoButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding by hand keeps the returned view the layout root, which bind
    // casts to ConstraintLayout; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopBinding bind(@NonNull View rootView) {
    int id;
    // The first view that is not found ends the block and is reported by name.
    missingId: {
      // Order matters only for error reporting: if loginButton and videoButton are both absent,
      // the message names loginButton.
      id = R.id.layoutMemberButton;
      LinearLayout layoutMemberButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutMemberButton == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.myLanvalinButton;
      Button myLanvalinButton = ViewBindings.findChildViewById(rootView, id);
      if (myLanvalinButton == null) {
        break missingId;
      }

      id = R.id.newXButton;
      Button newXButton = ViewBindings.findChildViewById(rootView, id);
      if (newXButton == null) {
        break missingId;
      }

      id = R.id.productButton;
      Button productButton = ViewBindings.findChildViewById(rootView, id);
      if (productButton == null) {
        break missingId;
      }

      id = R.id.reelButton;
      Button reelButton = ViewBindings.findChildViewById(rootView, id);
      if (reelButton == null) {
        break missingId;
      }

      id = R.id.settingButton;
      Button settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.videoButton;
      Button videoButton = ViewBindings.findChildViewById(rootView, id);
      if (videoButton == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a ConstraintLayout, even when all eight
      // children exist.
      return new ActivityTopBinding((ConstraintLayout) rootView, layoutMemberButton, loginButton, myLanvalinButton, newXButton, productButton, reelButton, settingButton, videoButton);
    }
    // id holds the last id tried, for example R.id.productButton after four earlier finds, which
    // getResourceName turns into a package:id/productButton style name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
