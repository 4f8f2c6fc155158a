/*
 * Keeps direct references to the views of the reel body settings layout so callers can reach its
 * switches and buttons without repeated lookups. Both inflate overloads load the layout and pass
 * the resulting view to bind. bind looks up each required child by id in a fixed order. It either
 * builds the binding or throws, naming the first id it could not find. All fields are final, so
 * they keep pointing at the views found at bind time. The root view fills both the private
 * rootView and the public ReelBodySettingLayout.
 */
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

/**
 * Instances come only from the static inflate and bind methods because the constructor is private.
 * getRoot meets the ViewBinding contract by returning the LinearLayout that was handed to bind.
 */
public final class FragmentMainUnitSettingReelBodySettingBinding implements ViewBinding {

    /**
     * This is the same object as ReelBodySettingLayout, because bind passes the root view for both
     * constructor arguments.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * bind fills this field by casting the root view, not by a child lookup, so it is never a
     * different view from getRoot().
     */
    @NonNull
    public final LinearLayout ReelBodySettingLayout;

    @NonNull
    public final SwitchCompat alertSoundSwitch;

    @NonNull
    public final Button autoSleep1mButton;

    @NonNull
    public final Button autoSleep30sButton;

    @NonNull
    public final Button autoSleep5mButton;

    @NonNull
    public final SwitchCompat deviceSoundSwitch;

    @NonNull
    public final Button dragSound1Button;

    @NonNull
    public final Button dragSound2Button;

    @NonNull
    public final Button dragSound3Button;

    @NonNull
    public final ConstraintLayout dragSoundLayout;

    @NonNull
    public final TextView dragSoundTitle;

    @NonNull
    public final SwitchCompat notificationSwitch;

    /**
     * Typed as plain View, so any view class under this id satisfies bind. Callers that need a
     * subtype must cast it themselves.
     */
    @NonNull
    public final View overlayView;

    @NonNull
    public final Button sendButton;

