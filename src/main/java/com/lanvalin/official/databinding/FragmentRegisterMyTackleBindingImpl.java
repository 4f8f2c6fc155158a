/*
 * Implements the register-my-tackle binding for a layout that declares no binding variables. A
 * static table assigns each id-bearing view a slot, mapBindings fills a 14-slot array from the
 * root view, and the private constructor casts the slots into the parent's fields. Because nothing
 * is bound, the dirty flags hold a single bit: invalidateAll sets it and executeBindings clears
 * it.
 */
package com.lanvalin.official.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvalin.official.R;

public class FragmentRegisterMyTackleBindingImpl extends FragmentRegisterMyTackleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 13 index the bindings array. Slot 0 is the root LinearLayout, so the array
        // size passed to mapBindings is 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.titleView, 2);
        sViewsWithIds.put(R.id.productNameText, 3);
        sViewsWithIds.put(R.id.productImageView, 4);
        sViewsWithIds.put(R.id.tackleNameLayout, 5);
        sViewsWithIds.put(R.id.tackleNameLeading, 6);
        sViewsWithIds.put(R.id.tackleNameEditText, 7);
        sViewsWithIds.put(R.id.tackleNameEditTextExplanation, 8);
        sViewsWithIds.put(R.id.about_limit_line_text, 9);
        sViewsWithIds.put(R.id.pincushionSettingView, 10);
        sViewsWithIds.put(R.id.brakeSettingRecyclerView, 11);
        sViewsWithIds.put(R.id.footerButton, 12);
        sViewsWithIds.put(R.id.faqText, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentRegisterMyTackleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentRegisterMyTackleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its field's type, so the slot order here must match the parent
        // constructor's parameters. A view of the wrong class at a slot throws ClassCastException.
        // The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Button) bindings[12]
            , (com.lanvalin.official.newx.view.PincushionSettingView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so DataBindingUtil can find it from the view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the layout has no variables; requestRebind schedules
                // executeBindings.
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

    /**
     * Returns true for any variableId and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change notification never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set. The constructor's invalidateAll replaces this with 1, and
     * executeBindings clears it to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
