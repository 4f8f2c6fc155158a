/*
 * Inflates the activity_tutorial layout, or wraps a view tree already built from it, and exposes
 * its required child views as typed final fields. Both inflate overloads lead into bind, which
 * looks up every child by resource ID, stops at the first one that is absent, and otherwise hands
 * them all to the private constructor. The root must be a ConstraintLayout, because bind casts it
 * before construction. A built binding keeps no other state, and its fields are final, so it
 * always points at the views it was bound to.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

/**
 * Instances come only from bind, since the constructor is private; each field is the very view
 * found inside the hierarchy returned by getRoot.
 */
public final class ActivityTutorialBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot, so the ViewBinding contract hands back the
     * layout's top-level view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    /**
     * Each FrameLayout field is looked up by its own ID, apart from the view it is named after, so
     * both IDs must exist in the layout for bind to succeed.
     */
    @NonNull
    public final FrameLayout imageViewLayout;

    @NonNull
    public final TextView moreMessageTextView;

    @NonNull
    public final FrameLayout moreMessageTextViewLayout;

    @NonNull
    public final TextView moreTitleTextView;

    @NonNull
    public final FrameLayout moreTitleTextViewLayout;

    @NonNull
    public final Button nextButton;

    @NonNull
    public final ImageView nextImageView;

    @NonNull
    public final TextView nextMoreMessageTextView;

    @NonNull
    public final TextView nextMoreTitleTextView;

    @NonNull
    public final TextView nextTitleTextView;

    @NonNull
    public final Button skipButton;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final FrameLayout titleTextViewLayout;

    /**
     * Only stores references and checks nothing; the non-null promise on every argument rests on
     * bind having rejected missing views first.
     */
    private ActivityTutorialBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
            @NonNull FrameLayout imageViewLayout, @NonNull TextView moreMessageTextView,
            @NonNull FrameLayout moreMessageTextViewLayout, @NonNull TextView moreTitleTextView,
            @NonNull FrameLayout moreTitleTextViewLayout, @NonNull Button nextButton,
            @NonNull ImageView nextImageView, @NonNull TextView nextMoreMessageTextView,
            @NonNull TextView nextMoreTitleTextView, @NonNull TextView nextTitleTextView,
            @NonNull Button skipButton, @NonNull TextView titleTextView,
            @NonNull FrameLayout titleTextViewLayout) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.imageViewLayout = imageViewLayout;
        this.moreMessageTextView = moreMessageTextView;
        this.moreMessageTextViewLayout = moreMessageTextViewLayout;
        this.moreTitleTextView = moreTitleTextView;
        this.moreTitleTextViewLayout = moreTitleTextViewLayout;
        this.nextButton = nextButton;
        this.nextImageView = nextImageView;
        this.nextMoreMessageTextView = nextMoreMessageTextView;
        this.nextMoreTitleTextView = nextMoreTitleTextView;
        this.nextTitleTextView = nextTitleTextView;
        this.skipButton = skipButton;
        this.titleTextView = titleTextView;
        this.titleTextViewLayout = titleTextViewLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root element's layout params are not applied by any container
        // and the view is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater uses parent only to build the root's
        // layout params and returns the layout's own root rather than parent; attaching happens
        // separately below.
        View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
        if (attachToParent) {
            // parent has to be non-null whenever attachToParent is true, because addView is called
            // on it directly.
            parent.addView(root);
        }
        // bind runs after the attach, so a missing child fails with the root already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static ActivityTutorialBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing ID is reported below.
        int id;
        // The labeled block lets a failed lookup skip the return with id still holding the ID that
        // failed. For example, if imageView is found but imageViewLayout is not, id is
        // R.id.imageViewLayout at the break and no later IDs are looked up.
        missingId: {
            id = R.id.imageView;
            // The lookup searches rootView's children and their descendants, not rootView itself,
            // and its result type follows the variable, so a view with this ID that is not an
            // ImageView fails with ClassCastException rather than null.
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.imageViewLayout;
            FrameLayout imageViewLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageViewLayout == null) {
                break missingId;
            }

            id = R.id.moreMessageTextView;
            TextView moreMessageTextView = ViewBindings.findChildViewById(rootView, id);
            if (moreMessageTextView == null) {
                break missingId;
            }

            id = R.id.moreMessageTextViewLayout;
            FrameLayout moreMessageTextViewLayout = ViewBindings.findChildViewById(rootView, id);
            if (moreMessageTextViewLayout == null) {
                break missingId;
            }

            id = R.id.moreTitleTextView;
            TextView moreTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (moreTitleTextView == null) {
                break missingId;
            }

            id = R.id.moreTitleTextViewLayout;
            FrameLayout moreTitleTextViewLayout = ViewBindings.findChildViewById(rootView, id);
            if (moreTitleTextViewLayout == null) {
                break missingId;
            }

            id = R.id.nextButton;
            Button nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.nextImageView;
            ImageView nextImageView = ViewBindings.findChildViewById(rootView, id);
            if (nextImageView == null) {
                break missingId;
            }

            id = R.id.nextMoreMessageTextView;
            TextView nextMoreMessageTextView = ViewBindings.findChildViewById(rootView, id);
            if (nextMoreMessageTextView == null) {
                break missingId;
            }

            id = R.id.nextMoreTitleTextView;
            TextView nextMoreTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (nextMoreTitleTextView == null) {
                break missingId;
            }

            id = R.id.nextTitleTextView;
            TextView nextTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (nextTitleTextView == null) {
                break missingId;
            }

            id = R.id.skipButton;
            Button skipButton = ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.titleTextViewLayout;
            FrameLayout titleTextViewLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleTextViewLayout == null) {
                break missingId;
            }

            // The cast throws ClassCastException when bind is called directly on a root that is
            // not a ConstraintLayout.
            return new ActivityTutorialBinding((ConstraintLayout) rootView, imageView,
                    imageViewLayout, moreMessageTextView, moreMessageTextViewLayout,
                    moreTitleTextView, moreTitleTextViewLayout, nextButton, nextImageView,
                    nextMoreMessageTextView, nextMoreTitleTextView, nextTitleTextView, skipButton,
                    titleTextView, titleTextViewLayout);
        }
        // Turns the numeric ID into its resource name so the message names the view;
        // getResourceName itself throws if the ID is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, instead of returning null, is what lets every public field be declared
        // @NonNull.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
