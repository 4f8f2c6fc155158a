package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;
import com.lanvalin.official.common.MyTackleView;

/**
 * A view binding for the fragment_notification_setting.xml layout file.
 * <p/>
 * Provides type-safe references to the views in the layout.
 * Use this class to get a reference to the views in the layout.
 */
public final class FragmentNotificationSettingBinding implements ViewBinding {
    /**
     * This type matches the layout's top element; bind() casts the root to it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout castingDataLayout;

    @NonNull
    public final SwitchCompat castingDataNotificationSwitch;

    /**
     * Holds a binding for the included layout rather than a View, so its children are reached
     * through this object.
     */
    @NonNull
    public final LayoutFaqBinding faqLayout;

    @NonNull
    public final MyTackleView myTackleLayout;

    @NonNull
    public final Button returnButton;

    @NonNull
    public final TextView titleText;

    /**
     * Private, so instances come only from bind(), after every required view was found; no field
     * is ever null.
     */
    private FragmentNotificationSettingBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull android.widget.LinearLayout castingDataLayout,
                                               @NonNull androidx.appcompat.widget.SwitchCompat castingDataNotificationSwitch,
                                               @NonNull LayoutFaqBinding faqLayout,
                                               @NonNull MyTackleView myTackleLayout, @NonNull Button returnButton,
                                               @NonNull TextView titleText) {
        this.rootView = rootView;
        this.castingDataLayout = castingDataLayout;
        this.castingDataNotificationSwitch = castingDataNotificationSwitch;
        this.faqLayout = faqLayout;
        this.myTackleLayout = myTackleLayout;
        this.returnButton = returnButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the fragment_notification_setting layout.
     *
     * @param inflater The LayoutInflater object that can be used to inflate views.
     * @return The binding for the inflated layout.
     */
    @NonNull
    public static FragmentNotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the fragment_notification_setting layout.
     *
     * @param inflater  The LayoutInflater object that can be used to inflate views.
     * @param parent The parent view to attach the inflated views to.
     * @param attachToParent Whether to attach the inflated views to the parent view.
     * @return The binding for the inflated layout.
     */
    @NonNull
    public static FragmentNotificationSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the parent only contributes layout params; attaching is left to
        // addView below.
        View root = inflater.inflate(R.layout.fragment_notification_setting, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the fragment_notification_setting layout to an existing view.
     *
     * @param root The root view of the layout.
     * @return The binding for the layout.
     */
    @NonNull
    public static FragmentNotificationSettingBinding bind(@NonNull View root) {
        // The last looked-up ID is kept so a missing view can be reported by name.
        int id;
        // Lookups run in field order and stop at the first null, so only that one missing ID is
        // reported even if several are absent.
        missingId: {
            id = R.id.castingDataLayout;
            LinearLayout castingDataLayout = ViewBindings.findChildViewById(root, id);
            if (castingDataLayout == null) {
                break missingId;
            }

            id = R.id.castingDataNotificationSwitch;
            SwitchCompat castingDataNotificationSwitch = ViewBindings.findChildViewById(root, id);
            if (castingDataNotificationSwitch == null) {
                break missingId;
            }

            id = R.id.faqLayout;
            View faqLayout = ViewBindings.findChildViewById(root, id);
            if (faqLayout == null) {
                break missingId;
            }
            // The view found under faqLayout is the root of the included layout and is wrapped in
            // its own binding here.
            LayoutFaqBinding binding_faqLayout = LayoutFaqBinding.bind(faqLayout);

            // This layout uses the ID my_tackle_layout while the field keeps the name
            // myTackleLayout; renaming the ID in the XML requires the same change here.
            id = R.id.my_tackle_layout;
            MyTackleView myTackleLayout = ViewBindings.findChildViewById(root, id);
            if (myTackleLayout == null) {
                break missingId;
            }

            id = R.id.returnButton;
            Button returnButton = ViewBindings.findChildViewById(root, id);
            if (returnButton == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast assumes the root element is a ConstraintLayout; otherwise
            // ClassCastException is thrown.
            return new FragmentNotificationSettingBinding((ConstraintLayout) root, castingDataLayout,
                    castingDataNotificationSwitch, binding_faqLayout, myTackleLayout, returnButton,
                    titleText);
        }
        // id still holds the ID of the failed lookup, resolved to its full resource name for the
        // message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
