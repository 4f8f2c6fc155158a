/*
 * Inflates the activity_tutorial_member layout, or wraps a tree already built from it, and exposes
 * its image, three MaterialButton views and three text views as final fields. The inflate
 * overloads lead into bind, which looks up each child by ID in alphabetical order of ID name and
 * gives up at the first absent one with a NullPointerException naming it. The root must be a
 * LinearLayout, because bind casts it before construction.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;
import com.google.android.material.button.MaterialButton;

/**
 * Instances exist only through bind; the fields refer to views inside the hierarchy that getRoot
 * returns.
 */
public final class ActivityTutorialMemberBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final MaterialButton signInButton;

    @NonNull
    public final TextView signInTextView;

    @NonNull
    public final MaterialButton signThroughButton;

    @NonNull
    public final TextView signThroughTextView;

    @NonNull
    public final MaterialButton signUpButton;

    @NonNull
    public final TextView signUpTextView;

    /**
     * Stores references without checks; bind guarantees none of them is null.
     */
    private ActivityTutorialMemberBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imageView2, @NonNull MaterialButton signInButton,
            @NonNull TextView signInTextView, @NonNull MaterialButton signThroughButton,
            @NonNull TextView signThroughTextView, @NonNull MaterialButton signUpButton,
            @NonNull TextView signUpTextView) {
        this.rootView = rootView;
        this.imageView2 = imageView2;
        this.signInButton = signInButton;
        this.signInTextView = signInTextView;
        this.signThroughButton = signThroughButton;
        this.signThroughTextView = signThroughTextView;
        this.signUpButton = signUpButton;
        this.signUpTextView = signUpTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTutorialMemberBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root element's layout params are not applied and the view is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTutorialMemberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so it returns the layout's own root; parent only
        // shapes the root's layout params.
        View root = inflater.inflate(R.layout.activity_tutorial_member, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTutorialMemberBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing ID is reported below.
        int id;
        // Any failed lookup breaks out with id still set to the failing ID; with signInButton and
        // signUpButton both missing, only signInButton is reported because it is checked first.
        missingId: {
            id = R.id.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.signInButton;
            // The result type follows the variable, so a view with this ID that is not a
            // MaterialButton fails with ClassCastException instead of null.
            MaterialButton signInButton = ViewBindings.findChildViewById(rootView, id);
            if (signInButton == null) {
                break missingId;
            }

            id = R.id.signInTextView;
            TextView signInTextView = ViewBindings.findChildViewById(rootView, id);
            if (signInTextView == null) {
                break missingId;
            }

            id = R.id.signThroughButton;
            MaterialButton signThroughButton = ViewBindings.findChildViewById(rootView, id);
            if (signThroughButton == null) {
                break missingId;
            }

            id = R.id.signThroughTextView;
            TextView signThroughTextView = ViewBindings.findChildViewById(rootView, id);
            if (signThroughTextView == null) {
                break missingId;
            }

            id = R.id.signUpButton;
            MaterialButton signUpButton = ViewBindings.findChildViewById(rootView, id);
            if (signUpButton == null) {
                break missingId;
            }

            id = R.id.signUpTextView;
            TextView signUpTextView = ViewBindings.findChildViewById(rootView, id);
            if (signUpTextView == null) {
                break missingId;
            }

            // The cast throws ClassCastException when bind is given a root that is not a
            // LinearLayout.
            return new ActivityTutorialMemberBinding((LinearLayout) rootView, imageView2,
                    signInButton, signInTextView, signThroughButton, signThroughTextView,
                    signUpButton, signUpTextView);
        }
        // getResourceName turns the ID into a readable name for the message and throws if the ID
        // is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
