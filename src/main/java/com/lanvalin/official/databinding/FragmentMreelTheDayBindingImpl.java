/*
 * Connects a fragment layout's views to a data-binding object. The static tables tell mapBindings
 * which six layouts are included inside the ConstraintLayout in slot 1 and which seven ids go to
 * fixed slots, and the constructor hands the resulting 15-slot array to the base class. A change
 * in any included binding arrives through onFieldChange, which sets that child's bit in
 * mDirtyFlags, while invalidateAll sets the 0x8000 bit instead. executeBindings takes and clears
 * those bits under the object lock, sets the two speed titles only when 0x8000 was set, and then
 * runs every included binding. hasPendingBindings and setLifecycleOwner fan out to the same six
 * children.
 */
package com.lanvalin.official.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvalin.official.R;

public class FragmentMreelTheDayBindingImpl extends FragmentMreelTheDayBinding  {

    /**
     * Describes the layouts included inside slot 1, where each name lines up with the slot index
     * and layout resource at the same array position. The speed layout appears twice, so one
     * layout fills both slot 5 and slot 6.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, 
            new String[] {"part_mreel_the_day_tackle", "part_mreel_the_day_speed", "part_mreel_the_day_speed", "part_mreel_the_day_hit_marker", "part_mreel_the_day_action_scope", "layout_faq"},
            new int[] {4, 5, 6, 7, 8, 9},
            new int[] {R.layout.part_mreel_the_day_tackle, R.layout.part_mreel_the_day_speed, R.layout.part_mreel_the_day_speed, R.layout.part_mreel_the_day_hit_marker, R.layout.part_mreel_the_day_action_scope, R.layout.layout_faq});
        // Views found by id, each with its fixed slot. Slots 0 and 1 are not listed, because the
        // constructor reads them as the root SwipeRefreshLayout and the ConstraintLayout that
        // hosts the includes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.memo, 3);
        sViewsWithIds.put(R.id.scrollView, 10);
        sViewsWithIds.put(R.id.titleTextView, 11);
        sViewsWithIds.put(R.id.reloadButton, 12);
        sViewsWithIds.put(R.id.fishingReport, 13);
        sViewsWithIds.put(R.id.backButton, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    /**
     * The slot count of 15 has to exceed the highest index used, which is 14 for backButton, since
     * mapBindings fills a 15-element array from the two tables above.
     */
    public FragmentMreelTheDayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentMreelTheDayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of locally observed fields, matching the six cases in onFieldChange
        // and the six bits in the flag mapping. Header and memo sit in slots 2 and 3 as plain
        // views: they are wrapped here by their own bind calls, or passed as null when the slot is
        // empty, whereas the other includes arrive already bound.
        super(bindingComponent, root, 6
            , (com.lanvalin.official.databinding.PartMreelTheDayActionScopeBinding) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (com.lanvalin.official.databinding.PartMreelTheDaySpeedBinding) bindings[6]
            , (com.lanvalin.official.databinding.LayoutFaqBinding) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (bindings[2] != null) ? com.lanvalin.official.databinding.PartMreelTheDayHeaderBinding.bind((android.view.View) bindings[2]) : null
            , (com.lanvalin.official.databinding.PartMreelTheDayHitMarkerBinding) bindings[7]
            , (bindings[3] != null) ? com.lanvalin.official.databinding.PartMreelTheDayMemoBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.ImageView) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (com.lanvalin.official.databinding.PartMreelTheDayTackleBinding) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (com.lanvalin.official.databinding.PartMreelTheDaySpeedBinding) bindings[5]
            );
        // Links each included binding to this one as its container, so their field changes can
        // reach onFieldChange under the local ids 0 to 5.
        setContainedBinding(this.actionScope);
        setContainedBinding(this.fallSpeed);
        setContainedBinding(this.faqLayout);
        setContainedBinding(this.hitMarker);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        // The tags on this view and the root only served to find them during mapping, so clearing
        // them leaves the views without those tags afterwards.
        this.mboundView1.setTag(null);
        this.swiperefresh.setTag(null);
        setContainedBinding(this.tackle);
        setContainedBinding(this.windingSpeed);
        setRootTag(root);
        // Starting with a full invalidation sets the 0x8000 bit, so the first executeBindings pass
        // writes the two speed titles.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than ORed, which drops any pending child bits.
                // This is harmless, because executeBindings runs every child whatever the flags
                // say.
                mDirtyFlags = 0x8000L;
        }
        // Each child is invalidated too, so their own views are fully rebound when
        // executeBindingsOn reaches them.
        tackle.invalidateAll();
        windingSpeed.invalidateAll();
        fallSpeed.invalidateAll();
        hitMarker.invalidateAll();
        actionScope.invalidateAll();
        faqLayout.invalidateAll();
        // The flag is set before the rebind is requested, so the scheduled pass is sure to see the
        // 0x8000 bit.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags under the lock first, then asks each child in turn and stops at
            // the first that has work pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tackle.hasPendingBindings()) {
            return true;
        }
        if (windingSpeed.hasPendingBindings()) {
            return true;
        }
        if (fallSpeed.hasPendingBindings()) {
            return true;
        }
        if (hitMarker.hasPendingBindings()) {
            return true;
        }
        if (actionScope.hasPendingBindings()) {
            return true;
        }
        if (faqLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps a variable id to its typed setter and returns false for ids this layout does not
        // know. For example, id 9 goes to setFishingMarkHour, while id 7 matches no branch and
        // yields false. A value of the wrong type fails the cast with ClassCastException, but null
        // passes through.
        boolean variableSet = true;
        if (9 == variableId) {
            setFishingMarkHour((com.lanvalin.official.mreel.model.entity.myhistory.TimeNumber) variable);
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
        else if (5 == variableId) {
            setActionScopeStartMinutes((com.lanvalin.official.mreel.model.entity.myhistory.TimeNumber) variable);
        }
        else if (11 == variableId) {
            setFishingMarkSeconds((com.lanvalin.official.mreel.model.entity.myhistory.TimeNumber) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFishingMarkHour(@Nullable com.lanvalin.official.mreel.model.entity.myhistory.TimeNumber FishingMarkHour) {
        this.mFishingMarkHour = FishingMarkHour;
    }
    @Override
    public void setActionScopeEndSeconds(@Nullable com.lanvalin.official.mreel.model.entity.myhistory.TimeNumber ActionScopeEndSeconds) {
        this.mActionScopeEndSeconds = ActionScopeEndSeconds;
    }
    @Override
    public void setActionScopeEndHour(@Nullable com.lanvalin.official.mreel.model.entity.myhistory.TimeNumber ActionScopeEndHour) {
        this.mActionScopeEndHour = ActionScopeEndHour;
    }
    @Override
    public void setActionScopeStartHour(@Nullable com.lanvalin.official.mreel.model.entity.myhistory.TimeNumber ActionScopeStartHour) {
        this.mActionScopeStartHour = ActionScopeStartHour;
    }
    @Override
    public void setActionScopeStartSeconds(@Nullable com.lanvalin.official.mreel.model.entity.myhistory.TimeNumber ActionScopeStartSeconds) {
        this.mActionScopeStartSeconds = ActionScopeStartSeconds;
    }
    @Override
    public void setFishingMarkMinutes(@Nullable com.lanvalin.official.mreel.model.entity.myhistory.TimeNumber FishingMarkMinutes) {
        this.mFishingMarkMinutes = FishingMarkMinutes;
    }
    @Override
    public void setActionScopeEndMinutes(@Nullable com.lanvalin.official.mreel.model.entity.myhistory.TimeNumber ActionScopeEndMinutes) {
        this.mActionScopeEndMinutes = ActionScopeEndMinutes;
    }
    @Override
    public void setActionScopeStartMinutes(@Nullable com.lanvalin.official.mreel.model.entity.myhistory.TimeNumber ActionScopeStartMinutes) {
        this.mActionScopeStartMinutes = ActionScopeStartMinutes;
    }
    @Override
    public void setFishingMarkSeconds(@Nullable com.lanvalin.official.mreel.model.entity.myhistory.TimeNumber FishingMarkSeconds) {
        this.mFishingMarkSeconds = FishingMarkSeconds;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on to the base class and to the six included bindings, so all of them
        // observe against the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        tackle.setLifecycleOwner(lifecycleOwner);
        windingSpeed.setLifecycleOwner(lifecycleOwner);
        fallSpeed.setLifecycleOwner(lifecycleOwner);
        hitMarker.setLifecycleOwner(lifecycleOwner);
        actionScope.setLifecycleOwner(lifecycleOwner);
        faqLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by local field id to the matching child handler. For example, a change with
        // fieldId 0 from fallSpeed (local id 4) sets bit 0x10 and returns true. Any other fieldId,
        // or an id outside 0 to 5, returns false, which reports the change as not needing a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeHitMarker((com.lanvalin.official.databinding.PartMreelTheDayHitMarkerBinding) object, fieldId);
            case 1 :
                return onChangeActionScope((com.lanvalin.official.databinding.PartMreelTheDayActionScopeBinding) object, fieldId);
            case 2 :
                return onChangeTackle((com.lanvalin.official.databinding.PartMreelTheDayTackleBinding) object, fieldId);
            case 3 :
                return onChangeWindingSpeed((com.lanvalin.official.databinding.PartMreelTheDaySpeedBinding) object, fieldId);
            case 4 :
                return onChangeFallSpeed((com.lanvalin.official.databinding.PartMreelTheDaySpeedBinding) object, fieldId);
            case 5 :
                return onChangeFaqLayout((com.lanvalin.official.databinding.LayoutFaqBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHitMarker(com.lanvalin.official.databinding.PartMreelTheDayHitMarkerBinding HitMarker, int fieldId) {
        // Only fieldId 0, a change to the whole included binding, marks this child dirty. Each of
        // the handlers below follows the same rule with its own bit from the flag mapping.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeActionScope(com.lanvalin.official.databinding.PartMreelTheDayActionScopeBinding ActionScope, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTackle(com.lanvalin.official.databinding.PartMreelTheDayTackleBinding Tackle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeWindingSpeed(com.lanvalin.official.databinding.PartMreelTheDaySpeedBinding WindingSpeed, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFallSpeed(com.lanvalin.official.databinding.PartMreelTheDaySpeedBinding FallSpeed, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFaqLayout(com.lanvalin.official.databinding.LayoutFaqBinding FaqLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and clears them under the lock, so a change that arrives mid-pass sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The titles are written only on a full invalidation. For example, flags of 0x10 from a
        // fallSpeed change skip this block, but the children below still run.
        if ((dirtyFlags & 0x8000L) != 0) {

            this.fallSpeed.setTitle(getRoot().getResources().getString(R.string.mreel_the_day_fall_speed_title));
            this.windingSpeed.setTitle(getRoot().getResources().getString(R.string.mreel_the_day_winding_speed_title));
        }
        // Every included binding is executed on every pass, in this fixed order, whatever bits
        // were set.
        executeBindingsOn(tackle);
        executeBindingsOn(windingSpeed);
        executeBindingsOn(fallSpeed);
        executeBindingsOn(hitMarker);
        executeBindingsOn(actionScope);
        executeBindingsOn(faqLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hitMarker
        flag 1 (0x2L): actionScope
        flag 2 (0x4L): tackle
        flag 3 (0x8L): windingSpeed
        flag 4 (0x10L): fallSpeed
        flag 5 (0x20L): faqLayout
    flag mapping end*/
}
