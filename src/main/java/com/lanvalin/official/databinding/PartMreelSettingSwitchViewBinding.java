/*
 * Abstract binding for the part_mreel_setting_switch_view layout. It exposes the info image, the
 * switch and the title text view as final fields. It also holds a title, an image description and
 * a nullable Boolean for image visibility. Instances come from the static inflate or bind methods,
 * which go through the ViewDataBinding base with this layout's id. Callers then set the variables,
 * and the subclass applies them to the views.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvalin.official.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class PartMreelSettingSwitchViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView aboutImageView;
    @NonNull
    public final SwitchMaterial switchButton;
    @NonNull
    public final TextView titleTextView;

    @Bindable
    protected String mImageDescription;
    @Bindable
    protected Boolean mImageVisibility;
    @Bindable
    protected String mTitle;

    /**
     * Receives the three views in this order after the subclass has located them in the inflated
     * layout.
     */
    protected PartMreelSettingSwitchViewBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView aboutImageView, SwitchMaterial switchButton,
            TextView titleTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutImageView = aboutImageView;
        this.switchButton = switchButton;
        this.titleTextView = titleTextView;
    }

    public abstract void setTitle(@Nullable String Title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    /**
     * A Boolean rather than boolean, so null may be passed; getImageVisibility returns it
     * unchanged.
     */
    public abstract void setImageVisibility(@Nullable Boolean ImageVisibility);

    @Nullable
    public Boolean getImageVisibility() {
        return mImageVisibility;
    }

    public abstract void setImageDescription(@Nullable String ImageDescription);

    @Nullable
    public String getImageDescription() {
        return mImageDescription;
    }

    @NonNull
    public static PartMreelSettingSwitchViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PartMreelSettingSwitchViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters, and the tree is added to it only when attachToRoot is
        // true.
        return ViewDataBinding.<PartMreelSettingSwitchViewBinding>inflateInternal(inflater, R.layout.part_mreel_setting_switch_view, root, attachToRoot, component);
    }

    @NonNull
    public static PartMreelSettingSwitchViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PartMreelSettingSwitchViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the root view gets no parent layout parameters.
        return ViewDataBinding.<PartMreelSettingSwitchViewBinding>inflateInternal(inflater, R.layout.part_mreel_setting_switch_view, null, false, component);
    }

    public static PartMreelSettingSwitchViewBinding bind(@NonNull View view) {
        // For a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PartMreelSettingSwitchViewBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast is valid only for a view inflated from part_mreel_setting_switch_view.
        return (PartMreelSettingSwitchViewBinding)bind(component, view, R.layout.part_mreel_setting_switch_view);
    }
}
