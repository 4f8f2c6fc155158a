/*
 * Binds the fixed content of an explanation screen that shows six copies of one item layout, each
 * given its own title, detail text and drawable from resources. The constructor maps the inflated
 * view tree into a twelve-slot array, hands the included item bindings and id-tagged views to the
 * parent class, and marks everything dirty. mDirtyFlags is shared under the object's lock and
 * records what needs rebinding, with one bit per included item and one for a full invalidation.
 * executeBindings reads and clears those flags, fills the item texts and images only on a full
 * invalidation, then lets each item run its own pending bindings.
 */
package com.lanvalin.official.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvalin.official.BR;
import com.lanvalin.official.R;

public class FragmentMreelActionScopeExplanationBindingImpl extends FragmentMreelActionScopeExplanationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots cover every mapped view: 0 and 1 are the two layouts kept here, 2 to 7 are
        // the included items, and 8 to 11 are the views listed in sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // The view at index 1 contains all six includes, and each one is stored at its own index
        // from 2 to 7 as a binding of the item layout.
        sIncludes.setIncludes(1, 
            new String[] {"part_mreel_about_action_scope_item", "part_mreel_about_action_scope_item", "part_mreel_about_action_scope_item", "part_mreel_about_action_scope_item", "part_mreel_about_action_scope_item", "part_mreel_about_action_scope_item"},
            new int[] {2, 3, 4, 5, 6, 7},
            new int[] {R.layout.part_mreel_about_action_scope_item,
                R.layout.part_mreel_about_action_scope_item,
                R.layout.part_mreel_about_action_scope_item,
                R.layout.part_mreel_about_action_scope_item,
                R.layout.part_mreel_about_action_scope_item,
                R.layout.part_mreel_about_action_scope_item});
        // Maps view ids to their slot in the bindings array; executeBindings never sets values on
        // these views, they are only handed to the parent class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.closeButton, 8);
        sViewsWithIds.put(R.id.cardView3, 9);
        sViewsWithIds.put(R.id.titleTextView, 10);
        sViewsWithIds.put(R.id.detailTextView, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentMreelActionScopeExplanationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an array of size 12, where each slot holds the view
        // or included binding that sIncludes and sViewsWithIds assign to it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentMreelActionScopeExplanationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the count of local fields, one per included item, matching the ids 0 to 5
        // handled in onFieldChange.
        super(bindingComponent, root, 6
            , (com.lanvalin.official.databinding.PartMreelAboutActionScopeItemBinding) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (com.lanvalin.official.databinding.PartMreelAboutActionScopeItemBinding) bindings[4]
            , (com.lanvalin.official.databinding.PartMreelAboutActionScopeItemBinding) bindings[6]
            , (com.lanvalin.official.databinding.PartMreelAboutActionScopeItemBinding) bindings[3]
            , (com.lanvalin.official.databinding.PartMreelAboutActionScopeItemBinding) bindings[5]
            , (com.lanvalin.official.databinding.PartMreelAboutActionScopeItemBinding) bindings[7]
            , (android.widget.TextView) bindings[10]
            );
        // Registers each included binding as a child of this one, so a rebind the child requests
        // is routed through this binding.
        setContainedBinding(this.averageRetrieveAmount);
        setContainedBinding(this.jerkInterval);
        setContainedBinding(this.liftSpeed);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.reelingSpeed);
        setContainedBinding(this.rotationRoll);
        setContainedBinding(this.swingSpeed);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // mDirtyFlags starts as all ones from its initializer; this call replaces that with the
        // full-invalidation bit 0x40, so the first binding pass fills every item.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: a full rebind covers every item, so the
                // per-item bits 0x1 to 0x20 are dropped.
                mDirtyFlags = 0x40L;
        }
        // Each included item is invalidated too, so its next executeBindingsOn pass rebinds all of
        // its own views.
        averageRetrieveAmount.invalidateAll();
        reelingSpeed.invalidateAll();
        jerkInterval.invalidateAll();
        rotationRoll.invalidateAll();
        liftSpeed.invalidateAll();
        swingSpeed.invalidateAll();
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock first; any nonzero bit means work is pending
            // without asking the items.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Each item is then asked in turn, and the first one with pending work ends the search;
        // false comes back only when this binding and all six items are clean.
        if (averageRetrieveAmount.hasPendingBindings()) {
            return true;
        }
        if (reelingSpeed.hasPendingBindings()) {
            return true;
        }
        if (jerkInterval.hasPendingBindings()) {
            return true;
        }
        if (rotationRoll.hasPendingBindings()) {
            return true;
        }
        if (liftSpeed.hasPendingBindings()) {
            return true;
        }
        if (swingSpeed.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed on to every included item so all six follow the same lifecycle as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        averageRetrieveAmount.setLifecycleOwner(lifecycleOwner);
        reelingSpeed.setLifecycleOwner(lifecycleOwner);
        jerkInterval.setLifecycleOwner(lifecycleOwner);
        rotationRoll.setLifecycleOwner(lifecycleOwner);
        liftSpeed.setLifecycleOwner(lifecycleOwner);
        swingSpeed.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 5 each stand for one included item, and the bit each sets is listed
        // in the flag mapping below; any other id is ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeRotationRoll((com.lanvalin.official.databinding.PartMreelAboutActionScopeItemBinding) object, fieldId);
            case 1 :
                return onChangeSwingSpeed((com.lanvalin.official.databinding.PartMreelAboutActionScopeItemBinding) object, fieldId);
            case 2 :
                return onChangeLiftSpeed((com.lanvalin.official.databinding.PartMreelAboutActionScopeItemBinding) object, fieldId);
            case 3 :
                return onChangeJerkInterval((com.lanvalin.official.databinding.PartMreelAboutActionScopeItemBinding) object, fieldId);
            case 4 :
                return onChangeReelingSpeed((com.lanvalin.official.databinding.PartMreelAboutActionScopeItemBinding) object, fieldId);
            case 5 :
                return onChangeAverageRetrieveAmount((com.lanvalin.official.databinding.PartMreelAboutActionScopeItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRotationRoll(com.lanvalin.official.databinding.PartMreelAboutActionScopeItemBinding RotationRoll, int fieldId) {
        // Only a change of the whole item (BR._all) marks it dirty; a change to a single property
        // returns false and sets nothing. For example, BR._all here turns mDirtyFlags 0x0 into
        // 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSwingSpeed(com.lanvalin.official.databinding.PartMreelAboutActionScopeItemBinding SwingSpeed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiftSpeed(com.lanvalin.official.databinding.PartMreelAboutActionScopeItemBinding LiftSpeed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeJerkInterval(com.lanvalin.official.databinding.PartMreelAboutActionScopeItemBinding JerkInterval, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReelingSpeed(com.lanvalin.official.databinding.PartMreelAboutActionScopeItemBinding ReelingSpeed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAverageRetrieveAmount(com.lanvalin.official.databinding.PartMreelAboutActionScopeItemBinding AverageRetrieveAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset in one locked step, so a change that arrives while
        // binding runs sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-invalidation bit refills the items, because their titles, details and
        // images come from fixed resources. A pass with only an item bit, say 0x8, gives 0x8 &
        // 0x40 = 0 and skips this block.
        if ((dirtyFlags & 0x40L) != 0) {
                averageRetrieveAmount.setDetail(getRoot().getResources().getString(R.string.mreel_action_scope_average_retrieve_amount_detail));
                // AppCompatResources loads each drawable through the root view's context, which
                // also lets it inflate vector drawables.
                averageRetrieveAmount.setImage(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.mreel_action_scope_line_winding_volume));
                averageRetrieveAmount.setTitle(getRoot().getResources().getString(R.string.mreel_action_scope_average_retrieve_amount));
                jerkInterval.setDetail(getRoot().getResources().getString(R.string.mreel_action_scope_jerk_interval_detail));
                jerkInterval.setImage(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.mreel_action_scope_rod_jigging_interval));
                jerkInterval.setTitle(getRoot().getResources().getString(R.string.mreel_action_scope_jerk_interval));
                liftSpeed.setDetail(getRoot().getResources().getString(R.string.mreel_action_scope_lift_speed_detail));
                liftSpeed.setImage(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.mreel_action_scope_rod_lift_speed));
                liftSpeed.setTitle(getRoot().getResources().getString(R.string.mreel_action_scope_lift_speed));
                reelingSpeed.setDetail(getRoot().getResources().getString(R.string.mreel_action_scope_reeling_speed_detail));
                reelingSpeed.setImage(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.mreel_action_scope_line_winding_speed));
                reelingSpeed.setTitle(getRoot().getResources().getString(R.string.mreel_action_scope_reeling_speed));
                rotationRoll.setDetail(getRoot().getResources().getString(R.string.mreel_action_scope_rotation_roll_detail));
                rotationRoll.setImage(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.mreel_action_scope_reel_roll));
                rotationRoll.setTitle(getRoot().getResources().getString(R.string.mreel_action_scope_rotation_roll));
                swingSpeed.setDetail(getRoot().getResources().getString(R.string.mreel_action_scope_swing_speed_detail));
                swingSpeed.setImage(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.mreel_action_scope_rod_swing_speed));
                swingSpeed.setTitle(getRoot().getResources().getString(R.string.mreel_action_scope_swing_speed));
        }
        // Every item runs its own pending bindings whether or not this pass set its values, so a
        // change inside one item still reaches its views.
        executeBindingsOn(averageRetrieveAmount);
        executeBindingsOn(reelingSpeed);
        executeBindingsOn(jerkInterval);
        executeBindingsOn(rotationRoll);
        executeBindingsOn(liftSpeed);
        executeBindingsOn(swingSpeed);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rotationRoll
        flag 1 (0x2L): swingSpeed
        flag 2 (0x4L): liftSpeed
        flag 3 (0x8L): jerkInterval
        flag 4 (0x10L): reelingSpeed
        flag 5 (0x20L): averageRetrieveAmount
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
}
