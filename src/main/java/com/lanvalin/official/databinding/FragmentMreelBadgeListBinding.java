/*
 * Declares the binding for the badge list layout, holding a reference to each named view that is
 * fixed once in the constructor, and offers static inflate and bind entry points. Every entry
 * point ends in the ViewDataBinding helpers with this layout's id, and the overloads without a
 * component use DataBindingUtil's default one. A subclass supplies the actual view lookup and the
 * binding logic.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanvalin.official.R;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentMreelBadgeListBinding extends ViewDataBinding {
    protected FragmentMreelBadgeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            @Nullable FrameLayout badgeCountLayout, @Nullable TextView badgeCountText,
                                            @Nullable LayoutFaqBinding faqLayout, @Nullable RecyclerView list,
                                            @Nullable MaterialButton reelTypeSelectionButton, @Nullable ImageView reloadButton,
                                            @Nullable Button returnSummaryButton, @Nullable SwipeRefreshLayout swiperefresh,
                                            @Nullable TextView titleTextView) {
        // _localFieldCount tells the base class how many observed fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.badgeCountLayout = badgeCountLayout;
        this.badgeCountText = badgeCountText;
        this.faqLayout = faqLayout;
        this.list = list;
        this.reelTypeSelectionButton = reelTypeSelectionButton;
        this.reloadButton = reloadButton;
        this.returnSummaryButton = returnSummaryButton;
        this.swiperefresh = swiperefresh;
        this.titleTextView = titleTextView;
    }

    @Nullable
    public final android.widget.FrameLayout badgeCountLayout;
    @Nullable
    public final android.widget.TextView badgeCountText;
    @Nullable
    public final com.lanvalin.official.databinding.LayoutFaqBinding faqLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @Nullable
    public final com.google.android.material.button.MaterialButton reelTypeSelectionButton;
    @Nullable
    public final android.widget.ImageView reloadButton;
    @Nullable
    public final android.widget.Button returnSummaryButton;
    @Nullable
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swiperefresh;
    @Nullable
    public final android.widget.TextView titleTextView;

    /**
     * Inflates the layout into root, attaching it only when attachToRoot is true, and uses the
     * default binding component.
     */
    @NonNull
    public static FragmentMreelBadgeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMreelBadgeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the given layout id and returns the binding class that matches
        // that layout.
        return androidx.databinding.ViewDataBinding.<FragmentMreelBadgeListBinding>inflateInternal(inflater, R.layout.fragment_mreel_badge_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMreelBadgeListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a parent itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMreelBadgeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<FragmentMreelBadgeListBinding>inflateInternal(inflater, R.layout.fragment_mreel_badge_list, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentMreelBadgeListBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMreelBadgeListBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The base bind looks up the binding for the layout id on the given view; the cast assumes
        // that view was inflated from this layout.
        return (FragmentMreelBadgeListBinding)bind(bindingComponent, view, R.layout.fragment_mreel_badge_list);
    }
}
