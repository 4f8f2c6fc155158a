/*
 * Implements the mreel speed binding. The constructor maps the inflated views into a six-slot
 * array, hands them to the abstract parent and marks everything dirty. setTitle stores the string
 * and sets a dirty bit. The library later calls executeBindings, which copies the title into
 * titleTextView only when that bit or the full-refresh bit is set, then runs the included
 * hit-counts binding.
 */
package com.lanvalin.official.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvalin.official.R;

public class PartMreelTheDaySpeedBindingImpl extends PartMreelTheDaySpeedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six binding slots: slot 0 is the root, and it includes layout_mreel_hit_counts into slot
        // 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_mreel_hit_counts"},
            new int[] {3},
            new int[] {R.layout.layout_mreel_hit_counts});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.percentage, 2);
        sViewsWithIds.put(R.id.aboutSpeedDisplayView, 4);
        sViewsWithIds.put(R.id.aboutSpeedDisplayImageView, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PartMreelTheDaySpeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PartMreelTheDaySpeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, because only the included count binding is observed, as
        // local field 0. Percentage is wrapped with its own bind call only when slot 2 was found,
        // so that field is null if the view is absent.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.lanvalin.official.databinding.LayoutMreelHitCountsBinding) bindings[3]
            , (bindings[2] != null) ? com.lanvalin.official.databinding.LayoutMreelSpeedPercentagesBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.TextView) bindings[1]
            );
        // Makes this binding the container of count, so rebind requests from count go through this
        // binding.
        setContainedBinding(this.count);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(root);
        // Starts with the full-refresh flag, so the first pass sets the title text even while the
        // title is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        count.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (count.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 18 is the id this binding answers to, the same one setTitle reports; any other id
        // returns false, so the caller knows the value was not taken.
        if (18 == variableId) {
            setTitle((String) variable);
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        count.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCount((com.lanvalin.official.databinding.LayoutMreelHitCountsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCount(LayoutMreelHitCountsBinding Count, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so a change arriving during this pass
            // sets fresh bits for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        // Mask 0x6 covers the title and full-refresh bits. After the constructor the flags are
        // 0x4, and 0x4 & 0x6 = 4, so the text is set. If only count changed, 0x1 & 0x6 = 0 and the
        // text is left alone.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, title);
        }
        executeBindingsOn(count);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): count
        flag 1 (0x2L): title
        flag 2 (0x4L): null
    flag mapping end*/
}
