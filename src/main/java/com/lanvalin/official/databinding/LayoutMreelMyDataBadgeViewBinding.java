/*
 * Holds typed references to the badge count text, badge list button, RecyclerView and title text
 * of the badge layout, under a ConstraintLayout root. inflate creates the layout, adds it to the
 * parent only if asked, and hands the new root to bind. bind looks up each child by ID in a fixed
 * order and stops at the first one it cannot find, throwing with that view's resource name.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

public final class LayoutMreelMyDataBadgeViewBinding implements ViewBinding{

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView badgeCountText;

    @NonNull
    public final Button badgeListButton;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView titleTextView;

    private LayoutMreelMyDataBadgeViewBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull TextView badgeCountText,
                                             @NonNull Button badgeListButton,
                                             @NonNull RecyclerView list,
                                             @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.badgeCountText = badgeCountText;
        this.badgeListButton = badgeListButton;
        this.list = list;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMreelMyDataBadgeViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMreelMyDataBadgeViewBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // Inflates with attachToRoot false so that root is the layout's own top view and not the
        // parent. Passing attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.layout_mreel_my_data_badge_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMreelMyDataBadgeViewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so when a lookup breaks out of this block, id
        // still holds the ID that was not found and is used in the error message.
        missingId: {
            id = R.id.badgeCountText;
            TextView badgeCountText = ViewBindings.findChildViewById(rootView, id);
            if (badgeCountText == null) {
                break missingId;
            }

            id = R.id.badgeListButton;
            Button badgeListButton = ViewBindings.findChildViewById(rootView, id);
            if (badgeListButton == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout, so passing a view of another type throws
            // ClassCastException.
            return new LayoutMreelMyDataBadgeViewBinding((ConstraintLayout) rootView, badgeCountText,
                    badgeListButton, list, titleTextView);
        }
        // Turns the numeric ID into its resource name so the exception names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
