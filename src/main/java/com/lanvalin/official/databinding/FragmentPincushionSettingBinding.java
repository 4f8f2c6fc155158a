/*
 * Binds the fragment_pincushion_setting layout to typed fields. The inflate methods build the view
 * tree from that layout and hand its root to bind. bind looks up each required child by ID and
 * passes them all to the private constructor. The root is a ScrollView, and the FAQ section is
 * wrapped in its own LayoutFaqBinding rather than held as a bare View. Lookups run in a fixed
 * order and stop at the first absent view, which is reported by resource name in a
 * NullPointerException, so a binding either holds every view or is never created.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;
import com.lanvalin.official.common.MyTackleView;
import com.lanvalin.official.newx.view.PincushionSettingView;

/**
 * A view binding for the fragment_pincushion_setting.xml layout file.
 * <p/>
 * Provides type-safe references to the views in the layout.
 * Use this class to get a reference to the views in the layout.
 */
public final class FragmentPincushionSettingBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Holds the nested binding built from the faqLayout view, so the FAQ section's children are
     * reached through this object instead of through a plain View.
     */
    @NonNull
    public final LayoutFaqBinding faqLayout;

    @NonNull
    public final TextView headerDate;

    @NonNull
    public final TextView limitLineText;

    @NonNull
    public final MyTackleView myTackleLayout;

    @NonNull
    public final TextView offlineTextView;

    @NonNull
    public final LinearLayout pincushionMaintenanceHistoryLayout;

    /**
     * Lies within the ScrollView root, so this history area is a scrolling container inside
     * another scrolling container.
     */
    @NonNull
    public final NestedScrollView pincushionMaintenanceHistoryScrollView;

    @NonNull
    public final Button pincushionSendToNewXButton;

    @NonNull
    public final PincushionSettingView pincushionSettingView;

    @NonNull
    public final Button returnButton;

    @NonNull
    public final TextView titleTextView;

    /**
     * Private, so instances come only from bind, after every argument has been found non-null.
     */
    private FragmentPincushionSettingBinding(@NonNull ScrollView rootView,
                                             @NonNull LayoutFaqBinding faqLayout,
                                             @NonNull android.widget.TextView headerDate,
                                             @NonNull android.widget.TextView limitLineText,
                                             @NonNull MyTackleView myTackleLayout,
                                             @NonNull android.widget.TextView offlineTextView,
                                             @NonNull android.widget.LinearLayout pincushionMaintenanceHistoryLayout,
                                             @NonNull androidx.core.widget.NestedScrollView pincushionMaintenanceHistoryScrollView,
                                             @NonNull android.widget.Button pincushionSendToNewXButton,
                                             @NonNull PincushionSettingView pincushionSettingView,
                                             @NonNull android.widget.Button returnButton,
                                             @NonNull android.widget.TextView titleTextView) {
        this.rootView = rootView;
        this.faqLayout = faqLayout;
        this.headerDate = headerDate;
        this.limitLineText = limitLineText;
        this.myTackleLayout = myTackleLayout;
        this.offlineTextView = offlineTextView;
        this.pincushionMaintenanceHistoryLayout = pincushionMaintenanceHistoryLayout;
        this.pincushionMaintenanceHistoryScrollView = pincushionMaintenanceHistoryScrollView;
        this.pincushionSendToNewXButton = pincushionSendToNewXButton;
        this.pincushionSettingView = pincushionSettingView;
        this.returnButton = returnButton;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates the fragment_pincushion_setting layout.
     *
     * @param inflater The LayoutInflater object that can be used to inflate views.
     * @return The binding for the inflated layout.
     */
    @NonNull
    public static FragmentPincushionSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root gets no layout parameters from a container and is not
        // attached; the caller adds it wherever it is needed.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the fragment_pincushion_setting layout.
     *
     * @param inflater  The LayoutInflater object that can be used to inflate views.
     * @param parent The parent view to attach the inflated views to.
     * @param attachToParent Whether to attach the inflated views to the parent view.
     * @return The binding for the inflated layout.
     */
    @NonNull
    public static FragmentPincushionSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent so the inflater can apply the parent's layout parameters to the root, but
        // always passes false for attaching, leaving attachment to the step below.
        View root = inflater.inflate(R.layout.fragment_pincushion_setting, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the fragment_pincushion_setting layout to an existing view.
     *
     * @param root The root view of the layout.
     * @return The binding for the layout.
     */
    @NonNull
    public static FragmentPincushionSettingBinding bind(@NonNull View root) {
        // The last looked-up ID is kept so a missing view can be reported by name.
        int id;
        // Each lookup stores its ID in id before searching, so a break out of this block leaves id
        // naming exactly the view that was absent; for example, if headerDate is missing,
        // faqLayout has already been found and id equals R.id.headerDate at the break.
        missingId: {
            id = R.id.faqLayout;
            View faqLayout = ViewBindings.findChildViewById(root, id);
            if (faqLayout == null) {
                break missingId;
            }
            // LayoutFaqBinding.bind runs before headerDate and the later views are looked up, so
            // anything it throws stops binding ahead of those checks.
            LayoutFaqBinding binding_faqLayout = LayoutFaqBinding.bind(faqLayout);

            id = R.id.headerDate;
            TextView headerDate = ViewBindings.findChildViewById(root, id);
            if (headerDate == null) {
                break missingId;
            }

            id = R.id.limitLineText;
            TextView limitLineText = ViewBindings.findChildViewById(root, id);
            if (limitLineText == null) {
                break missingId;
            }

            id = R.id.myTackleLayout;
            MyTackleView myTackleLayout = ViewBindings.findChildViewById(root, id);
            if (myTackleLayout == null) {
                break missingId;
            }

            id = R.id.offlineTextView;
            TextView offlineTextView = ViewBindings.findChildViewById(root, id);
            if (offlineTextView == null) {
                break missingId;
            }

            id = R.id.pincushionMaintenanceHistoryLayout;
            LinearLayout pincushionMaintenanceHistoryLayout = ViewBindings.findChildViewById(root, id);
            if (pincushionMaintenanceHistoryLayout == null) {
                break missingId;
            }

            id = R.id.pincushionMaintenanceHistoryScrollView;
            NestedScrollView pincushionMaintenanceHistoryScrollView = ViewBindings.findChildViewById(root, id);
            if (pincushionMaintenanceHistoryScrollView == null) {
                break missingId;
            }

            id = R.id.pincushionSendToNewXButton;
            Button pincushionSendToNewXButton = ViewBindings.findChildViewById(root, id);
            if (pincushionSendToNewXButton == null) {
                break missingId;
            }

            id = R.id.pincushionSettingView;
            PincushionSettingView pincushionSettingView = ViewBindings.findChildViewById(root, id);
            if (pincushionSettingView == null) {
                break missingId;
            }

            id = R.id.returnButton;
            Button returnButton = ViewBindings.findChildViewById(root, id);
            if (returnButton == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(root, id);
            if (titleTextView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ScrollView; any other root type fails
            // here with a ClassCastException even though every child was found.
            return new FragmentPincushionSettingBinding((ScrollView) root, binding_faqLayout, headerDate,
                    limitLineText, myTackleLayout, offlineTextView, pincushionMaintenanceHistoryLayout,
                    pincushionMaintenanceHistoryScrollView, pincushionSendToNewXButton,
                    pincushionSettingView, returnButton, titleTextView);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so with
        // headerDate absent the message reads Missing required view with ID: followed by the app
        // package and id/headerDate.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
