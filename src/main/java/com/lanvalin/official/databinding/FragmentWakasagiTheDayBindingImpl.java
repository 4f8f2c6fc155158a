/*
 * Concrete binding for fragment_wakasagi_the_day: static tables tell mapBindings which view lands
 * in which slot of a twelve-element array, and the constructor turns those slots into the base
 * class's typed fields. The rest keeps a dirty-flag word in step with the three included data
 * bindings, tackle, hitMarker and faqLayout. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each forward to those three children, so they are refreshed together with
 * this binding. mDirtyFlags is read and written only inside synchronized(this) blocks.
 */
package com.lanvalin.official.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvalin.official.BR;
import com.lanvalin.official.mreel.model.entity.myhistory.TimeNumber;

public class FragmentWakasagiTheDayBindingImpl extends FragmentWakasagiTheDayBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: index 0 is the root SwipeRefreshLayout, 1 is the ConstraintLayout holding
        // the includes, and 2 through 11 are the three includes and the views listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // Declares that the view in slot 1 contains three include tags, whose bindings go in slots
        // 5, 6 and 7 in the same order as the names and layout ids given.
        sIncludes.setIncludes(1, 
            new String[] {"part_mreel_the_day_tackle", "part_wakasagi_the_day_hit_marker", "layout_faq"},
            new int[] {5, 6, 7},
            new int[] {com.lanvalin.official.R.layout.part_mreel_the_day_tackle, com.lanvalin.official.R.layout.part_wakasagi_the_day_hit_marker,
                com.lanvalin.official.R.layout.layout_faq});
        // Maps view ids to slots for views found by id; header, memo and fishingResultGraph land
        // in slots 2, 3 and 4 as plain views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanvalin.official.R.id.header, 2);
        sViewsWithIds.put(com.lanvalin.official.R.id.memo, 3);
        sViewsWithIds.put(com.lanvalin.official.R.id.fishingResultGraph, 4);
        sViewsWithIds.put(com.lanvalin.official.R.id.scrollView, 8);
        sViewsWithIds.put(com.lanvalin.official.R.id.titleTextView, 9);
        sViewsWithIds.put(com.lanvalin.official.R.id.reloadButton, 10);
        sViewsWithIds.put(com.lanvalin.official.R.id.backButton, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentWakasagiTheDayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the array from the two static tables;
        // the constructor below then reads slots by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentWakasagiTheDayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of local observable slots, matching the three cases in onFieldChange.
        // Slots 2, 3 and 4 hold plain views, so their bindings are made here with bind and become
        // null if the view is absent, while slots 5, 6 and 7 already hold binding objects and are
        // only cast.
        super(bindingComponent, root, 3
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.lanvalin.official.databinding.LayoutFaqBinding) bindings[7]
            , (bindings[4] != null) ? com.lanvalin.official.databinding.PartWakasagiTheDayFishingGraphBinding.bind((android.view.View) bindings[4]) : null
            , (bindings[2] != null) ? com.lanvalin.official.databinding.PartWakasagiTheDayHeaderBinding.bind((android.view.View) bindings[2]) : null
            , (com.lanvalin.official.databinding.PartWakasagiTheDayHitMarkerBinding) bindings[6]
            , (bindings[3] != null) ? com.lanvalin.official.databinding.PartMreelTheDayMemoBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.ImageView) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (com.lanvalin.official.databinding.PartMreelTheDayTackleBinding) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        // Registers each included data binding as a child of this one, so its rebind requests go
        // through this binding.
        setContainedBinding(this.faqLayout);
        setContainedBinding(this.hitMarker);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        // Clears the tags that marked these views for mapBindings, now that they are bound.
        this.mboundView1.setTag(null);
        this.swiperefresh.setTag(null);
        setContainedBinding(this.tackle);
        // Stores this binding on the root view so that ViewDataBinding.bind or
        // DataBindingUtil.getBinding can find it again later.
        setRootTag(root);
        // Gives the included bindings their first rebind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them, setting bit 12 to mark a full
                // refresh; the children are invalidated outside the lock.
                mDirtyFlags = 0x1000L;
        }
        tackle.invalidateAll();
        hitMarker.invalidateAll();
        faqLayout.invalidateAll();
        // requestRebind schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means invalidateAll or an onChange handler set a bit and executeBindings has
            // not run yet; before the first run, the initial all-ones value also counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tackle.hasPendingBindings()) {
            return true;
        }
        if (hitMarker.hasPendingBindings()) {
            return true;
        }
        if (faqLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setActionScopeStartMinutes((com.lanvalin.official.mreel.model.entity.myhistory.TimeNumber) variable);
        }
        else if (9 == variableId) {
            setFishingMarkHour((com.lanvalin.official.mreel.model.entity.myhistory.TimeNumber) variable);
        }
        else if (11 == variableId) {
            setFishingMarkSeconds((com.lanvalin.official.mreel.model.entity.myhistory.TimeNumber) variable);
        }
        else if (3 == variableId) {
            setActionScopeEndSeconds((com.lanvalin.official.mreel.model.entity.myhistory.TimeNumber) variable);
        }
        else if (1 == variableId) {
            setActionScopeEndHour((com.lanvalin.official.mreel.model.entity.myhistory.TimeNumber) variable);
        }
        else if (4 == variableId) {
            setActionScopeStartHour((com.lanvalin.official.mreel.model.entity.myhistory.TimeNumber) variable);
        }
        else if (6 == variableId) {
            setActionScopeStartSeconds((com.lanvalin.official.mreel.model.entity.myhistory.TimeNumber) variable);
        }
        else if (10 == variableId) {
            setFishingMarkMinutes((com.lanvalin.official.mreel.model.entity.myhistory.TimeNumber) variable);
        }
        else if (2 == variableId) {
            setActionScopeEndMinutes((com.lanvalin.official.mreel.model.entity.myhistory.TimeNumber) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value in the base-class field read by the matching getter; the eight setters
     * below do the same for their own fields.
     */
    public void setActionScopeStartMinutes(@Nullable TimeNumber ActionScopeStartMinutes) {
        this.mActionScopeStartMinutes = ActionScopeStartMinutes;
    }
    public void setFishingMarkHour(@Nullable TimeNumber FishingMarkHour) {
        this.mFishingMarkHour = FishingMarkHour;
    }
    public void setFishingMarkSeconds(@Nullable TimeNumber FishingMarkSeconds) {
        this.mFishingMarkSeconds = FishingMarkSeconds;
    }
    public void setActionScopeEndSeconds(@Nullable TimeNumber ActionScopeEndSeconds) {
        this.mActionScopeEndSeconds = ActionScopeEndSeconds;
    }
    public void setActionScopeEndHour(@Nullable TimeNumber ActionScopeEndHour) {
        this.mActionScopeEndHour = ActionScopeEndHour;
    }
    public void setActionScopeStartHour(@Nullable TimeNumber ActionScopeStartHour) {
        this.mActionScopeStartHour = ActionScopeStartHour;
    }
    public void setActionScopeStartSeconds(@Nullable TimeNumber ActionScopeStartSeconds) {
        this.mActionScopeStartSeconds = ActionScopeStartSeconds;
    }
    public void setFishingMarkMinutes(@Nullable TimeNumber FishingMarkMinutes) {
        this.mFishingMarkMinutes = FishingMarkMinutes;
    }
    public void setActionScopeEndMinutes(@Nullable TimeNumber ActionScopeEndMinutes) {
        this.mActionScopeEndMinutes = ActionScopeEndMinutes;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on to the three included data bindings so they follow the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.tackle.setLifecycleOwner(lifecycleOwner);
        this.hitMarker.setLifecycleOwner(lifecycleOwner);
        this.faqLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observable slot: 0 is hitMarker, 1 is tackle and 2 is faqLayout; any
        // other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeHitMarker((com.lanvalin.official.databinding.PartWakasagiTheDayHitMarkerBinding) object, fieldId);
            case 1 :
                return onChangeTackle((com.lanvalin.official.databinding.PartMreelTheDayTackleBinding) object, fieldId);
            case 2 :
                return onChangeFaqLayout((com.lanvalin.official.databinding.LayoutFaqBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHitMarker(com.lanvalin.official.databinding.PartWakasagiTheDayHitMarkerBinding HitMarker, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0; any other field id returns false and
        // leaves the flags untouched.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTackle(com.lanvalin.official.databinding.PartMreelTheDayTackleBinding Tackle, int fieldId) {
        // Same rule as for hitMarker, but on bit 1 for tackle.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFaqLayout(com.lanvalin.official.databinding.LayoutFaqBinding FaqLayout, int fieldId) {
        // Same rule again, on bit 2 for faqLayout.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change raised while they bind sets a
            // fresh bit and leads to another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs a child's pending bindings only if it has any; this layout's own
        // views receive no values here.
        executeBindingsOn(tackle);
        executeBindingsOn(hitMarker);
        executeBindingsOn(faqLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hitMarker
        flag 1 (0x2L): tackle
        flag 2 (0x4L): faqLayout
        flag 12 (0x1000L): set by invalidateAll
    flag mapping end*/
}
