/*
 * Binds the reel info registration layout, exposing its warranty, registration date and tackle
 * name views as final fields. inflate loads the layout and hands the root to bind. bind finds
 * thirteen required children by id in a fixed order. The first absent child aborts binding with a
 * NullPointerException that names its resource. The root LinearLayout is reachable only through
 * getRoot; linearLayout is a separate child found by id.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

/**
 * The constructor is private, so bind is the only path to an instance. bind returns only after
 * every lookup succeeds, so each public field is non-null.
 */
public final class FragmentMainUnitSettingReelInfoRegistBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button deleteButton;

    @NonNull
    public final ImageView endOfWarrantyTag;

    /**
     * This is a child found by id inside the root, distinct from the view getRoot returns.
     */
    @NonNull
    public final LinearLayout linearLayout;

    /**
     * Declared as LinearLayout, so bind expects the view with id registerButton to be a
     * LinearLayout. A Button under this id fails the cast during binding.
     */
    @NonNull
    public final LinearLayout registerButton;

    @NonNull
    public final TextView registrationDate;

    @NonNull
    public final ImageButton slpplusButton;

    @NonNull
    public final EditText tackleNameEditText;

    @NonNull
    public final TextView tackleNameEditTextExplanation;

    @NonNull
    public final Button warrantyButton;

    @NonNull
    public final TextView warrantyExcluded;

    @NonNull
    public final TextView warrantyPeriodText;

    @NonNull
    public final ImageView warrantyValidityIcon;

    @NonNull
    public final TextView warrantyValidityText;

    /**
     * Parameters follow the same order in which bind finds the views. Reordering them requires
     * matching the constructor call at the end of bind.
     */
    private FragmentMainUnitSettingReelInfoRegistBinding(@NonNull LinearLayout rootView,
            @NonNull Button deleteButton, @NonNull ImageView endOfWarrantyTag,
            @NonNull LinearLayout linearLayout, @NonNull LinearLayout registerButton,
            @NonNull TextView registrationDate, @NonNull ImageButton slpplusButton,
            @NonNull EditText tackleNameEditText, @NonNull TextView tackleNameEditTextExplanation,
            @NonNull Button warrantyButton, @NonNull TextView warrantyExcluded,
            @NonNull TextView warrantyPeriodText, @NonNull ImageView warrantyValidityIcon,
            @NonNull TextView warrantyValidityText) {
        this.rootView = rootView;
        this.deleteButton = deleteButton;
        this.endOfWarrantyTag = endOfWarrantyTag;
        this.linearLayout = linearLayout;
        this.registerButton = registerButton;
        this.registrationDate = registrationDate;
        this.slpplusButton = slpplusButton;
        this.tackleNameEditText = tackleNameEditText;
        this.tackleNameEditTextExplanation = tackleNameEditTextExplanation;
        this.warrantyButton = warrantyButton;
        this.warrantyExcluded = warrantyExcluded;
        this.warrantyPeriodText = warrantyPeriodText;
        this.warrantyValidityIcon = warrantyValidityIcon;
        this.warrantyValidityText = warrantyValidityText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainUnitSettingReelInfoRegistBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent and returns the view detached, so parent-dependent root layout
        // attributes are not resolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainUnitSettingReelInfoRegistBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build the root's layout params; attaching
        // is done below, so bind gets the inflated root and not the parent.
        View root = inflater.inflate(R.layout.fragment_main_unit_setting_reel_info_regist, parent, false);
        // A true attachToParent with a null parent makes addView throw NullPointerException, so
        // callers must pair true with a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches the descendants of rootView for each id. On the first failed lookup it leaves the
     * labeled block, with id still holding the resource that was not found.
     */
    @NonNull
    public static FragmentMainUnitSettingReelInfoRegistBinding bind(@NonNull View rootView) {
        // The id of the last looked-up view, reported if that view is missing.
        int id;
        missingId: {
            // When several views are missing, the order of these lookups decides which id the
            // exception names: deleteButton is reported ahead of any later one.
            id = R.id.deleteButton;
            Button deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            // Several ids here use underscores while their fields are camelCase. Searching layouts
            // for the field name will not find these views.
            id = R.id.end_of_warranty_tag;
            ImageView endOfWarrantyTag = ViewBindings.findChildViewById(rootView, id);
            if (endOfWarrantyTag == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.registerButton;
            // The implicit cast to LinearLayout means a view of any other class under this id
            // throws ClassCastException here instead of reaching the missing-view message.
            LinearLayout registerButton = ViewBindings.findChildViewById(rootView, id);
            if (registerButton == null) {
                break missingId;
            }

            id = R.id.registration_date;
            TextView registrationDate = ViewBindings.findChildViewById(rootView, id);
            if (registrationDate == null) {
                break missingId;
            }

            id = R.id.slpplus_button;
            ImageButton slpplusButton = ViewBindings.findChildViewById(rootView, id);
            if (slpplusButton == null) {
                break missingId;
            }

            id = R.id.tackleNameEditText;
            EditText tackleNameEditText = ViewBindings.findChildViewById(rootView, id);
            if (tackleNameEditText == null) {
                break missingId;
            }

            id = R.id.tackleNameEditTextExplanation;
            TextView tackleNameEditTextExplanation = ViewBindings.findChildViewById(rootView, id);
            if (tackleNameEditTextExplanation == null) {
                break missingId;
            }

            id = R.id.warrantyButton;
            Button warrantyButton = ViewBindings.findChildViewById(rootView, id);
            if (warrantyButton == null) {
                break missingId;
            }

            id = R.id.warrantyExcluded;
            TextView warrantyExcluded = ViewBindings.findChildViewById(rootView, id);
            if (warrantyExcluded == null) {
                break missingId;
            }

            id = R.id.warrantyPeriodText;
            TextView warrantyPeriodText = ViewBindings.findChildViewById(rootView, id);
            if (warrantyPeriodText == null) {
                break missingId;
            }

            id = R.id.warranty_validity_icon;
            ImageView warrantyValidityIcon = ViewBindings.findChildViewById(rootView, id);
            if (warrantyValidityIcon == null) {
                break missingId;
            }

            id = R.id.warranty_validity_text;
            TextView warrantyValidityText = ViewBindings.findChildViewById(rootView, id);
            if (warrantyValidityText == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after all lookups. A root of another
            // type fails with ClassCastException only once every child has been found.
            return new FragmentMainUnitSettingReelInfoRegistBinding((LinearLayout) rootView,
                    deleteButton, endOfWarrantyTag, linearLayout, registerButton, registrationDate,
                    slpplusButton, tackleNameEditText, tackleNameEditTextExplanation, warrantyButton,
                    warrantyExcluded, warrantyPeriodText, warrantyValidityIcon, warrantyValidityText);
        }
        // For example, a missing deleteButton produces a message ending in the full resource name
        // of that id, such as "com.lanvalin.official:id/deleteButton".
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
