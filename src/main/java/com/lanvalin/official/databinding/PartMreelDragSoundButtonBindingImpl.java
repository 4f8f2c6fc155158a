/*
 * Builds the drag sound binding from a six-slot array filled by mapBindings. Slots 1 to 3 are the
 * buttons, slot 4 the overlay frame and slot 5 the included switch binding, and they are cast in
 * that order into the base constructor. Pending work sits in mDirtyFlags, read and written under a
 * lock on this: 0x2 stands for a full refresh, and 0x1 is raised when the switch binding reports a
 * change to all its fields. Each rebind clears the flags, sets the switch title on a full refresh
 * and then runs the switch binding.
 */
package com.lanvalin.official.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvalin.official.BR;
import com.lanvalin.official.R;

public class PartMreelDragSoundButtonBindingImpl extends PartMreelDragSoundButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the included layouts sit directly under it.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Puts the switch include at slot 5 under root slot 0, so the cast at slot 5 receives a
        // binding, not a view.
        sIncludes.setIncludes(0, 
            new String[] {"part_mreel_setting_switch_view"},
            new int[] {5},
            new int[] {R.layout.part_mreel_setting_switch_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button1, 1);
        sViewsWithIds.put(R.id.button2, 2);
        sViewsWithIds.put(R.id.button3, 3);
        sViewsWithIds.put(R.id.buttonLayout, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PartMreelDragSoundButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count: the root, four id-mapped views and the include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PartMreelDragSoundButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (com.lanvalin.official.view.OverlayFrameLayout) bindings[4]
            , (com.lanvalin.official.databinding.PartMreelSettingSwitchViewBinding) bindings[5]
            );
        // Makes this binding the switch binding's container, so any rebind the switch binding asks
        // for goes through here.
        setContainedBinding(this.switchView);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the first dirty flags and schedules the first bind once every view is in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding too, so its own values are rebound when
        // executeBindingsOn runs.
        switchView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the switch binding counts as pending here.
        if (switchView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        switchView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only observed field, the switch binding; any other id
                // returns false.
                return onChangeSwitchView((com.lanvalin.official.databinding.PartMreelSettingSwitchViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSwitchView(com.lanvalin.official.databinding.PartMreelSettingSwitchViewBinding SwitchView, int fieldId) {
        // Only BR._all marks this binding dirty, and returning true lets the base class schedule a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The switch part's title is a fixed string, set on a full refresh.
        if ((dirtyFlags & 0x2L) != 0) {
            this.switchView.setTitle(getRoot().getResources().getString(R.string.reel_setting_drag_sound_label));
        }
        executeBindingsOn(switchView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
