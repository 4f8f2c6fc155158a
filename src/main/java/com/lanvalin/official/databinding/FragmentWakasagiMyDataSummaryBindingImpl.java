/*
 * Binds a fragment layout whose root, slot 0, is a SwipeRefreshLayout holding a ConstraintLayout
 * in slot 1 that includes three bar-chart layouts, a pie-chart layout and an FAQ layout. The
 * constructor resolves all fourteen slots, hands them to the superclass, registers the five
 * includes as contained bindings and calls invalidateAll, which marks the static chart texts for
 * binding. executeBindings then reads title and axis-label strings from the root's resources,
 * pushes them into the chart bindings and runs each include's own pending bindings. Child changes
 * reported through onFieldChange set per-child bits in mDirtyFlags, and every later read or write
 * of those flags happens under this object's lock.
 */
package com.lanvalin.official.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvalin.official.BR;
import com.lanvalin.official.R;

public class FragmentWakasagiMyDataSummaryBindingImpl extends FragmentWakasagiMyDataSummaryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table has fourteen slots, one per tracked view or included binding; the same count
        // is passed to mapBindings, so adding a view means raising both.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The includes sit inside the view in slot 1, and the three arrays run in parallel: the
        // nth layout name goes to the nth slot, 3 through 7, with the nth layout resource. The
        // three bar-chart entries share one resource and differ only by slot.
        sIncludes.setIncludes(1, 
            new String[] {"layout_mreel_my_data_bar_chart", "layout_mreel_my_data_bar_chart", "layout_mreel_my_data_bar_chart", "layout_mreel_my_data_pie_chart", "layout_faq"},
            new int[] {3, 4, 5, 6, 7},
            new int[] {com.lanvalin.official.R.layout.layout_mreel_my_data_bar_chart, com.lanvalin.official.R.layout.layout_mreel_my_data_bar_chart,
                com.lanvalin.official.R.layout.layout_mreel_my_data_bar_chart, com.lanvalin.official.R.layout.layout_mreel_my_data_pie_chart,
                com.lanvalin.official.R.layout.layout_faq});
        // Plain views are found by id and given fixed slots. Slot 2 holds the badge list view,
        // which the constructor wraps with its own bind call instead of treating it as an include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanvalin.official.R.id.badgeListView, 2);
        sViewsWithIds.put(com.lanvalin.official.R.id.titleTextView, 8);
        sViewsWithIds.put(com.lanvalin.official.R.id.reloadButton, 9);
        sViewsWithIds.put(com.lanvalin.official.R.id.reelTypeSelectionButton, 10);
        sViewsWithIds.put(com.lanvalin.official.R.id.tackleSelectionButton, 11);
        sViewsWithIds.put(com.lanvalin.official.R.id.fishingCountNoteTextView, 12);
        sViewsWithIds.put(com.lanvalin.official.R.id.returnButton, 13);
    }
    // bits 0-4: included layouts changed, bit 5: static texts need binding
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentWakasagiMyDataSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the filled slot array, which the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentWakasagiMyDataSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields and matches cases 0 to 4 in onFieldChange.
        // Slot 2 is bound on the spot and becomes null when its view is missing. Every other slot
        // is a plain cast, so a view of the wrong type fails here with a ClassCastException.
        super(bindingComponent, root, 5
            , bindings[2] != null ? com.lanvalin.official.databinding.LayoutMreelMyDataBadgeViewBinding.bind((View) bindings[2]) : null
            , (com.lanvalin.official.databinding.LayoutFaqBinding) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (com.lanvalin.official.databinding.LayoutMreelMyDataBarChartBinding) bindings[5]
            , (com.lanvalin.official.databinding.LayoutMreelMyDataBarChartBinding) bindings[3]
            , (com.lanvalin.official.databinding.LayoutMreelMyDataBarChartBinding) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (com.lanvalin.official.databinding.LayoutMreelMyDataPieChartBinding) bindings[6]
            );
        // Each include is registered as contained in this binding. The badge binding from slot 2
        // is not registered, and none of the methods below invalidate it, rebind it or give it the
        // lifecycle owner.
        setContainedBinding(this.faqLayout);
        setContainedBinding(this.fishingCountView);
        setContainedBinding(this.fishingMonthlyCountView);
        setContainedBinding(this.fishingTimeView);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        // The tags used to locate these two views during mapping are cleared once the views are
        // captured.
        this.mboundView1.setTag(null);
        this.swiperefresh.setTag(null);
        setContainedBinding(this.usedTackleView);
        // Ties the root view to this binding so later lookups from the root find it.
        setRootTag(root);
        // Replaces the initial -1 flags with only the static-text bit, so the first
        // executeBindings fills the chart titles and units.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This is an assignment, not an OR, so any per-child bits that are pending are dropped.
        // Each child is invalidated on its own just below.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        fishingMonthlyCountView.invalidateAll();
        fishingTimeView.invalidateAll();
        fishingCountView.invalidateAll();
        usedTackleView.invalidateAll();
        faqLayout.invalidateAll();
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked first, under the lock. The children are checked
            // afterwards, outside the lock, in a fixed order that stops at the first one with
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (fishingMonthlyCountView.hasPendingBindings()) {
            return true;
        }
        if (fishingTimeView.hasPendingBindings()) {
            return true;
        }
        if (fishingCountView.hasPendingBindings()) {
            return true;
        }
        if (usedTackleView.hasPendingBindings()) {
            return true;
        }
        if (faqLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; every variableId returns true.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner is passed down to each of the five includes, so they follow the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        fishingMonthlyCountView.setLifecycleOwner(lifecycleOwner);
        fishingTimeView.setLifecycleOwner(lifecycleOwner);
        fishingCountView.setLifecycleOwner(lifecycleOwner);
        usedTackleView.setLifecycleOwner(lifecycleOwner);
        faqLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration index of a child binding. Ids outside 0 to 4 fall
        // through and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeUsedTackleView((com.lanvalin.official.databinding.LayoutMreelMyDataPieChartBinding) object, fieldId);
            case 1 :
                return onChangeFishingCountView((com.lanvalin.official.databinding.LayoutMreelMyDataBarChartBinding) object, fieldId);
            case 2 :
                return onChangeFishingMonthlyCountView((com.lanvalin.official.databinding.LayoutMreelMyDataBarChartBinding) object, fieldId);
            case 3 :
                return onChangeFishingTimeView((com.lanvalin.official.databinding.LayoutMreelMyDataBarChartBinding) object, fieldId);
            case 4 :
                return onChangeFaqLayout((com.lanvalin.official.databinding.LayoutFaqBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUsedTackleView(com.lanvalin.official.databinding.LayoutMreelMyDataPieChartBinding UsedTackleView, int fieldId) {
        // Only a whole-binding change (BR._all) marks the child dirty; any other fieldId returns
        // false and leaves the flags alone. For example, BR._all turns mDirtyFlags 0x0 into 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFishingCountView(com.lanvalin.official.databinding.LayoutMreelMyDataBarChartBinding FishingCountView, int fieldId) {
        // Same rule as above, using bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFishingMonthlyCountView(com.lanvalin.official.databinding.LayoutMreelMyDataBarChartBinding FishingMonthlyCountView, int fieldId) {
        // Same rule, using bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFishingTimeView(com.lanvalin.official.databinding.LayoutMreelMyDataBarChartBinding FishingTimeView, int fieldId) {
        // Same rule, using bit 0x8.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFaqLayout(com.lanvalin.official.databinding.LayoutFaqBinding FaqLayout, int fieldId) {
        // Same rule, using bit 0x10, the highest child bit, just below the static-text bit 0x20.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step. A change that arrives while binding
        // runs sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.content.res.Resources fishingCountViewResources = null;
        java.lang.String fishingCountViewResourcesGetStringMreelMydataFishingCountTitle = null;
        android.content.res.Resources fishingMonthlyCountViewResources = null;
        java.lang.String fishingMonthlyCountViewResourcesGetStringMreelMydataFishingByMonthTitle = null;
        android.content.res.Resources fishingTimeViewResources = null;
        java.lang.String fishingMonthlyCountViewResourcesGetStringMreelMydataFishingByMonthYAxisLabel = null;
        java.lang.String fishingTimeViewResourcesGetStringMreelMydataFishingTimeTitle = null;
        android.content.res.Resources fishingCountViewResources1 = null;
        java.lang.String fishingTimeViewResourcesGetStringMreelMydataFishingTimeYAxisLabel = null;
        java.lang.String fishingCountViewResourcesGetStringMreelMydataFishingCountYAxisLabel = null;
        java.lang.String usedTackleViewResourcesGetStringMreelMydataUsedTackleTitle = null;
        android.content.res.Resources usedTackleViewResources = null;

        // Only bit 0x20 drives the string reads; bits 0x1 to 0x10 read nothing here. For example,
        // after invalidateAll dirtyFlags is 0x20 and all seven strings are read. After only
        // onChangeFishingCountView it is 0x2, and every string stays null. The four Resources
        // locals all come from the same root.
        if ((dirtyFlags & 0x20L) != 0) {



                // read root resources
                fishingCountViewResources = getRoot().getResources();
                // read getString(R.string.mreel_mydata_fishing_count_title)
                fishingCountViewResourcesGetStringMreelMydataFishingCountTitle = fishingCountViewResources.getString(R.string.mreel_mydata_fishing_count_title);
                // read root resources
                fishingMonthlyCountViewResources = getRoot().getResources();
                // read getString(R.string.mreel_mydata_fishing_by_month_title)
                fishingMonthlyCountViewResourcesGetStringMreelMydataFishingByMonthTitle = fishingMonthlyCountViewResources.getString(R.string.mreel_mydata_fishing_by_month_title);
                // read root resources
                fishingTimeViewResources = getRoot().getResources();
                // read getString(R.string.mreel_mydata_fishing_by_month_y_axis_label)
                fishingMonthlyCountViewResourcesGetStringMreelMydataFishingByMonthYAxisLabel = fishingMonthlyCountViewResources.getString(R.string.mreel_mydata_fishing_by_month_y_axis_label);
                // read getString(R.string.mreel_mydata_fishing_time_title)
                fishingTimeViewResourcesGetStringMreelMydataFishingTimeTitle = fishingTimeViewResources.getString(R.string.mreel_mydata_fishing_time_title);
                // read root resources
                fishingCountViewResources1 = getRoot().getResources();
                // read getString(R.string.mreel_mydata_fishing_time_y_axis_label)
                fishingTimeViewResourcesGetStringMreelMydataFishingTimeYAxisLabel = fishingTimeViewResources.getString(R.string.mreel_mydata_fishing_time_y_axis_label);
                // read getString(R.string.mreel_mydata_fishing_count_y_axis_label)
                fishingCountViewResourcesGetStringMreelMydataFishingCountYAxisLabel = fishingCountViewResources1.getString(R.string.mreel_mydata_fishing_count_y_axis_label);
                // read root resources
                usedTackleViewResources = getRoot().getResources();
                // read getString(R.string.mreel_mydata_used_tackle_title)
                usedTackleViewResourcesGetStringMreelMydataUsedTackleTitle = usedTackleViewResources.getString(R.string.mreel_mydata_used_tackle_title);
        }
        // This uses the same guard as the read block, so the null locals from a skipped read are
        // never pushed into the charts. The pie chart gets a title only, with no unit text.
        if ((dirtyFlags & 0x20L) != 0) {


                this.fishingCountView.setTitleText(fishingCountViewResourcesGetStringMreelMydataFishingCountTitle);

                this.fishingCountView.setUnitText(fishingCountViewResourcesGetStringMreelMydataFishingCountYAxisLabel);

                this.fishingMonthlyCountView.setTitleText(fishingMonthlyCountViewResourcesGetStringMreelMydataFishingByMonthTitle);

                this.fishingMonthlyCountView.setUnitText(fishingMonthlyCountViewResourcesGetStringMreelMydataFishingByMonthYAxisLabel);

                this.fishingTimeView.setTitleText(fishingTimeViewResourcesGetStringMreelMydataFishingTimeTitle);

                this.fishingTimeView.setUnitText(fishingTimeViewResourcesGetStringMreelMydataFishingTimeYAxisLabel);

                this.usedTackleView.setTitleText(usedTackleViewResourcesGetStringMreelMydataUsedTackleTitle);
        }
        // The children run on every pass, whatever the flags, so a child that marked itself dirty
        // is rebound even when no text changed here.
        executeBindingsOn(fishingMonthlyCountView);
        executeBindingsOn(fishingTimeView);
        executeBindingsOn(fishingCountView);
        executeBindingsOn(usedTackleView);
        executeBindingsOn(faqLayout);
    }
}