    private FragmentMainUnitSettingReelBodySettingBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout ReelBodySettingLayout, @NonNull SwitchCompat alertSoundSwitch,
            @NonNull Button autoSleep1mButton, @NonNull Button autoSleep30sButton,
            @NonNull Button autoSleep5mButton, @NonNull SwitchCompat deviceSoundSwitch,
            @NonNull Button dragSound1Button, @NonNull Button dragSound2Button,
            @NonNull Button dragSound3Button, @NonNull ConstraintLayout dragSoundLayout,
            @NonNull TextView dragSoundTitle, @NonNull SwitchCompat notificationSwitch,
            @NonNull View overlayView, @NonNull Button sendButton) {
        this.rootView = rootView;
        this.ReelBodySettingLayout = ReelBodySettingLayout;
        this.alertSoundSwitch = alertSoundSwitch;
        this.autoSleep1mButton = autoSleep1mButton;
        this.autoSleep30sButton = autoSleep30sButton;
        this.autoSleep5mButton = autoSleep5mButton;
        this.deviceSoundSwitch = deviceSoundSwitch;
        this.dragSound1Button = dragSound1Button;
        this.dragSound2Button = dragSound2Button;
        this.dragSound3Button = dragSound3Button;
        this.dragSoundLayout = dragSoundLayout;
        this.dragSoundTitle = dragSoundTitle;
        this.notificationSwitch = notificationSwitch;
        this.overlayView = overlayView;
        this.sendButton = sendButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainUnitSettingReelBodySettingBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, root layout attributes that depend on a parent cannot be resolved, and
        // the view is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainUnitSettingReelBodySettingBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build the root's layout params from the XML.
        // attachToRoot is false so that the attach happens explicitly below, and bind still
        // receives the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_main_unit_setting_reel_body_setting, parent, false);
        // When attachToParent is true, parent must be non-null; with a null parent, addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches the descendants of rootView through ViewBindings.findChildViewById. The
     * labeled block lets any missing view jump straight to the error path.
     */
    @NonNull
    public static FragmentMainUnitSettingReelBodySettingBinding bind(@NonNull View rootView) {
        // The id of the last looked-up view, reported if that view is missing.
        int id;
        // The block ends in a return, so a break out of it is the only way to reach the throw
        // below.
        missingId: {
            // The cast comes first, so a root that is not a LinearLayout fails with
            // ClassCastException before any child lookup.
            LinearLayout ReelBodySettingLayout = (LinearLayout) rootView;

            // Lookups run in this fixed order, so when several views are missing the message names
            // the first one checked. For example, with both alertSoundSwitch and sendButton
            // absent, it cites alertSoundSwitch.
            id = R.id.alertSoundSwitch;
            // The result is cast to SwitchCompat on assignment. A view of another class under this
            // id fails with ClassCastException rather than the missing-view error.
            SwitchCompat alertSoundSwitch = ViewBindings.findChildViewById(rootView, id);
            if (alertSoundSwitch == null) {
                break missingId;
            }

            id = R.id.autoSleep1mButton;
            Button autoSleep1mButton = ViewBindings.findChildViewById(rootView, id);
            if (autoSleep1mButton == null) {
                break missingId;
            }

            id = R.id.autoSleep30sButton;
            Button autoSleep30sButton = ViewBindings.findChildViewById(rootView, id);
            if (autoSleep30sButton == null) {
                break missingId;
            }

            id = R.id.autoSleep5mButton;
            Button autoSleep5mButton = ViewBindings.findChildViewById(rootView, id);
            if (autoSleep5mButton == null) {
                break missingId;
            }

            id = R.id.deviceSoundSwitch;
            SwitchCompat deviceSoundSwitch = ViewBindings.findChildViewById(rootView, id);
            if (deviceSoundSwitch == null) {
                break missingId;
            }

            id = R.id.dragSound1Button;
            Button dragSound1Button = ViewBindings.findChildViewById(rootView, id);
            if (dragSound1Button == null) {
                break missingId;
            }

            id = R.id.dragSound2Button;
            Button dragSound2Button = ViewBindings.findChildViewById(rootView, id);
            if (dragSound2Button == null) {
                break missingId;
            }

            id = R.id.dragSound3Button;
            Button dragSound3Button = ViewBindings.findChildViewById(rootView, id);
            if (dragSound3Button == null) {
                break missingId;
            }

            id = R.id.dragSoundLayout;
            ConstraintLayout dragSoundLayout = ViewBindings.findChildViewById(rootView, id);
            if (dragSoundLayout == null) {
                break missingId;
            }

            id = R.id.dragSoundTitle;
            TextView dragSoundTitle = ViewBindings.findChildViewById(rootView, id);
            if (dragSoundTitle == null) {
                break missingId;
            }

            id = R.id.notificationSwitch;
            SwitchCompat notificationSwitch = ViewBindings.findChildViewById(rootView, id);
            if (notificationSwitch == null) {
                break missingId;
            }

            id = R.id.overlayView;
            View overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }

            id = R.id.sendButton;
            Button sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded. The root is cast again for
            // rootView and also passed as ReelBodySettingLayout.
            return new FragmentMainUnitSettingReelBodySettingBinding((LinearLayout) rootView,
                    ReelBodySettingLayout, alertSoundSwitch, autoSleep1mButton, autoSleep30sButton,
                    autoSleep5mButton, deviceSoundSwitch, dragSound1Button, dragSound2Button,
                    dragSound3Button, dragSoundLayout, dragSoundTitle, notificationSwitch,
                    overlayView, sendButton);
        }
        // For example, a layout without sendButton gives "Missing required view with ID:
        // com.lanvalin.official:id/sendButton".
        String missingName = rootView.getResources().getResourceName(id);
        // Reported as a NullPointerException, so handlers for that type also catch a missing view.
        // getResourceName can itself throw Resources.NotFoundException if the id has no name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
