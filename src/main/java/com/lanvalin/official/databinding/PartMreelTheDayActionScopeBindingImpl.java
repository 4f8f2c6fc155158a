/*
 * Concrete binding for part_mreel_the_day_action_scope that finds the layout's views once and then
 * tracks whether a rebind is pending. A static table maps each view id to a slot in the array that
 * mapBindings fills while walking the inflated tree. The private constructor casts those slots
 * into the parent's fields and keeps slot 0, the root ConstraintLayout, for itself. Pending work
 * is one mDirtyFlags word guarded by synchronized(this): invalidateAll sets it and schedules a
 * pass, and executeBindings clears it without writing any view property.
 */
package com.lanvalin.official.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvalin.official.R;

public class PartMreelTheDayActionScopeBindingImpl extends PartMreelTheDayActionScopeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 16 and must stay unique, because each is used as an index into the
        // bindings array. Slot 0 is read as the root in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chart, 1);
        sViewsWithIds.put(R.id.slideBarArea, 2);
        sViewsWithIds.put(R.id.startSlideBar, 3);
        sViewsWithIds.put(R.id.endSlideBar, 4);
        sViewsWithIds.put(R.id.aboutActionScope, 5);
        sViewsWithIds.put(R.id.aboutActionScopeLabel, 6);
        sViewsWithIds.put(R.id.questionMark, 7);
        sViewsWithIds.put(R.id.startLabel, 8);
        sViewsWithIds.put(R.id.startHourButton, 9);
        sViewsWithIds.put(R.id.startMinutesButton, 10);
        sViewsWithIds.put(R.id.startSecondsButton, 11);
        sViewsWithIds.put(R.id.endLabel, 12);
        sViewsWithIds.put(R.id.endHourButton, 13);
        sViewsWithIds.put(R.id.endMinutesButton, 14);
        sViewsWithIds.put(R.id.endSecondsButton, 15);
        sViewsWithIds.put(R.id.showButton, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PartMreelTheDayActionScopeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size, covering slots 0 to 16. A new id added to the table needs this
        // count raised to match, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private PartMreelTheDayActionScopeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed here means no observable fields are tracked. Each cast index must equal the
        // slot that its view's id gets in the static table; for example, aboutActionScope is put
        // at slot 5 and read from bindings[5].
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.lanvalin.official.mreel.linechart.MReelLineChart) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (android.widget.FrameLayout) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (android.widget.FrameLayout) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the slot-0 view, then setRootTag records this binding on root so the
        // binding can later be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // By this point the field initializer has already set mDirtyFlags to all ones. This call
        // lowers it to 0x1 and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Stores nothing and reports true for every variableId.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means that no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags, so hasPendingBindings turns false after a pass; no view is
            // touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
