/*
 * Holds typed references to the views of the fragment_mreel_live layout that this screen uses, so
 * callers reach them through fields instead of repeated lookups. Either inflate overload inflates
 * the layout and hands the new tree to bind, which is the only way to get an instance. bind looks
 * up each id under the root in a fixed order, and the first failed lookup ends the search and
 * throws with that view's resource name. Two ids point at included layouts, which are wrapped in
 * their own binding objects rather than stored as plain views. The root must be a
 * NestedScrollView, because bind casts it to that type once every lookup has succeeded.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;
import com.lanvalin.official.mreel.linechart.MReelDynamicLineChart;
import com.google.android.material.button.MaterialButton;

/**
 * ViewBinding class for fragment_mreel_live.
 */
public final class FragmentMreelLiveBinding implements ViewBinding {
    /**
     * Top of the inflated tree. It is kept private and handed out only through getRoot, which
     * returns it typed as NestedScrollView instead of plain View.
     */
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    public final ConstraintLayout aboutDepthView;
    @NonNull
    public final ImageView aboutSpeedDisplayImageView;
    @NonNull
    public final ConstraintLayout aboutSpeedDisplayView;
    @NonNull
    public final TextView angleTextView;
    @NonNull
    public final ConstraintLayout depthGrapthLayout;
    @NonNull
    public final ImageView depthImageView;
    @NonNull
    public final TextView depthTitleTextView;
    @NonNull
    public final TextView depthXLabel;
    @NonNull
    public final TextView depthYLabel;
    @NonNull
    public final ConstraintLayout doteraDepthLayout;
    /**
     * Binding for the included speed-percentages layout under the falling-speed section.
     * windingSpeedPercentagesLayout uses the same binding type, so the inner views of the two
     * copies are told apart only by the container each binding was built from.
     */
    @NonNull
    public final LayoutMreelSpeedPercentagesBinding fallingSpeedPercentagesLayout;
    @NonNull
    public final TextView fallingSpeedTitleTextView;
    /**
     * Wrapped binding of the included FAQ layout, built from the container view found under the
     * faqLayout id, so its inner views are reached through this field's own fields.
     */
    @NonNull
    public final LayoutFaqBinding faqLayout;
    @NonNull
    public final MaterialButton fishingMarkRegisterButton;
    /**
     * [View] 折れ線グラフを表示
     */
    @NonNull
    public final MReelDynamicLineChart lineChart;
    @NonNull
    public final ConstraintLayout reelingSpeedLayout;
    @NonNull
    public final TextView reelingSpeedLevel;
    @NonNull
    public final TextView reelingSpeedTitle;
    @NonNull
    public final MaterialButton returnButton;
    @NonNull
    public final MaterialButton settingWearableButton;
    /**
     * Space only takes up room in the layout, but bind still requires both Space views, so
     * removing either from the layout makes bind throw.
     */
    @NonNull
    public final Space space;
    @NonNull
    public final Space space2;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final ConstraintLayout waterDepthLayout;
    @NonNull
    public final ConstraintLayout waterDepthLowerLayout;
    @NonNull
    public final TextView waterDepthLowerTextView;
    @NonNull
    public final TextView waterDepthLowerTitleTextView;
    @NonNull
    public final TextView waterDepthLowerUnitTextView;
    @NonNull
    public final ConstraintLayout waterDepthMiddleLayout;
    @NonNull
    public final TextView waterDepthMiddleTextView;
    @NonNull
    public final TextView waterDepthMiddleTitleTextView;
    @NonNull
    public final TextView waterDepthMiddleUnitTextView;
    @NonNull
    public final TextView waterDepthTextView;
    @NonNull
    public final TextView waterDepthUnitTextView;
    @NonNull
    public final ConstraintLayout waterDepthUpperLayout;
    @NonNull
    public final TextView waterDepthUpperTextView;
    @NonNull
    public final TextView waterDepthUpperTitleTextView;
    @NonNull
    public final TextView waterDepthUpperUnitTextView;
    @NonNull
    public final LayoutMreelSpeedPercentagesBinding windingSpeedPercentagesLayout;
    @NonNull
    public final TextView windingSpeedTitleTextView;

