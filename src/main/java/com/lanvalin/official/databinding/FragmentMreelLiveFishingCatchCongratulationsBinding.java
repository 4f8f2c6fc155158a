/*
 * Holds typed references to the six views of the fragment_mreel_live_fishing_catch_congratulations
 * layout and follows the same inflate-then-bind path. bind looks up each id under the root and
 * stops at the first one that is missing, throwing with its resource name. Otherwise it casts the
 * root to ConstraintLayout and builds the instance through the private constructor.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;
import com.lanvalin.official.view.BlackCheckSquareMaterialButton;
import com.google.android.material.button.MaterialButton;

/**
 * FragmentMreelLiveFishingCatchCongratulationsBinding
 */
public final class FragmentMreelLiveFishingCatchCongratulationsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton backButton;
    @NonNull
    public final CardView cardView;
    /**
     * Typed as BlackCheckSquareMaterialButton, so bind hands back that class directly; a plain
     * MaterialButton with this id would fail the cast in bind.
     */
    @NonNull
    public final BlackCheckSquareMaterialButton checkButton;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ImageView fishingMarkImageView;
    @NonNull
    public final TextView messageTextView;

    /**
     * Private, so it is reached only from bind after all six lookups have found their views.
     */
    private FragmentMreelLiveFishingCatchCongratulationsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton backButton, @NonNull CardView cardView, @NonNull BlackCheckSquareMaterialButton checkButton, @NonNull ImageView closeButton, @NonNull ImageView fishingMarkImageView, @NonNull TextView messageTextView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.cardView = cardView;
        this.checkButton = checkButton;
        this.closeButton = closeButton;
        this.fishingMarkImageView = fishingMarkImageView;
        this.messageTextView = messageTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMreelLiveFishingCatchCongratulationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated against parent only to get its LayoutParams. Passing attachToParent as
     * true needs a non-null parent, because addView is then called on it.
     */
    @NonNull
    public static FragmentMreelLiveFishingCatchCongratulationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mreel_live_fishing_catch_congratulations, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMreelLiveFishingCatchCongratulationsBinding bind(@NonNull View rootView) {
        // id of the view looked up last; names the missing view when a lookup fails
        int id;
        // id is set before each lookup, so a break leaves it naming the first view not found, in
        // this order: backButton, cardView, checkButton, closeButton, fishingMarkImageView,
        // messageTextView.
        missingId: {
            id = R.id.backButton;
            MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.checkButton;
            BlackCheckSquareMaterialButton checkButton = ViewBindings.findChildViewById(rootView, id);
            if (checkButton == null) {
                break missingId;
            }

            id = R.id.closeButton;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.fishingMarkImageView;
            ImageView fishingMarkImageView = ViewBindings.findChildViewById(rootView, id);
            if (fishingMarkImageView == null) {
                break missingId;
            }

            id = R.id.messageTextView;
            TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
            if (messageTextView == null) {
                break missingId;
            }

            // The root is cast only after all six lookups pass; a root of another type throws
            // ClassCastException here instead of the missing-view error.
            return new FragmentMreelLiveFishingCatchCongratulationsBinding((ConstraintLayout) rootView, backButton, cardView, checkButton, closeButton, fishingMarkImageView, messageTextView);
        }
        // Only a break reaches this line; the resource name makes the exception message identify
        // the missing view.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
