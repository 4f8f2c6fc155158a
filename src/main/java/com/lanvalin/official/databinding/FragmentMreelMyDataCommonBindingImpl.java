/*
 * Fills in the fields of FragmentMreelMyDataCommonBinding from an inflated layout and keeps its
 * two included layout bindings up to date. The static tables tell mapBindings which of nine slots
 * each view or included layout goes into; the constructor then reads those slots. A 64-bit dirty
 * mask, guarded by this object's lock, records what needs rebinding: one bit for each observed
 * child binding and one for the whole layout. Changes reach the mask through invalidateAll and
 * onFieldChange, and executeBindings reads it, clears it and applies the work, then always runs
 * the two child bindings.
 */
package com.lanvalin.official.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentMreelMyDataCommonBindingImpl extends FragmentMreelMyDataCommonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots in all. The view in slot 1 contains two included layouts, bar chart and FAQ,
        // whose bindings go into slots 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"layout_mreel_my_data_bar_chart", "layout_faq"},
            new int[] {3, 4},
            new int[] {com.lanvalin.official.R.layout.layout_mreel_my_data_bar_chart,
                com.lanvalin.official.R.layout.layout_faq});
        // Views found by id are placed in these slots. Slot 0 is the root and slot 1 is the tagged
        // inner ConstraintLayout, so neither appears here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanvalin.official.R.id.badgeListView, 2);
        sViewsWithIds.put(com.lanvalin.official.R.id.titleTextView, 5);
        sViewsWithIds.put(com.lanvalin.official.R.id.reloadButton, 6);
        sViewsWithIds.put(com.lanvalin.official.R.id.reelTypeSelectionButton, 7);
        sViewsWithIds.put(com.lanvalin.official.R.id.tackleSelectionButton, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    /**
     * mapBindings walks the inflated tree and returns a nine-element array indexed as the two
     * tables above describe.
     */
    public FragmentMreelMyDataCommonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentMreelMyDataCommonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields: field 0 is fishingMonthlyCountView and field 1
        // is faqLayout, matching onFieldChange. Slot 2 holds a plain view, so it is wrapped
        // through its own binding's bind, or left null when the slot is empty.
        super(bindingComponent, root, 2
            , bindings[2] != null ? com.lanvalin.official.databinding.LayoutMreelMyDataBadgeViewBinding.bind((View) bindings[2]) : null
            , (com.lanvalin.official.databinding.LayoutFaqBinding) bindings[4]
            , (com.lanvalin.official.databinding.LayoutMreelMyDataBarChartBinding) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        // Registers both included bindings as contained by this one, so they are tied to this
        // binding as their container.
        setContainedBinding(this.faqLayout);
        setContainedBinding(this.fishingMonthlyCountView);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        // Clears the tags the layout placed for mapBindings, now that the slots have been read.
        this.mboundView1.setTag(null);
        this.swiperefresh.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests the first rebind, so the title and unit strings
        // below get applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with only bit 0x4, the whole-layout bit, instead of OR-ing
                // into it; the child bindings are then invalidated separately.
                mDirtyFlags = 0x4L;
        }
        fishingMonthlyCountView.invalidateAll();
        faqLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The own-mask check is done under the lock; the child checks that follow are done
            // outside it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (fishingMonthlyCountView.hasPendingBindings()) {
            return true;
        }
        if (faqLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variableId and stores nothing.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on to both included bindings, so their observers share this
        // binding's lifecycle.
        fishingMonthlyCountView.setLifecycleOwner(lifecycleOwner);
        faqLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the order given in the constructor: 0 is the bar chart binding and
        // 1 is the FAQ binding. Any other id is not handled and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFishingMonthlyCountView((com.lanvalin.official.databinding.LayoutMreelMyDataBarChartBinding) object, fieldId);
            case 1 :
                return onChangeFaqLayout((com.lanvalin.official.databinding.LayoutFaqBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFishingMonthlyCountView(com.lanvalin.official.databinding.LayoutMreelMyDataBarChartBinding FishingMonthlyCountView, int fieldId) {
        // Only fieldId 0 marks the bar chart dirty (bit 0x1); other ids return false and leave the
        // mask unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    private boolean onChangeFaqLayout(com.lanvalin.official.databinding.LayoutFaqBinding FaqLayout, int fieldId) {
        // Same rule as for the bar chart, but it sets bit 0x2 for the FAQ binding.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared in one locked step, so a change that arrives while
            // bindings run sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x4 reloads the strings. For example, after onChangeFaqLayout alone the
        // snapshot is 0x2, so this block is skipped and only the child executions below run.
        if ((dirtyFlags & 0x4L) != 0) {
            this.fishingMonthlyCountView.setTitleText(getRoot().getResources().getString(com.lanvalin.official.R.string.mreel_mydata_fishing_by_month_title));
            this.fishingMonthlyCountView.setUnitText(getRoot().getResources().getString(com.lanvalin.official.R.string.mreel_mydata_fishing_by_month_y_axis_label));
        }
        // Runs every time, whatever bits were set, so each child applies its own pending work.
        executeBindingsOn(fishingMonthlyCountView);
        executeBindingsOn(faqLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fishingMonthlyCountView
        flag 1 (0x2L): faqLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
