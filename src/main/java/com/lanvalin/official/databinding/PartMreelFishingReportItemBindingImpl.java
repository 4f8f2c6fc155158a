/*
 * Concrete binding for the fishing report item. It finds the layout's views once in the
 * constructor, turns setter calls into dirty bits in mDirtyFlags, and writes only the matching
 * views when executeBindings runs. Unit feeds amountTextView as both its text and its visibility,
 * while title and detail feed their own text views. Bit 0x8 marks a full refresh and is part of
 * every mask tested in executeBindings, so invalidateAll rewrites all three text views.
 */
package com.lanvalin.official.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvalin.official.R;

public class PartMreelFishingReportItemBindingImpl extends PartMreelFishingReportItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by binding tag, each mapped to its slot in the bindings
        // array; slots 1 to 3 hold the tagged text views and slot 0 the outer ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.constraintLayout2, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PartMreelFishingReportItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indices 0 to 5, the highest being constraintLayout2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PartMreelFishingReportItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags left on the bound views once mapping has used them.
        this.amountTextView.setTag(null);
        this.detailTextView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleTextView.setTag(null);
        // Stores this binding on the root so it can be looked up from that view later.
        setRootTag(root);
        // Starts with a full refresh so the first binding pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, dropping any per-variable bits, since 0x8 alone
                // already matches each mask in executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts, including the all-ones starting value before the first pass.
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
        // Matches the same ids each setter passes to notifyPropertyChanged. The value must be a
        // String or null, or the cast throws ClassCastException. An unknown id returns false
        // without changing anything.
        if (20 == variableId) {
            setUnit((String) variable);
        }
        else if (18 == variableId) {
            setTitle((String) variable);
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
    public void setUnit(@Nullable String Unit) {
        // Stores the value before marking bit 0x1 dirty; requestRebind schedules the view update
        // instead of doing it now, so several setter calls can share one pass.
        this.mUnit = Unit;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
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
        // No observable fields are bound, so no field change calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a setter that runs during this pass sets a
        // fresh bit and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Unit = mUnit;
        java.lang.String Title = mTitle;
        java.lang.String Detail = mDetail;
        int androidxDatabindingViewDataBindingSafeUnboxAmountTextViewVisibility = 0;
        int UnitAmountTextViewVisibility1GoneUnitAmountTextViewVisibility0Visible = 0;
        boolean unitIsEmpty = false;
        boolean unitAmountTextViewVisibility0 = false;
        int unitAmountTextViewVisibilityAmountTextViewVisibility = 0;

        // 0x9 is Unit's bit 0x1 or the refresh bit 0x8. The bits 0x10 to 0x80 set on the local
        // copy only record which branch was taken. A null Unit sets 0x20 and gives visibility 8,
        // the value of View.GONE, while a non-null Unit sets 0x10 so that the emptiness test below
        // runs.
        if ((dirtyFlags & 0x9L) != 0) {



                    // read Unit == null
                    unitAmountTextViewVisibility0 = (Unit) == (null);
                if((dirtyFlags & 0x9L) != 0) {
                    if(unitAmountTextViewVisibility0) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            if(unitAmountTextViewVisibility0) {
                    androidxDatabindingViewDataBindingSafeUnboxAmountTextViewVisibility = 8;
            }
        }

        // Reached only for a non-null Unit: "" gives GONE and "kg" gives VISIBLE.
        if ((dirtyFlags & 0x10L) != 0) {
                if (Unit != null) {
                    // read Unit.isEmpty()
                    unitIsEmpty = Unit.isEmpty();
                }
            if((dirtyFlags & 0x10L) != 0) {
                if(unitIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read Unit.isEmpty() ? View.GONE : View.VISIBLE
                UnitAmountTextViewVisibility1GoneUnitAmountTextViewVisibility0Visible = ((unitIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Picks either the null-case or the emptiness-case result, so amountTextView is hidden
        // unless Unit has at least one character.
        if ((dirtyFlags & 0x9L) != 0) {
            if(unitAmountTextViewVisibility0) {
                    unitAmountTextViewVisibilityAmountTextViewVisibility = androidxDatabindingViewDataBindingSafeUnboxAmountTextViewVisibility;
            }
            else {
                    unitAmountTextViewVisibilityAmountTextViewVisibility = UnitAmountTextViewVisibility1GoneUnitAmountTextViewVisibility0Visible;
            }
        }
        // Text and visibility are written together whenever Unit or the refresh bit is dirty.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountTextView, Unit);
            this.amountTextView.setVisibility(unitAmountTextViewVisibilityAmountTextViewVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailTextView, Detail);
        }
        // Example: after only setTitle, dirtyFlags is 0x2, which misses 0x9 and 0xc, so only
        // titleTextView is rewritten.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, Title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Unit
        flag 1 (0x2L): Title
        flag 2 (0x4L): Detail
        flag 3 (0x8L): null
        flag 4 (0x10L): Unit == null ? View.GONE : Unit.isEmpty() ? View.GONE : View.VISIBLE
        flag 5 (0x20L): Unit == null ? View.GONE : Unit.isEmpty() ? View.GONE : View.VISIBLE
        flag 6 (0x40L): Unit.isEmpty() ? View.GONE : View.VISIBLE
        flag 7 (0x80L): Unit.isEmpty() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
