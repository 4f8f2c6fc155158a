/*
 * Binds title and unit strings to their TextViews in the bar chart layout and leaves the chart,
 * count, range and month-unit views for other code to fill. setUnitText sets dirty bit 0x1,
 * setTitleText sets 0x2, and invalidateAll sets 0x4. executeBindings copies the title when 0x2 or
 * 0x4 is set and the unit when 0x1 or 0x4 is set.
 */
package com.lanvalin.official.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvalin.official.R;

public class LayoutMreelMyDataBarChartBindingImpl extends LayoutMreelMyDataBarChartBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 6 are for views with IDs and no binding expression; slots 1 and 2 are the
        // title and unit TextViews, and slot 0 is the root, all cast in the private constructor.
        sViewsWithIds.put(R.id.countTextView, 3);
        sViewsWithIds.put(R.id.visibleRangeTextView, 4);
        sViewsWithIds.put(R.id.barChart, 5);
        sViewsWithIds.put(R.id.monthUnitTextView, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutMreelMyDataBarChartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover indices 0 to 6 used by the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutMreelMyDataBarChartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.github.mikephil.charting.charts.BarChart) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags on the two bound TextViews after mapping.
        this.titleTextView.setTag(null);
        this.unitTextView.setTag(null);
        setRootTag(root);
        // The first pass writes both texts, which are null until their setters are called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 makes both checks in executeBindings pass.
                mDirtyFlags = 0x4L;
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
        // 21 is the unit variable ID and 19 the title ID, each matching the ID its setter passes
        // to notifyPropertyChanged.
        if (21 == variableId) {
            setUnitText((String) variable);
        }
        else if (19 == variableId) {
            setTitleText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUnitText(@Nullable String UnitText) {
        this.mUnitText = UnitText;
        synchronized(this) {
            // Bit 0x1 is checked only by the unit mask 0x5 in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setTitleText(@Nullable String TitleText) {
        this.mTitleText = TitleText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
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
            // Snapshots and clears the flags under the lock so bits set during this pass wait for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String unitText = mUnitText;
        java.lang.String titleText = mTitleText;

        // 0x6 is the title bit 0x2 plus the invalidate-all bit 0x4. For example, after only
        // setUnitText the flags are 0x1; 0x1 & 0x6 is 0, so the title view is left alone, while
        // 0x1 & 0x5 is non-zero, so the unit view is updated.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, titleText);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitTextView, unitText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): unitText
        flag 1 (0x2L): titleText
        flag 2 (0x4L): null
    flag mapping end*/
}
