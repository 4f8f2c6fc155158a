/*
 * Builds the concrete binding for fragment_newx_action_scope. A static table maps nine view ids to
 * slots 1 to 9, and construction walks the view tree into a ten-slot array whose slot 0 is the
 * root ScrollView. The entries are cast and passed to the parent's final fields. No variables feed
 * the views, so the dirty flags in mDirtyFlags, shared under the instance lock by invalidateAll,
 * hasPendingBindings and executeBindings, only record that a rebind is pending and are cleared
 * when it runs.
 */
package com.lanvalin.official.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvalin.official.R;

public class FragmentNewxActionScopeBindingImpl extends FragmentNewxActionScopeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the slot that view takes in the array built by mapBindings; slot 0 is
        // reserved for the root, so the numbers must stay between 1 and 9, below the array size
        // 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.brakeType, 1);
        sViewsWithIds.put(R.id.brakeValue, 2);
        sViewsWithIds.put(R.id.castValue, 3);
        sViewsWithIds.put(R.id.dateValue, 4);
        sViewsWithIds.put(R.id.distanceValue, 5);
        sViewsWithIds.put(R.id.lineInfoConditionValue, 6);
        sViewsWithIds.put(R.id.lineInfoSizeValue, 7);
        sViewsWithIds.put(R.id.lineInfoTypeValue, 8);
        sViewsWithIds.put(R.id.spoolValue, 9);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentNewxActionScopeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The views are mapped before the private constructor runs because super needs them as
        // arguments, and a delegating constructor call must come first.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentNewxActionScopeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // Slot 0 holds the root; its tag is cleared once it is in the array, and setRootTag then
        // attaches this binding to the root view.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers ran after super returned and set mDirtyFlags to all ones;
        // invalidateAll narrows that to 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding sets, and any non-zero value makes
                // hasPendingBindings report true until executeBindings clears it.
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
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing happen in one locked step so a flag raised during a pass is
            // kept for the next one; no view update follows, so the pass only ends the pending
            // state.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
