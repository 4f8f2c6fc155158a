/*
 * Inflates the activity_video_detail layout, or wraps a tree already built from it, and exposes
 * its thirty required child views as typed final fields: headers, dividers, FlowLayout containers,
 * text views, a NestedScrollView, a WebView and the favorite ImageButton. Both inflate overloads
 * lead into bind, which looks up every child by ID in alphabetical order of ID name, stops at the
 * first absent one and throws a NullPointerException naming it, and otherwise passes all thirty to
 * the private constructor. The root must be a ConstraintLayout, since bind casts it. Removing or
 * renaming any of these IDs in the layout therefore breaks binding at run time, not at build time.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;
import com.lanvalin.official.view.FlowLayout;

/**
 * Instances come only from bind; every field refers to a view found inside the hierarchy that
 * getRoot returns.
 */
public final class ActivityVideoDetailBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot to satisfy the ViewBinding contract.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so any kind of view carrying this ID passes the lookup; only its
     * presence is checked, and the same holds for the other View fields.
     */
    @NonNull
    public final View channelDivider;

    /**
     * FlowLayout comes from the app's own view package; bind only requires that the view with this
     * ID is a FlowLayout, or the assignment fails with ClassCastException.
     */
    @NonNull
    public final FlowLayout channelFlowLayout;

    @NonNull
    public final TextView channelHeader;

    @NonNull
    public final TextView dateTextView;

    @NonNull
    public final LinearLayout dateTimeLayout;

    /**
     * Found and typed like the rest; this binding attaches no click handling, so whatever reacts
     * to the button must be set up by the caller.
     */
    @NonNull
    public final ImageButton favoriteButton;

    @NonNull
    public final View genreDivider;

    @NonNull
    public final FlowLayout genreFlowLayout;

    @NonNull
    public final TextView genreHeader;

    @NonNull
    public final LinearLayout locationLayout;

    @NonNull
    public final TextView placeHeader;

    @NonNull
    public final TextView productHeader;

    @NonNull
    public final LinearLayout productLayout;

    @NonNull
    public final TextView relatedHeader;

    @NonNull
    public final LinearLayout relatedLayout;

    /**
     * Bound as a field like the others, so callers can act on this NestedScrollView directly;
     * being an ancestor of other children does not exempt it from the lookup.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final FlowLayout tagFlowLayout;

    @NonNull
    public final TextView tagHeader;

    @NonNull
    public final ImageView timeIcon;

    @NonNull
    public final TextView timeTextView;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final View typeDivider;

    @NonNull
    public final FlowLayout typeFlowLayout;

    @NonNull
    public final TextView typeHeader;

    @NonNull
    public final ImageView videoSummaryArrow;

    @NonNull
    public final LinearLayout videoSummaryHeader;

    @NonNull
    public final TextView videoSummaryTextView;

    /**
     * The WebView is only located here; this binding sets nothing on it, so any settings or
     * content loading are up to the caller.
     */
    @NonNull
    public final WebView webview;

    @NonNull
    public final View youtubeSpacer;

    /**
     * Stores thirty references without checking any of them; the non-null guarantee comes entirely
     * from bind, which reaches this constructor only after every lookup succeeded.
     */
    private ActivityVideoDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull View channelDivider, @NonNull FlowLayout channelFlowLayout,
            @NonNull TextView channelHeader, @NonNull TextView dateTextView,
            @NonNull LinearLayout dateTimeLayout, @NonNull ImageButton favoriteButton,
            @NonNull View genreDivider, @NonNull FlowLayout genreFlowLayout,
            @NonNull TextView genreHeader, @NonNull LinearLayout locationLayout,
            @NonNull TextView placeHeader, @NonNull TextView productHeader,
            @NonNull LinearLayout productLayout, @NonNull TextView relatedHeader,
            @NonNull LinearLayout relatedLayout, @NonNull NestedScrollView scrollView,
            @NonNull FlowLayout tagFlowLayout, @NonNull TextView tagHeader,
            @NonNull ImageView timeIcon, @NonNull TextView timeTextView,
            @NonNull TextView titleTextView, @NonNull View typeDivider,
            @NonNull FlowLayout typeFlowLayout, @NonNull TextView typeHeader,
            @NonNull ImageView videoSummaryArrow, @NonNull LinearLayout videoSummaryHeader,
            @NonNull TextView videoSummaryTextView, @NonNull WebView webview,
            @NonNull View youtubeSpacer) {
        this.rootView = rootView;
        this.channelDivider = channelDivider;
        this.channelFlowLayout = channelFlowLayout;
        this.channelHeader = channelHeader;
        this.dateTextView = dateTextView;
        this.dateTimeLayout = dateTimeLayout;
        this.favoriteButton = favoriteButton;
        this.genreDivider = genreDivider;
        this.genreFlowLayout = genreFlowLayout;
        this.genreHeader = genreHeader;
        this.locationLayout = locationLayout;
        this.placeHeader = placeHeader;
        this.productHeader = productHeader;
        this.productLayout = productLayout;
        this.relatedHeader = relatedHeader;
        this.relatedLayout = relatedLayout;
        this.scrollView = scrollView;
        this.tagFlowLayout = tagFlowLayout;
        this.tagHeader = tagHeader;
        this.timeIcon = timeIcon;
        this.timeTextView = timeTextView;
        this.titleTextView = titleTextView;
        this.typeDivider = typeDivider;
        this.typeFlowLayout = typeFlowLayout;
        this.typeHeader = typeHeader;
        this.videoSummaryArrow = videoSummaryArrow;
        this.videoSummaryHeader = videoSummaryHeader;
        this.videoSummaryTextView = videoSummaryTextView;
        this.webview = webview;
        this.youtubeSpacer = youtubeSpacer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same instance bind received, already cast to ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root element's layout params unapplied and the view detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the layout's own root and uses
        // parent only for the root's layout params; attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_video_detail, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, because addView is called on it
            // directly.
            parent.addView(root);
        }
        // bind runs after the attach, so a missing child throws with the root already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static ActivityVideoDetailBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing ID is reported below.
        int id;
        // A failed lookup breaks out of this block with id still holding the ID that failed,
        // skipping the constructor. Lookups follow alphabetical order of ID name, so if both
        // tagHeader and relatedLayout were absent, relatedLayout would be reported because it is
        // checked first.
        missingId: {
            id = R.id.channelDivider;
            // The lookup searches rootView's children and their descendants, not rootView itself;
            // if rootView is not a ViewGroup the very first lookup returns null and channelDivider
            // is reported.
            View channelDivider = ViewBindings.findChildViewById(rootView, id);
            if (channelDivider == null) {
                break missingId;
            }

            id = R.id.channelFlowLayout;
            FlowLayout channelFlowLayout = ViewBindings.findChildViewById(rootView, id);
            if (channelFlowLayout == null) {
                break missingId;
            }

            id = R.id.channelHeader;
            TextView channelHeader = ViewBindings.findChildViewById(rootView, id);
            if (channelHeader == null) {
                break missingId;
            }

            id = R.id.dateTextView;
            TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
            if (dateTextView == null) {
                break missingId;
            }

            id = R.id.dateTimeLayout;
            LinearLayout dateTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (dateTimeLayout == null) {
                break missingId;
            }

            id = R.id.favoriteButton;
            // The result type follows the variable, so a view with this ID that is not an
            // ImageButton fails with ClassCastException rather than null.
            ImageButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
            if (favoriteButton == null) {
                break missingId;
            }

            id = R.id.genreDivider;
            View genreDivider = ViewBindings.findChildViewById(rootView, id);
            if (genreDivider == null) {
                break missingId;
            }

            id = R.id.genreFlowLayout;
            FlowLayout genreFlowLayout = ViewBindings.findChildViewById(rootView, id);
            if (genreFlowLayout == null) {
                break missingId;
            }

            id = R.id.genreHeader;
            TextView genreHeader = ViewBindings.findChildViewById(rootView, id);
            if (genreHeader == null) {
                break missingId;
            }

            id = R.id.locationLayout;
            LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
            if (locationLayout == null) {
                break missingId;
            }

            id = R.id.placeHeader;
            TextView placeHeader = ViewBindings.findChildViewById(rootView, id);
            if (placeHeader == null) {
                break missingId;
            }

            id = R.id.productHeader;
            TextView productHeader = ViewBindings.findChildViewById(rootView, id);
            if (productHeader == null) {
                break missingId;
            }

            id = R.id.productLayout;
            LinearLayout productLayout = ViewBindings.findChildViewById(rootView, id);
            if (productLayout == null) {
                break missingId;
            }

            id = R.id.relatedHeader;
            TextView relatedHeader = ViewBindings.findChildViewById(rootView, id);
            if (relatedHeader == null) {
                break missingId;
            }

            id = R.id.relatedLayout;
            LinearLayout relatedLayout = ViewBindings.findChildViewById(rootView, id);
            if (relatedLayout == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tagFlowLayout;
            FlowLayout tagFlowLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagFlowLayout == null) {
                break missingId;
            }

            id = R.id.tagHeader;
            TextView tagHeader = ViewBindings.findChildViewById(rootView, id);
            if (tagHeader == null) {
                break missingId;
            }

            id = R.id.timeIcon;
            ImageView timeIcon = ViewBindings.findChildViewById(rootView, id);
            if (timeIcon == null) {
                break missingId;
            }

            id = R.id.timeTextView;
            TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
            if (timeTextView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.typeDivider;
            View typeDivider = ViewBindings.findChildViewById(rootView, id);
            if (typeDivider == null) {
                break missingId;
            }

            id = R.id.typeFlowLayout;
            FlowLayout typeFlowLayout = ViewBindings.findChildViewById(rootView, id);
            if (typeFlowLayout == null) {
                break missingId;
            }

            id = R.id.typeHeader;
            TextView typeHeader = ViewBindings.findChildViewById(rootView, id);
            if (typeHeader == null) {
                break missingId;
            }

            id = R.id.videoSummaryArrow;
            ImageView videoSummaryArrow = ViewBindings.findChildViewById(rootView, id);
            if (videoSummaryArrow == null) {
                break missingId;
            }

            id = R.id.videoSummaryHeader;
            LinearLayout videoSummaryHeader = ViewBindings.findChildViewById(rootView, id);
            if (videoSummaryHeader == null) {
                break missingId;
            }

            id = R.id.videoSummaryTextView;
            TextView videoSummaryTextView = ViewBindings.findChildViewById(rootView, id);
            if (videoSummaryTextView == null) {
                break missingId;
            }

            id = R.id.webview;
            WebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            id = R.id.youtubeSpacer;
            View youtubeSpacer = ViewBindings.findChildViewById(rootView, id);
            if (youtubeSpacer == null) {
                break missingId;
            }

            // The cast throws ClassCastException when bind is called directly on a root that is
            // not a ConstraintLayout; the argument order here must match the constructor's
            // parameters exactly.
            return new ActivityVideoDetailBinding((ConstraintLayout) rootView, channelDivider,
                    channelFlowLayout, channelHeader, dateTextView, dateTimeLayout, favoriteButton,
                    genreDivider, genreFlowLayout, genreHeader, locationLayout, placeHeader,
                    productHeader, productLayout, relatedHeader, relatedLayout, scrollView,
                    tagFlowLayout, tagHeader, timeIcon, timeTextView, titleTextView, typeDivider,
                    typeFlowLayout, typeHeader, videoSummaryArrow, videoSummaryHeader,
                    videoSummaryTextView, webview, youtubeSpacer);
        }
        // getResourceName turns the numeric ID into a readable resource name for the message and
        // throws if the ID is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null is what lets every public field be declared @NonNull.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