    private FragmentMreelLiveBinding(@NonNull NestedScrollView rootView, @NonNull ConstraintLayout aboutDepthView, @NonNull ImageView aboutSpeedDisplayImageView, @NonNull ConstraintLayout aboutSpeedDisplayView, @NonNull TextView angleTextView, @NonNull ConstraintLayout depthGrapthLayout, @NonNull ImageView depthImageView, @NonNull TextView depthTitleTextView, @NonNull TextView depthXLabel, @NonNull TextView depthYLabel, @NonNull ConstraintLayout doteraDepthLayout, @NonNull LayoutMreelSpeedPercentagesBinding fallingSpeedPercentagesLayout, @NonNull TextView fallingSpeedTitleTextView, @NonNull LayoutFaqBinding faqLayout, @NonNull MaterialButton fishingMarkRegisterButton, @NonNull MReelDynamicLineChart lineChart, @NonNull ConstraintLayout reelingSpeedLayout, @NonNull TextView reelingSpeedLevel, @NonNull TextView reelingSpeedTitle, @NonNull MaterialButton returnButton, @NonNull MaterialButton settingWearableButton, @NonNull Space space, @NonNull Space space2, @NonNull TextView titleTextView, @NonNull ConstraintLayout waterDepthLayout, @NonNull ConstraintLayout waterDepthLowerLayout, @NonNull TextView waterDepthLowerTextView, @NonNull TextView waterDepthLowerTitleTextView, @NonNull TextView waterDepthLowerUnitTextView, @NonNull ConstraintLayout waterDepthMiddleLayout, @NonNull TextView waterDepthMiddleTextView, @NonNull TextView waterDepthMiddleTitleTextView, @NonNull TextView waterDepthMiddleUnitTextView, @NonNull TextView waterDepthTextView, @NonNull TextView waterDepthUnitTextView, @NonNull ConstraintLayout waterDepthUpperLayout, @NonNull TextView waterDepthUpperTextView, @NonNull TextView waterDepthUpperTitleTextView, @NonNull TextView waterDepthUpperUnitTextView, @NonNull LayoutMreelSpeedPercentagesBinding windingSpeedPercentagesLayout, @NonNull TextView windingSpeedTitleTextView) {
        this.rootView = rootView;
        this.aboutDepthView = aboutDepthView;
        this.aboutSpeedDisplayImageView = aboutSpeedDisplayImageView;
        this.aboutSpeedDisplayView = aboutSpeedDisplayView;
        this.angleTextView = angleTextView;
        this.depthGrapthLayout = depthGrapthLayout;
        this.depthImageView = depthImageView;
        this.depthTitleTextView = depthTitleTextView;
        this.depthXLabel = depthXLabel;
        this.depthYLabel = depthYLabel;
        this.doteraDepthLayout = doteraDepthLayout;
        this.fallingSpeedPercentagesLayout = fallingSpeedPercentagesLayout;
        this.fallingSpeedTitleTextView = fallingSpeedTitleTextView;
        this.faqLayout = faqLayout;
        this.fishingMarkRegisterButton = fishingMarkRegisterButton;
        this.lineChart = lineChart;
        this.reelingSpeedLayout = reelingSpeedLayout;
        this.reelingSpeedLevel = reelingSpeedLevel;
        this.reelingSpeedTitle = reelingSpeedTitle;
        this.returnButton = returnButton;
        this.settingWearableButton = settingWearableButton;
        this.space = space;
        this.space2 = space2;
        this.titleTextView = titleTextView;
        this.waterDepthLayout = waterDepthLayout;
        this.waterDepthLowerLayout = waterDepthLowerLayout;
        this.waterDepthLowerTextView = waterDepthLowerTextView;
        this.waterDepthLowerTitleTextView = waterDepthLowerTitleTextView;
        this.waterDepthLowerUnitTextView = waterDepthLowerUnitTextView;
        this.waterDepthMiddleLayout = waterDepthMiddleLayout;
        this.waterDepthMiddleTextView = waterDepthMiddleTextView;
        this.waterDepthMiddleTitleTextView = waterDepthMiddleTitleTextView;
        this.waterDepthMiddleUnitTextView = waterDepthMiddleUnitTextView;
        this.waterDepthTextView = waterDepthTextView;
        this.waterDepthUnitTextView = waterDepthUnitTextView;
        this.waterDepthUpperLayout = waterDepthUpperLayout;
        this.waterDepthUpperTextView = waterDepthUpperTextView;
        this.waterDepthUpperTitleTextView = waterDepthUpperTitleTextView;
        this.waterDepthUpperUnitTextView = waterDepthUpperUnitTextView;
        this.windingSpeedPercentagesLayout = windingSpeedPercentagesLayout;
        this.windingSpeedTitleTextView = windingSpeedTitleTextView;
    }

