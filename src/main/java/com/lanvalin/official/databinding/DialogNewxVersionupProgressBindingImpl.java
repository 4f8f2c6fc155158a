/*
 * Drives the version-up progress dialog, where one integer, the update percentage, feeds a
 * progress bar and a percent label. Setting it, directly or through setVariable with id 22, stores
 * the value, sets dirty bit 0x1 and requests a rebind. invalidateAll sets bit 0x2 instead.
 * executeBindings takes and clears the flags under the lock, and if either bit is set it pushes
 * the stored value to both views. Four views are found by id and two more by their tags, filling a
 * seven-slot array.
 */
package com.lanvalin.official.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvalin.official.R;

public class DialogNewxVersionupProgressBindingImpl extends DialogNewxVersionupProgressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only slots 1 to 4 are listed here. Slots 5 and 6, the progress bar and the percent text,
        // are found by mapBindings from their tags, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeButton, 1);
        sViewsWithIds.put(R.id.updateCompletionComment, 2);
        sViewsWithIds.put(R.id.updateIndicatorComment, 3);
        sViewsWithIds.put(R.id.updateIndicatorLayout, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogNewxVersionupProgressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogNewxVersionupProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow slot order, which must match the superclass constructor's parameters.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These two views were located by tag, so their tags are cleared once they are mapped.
        this.updateIndicatorProgressBar.setTag(null);
        this.updateIndicatorText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full refresh. It is separate from 0x1, and both fall under
                // the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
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
        // Id 22 is the only variable this binding accepts; any other id leaves state unchanged and
        // returns false.
        if (22 == variableId) {
            // A null value throws NullPointerException when the Integer is unboxed for the int
            // parameter.
            setUpdatingProgressPercent((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUpdatingProgressPercent(int UpdatingProgressPercent) {
        this.mUpdatingProgressPercent = UpdatingProgressPercent;
        synchronized(this) {
            // OR keeps bit 0x2 set if a full refresh is still pending.
            mDirtyFlags |= 0x1L;
        }
        // Listeners for property 22 are notified before the rebind is requested.
        notifyPropertyChanged(22);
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
            mDirtyFlags = 0;
        }
        // The value is read after the flags are cleared. A set that lands in between is shown now
        // and again on the next pass.
        int UpdatingProgressPercent = mUpdatingProgressPercent;
        // For example, after setUpdatingProgressPercent(40) the flags are 0x1, so the bar gets 40
        // and the label "40%". With flags 0, neither view is written.
        if ((dirtyFlags & 0x3L) != 0) {
            this.updateIndicatorProgressBar.setProgress(UpdatingProgressPercent);
            // The label uses the value as given, so 150 shows "150%".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.updateIndicatorText, UpdatingProgressPercent + "%");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
