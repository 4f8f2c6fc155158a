/*
 * Concrete binding for the top roll speed layout. The title and detail setters store the value,
 * set a dirty bit and request a rebind; executeBindings then writes each dirty value into its text
 * view. Unit is stored for getUnit, but no view reads it.
 */
package com.lanvalin.official.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvalin.official.R;

public class PartMreelFishingReportTopRollSpeedBindingImpl extends PartMreelFishingReportTopRollSpeedBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // content and constraintLayout2 are found by id and placed in slots 3 and 4; slots 1 and 2
        // hold the two text views and slot 0 the outer ConstraintLayout.
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.constraintLayout2, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PartMreelFishingReportTopRollSpeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PartMreelFishingReportTopRollSpeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.detailTextView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of both masks in executeBindings, so a refresh rewrites both title
                // and detail.
                mDirtyFlags = 0x8L;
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
        // Unknown ids return false; a value that is neither a String nor null fails the cast with
        // ClassCastException.
        if (18 == variableId) {
            setTitle((String) variable);
        }
        else if (20 == variableId) {
            setUnit((String) variable);
        }
        else if (7 == variableId) {
            setDetail((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Title owns bit 0x1; no setter in this class uses bit 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setUnit(@Nullable String Unit) {
        // Only records the value for getUnit: executeBindings reads no unit, so no bit is set and
        // no rebind is requested.
        this.mUnit = Unit;
    }
    @Override
    public void setDetail(@Nullable String Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps a setter that runs mid-pass from losing
            // its bit.
            mDirtyFlags = 0;
        }
        java.lang.String Title = mTitle;
        java.lang.String Detail = mDetail;

        // 0xc is detail's 0x4 or the refresh bit 0x8. For example, setDetail alone gives 0x4,
        // which matches here but not the 0x9 title mask.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailTextView, Detail);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, Title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Title
        flag 2 (0x4L): Detail
        flag 3 (0x8L): null
    flag mapping end*/
}
