/*
 * Fills the depth alarm binding from a five-slot array built by mapBindings: slot 0 is the root
 * LinearLayout and slot 1 the overlay frame. Slots 2 and 4 are wrapped as button-row view
 * bindings, and slot 3 holds the included switch binding. Pending work lives in mDirtyFlags under
 * a lock on this: 0x2 stands for a full refresh, and 0x1 for a whole-object change reported by the
 * switch binding. A rebind takes and clears the flags, sets the switch title on a full refresh,
 * then runs the switch binding's own pending work.
 */
package com.lanvalin.official.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvalin.official.BR;
import com.lanvalin.official.R;

public class PartMreelDepthAlarmBindingImpl extends PartMreelDepthAlarmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the included layouts sit directly under it.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include's binding, not its view, is placed at slot 3, which is why the constructor
        // casts that slot to the switch binding type.
        sIncludes.setIncludes(0, 
            new String[] {"part_mreel_setting_switch_view"},
            new int[] {3},
            new int[] {R.layout.part_mreel_setting_switch_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonLayout, 1);
        sViewsWithIds.put(R.id.flButtonView, 2);
        sViewsWithIds.put(R.id.upButtonView, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PartMreelDepthAlarmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PartMreelDepthAlarmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The one observed local field, id 0, is the switch binding in onFieldChange. A button row
        // is bound only when its slot is filled; an empty slot leaves that field null.
        super(bindingComponent, root, 1
            , (com.lanvalin.official.view.OverlayFrameLayout) bindings[1]
            , (bindings[2] != null) ? com.lanvalin.official.databinding.PartMreelDepthAlarmButtonBinding.bind((View) bindings[2]) : null
            , (com.lanvalin.official.databinding.PartMreelSettingSwitchViewBinding) bindings[3]
            , (bindings[4] != null) ? com.lanvalin.official.databinding.PartMreelDepthAlarmButtonBinding.bind((View) bindings[4]) : null
            );
        // Registers this binding as the switch binding's container, so rebinds that the switch
        // binding requests are routed through here.
        setContainedBinding(this.switchView);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing a pending 0x1 with the full-refresh bit.
                mDirtyFlags = 0x2L;
        }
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
                return onChangeSwitchView((com.lanvalin.official.databinding.PartMreelSettingSwitchViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSwitchView(com.lanvalin.official.databinding.PartMreelSettingSwitchViewBinding SwitchView, int fieldId) {
        // Only a whole-object change marks this binding dirty; returning true lets the base class
        // schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // ORing keeps a pending 0x2: flags of 0x2 become 0x3, and the title is still
                    // set on the next pass.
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
            // With flags of 0x1 alone, 0x1 & 0x2 is 0, so only the switch binding's own work runs.
            this.switchView.setTitle(getRoot().getResources().getString(R.string.reel_setting_depth_alarm_label));
        }
        executeBindingsOn(switchView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
