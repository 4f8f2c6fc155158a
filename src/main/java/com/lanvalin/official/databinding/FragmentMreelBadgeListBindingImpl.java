/*
 * Fills the badge list binding from an inflated view tree and forwards binding work to its
 * included FAQ layout, the only part it tracks. The constructor maps ten view slots, passes them
 * to the parent class and marks everything dirty. mDirtyFlags holds one bit for the FAQ include
 * and one for a full invalidation, but executeBindings only clears them and runs the include's
 * bindings, because it has no values of its own to set.
 */
package com.lanvalin.official.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvalin.official.BR;
import com.lanvalin.official.R;

public class FragmentMreelBadgeListBindingImpl extends FragmentMreelBadgeListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 is the swipe refresh root, 1 the inner layout, 2 the FAQ include, and 3 to
        // 9 the views listed in sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"layout_faq"},
            new int[] {2},
            new int[] {R.layout.layout_faq});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleTextView, 3);
        sViewsWithIds.put(R.id.reloadButton, 4);
        sViewsWithIds.put(R.id.badgeCountLayout, 5);
        sViewsWithIds.put(R.id.badgeCountText, 6);
        sViewsWithIds.put(R.id.reelTypeSelectionButton, 7);
        sViewsWithIds.put(R.id.list, 8);
        sViewsWithIds.put(R.id.returnSummaryButton, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentMreelBadgeListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentMreelBadgeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the FAQ include, matching id 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.lanvalin.official.databinding.LayoutFaqBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.Button) bindings[9]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        setContainedBinding(this.faqLayout);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        // Both the inner layout and the root have the tag that mapBindings read cleared once they
        // are found.
        this.mboundView1.setTag(null);
        this.swiperefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops the include bit 0x1, because a full rebind covers it.
                mDirtyFlags = 0x2L;
        }
        faqLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work is reported if either this binding or the FAQ include has any.
        if (faqLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        faqLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFaqLayout((com.lanvalin.official.databinding.LayoutFaqBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFaqLayout(com.lanvalin.official.databinding.LayoutFaqBinding FaqLayout, int fieldId) {
        // Only BR._all marks the include dirty with bit 0x1; a change to any single property
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are reset without being read, since every pass does the same thing: run the
            // include's own pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(faqLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores the id and value and returns true for every call.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): faqLayout
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
