package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

/**
 * A view binding for the fragment_recommend.xml layout file.
 * <p/>
 * Provides type-safe references to the views in the layout.
 * Use this class to get a reference to the views in the layout.
 */
public final class FragmentRecommendBinding implements ViewBinding {
    /**
     * This type matches the layout's top element; bind() casts the root to it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView footer;

    @NonNull
    public final ImageButton rankingButton;

    @NonNull
    public final TextView rankingHeaderText;

    @NonNull
    public final ImageButton recommendButton;

    /**
     * Only the view is bound; no adapter or layout manager is set by this class.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private, so instances come only from bind(), after all five required views were found; no
     * field is ever null.
     */
    private FragmentRecommendBinding(@NonNull ConstraintLayout rootView, @NonNull TextView footer,
                                     @NonNull ImageButton rankingButton, @NonNull TextView rankingHeaderText,
                                     @NonNull ImageButton recommendButton,
                                     @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.footer = footer;
        this.rankingButton = rankingButton;
        this.rankingHeaderText = rankingHeaderText;
        this.recommendButton = recommendButton;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the fragment_recommend layout.
     *
     * @param inflater The LayoutInflater object that can be used to inflate views.
     * @return The binding for the inflated layout.
     */
    @NonNull
    public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the fragment_recommend layout.
     *
     * @param inflater  The LayoutInflater object that can be used to inflate views.
     * @param parent The parent view to attach the inflated views to.
     * @param attachToParent Whether to attach the inflated views to the parent view.
     * @return The binding for the inflated layout.
     */
    @NonNull
    public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the parent only supplies layout params; addView below does any
        // attaching.
        View root = inflater.inflate(R.layout.fragment_recommend, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the fragment_recommend layout to an existing view.
     *
     * @param root The root view of the layout.
     * @return The binding for the layout.
     */
    @NonNull
    public static FragmentRecommendBinding bind(@NonNull View root) {
        // The last looked-up ID is kept so a missing view can be reported by name.
        int id;
        // Lookups run in field order and stop at the first null, so only the earliest missing view
        // is reported even if others are absent too.
        missingId: {
            id = R.id.footer;
            TextView footer = ViewBindings.findChildViewById(root, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.rankingButton;
            ImageButton rankingButton = ViewBindings.findChildViewById(root, id);
            if (rankingButton == null) {
                break missingId;
            }

            id = R.id.rankingHeaderText;
            TextView rankingHeaderText = ViewBindings.findChildViewById(root, id);
            if (rankingHeaderText == null) {
                break missingId;
            }

            id = R.id.recommendButton;
            ImageButton recommendButton = ViewBindings.findChildViewById(root, id);
            if (recommendButton == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast assumes the root element is a ConstraintLayout; any other root type throws
            // ClassCastException.
            return new FragmentRecommendBinding((ConstraintLayout) root, footer, rankingButton,
                    rankingHeaderText, recommendButton, recyclerView);
        }
        // Reached only by break: id still holds the ID whose lookup returned null, resolved to its
        // resource name for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
