/*
 * Binds the hit marker part's layout, which has no included layouts and no variables. mapBindings
 * fills a 33-slot array: slot 0 is the root LinearLayout and slots 1 to 32 are the views named in
 * sViewsWithIds. The constructor casts each slot to its widget type and passes the views to the
 * base class in slot order. The dirty flags only mark that a first bind is pending;
 * executeBindings clears them and sets no view values.
 */
package com.lanvalin.official.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvalin.official.R;

public class PartWakasagiTheDayHitMarkerBindingImpl extends PartWakasagiTheDayHitMarkerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the alphabetical order of the id names and must match the argument
        // order in the constructor below. Moving an id without moving its cast pairs the wrong
        // view with a field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.aboutWaterCharts, 1);
        sViewsWithIds.put(R.id.aboutWaterChartsLabel, 2);
        sViewsWithIds.put(R.id.actionScopeTitle, 3);
        sViewsWithIds.put(R.id.calculatingSensorTextView, 4);
        // For example, R.id.chart lands in slot 5, which the constructor casts to
        // WakasagiLineChart as the fifth view argument.
        sViewsWithIds.put(R.id.chart, 5);
        sViewsWithIds.put(R.id.chartContainer, 6);
        sViewsWithIds.put(R.id.daySyousai, 7);
        sViewsWithIds.put(R.id.hourButton, 8);
        sViewsWithIds.put(R.id.lineChartLabel, 9);
        sViewsWithIds.put(R.id.mainCount, 10);
        sViewsWithIds.put(R.id.mainMax, 11);
        sViewsWithIds.put(R.id.minuteButton, 12);
        sViewsWithIds.put(R.id.questionMark, 13);
        sViewsWithIds.put(R.id.registerButton, 14);
        sViewsWithIds.put(R.id.removeButton, 15);
        sViewsWithIds.put(R.id.secondButton, 16);
        sViewsWithIds.put(R.id.subCount, 17);
        sViewsWithIds.put(R.id.subMax, 18);
        sViewsWithIds.put(R.id.textViewMainCountLabel, 19);
        sViewsWithIds.put(R.id.textViewMainCountVal, 20);
        sViewsWithIds.put(R.id.textViewMainMaxLabel, 21);
        sViewsWithIds.put(R.id.textViewMainMaxVal, 22);
        sViewsWithIds.put(R.id.textViewSubCountLabel, 23);
        sViewsWithIds.put(R.id.textViewSubCountVal, 24);
        sViewsWithIds.put(R.id.textViewSubMaxLabel, 25);
        sViewsWithIds.put(R.id.textViewSubMaxVal, 26);
        sViewsWithIds.put(R.id.title, 27);
        sViewsWithIds.put(R.id.width10minButton, 28);
        sViewsWithIds.put(R.id.width10secButton, 29);
        sViewsWithIds.put(R.id.width1minButton, 30);
        sViewsWithIds.put(R.id.width5minButton, 31);
        sViewsWithIds.put(R.id.width60minButton, 32);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PartWakasagiTheDayHitMarkerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is the root slot plus the 32 mapped ids, so the highest index used is 32.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private PartWakasagiTheDayHitMarkerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the view at that id has another type, for
        // instance if chart were not a WakasagiLineChart.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.lanvalin.official.wakasagi.linechart.WakasagiLineChart) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (com.google.android.material.button.MaterialButton) bindings[28]
            , (com.google.android.material.button.MaterialButton) bindings[29]
            , (com.google.android.material.button.MaterialButton) bindings[30]
            , (com.google.android.material.button.MaterialButton) bindings[31]
            , (com.google.android.material.button.MaterialButton) bindings[32]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag; setRootTag then records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first bind with flag 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever set here; it just marks that a bind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero word counts as pending; there are no included bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable exists here; every id is reported as set, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared under the lock, and nothing else follows, so the pass
            // only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
