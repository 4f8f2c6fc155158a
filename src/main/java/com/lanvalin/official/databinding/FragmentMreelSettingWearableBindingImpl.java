/*
 * Concrete binding for the wearable settings layout. Construction maps the inflated tree into a
 * ten-slot array, hands the slots to the parent's fields, registers the four included bindings as
 * children and marks a full refresh. Change callbacks from children set bits in mDirtyFlags.
 * executeBindings snapshots and clears those bits, sets the alarm and vibration titles only on a
 * full refresh, then runs each child's pending bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner all cascade to the same four children.
 */
package com.lanvalin.official.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvalin.official.R;

public class FragmentMreelSettingWearableBindingImpl extends FragmentMreelSettingWearableBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 is the scroll-view root, 1 the ConstraintLayout, 2 to 5 the included parts,
        // and 6 to 9 the views that have ids only.
        sIncludes = new IncludedLayouts(10);
        // The includes sit inside slot 1. The parallel arrays pair each include's layout name,
        // slot and layout resource, so the second switch-view inclusion lands in slot 3 and
        // becomes vibration.
        sIncludes.setIncludes(1, 
            new String[] {"part_mreel_setting_switch_view", "part_mreel_setting_switch_view", "part_mreel_depth_alarm", "part_mreel_drag_sound_button"},
            new int[] {2, 3, 4, 5},
            new int[] {R.layout.part_mreel_setting_switch_view,
                R.layout.part_mreel_setting_switch_view,
                R.layout.part_mreel_depth_alarm,
                R.layout.part_mreel_drag_sound_button});
        // Maps each view id to its slot. The constructor then casts slots 6 to 9 to the typed
        // fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleTextView, 6);
        sViewsWithIds.put(R.id.myTackleLayout, 7);
        sViewsWithIds.put(R.id.returnButton, 8);
        sViewsWithIds.put(R.id.offlineTextView, 9);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentMreelSettingWearableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the ten-slot array using sIncludes and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentMreelSettingWearableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four is the number of observed local fields, matching the four cases in onFieldChange.
        // The slots are passed in parameter order, not slot order; for example, bindings[7]
        // becomes myTackleLayout and bindings[9] becomes offlineTextView.
        super(bindingComponent, root, 4
            , (com.lanvalin.official.databinding.PartMreelSettingSwitchViewBinding) bindings[2]
            , (com.lanvalin.official.databinding.PartMreelDepthAlarmBinding) bindings[4]
            , (com.lanvalin.official.databinding.PartMreelDragSoundButtonBinding) bindings[5]
            , (com.lanvalin.official.common.MyTackleView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (com.lanvalin.official.databinding.PartMreelSettingSwitchViewBinding) bindings[3]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers each included binding as a child of this one, so its changes can be reported
        // back here.
        setContainedBinding(this.alarm);
        setContainedBinding(this.depthAlarm);
        setContainedBinding(this.dragSound);
        setContainedBinding(this.vibration);
        // Stores this binding on the root view. invalidateAll comes last, so the first
        // executeBindings finds the 0x10 bit and sets the titles.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only the full-refresh bit. The children are
                // invalidated one by one below, after the lock is released.
                mDirtyFlags = 0x10L;
        }
        alarm.invalidateAll();
        vibration.invalidateAll();
        depthAlarm.invalidateAll();
        dragSound.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are read under the lock. The children are asked afterwards,
            // outside it, and the first child that has pending work ends the check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (alarm.hasPendingBindings()) {
            return true;
        }
        if (vibration.hasPendingBindings()) {
            return true;
        }
        if (depthAlarm.hasPendingBindings()) {
            return true;
        }
        if (dragSound.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id, stores nothing and reports success.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner is passed to each child, so included layouts observe lifecycle-aware data
        // under one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        alarm.setLifecycleOwner(lifecycleOwner);
        vibration.setLifecycleOwner(lifecycleOwner);
        depthAlarm.setLifecycleOwner(lifecycleOwner);
        dragSound.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 to 3 follow the flag mapping below: depthAlarm, alarm, dragSound,
        // vibration. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeDepthAlarm((com.lanvalin.official.databinding.PartMreelDepthAlarmBinding) object, fieldId);
            case 1 :
                return onChangeAlarm((com.lanvalin.official.databinding.PartMreelSettingSwitchViewBinding) object, fieldId);
            case 2 :
                return onChangeDragSound((com.lanvalin.official.databinding.PartMreelDragSoundButtonBinding) object, fieldId);
            case 3 :
                return onChangeVibration((com.lanvalin.official.databinding.PartMreelSettingSwitchViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDepthAlarm(com.lanvalin.official.databinding.PartMreelDepthAlarmBinding depthAlarm, int fieldId) {
        switch (fieldId) {
            // Only field id 0 of the child counts as a change and sets this child's bit. Other
            // field ids return false and leave the flags alone.
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeAlarm(com.lanvalin.official.databinding.PartMreelSettingSwitchViewBinding alarm, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeDragSound(com.lanvalin.official.databinding.PartMreelDragSoundButtonBinding dragSound, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeVibration(com.lanvalin.official.databinding.PartMreelSettingSwitchViewBinding vibration, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change that arrives during the rebind sets
            // fresh bits for the next pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The titles come from string resources and are set only on a full refresh. After the
        // constructor's invalidateAll the flags are 0x10 and this branch runs; a child-only change
        // such as 0x2 skips it.
        if ((dirtyFlags & 0x10L) != 0) {
            this.alarm.setTitle(getRoot().getResources().getString(R.string.mreel_setting_wearable_alarm_label));
            this.vibration.setTitle(getRoot().getResources().getString(R.string.mreel_setting_wearable_vibration_label));
        }
        // Children are rebound on every pass, whichever bits were set.
        executeBindingsOn(alarm);
        executeBindingsOn(vibration);
        executeBindingsOn(depthAlarm);
        executeBindingsOn(dragSound);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): depthAlarm
        flag 1 (0x2L): alarm
        flag 2 (0x4L): dragSound
        flag 3 (0x8L): vibration
        flag 4 (0x10L): null
    flag mapping end*/
}
