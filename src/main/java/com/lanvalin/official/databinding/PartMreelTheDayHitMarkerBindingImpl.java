/*
 * Concrete binding for part_mreel_the_day_hit_marker that resolves all of the layout's views in a
 * single walk of the tree and then only tracks rebind state. The static table gives each view id a
 * slot, mapBindings fills an array by those slots, and the private constructor casts the slots
 * into the parent's fields, keeping slot 0 as the root ConstraintLayout. The one mDirtyFlags word,
 * read and written under synchronized(this), is set by invalidateAll, which schedules a pass, and
 * cleared by executeBindings, which changes no view.
 */
package com.lanvalin.official.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvalin.official.R;

public class PartMreelTheDayHitMarkerBindingImpl extends PartMreelTheDayHitMarkerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 17 must stay unique, since each one indexes the bindings array; slot 0 is
        // taken by the root in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.hourButton, 2);
        sViewsWithIds.put(R.id.minuteButton, 3);
        sViewsWithIds.put(R.id.secondButton, 4);
        sViewsWithIds.put(R.id.registerButton, 5);
        sViewsWithIds.put(R.id.removeButton, 6);
        sViewsWithIds.put(R.id.aboutWaterCharts, 7);
        sViewsWithIds.put(R.id.aboutWaterChartsLabel, 8);
        sViewsWithIds.put(R.id.questionMark, 9);
        sViewsWithIds.put(R.id.chartContainer, 10);
        sViewsWithIds.put(R.id.chart, 11);
        sViewsWithIds.put(R.id.lineChartLabel, 12);
        sViewsWithIds.put(R.id.width10secButton, 13);
        sViewsWithIds.put(R.id.width1minButton, 14);
        sViewsWithIds.put(R.id.width5minButton, 15);
        sViewsWithIds.put(R.id.width10minButton, 16);
        sViewsWithIds.put(R.id.width60minButton, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PartMreelTheDayHitMarkerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array length, covering slots 0 to 17. A slot added to the table must stay
        // below this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private PartMreelTheDayHitMarkerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observable fields. Arguments follow the parent's parameter order while
        // indexes follow the table; for example, width10minButton is the thirteenth view argument
        // but is read from bindings[16], its slot in the table.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.lanvalin.official.mreel.linechart.MReelLineChart) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[17]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the slot-0 view before setRootTag links this binding to root, so the
        // binding can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has set mDirtyFlags to all ones by now. This call sets it to 0x1
        // and asks for the first pass.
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
            // Keeps nothing and answers true for any variableId.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change on any observed field is reported as needing no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
