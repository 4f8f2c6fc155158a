/*
 * Binds the water charts dialog layout, whose root is a ConstraintLayout, and exposes a card, a
 * close image and two title and message text pairs. inflate loads the layout and passes the root
 * to bind. bind looks up six required children in order. It builds the binding only if all of them
 * exist; otherwise it throws a NullPointerException naming the first missing id.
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
import com.google.android.material.card.MaterialCardView;

public final class FragmentMreelAboutWaterChartsDialogBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as MaterialCardView from Material Components, so the layout view under this id must be
     * that class or a subclass.
     */
    @NonNull
    public final MaterialCardView cardView;

    /**
     * Typed ImageView, not Button, so bind accepts any ImageView under this id.
     */
    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView msg;

    @NonNull
    public final TextView msg2;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView titleView2;

    private FragmentMreelAboutWaterChartsDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialCardView cardView, @NonNull ImageView closeButton,
            @NonNull TextView msg, @NonNull TextView msg2, @NonNull TextView titleView,
            @NonNull TextView titleView2) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.closeButton = closeButton;
        this.msg = msg;
        this.msg2 = msg2;
        this.titleView = titleView;
        this.titleView2 = titleView2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMreelAboutWaterChartsDialogBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMreelAboutWaterChartsDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params for the root, while attaching is left to the check
        // below, so bind always receives the inflated root.
        View root = inflater.inflate(R.layout.fragment_mreel_about_water_charts_dialog, parent, false);
        // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMreelAboutWaterChartsDialogBinding bind(@NonNull View rootView) {
        // The id of the last looked-up view, reported if that view is missing.
        int id;
        // Every lookup sets id first, so a break from this block reports exactly the view that was
        // not found.
        missingId: {
            // When several views are missing, the cardView lookup runs first, so its absence is
            // reported ahead of the others.
            id = R.id.cardView;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.closeButton;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.msg;
            TextView msg = ViewBindings.findChildViewById(rootView, id);
            if (msg == null) {
                break missingId;
            }

            id = R.id.msg2;
            TextView msg2 = ViewBindings.findChildViewById(rootView, id);
            if (msg2 == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.titleView2;
            TextView titleView2 = ViewBindings.findChildViewById(rootView, id);
            if (titleView2 == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all six children are found. A root
            // of another type surfaces as ClassCastException here.
            return new FragmentMreelAboutWaterChartsDialogBinding((ConstraintLayout) rootView,
                    cardView, closeButton, msg, msg2, titleView, titleView2);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
