package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

/**
 * A view binding for the view_newx_pincushion_setting.xml layout file.
 * <p/>
 * Provides type-safe references to the views in the layout.
 */
public final class ViewNewxPincushionSettingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView spoolGuide;

  private ViewNewxPincushionSettingBinding(@NonNull View rootView, @NonNull TextView spoolGuide) {
    this.rootView = rootView;
    this.spoolGuide = spoolGuide;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewxPincushionSettingBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The layout's root is a <merge>, so its views are always added to parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_newx_pincushion_setting, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewNewxPincushionSettingBinding bind(@NonNull View rootView) {
    int id;
    // The first view that is not found ends the block and is reported by name.
    missingId: {
      id = R.id.spoolGuide;
      TextView spoolGuide = ViewBindings.findChildViewById(rootView, id);
      if (spoolGuide == null) {
        break missingId;
      }

      return new ViewNewxPincushionSettingBinding(rootView, spoolGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