    /**
     * Implements ViewBinding.getRoot with a narrower return type, so callers get the
     * NestedScrollView without a cast.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach, so the returned root is detached and its layout_
     * attributes from the XML have no parent to build LayoutParams from; the caller must add it
     * somewhere itself.
     */
    @NonNull
    public static FragmentMreelLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating against parent with attach set to false lets the parent build the root's
     * LayoutParams from the XML while this method keeps control of the add step.
     */
    @NonNull
    public static FragmentMreelLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mreel_live, parent, false);
        // Passing attachToParent as true needs a non-null parent, because parent.addView is then
        // called directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Builds a binding from a tree that is already inflated. Each lookup goes through
     * ViewBindings.findChildViewById, which searches the descendants of rootView and not rootView
     * itself, so the root needs no id of its own.
     */
    @NonNull
    public static FragmentMreelLiveBinding bind(@NonNull View rootView) {
        // id of the view looked up last; names the missing view when a lookup fails
        int id;
        // Labeled block: a failed lookup breaks out past the return, and because id was set just
        // before that lookup, it still names the failing view below. Lookups run in this fixed
        // order, so only the first missing view is reported. For example, if both depthXLabel and
        // lineChart are absent, depthXLabel is checked earlier and is the one named.
        missingId: {
            id = R.id.aboutDepthView;
            ConstraintLayout aboutDepthView = ViewBindings.findChildViewById(rootView, id);
            if (aboutDepthView == null) {
                break missingId;
            }

            id = R.id.aboutSpeedDisplayImageView;
            ImageView aboutSpeedDisplayImageView = ViewBindings.findChildViewById(rootView, id);
            if (aboutSpeedDisplayImageView == null) {
                break missingId;
            }

            id = R.id.aboutSpeedDisplayView;
            ConstraintLayout aboutSpeedDisplayView = ViewBindings.findChildViewById(rootView, id);
            if (aboutSpeedDisplayView == null) {
                break missingId;
            }

            id = R.id.angleTextView;
            TextView angleTextView = ViewBindings.findChildViewById(rootView, id);
            if (angleTextView == null) {
                break missingId;
            }

            id = R.id.depthGrapthLayout;
            ConstraintLayout depthGrapthLayout = ViewBindings.findChildViewById(rootView, id);
            if (depthGrapthLayout == null) {
                break missingId;
            }

            id = R.id.depthImageView;
            ImageView depthImageView = ViewBindings.findChildViewById(rootView, id);
            if (depthImageView == null) {
                break missingId;
            }

            id = R.id.depthTitleTextView;
            TextView depthTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (depthTitleTextView == null) {
                break missingId;
            }

            id = R.id.depthXLabel;
            TextView depthXLabel = ViewBindings.findChildViewById(rootView, id);
            if (depthXLabel == null) {
                break missingId;
            }

            id = R.id.depthYLabel;
            TextView depthYLabel = ViewBindings.findChildViewById(rootView, id);
            if (depthYLabel == null) {
                break missingId;
            }

            id = R.id.doteraDepthLayout;
            ConstraintLayout doteraDepthLayout = ViewBindings.findChildViewById(rootView, id);
            if (doteraDepthLayout == null) {
                break missingId;
            }

            // Looked up as a plain View because this id sits on the container of an included
            // layout; the typed views inside it come from the nested binding.
            id = R.id.fallingSpeedPercentagesLayout;
            View fallingSpeedPercentagesLayout = ViewBindings.findChildViewById(rootView, id);
            if (fallingSpeedPercentagesLayout == null) {
                break missingId;
            }
            // The nested binding resolves its fields within this container's subtree only. That is
            // why the same included layout can appear twice here, once for falling speed and once
            // for winding speed, without their inner ids clashing.
            LayoutMreelSpeedPercentagesBinding fallingSpeedPercentagesLayoutBinding = LayoutMreelSpeedPercentagesBinding.bind(fallingSpeedPercentagesLayout);

            id = R.id.fallingSpeedTitleTextView;
            TextView fallingSpeedTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (fallingSpeedTitleTextView == null) {
                break missingId;
            }

            id = R.id.faqLayout;
            View faqLayout = ViewBindings.findChildViewById(rootView, id);
            if (faqLayout == null) {
                break missingId;
            }
            // The FAQ section is wrapped the same way; the constructor receives this binding, not
            // the container view.
            LayoutFaqBinding faqLayoutBinding = LayoutFaqBinding.bind(faqLayout);

            id = R.id.fishingMarkRegisterButton;
            MaterialButton fishingMarkRegisterButton = ViewBindings.findChildViewById(rootView, id);
            if (fishingMarkRegisterButton == null) {
                break missingId;
            }

            // Looked up directly as the chart type. A view with this id but of another class would
            // fail the implicit cast at assignment rather than produce null.
            id = R.id.lineChart;
            MReelDynamicLineChart lineChart = ViewBindings.findChildViewById(rootView, id);
            if (lineChart == null) {
                break missingId;
            }

            id = R.id.reelingSpeedLayout;
            ConstraintLayout reelingSpeedLayout = ViewBindings.findChildViewById(rootView, id);
            if (reelingSpeedLayout == null) {
                break missingId;
            }

            id = R.id.reelingSpeedLevel;
            TextView reelingSpeedLevel = ViewBindings.findChildViewById(rootView, id);
            if (reelingSpeedLevel == null) {
                break missingId;
            }

            id = R.id.reelingSpeedTitle;
            TextView reelingSpeedTitle = ViewBindings.findChildViewById(rootView, id);
            if (reelingSpeedTitle == null) {
                break missingId;
            }

            id = R.id.returnButton;
            MaterialButton returnButton = ViewBindings.findChildViewById(rootView, id);
            if (returnButton == null) {
                break missingId;
            }

            id = R.id.settingWearableButton;
            MaterialButton settingWearableButton = ViewBindings.findChildViewById(rootView, id);
            if (settingWearableButton == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.space2;
            Space space2 = ViewBindings.findChildViewById(rootView, id);
            if (space2 == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.waterDepthLayout;
            ConstraintLayout waterDepthLayout = ViewBindings.findChildViewById(rootView, id);
            if (waterDepthLayout == null) {
                break missingId;
            }

            id = R.id.waterDepthLowerLayout;
            ConstraintLayout waterDepthLowerLayout = ViewBindings.findChildViewById(rootView, id);
            if (waterDepthLowerLayout == null) {
                break missingId;
            }

            id = R.id.waterDepthLowerTextView;
            TextView waterDepthLowerTextView = ViewBindings.findChildViewById(rootView, id);
            if (waterDepthLowerTextView == null) {
                break missingId;
            }

            id = R.id.waterDepthLowerTitleTextView;
            TextView waterDepthLowerTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (waterDepthLowerTitleTextView == null) {
                break missingId;
            }

            id = R.id.waterDepthLowerUnitTextView;
            TextView waterDepthLowerUnitTextView = ViewBindings.findChildViewById(rootView, id);
            if (waterDepthLowerUnitTextView == null) {
                break missingId;
            }

            id = R.id.waterDepthMiddleLayout;
            ConstraintLayout waterDepthMiddleLayout = ViewBindings.findChildViewById(rootView, id);
            if (waterDepthMiddleLayout == null) {
                break missingId;
            }

            id = R.id.waterDepthMiddleTextView;
            TextView waterDepthMiddleTextView = ViewBindings.findChildViewById(rootView, id);
            if (waterDepthMiddleTextView == null) {
                break missingId;
            }

            id = R.id.waterDepthMiddleTitleTextView;
            TextView waterDepthMiddleTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (waterDepthMiddleTitleTextView == null) {
                break missingId;
            }

            id = R.id.waterDepthMiddleUnitTextView;
            TextView waterDepthMiddleUnitTextView = ViewBindings.findChildViewById(rootView, id);
            if (waterDepthMiddleUnitTextView == null) {
                break missingId;
            }

            id = R.id.waterDepthTextView;
            TextView waterDepthTextView = ViewBindings.findChildViewById(rootView, id);
            if (waterDepthTextView == null) {
                break missingId;
            }

            id = R.id.waterDepthUnitTextView;
            TextView waterDepthUnitTextView = ViewBindings.findChildViewById(rootView, id);
            if (waterDepthUnitTextView == null) {
                break missingId;
            }

            id = R.id.waterDepthUpperLayout;
            ConstraintLayout waterDepthUpperLayout = ViewBindings.findChildViewById(rootView, id);
            if (waterDepthUpperLayout == null) {
                break missingId;
            }

            id = R.id.waterDepthUpperTextView;
            TextView waterDepthUpperTextView = ViewBindings.findChildViewById(rootView, id);
            if (waterDepthUpperTextView == null) {
                break missingId;
            }

            id = R.id.waterDepthUpperTitleTextView;
            TextView waterDepthUpperTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (waterDepthUpperTitleTextView == null) {
                break missingId;
            }

            id = R.id.waterDepthUpperUnitTextView;
            TextView waterDepthUpperUnitTextView = ViewBindings.findChildViewById(rootView, id);
            if (waterDepthUpperUnitTextView == null) {
                break missingId;
            }

            id = R.id.windingSpeedPercentagesLayout;
            View windingSpeedPercentagesLayout = ViewBindings.findChildViewById(rootView, id);
            if (windingSpeedPercentagesLayout == null) {
                break missingId;
            }
            // Second instance of the same speed-percentages binding, built from the winding-speed
            // container.
            LayoutMreelSpeedPercentagesBinding windingSpeedPercentagesLayoutBinding = LayoutMreelSpeedPercentagesBinding.bind(windingSpeedPercentagesLayout);

            id = R.id.windingSpeedTitleTextView;
            TextView windingSpeedTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (windingSpeedTitleTextView == null) {
                break missingId;
            }

            // The root is cast only after all lookups have succeeded, so a layout whose root is
            // not a NestedScrollView fails here with a ClassCastException rather than with the
            // missing-view exception below. Many arguments share a type, so a swap in this list
            // would still compile; the order must match the constructor's parameters exactly.
            return new FragmentMreelLiveBinding((NestedScrollView) rootView, aboutDepthView, aboutSpeedDisplayImageView, aboutSpeedDisplayView, angleTextView, depthGrapthLayout, depthImageView, depthTitleTextView, depthXLabel, depthYLabel, doteraDepthLayout, fallingSpeedPercentagesLayoutBinding, fallingSpeedTitleTextView, faqLayoutBinding, fishingMarkRegisterButton, lineChart, reelingSpeedLayout, reelingSpeedLevel, reelingSpeedTitle, returnButton, settingWearableButton, space, space2, titleTextView, waterDepthLayout, waterDepthLowerLayout, waterDepthLowerTextView, waterDepthLowerTitleTextView, waterDepthLowerUnitTextView, waterDepthMiddleLayout, waterDepthMiddleTextView, waterDepthMiddleTitleTextView, waterDepthMiddleUnitTextView, waterDepthTextView, waterDepthUnitTextView, waterDepthUpperLayout, waterDepthUpperTextView, waterDepthUpperTitleTextView, waterDepthUpperUnitTextView, windingSpeedPercentagesLayoutBinding, windingSpeedTitleTextView);
        }
        // Only a break reaches this line. The numeric id is turned into its resource name in
        // package:type/entry form, so the message says which view is missing.
        String missingIdName = rootView.getResources().getResourceName(id);
        // Fails at once instead of returning null or a partly filled binding, so a caller never
        // holds a binding with a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
