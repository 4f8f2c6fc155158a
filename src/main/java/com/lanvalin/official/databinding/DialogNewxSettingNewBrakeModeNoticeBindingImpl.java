/*
 * Builds the notice dialog's binding from an already inflated view tree. mapBindings walks the
 * tree into an eleven-slot array, and the private constructor casts each slot to its view type and
 * hands it to the abstract parent. The four include slots are wrapped in their own part bindings.
 * The layout has no variables or expressions, so the rebind cycle only sets and clears the dirty
 * flag that invalidateAll, hasPendingBindings and executeBindings share under a lock on this.
 */
package com.lanvalin.official.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvalin.official.R;

public class DialogNewxSettingNewBrakeModeNoticeBindingImpl extends DialogNewxSettingNewBrakeModeNoticeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot. For example, R.id.checkBox lands in slot 9, which the
        // constructor casts to ReelSettingCheckSquareButton. Slots 0 and 1, the root and
        // baseLayout, have no entry here, so mapBindings finds them through their layout tags
        // instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dialog_newx_setting_new_brake_mode_notice_part1, 2);
        sViewsWithIds.put(R.id.dialog_newx_setting_new_brake_mode_notice_part2, 3);
        sViewsWithIds.put(R.id.dialog_newx_setting_new_brake_mode_notice_part3, 4);
        sViewsWithIds.put(R.id.dialog_newx_setting_new_brake_mode_notice_part4, 5);
        sViewsWithIds.put(R.id.scroll_view, 6);
        sViewsWithIds.put(R.id.pelong_title, 7);
        sViewsWithIds.put(R.id.bigbait_title, 8);
        sViewsWithIds.put(R.id.checkBox, 9);
        sViewsWithIds.put(R.id.button, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogNewxSettingNewBrakeModeNoticeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 is one more than the highest slot used, 10, so every index in the table
        // fits the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogNewxSettingNewBrakeModeNoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A slot is null when its view is absent from the inflated tree. For slots 2 to 5 the null
        // check skips the part's bind, which would fail on a null view, and leaves that part field
        // null.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[10]
            , (com.lanvalin.official.view.ReelSettingCheckSquareButton) bindings[9]
            , bindings[2] != null ? com.lanvalin.official.databinding.DialogNewxSettingNewBrakeModeNoticePart1Binding.bind((android.view.View) bindings[2]) : null
            , bindings[3] != null ? com.lanvalin.official.databinding.DialogNewxSettingNewBrakeModeNoticePart2Binding.bind((android.view.View) bindings[3]) : null
            , bindings[4] != null ? com.lanvalin.official.databinding.DialogNewxSettingNewBrakeModeNoticePart3Binding.bind((android.view.View) bindings[4]) : null
            , bindings[5] != null ? com.lanvalin.official.databinding.DialogNewxSettingNewBrakeModeNoticePart4Binding.bind((android.view.View) bindings[5]) : null
            , (android.widget.TextView) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            );
        // Mapping is finished, so the layout tags that marked baseLayout and the root are removed,
        // freeing the tag slots on those views.
        this.baseLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that a later DataBindingUtil.getBinding on that
        // view finds it.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false because no observable fields are registered; the field count passed
        // to the parent is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so clearing the flags under the same lock is the whole
            // pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
