/*
 * Binds a layout whose root is a SwipeRefreshLayout (slot 0) wrapping a ConstraintLayout (slot 1)
 * that holds seven included chart and FAQ layouts (slots 3–9) and several views found by id (slots
 * 2 and 10–15). The constructor fills a 16-slot array with mapBindings, hands the views to the
 * superclass, registers the seven included bindings as contained bindings and then calls
 * invalidateAll. mDirtyFlags records what needs rebinding: 0x80 means everything, and bits 0x1 to
 * 0x40 each stand for one included binding, set through onFieldChange. executeBindings takes and
 * clears the flags under the lock. It writes the chart titles and axis units only on a full
 * rebind, and then always runs the pending bindings of each included layout.
 */
package com.lanvalin.official.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvalin.official.R;

public class FragmentMreelMyDataSummaryBindingImpl extends FragmentMreelMyDataSummaryBinding {

    /**
     * Holds the seven layouts included inside slot 1; the 16 given here matches the slot count
     * passed to mapBindings in the public constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        // The three arrays are parallel, entry by entry: layout tag name, target slot, layout
        // resource. For example, the last entry puts layout_faq in slot 9, which the constructor
        // casts to LayoutFaqBinding.
        sIncludes.setIncludes(1, 
            new String[] {"layout_mreel_my_data_bar_chart", "layout_mreel_my_data_pie_chart", "layout_mreel_my_data_pie_chart", "layout_mreel_my_data_bar_chart", "layout_mreel_my_data_bar_chart", "layout_mreel_my_data_pie_chart", "layout_faq"},
            new int[] {3, 4, 5, 6, 7, 8, 9},
            new int[] {R.layout.layout_mreel_my_data_bar_chart,
                R.layout.layout_mreel_my_data_pie_chart,
                R.layout.layout_mreel_my_data_pie_chart,
                R.layout.layout_mreel_my_data_bar_chart,
                R.layout.layout_mreel_my_data_bar_chart,
                R.layout.layout_mreel_my_data_pie_chart,
                R.layout.layout_faq});
        // Maps view ids to the slots that are not included layouts. Slot 2 (badgeListView) is
        // wrapped in LayoutMreelMyDataBadgeViewBinding by the constructor, but it is not
        // registered as a contained binding like slots 3–9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.badgeListView, 2);
        sViewsWithIds.put(R.id.titleTextView, 10);
        sViewsWithIds.put(R.id.reloadButton, 11);
        sViewsWithIds.put(R.id.reelTypeSelectionButton, 12);
        sViewsWithIds.put(R.id.tackleSelectionButton, 13);
        sViewsWithIds.put(R.id.fishingCountNoteTextView, 14);
        sViewsWithIds.put(R.id.returnButton, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    /**
     * mapBindings walks the view tree under root and returns the 16-slot array that the private
     * constructor reads by index.
     */
    public FragmentMreelMyDataSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentMreelMyDataSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of local field ids and matches cases 0–6 in onFieldChange. The
        // arguments follow the superclass's parameter order, not slot order (slot 2 comes first,
        // slot 0 is twelfth), so each cast must stay paired with its slot index. Slot 2 is bound
        // only when that view was found; otherwise null is passed.
        super(bindingComponent, root, 7
            , bindings[2] != null ? com.lanvalin.official.databinding.LayoutMreelMyDataBadgeViewBinding.bind((View) bindings[2]) : null
            , (com.lanvalin.official.databinding.LayoutMreelMyDataPieChartBinding) bindings[4]
            , (com.lanvalin.official.databinding.LayoutFaqBinding) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (com.lanvalin.official.databinding.LayoutMreelMyDataBarChartBinding) bindings[7]
            , (com.lanvalin.official.databinding.LayoutMreelMyDataBarChartBinding) bindings[3]
            , (com.lanvalin.official.databinding.LayoutMreelMyDataBarChartBinding) bindings[6]
            , (com.lanvalin.official.databinding.LayoutMreelMyDataPieChartBinding) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (com.lanvalin.official.databinding.LayoutMreelMyDataPieChartBinding) bindings[8]
            );
        // Makes this binding the container of each included binding, so their rebinds run as part
        // of this binding's executeBindings.
        setContainedBinding(this.boatUsageRateView);
        setContainedBinding(this.faqLayout);
        setContainedBinding(this.fishingCountView);
        setContainedBinding(this.fishingMonthlyCountView);
        setContainedBinding(this.fishingTimeView);
        setContainedBinding(this.fishingTypeUsageRateView);
        // The tag was what mapBindings used to find this view; clearing it leaves the view's tag
        // free for other use.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.swiperefresh.setTag(null);
        setContainedBinding(this.usedTackleView);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last because invalidateAll touches every included binding, which must already be
        // assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any single-child bits, and also the
                // all-ones starting value, with the full-rebind flag. Every child is invalidated
                // just below anyway.
                mDirtyFlags = 0x80L;
        }
        fishingMonthlyCountView.invalidateAll();
        boatUsageRateView.invalidateAll();
        fishingTypeUsageRateView.invalidateAll();
        fishingTimeView.invalidateAll();
        fishingCountView.invalidateAll();
        usedTackleView.invalidateAll();
        faqLayout.invalidateAll();
        // Schedules executeBindings; nothing is redrawn until it runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the same lock that writers use; the children are then asked
        // outside it, and the first one that reports pending work ends the check.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (fishingMonthlyCountView.hasPendingBindings()) {
            return true;
        }
        if (boatUsageRateView.hasPendingBindings()) {
            return true;
        }
        if (fishingTypeUsageRateView.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each included layout gets the same owner, so the observers inside the charts and the FAQ
        // follow this fragment's lifecycle.
        fishingMonthlyCountView.setLifecycleOwner(lifecycleOwner);
        boatUsageRateView.setLifecycleOwner(lifecycleOwner);
        fishingTypeUsageRateView.setLifecycleOwner(lifecycleOwner);
        fishingTimeView.setLifecycleOwner(lifecycleOwner);
        fishingCountView.setLifecycleOwner(lifecycleOwner);
        usedTackleView.setLifecycleOwner(lifecycleOwner);
        faqLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids do not follow field order. For example, id 2 is fishingTimeView and
        // maps to bit 0x4. Any id outside 0–6 returns false and sets no bit.
        switch (localFieldId) {
            case 0 :
                return onChangeFishingTypeUsageRateView((com.lanvalin.official.databinding.LayoutMreelMyDataPieChartBinding) object, fieldId);
            case 1 :
                return onChangeFishingMonthlyCountView((com.lanvalin.official.databinding.LayoutMreelMyDataBarChartBinding) object, fieldId);
            case 2 :
                return onChangeFishingTimeView((com.lanvalin.official.databinding.LayoutMreelMyDataBarChartBinding) object, fieldId);
            case 3 :
                return onChangeUsedTackleView((com.lanvalin.official.databinding.LayoutMreelMyDataPieChartBinding) object, fieldId);
            case 4 :
                return onChangeFishingCountView((com.lanvalin.official.databinding.LayoutMreelMyDataBarChartBinding) object, fieldId);
            case 5 :
                return onChangeBoatUsageRateView((com.lanvalin.official.databinding.LayoutMreelMyDataPieChartBinding) object, fieldId);
            case 6 :
                return onChangeFaqLayout((com.lanvalin.official.databinding.LayoutFaqBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFishingTypeUsageRateView(com.lanvalin.official.databinding.LayoutMreelMyDataPieChartBinding FishingTypeUsageRateView, int fieldId) {
        // Only fieldId 0 is acted on; any other field id returns false, so no bit is set and no
        // rebind is requested for it. The same rule holds in each handler below.
        if (fieldId == 0) {
            synchronized(this) {
                    // Each handler owns one bit: 0x1 type usage, 0x2 monthly, 0x4 time, 0x8
                    // tackle, 0x10 count, 0x20 boat, 0x40 FAQ. executeBindings tests only 0x80;
                    // these bits feed hasPendingBindings.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFishingMonthlyCountView(com.lanvalin.official.databinding.LayoutMreelMyDataBarChartBinding FishingMonthlyCountView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFishingTimeView(com.lanvalin.official.databinding.LayoutMreelMyDataBarChartBinding FishingTimeView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUsedTackleView(com.lanvalin.official.databinding.LayoutMreelMyDataPieChartBinding UsedTackleView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFishingCountView(com.lanvalin.official.databinding.LayoutMreelMyDataBarChartBinding FishingCountView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBoatUsageRateView(com.lanvalin.official.databinding.LayoutMreelMyDataPieChartBinding BoatUsageRateView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFaqLayout(com.lanvalin.official.databinding.LayoutFaqBinding FaqLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared as one step under the lock. A change that arrives while
        // binding runs therefore sets fresh bits and triggers another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Titles and units are set only on a full rebind. For example, after a change that sets
        // only 0x4, this block is skipped and only the child bindings run below.
        if ((dirtyFlags & 0x80L) != 0) {
                this.boatUsageRateView.setTitleText(getRoot().getResources().getString(R.string.mreel_mydata_boat_usage_rate_title));
                this.fishingCountView.setTitleText(getRoot().getResources().getString(R.string.mreel_mydata_fishing_count_title));
                this.fishingCountView.setUnitText(getRoot().getResources().getString(R.string.mreel_mydata_fishing_count_y_axis_label));
                this.fishingMonthlyCountView.setTitleText(getRoot().getResources().getString(R.string.mreel_mydata_fishing_by_month_title));
                this.fishingMonthlyCountView.setUnitText(getRoot().getResources().getString(R.string.mreel_mydata_fishing_by_month_y_axis_label));
                this.fishingTimeView.setTitleText(getRoot().getResources().getString(R.string.mreel_mydata_fishing_time_title));
                this.fishingTimeView.setUnitText(getRoot().getResources().getString(R.string.mreel_mydata_fishing_time_y_axis_label));
                this.fishingTypeUsageRateView.setTitleText(getRoot().getResources().getString(R.string.mreel_mydata_fishing_type_usage_rate));
                this.usedTackleView.setTitleText(getRoot().getResources().getString(R.string.mreel_mydata_used_tackle_title));
        }
        // Runs after the texts above are set, so each child applies its new title and unit in this
        // same pass.
        executeBindingsOn(fishingMonthlyCountView);
        executeBindingsOn(boatUsageRateView);
        executeBindingsOn(fishingTypeUsageRateView);
        executeBindingsOn(fishingTimeView);
        executeBindingsOn(fishingCountView);
        executeBindingsOn(usedTackleView);
        executeBindingsOn(faqLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id and stores nothing; returning true reports the variable as
        // handled.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
