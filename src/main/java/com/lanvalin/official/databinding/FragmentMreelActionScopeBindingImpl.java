/*
 * Binds the reel action scope screen: a root constraint layout holds a nested constraint layout
 * with seven copies of one included item layout, plus labels and material buttons found by id.
 * Static tables tell mapBindings which slot of a 21-slot array each view and include goes into.
 * The constructor casts those slots into fields, links the seven item bindings to this one and
 * calls invalidateAll. executeBindings fills each item's image, title and, for jerkInterval, unit
 * from resources only when bit 0x80 is set, then always runs the items' own bindings. Change
 * callbacks and the lifecycle owner pass between this binding and the items.
 */
package com.lanvalin.official.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvalin.official.BR;
import com.lanvalin.official.R;

public class FragmentMreelActionScopeBindingImpl extends FragmentMreelActionScopeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 21 slots: index 0 is the root, 1 the inner layout, 2–8 the includes and 9–20 the views
        // found by id. The constructor passes the same 21 to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // The includes sit inside the view at index 1. The name, index and layout arrays line up
        // by position, so the first item goes to slot 2 and the seventh to slot 8; adding an
        // include means extending all three arrays and the slot count.
        sIncludes.setIncludes(1, 
            new String[] {"part_mreel_action_scope_item", "part_mreel_action_scope_item", "part_mreel_action_scope_item", "part_mreel_action_scope_item", "part_mreel_action_scope_item", "part_mreel_action_scope_item", "part_mreel_action_scope_item"},
            new int[] {2, 3, 4, 5, 6, 7, 8},
            new int[] {com.lanvalin.official.R.layout.part_mreel_action_scope_item, com.lanvalin.official.R.layout.part_mreel_action_scope_item, com.lanvalin.official.R.layout.part_mreel_action_scope_item, com.lanvalin.official.R.layout.part_mreel_action_scope_item, com.lanvalin.official.R.layout.part_mreel_action_scope_item, com.lanvalin.official.R.layout.part_mreel_action_scope_item, com.lanvalin.official.R.layout.part_mreel_action_scope_item});
        // Views that need only a reference and no binding expression are found by resource id. The
        // number is the slot each one gets, continuing after the includes from 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 9);
        sViewsWithIds.put(R.id.actionRangeLabel, 10);
        sViewsWithIds.put(R.id.minWaterDepthLabel, 11);
        sViewsWithIds.put(R.id.maxWaterDepthLabel, 12);
        sViewsWithIds.put(R.id.minAmountLabel, 13);
        sViewsWithIds.put(R.id.maxAmountLabel, 14);
        sViewsWithIds.put(R.id.minToMaxLabel, 15);
        sViewsWithIds.put(R.id.cos0_button, 16);
        sViewsWithIds.put(R.id.cos30_button, 17);
        sViewsWithIds.put(R.id.cos45_button, 18);
        sViewsWithIds.put(R.id.cos60_button, 19);
        // Slot 20 is the last valid index of the 21-slot array.
        sViewsWithIds.put(R.id.back_to_log_button, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    /**
     * Walks the view tree once through mapBindings and hands the filled array to the private
     * constructor.
     */
    public FragmentMreelActionScopeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentMreelActionScopeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the count of local observed fields, one per included item, matching
        // localFieldId 0–6 in onFieldChange. The casts follow the parameter order of the super
        // constructor, not slot order, so each index must match the slot from the static tables;
        // for example averageRetrieveAmount is slot 2 and reelingSpeed slot 3.
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[10]
            , (com.lanvalin.official.databinding.PartMreelActionScopeItemBinding) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (com.google.android.material.button.MaterialButton) bindings[19]
            , (com.lanvalin.official.databinding.PartMreelActionScopeItemBinding) bindings[4]
            , (com.lanvalin.official.databinding.PartMreelActionScopeItemBinding) bindings[5]
            , (com.lanvalin.official.databinding.PartMreelActionScopeItemBinding) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (com.lanvalin.official.databinding.PartMreelActionScopeItemBinding) bindings[3]
            , (com.lanvalin.official.databinding.PartMreelActionScopeItemBinding) bindings[6]
            , (com.lanvalin.official.databinding.PartMreelActionScopeItemBinding) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // Links each included binding to this one, so its pending work runs from this binding's
        // executeBindings.
        setContainedBinding(this.averageRetrieveAmount);
        setContainedBinding(this.fallingSpeed);
        setContainedBinding(this.jerkInterval);
        setContainedBinding(this.liftSpeed);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tag was only needed by mapBindings to locate this view, so it is cleared here.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.reelingSpeed);
        setContainedBinding(this.rotationRoll);
        setContainedBinding(this.swingSpeed);
        // Stores this binding on the root view so that bind and getBinding can find it later.
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones; this call replaces that
        // value with 0x80, so the first executeBindings fills in the static images and titles.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only the flag write is under the lock; the seven child invalidations and requestRebind
        // run outside it.
        synchronized(this) {
                // 0x80 is the only bit that executeBindings tests. It guards the resource-only
                // setters.
                mDirtyFlags = 0x80L;
        }
        averageRetrieveAmount.invalidateAll();
        reelingSpeed.invalidateAll();
        fallingSpeed.invalidateAll();
        jerkInterval.invalidateAll();
        rotationRoll.invalidateAll();
        liftSpeed.invalidateAll();
        swingSpeed.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding or any of the seven items still has work, and stops at the
     * first hit. Its own flags are read under the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (averageRetrieveAmount.hasPendingBindings()) {
            return true;
        }
        if (reelingSpeed.hasPendingBindings()) {
            return true;
        }
        if (fallingSpeed.hasPendingBindings()) {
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

    /**
     * No value is stored or observed: any id returns true, whatever the variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Passes the owner to the base class and then to each item, so every included binding observes
     * with the same owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        averageRetrieveAmount.setLifecycleOwner(lifecycleOwner);
        reelingSpeed.setLifecycleOwner(lifecycleOwner);
        fallingSpeed.setLifecycleOwner(lifecycleOwner);
        jerkInterval.setLifecycleOwner(lifecycleOwner);
        rotationRoll.setLifecycleOwner(lifecycleOwner);
        liftSpeed.setLifecycleOwner(lifecycleOwner);
        swingSpeed.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId 0–6 are the slots the seven items are observed under. Their order, starting
     * with rotationRoll, matches the flag mapping at the end, not the field order. An unknown id
     * returns false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRotationRoll((com.lanvalin.official.databinding.PartMreelActionScopeItemBinding) object, fieldId);
            case 1 :
                return onChangeSwingSpeed((com.lanvalin.official.databinding.PartMreelActionScopeItemBinding) object, fieldId);
            case 2 :
                return onChangeLiftSpeed((com.lanvalin.official.databinding.PartMreelActionScopeItemBinding) object, fieldId);
            case 3 :
                return onChangeJerkInterval((com.lanvalin.official.databinding.PartMreelActionScopeItemBinding) object, fieldId);
            case 4 :
                return onChangeReelingSpeed((com.lanvalin.official.databinding.PartMreelActionScopeItemBinding) object, fieldId);
            case 5 :
                return onChangeFallingSpeed((com.lanvalin.official.databinding.PartMreelActionScopeItemBinding) object, fieldId);
            case 6 :
                return onChangeAverageRetrieveAmount((com.lanvalin.official.databinding.PartMreelActionScopeItemBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change to the whole item (BR._all) sets its bit and returns true, which asks for a
     * rebind; any other fieldId is ignored. The other six handlers follow the same pattern with
     * bits 0x2 to 0x40.
     */
    private boolean onChangeRotationRoll(com.lanvalin.official.databinding.PartMreelActionScopeItemBinding RotationRoll, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSwingSpeed(com.lanvalin.official.databinding.PartMreelActionScopeItemBinding SwingSpeed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiftSpeed(com.lanvalin.official.databinding.PartMreelActionScopeItemBinding LiftSpeed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeJerkInterval(com.lanvalin.official.databinding.PartMreelActionScopeItemBinding JerkInterval, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReelingSpeed(com.lanvalin.official.databinding.PartMreelActionScopeItemBinding ReelingSpeed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFallingSpeed(com.lanvalin.official.databinding.PartMreelActionScopeItemBinding FallingSpeed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAverageRetrieveAmount(com.lanvalin.official.databinding.PartMreelActionScopeItemBinding AverageRetrieveAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }



    /**
     * The flags are copied and cleared under the lock, so a change that arrives while binding sets
     * a fresh bit for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x80 refreshes the resources. Example: the first pass sees 0x80 and sets all
        // seven images and titles. A later change in rotationRoll sets 0x1, and 0x1 & 0x80 is 0,
        // so only the child bindings below run.
        if ((dirtyFlags & 0x80L) != 0) {
            this.averageRetrieveAmount.setImage(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.lanvalin.official.R.drawable.mreel_action_scope_line_winding_volume));
            this.averageRetrieveAmount.setTitle(getRoot().getResources().getString(com.lanvalin.official.R.string.mreel_action_scope_average_retrieve_amount));
            // fallingSpeed uses the same winding-speed drawable as reelingSpeed; only their titles
            // differ.
            this.fallingSpeed.setImage(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.lanvalin.official.R.drawable.mreel_action_scope_line_winding_speed));
            this.fallingSpeed.setTitle(getRoot().getResources().getString(com.lanvalin.official.R.string.mreel_action_scope_falling_speed));
            this.jerkInterval.setImage(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.lanvalin.official.R.drawable.mreel_action_scope_rod_jigging_interval));
            this.jerkInterval.setTitle(getRoot().getResources().getString(com.lanvalin.official.R.string.mreel_action_scope_jerk_interval));
            // jerkInterval is the only item given a unit string here.
            this.jerkInterval.setUnit(getRoot().getResources().getString(com.lanvalin.official.R.string.mreel_action_scope_jerk_interval_unit));
            this.liftSpeed.setImage(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.lanvalin.official.R.drawable.mreel_action_scope_rod_lift_speed));
            this.liftSpeed.setTitle(getRoot().getResources().getString(com.lanvalin.official.R.string.mreel_action_scope_lift_speed));
            this.reelingSpeed.setImage(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.lanvalin.official.R.drawable.mreel_action_scope_line_winding_speed));
            this.reelingSpeed.setTitle(getRoot().getResources().getString(com.lanvalin.official.R.string.mreel_action_scope_reeling_speed));
            this.rotationRoll.setImage(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.lanvalin.official.R.drawable.mreel_action_scope_reel_roll));
            this.rotationRoll.setTitle(getRoot().getResources().getString(com.lanvalin.official.R.string.mreel_action_scope_rotation_roll));
            this.swingSpeed.setImage(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.lanvalin.official.R.drawable.mreel_action_scope_rod_swing_speed));
            this.swingSpeed.setTitle(getRoot().getResources().getString(com.lanvalin.official.R.string.mreel_action_scope_swing_speed));
        }
        // batch finished
        executeBindingsOn(averageRetrieveAmount);
        // Together with the call above, each of the seven items runs its own pending bindings on
        // every pass, so values set on an item are applied even when bit 0x80 is clear.
        executeBindingsOn(reelingSpeed);
        executeBindingsOn(fallingSpeed);
        executeBindingsOn(jerkInterval);
        executeBindingsOn(rotationRoll);
        executeBindingsOn(liftSpeed);
        executeBindingsOn(swingSpeed);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rotationRoll
        flag 1 (0x2L): swingSpeed
        flag 2 (0x4L): liftSpeed
        flag 3 (0x8L): jerkInterval
        flag 4 (0x10L): reelingSpeed
        flag 5 (0x20L): fallingSpeed
        flag 6 (0x40L): averageRetrieveAmount
        flag 7 (0x80L): null
    flag mapping end*/
}
