/*
 * Wraps a layout whose root is a LinearLayout and exposes no child views. inflate creates the
 * layout without attaching it, adds it to the parent if asked, and passes it to bind, which checks
 * for null and casts the root.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvalin.official.R;

public final class LayoutMreelSpeedAndMarkerBinding implements ViewBinding{

    @NonNull
    private final LinearLayout rootView;

    private LayoutMreelSpeedAndMarkerBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMreelSpeedAndMarkerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMreelSpeedAndMarkerBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Inflates without attaching, so root is the layout's own LinearLayout; a null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.layout_mreel_speed_and_marker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMreelSpeedAndMarkerBinding bind(@NonNull View rootView) {
        // Rejects a null root with an exception naming the argument.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Casts to LinearLayout, so a root of any other type throws ClassCastException.
        return new LayoutMreelSpeedAndMarkerBinding((LinearLayout) rootView);
    }
}
