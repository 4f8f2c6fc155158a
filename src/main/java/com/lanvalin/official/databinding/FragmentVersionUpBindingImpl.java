/*
 * Concrete binding for the version-up layout. The constructor maps the inflated tree into a
 * nine-slot array, picks the typed views out of it by index, and wires the included FAQ binding as
 * a contained child. Pending work is tracked in mDirtyFlags under synchronized(this):
 * invalidateAll and FAQ change callbacks set bits, and executeBindings clears them and then runs
 * the FAQ binding's own bindings. No view here receives a value from the progress variable; its
 * setter only stores it.
 */
package com.lanvalin.official.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvalin.official.R;

public class FragmentVersionUpBindingImpl extends FragmentVersionUpBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The count of 9 covers slot 0 for the root, slot 1 for the unnamed container holding the
        // include, slot 2 for the included FAQ binding, and slots 3 through 8 for the views with
        // ids listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"layout_faq"},
            new int[] {2},
            new int[] {R.layout.layout_faq});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to a slot index, and the private constructor reads bindings[3] as
        // titleTextView, bindings[4] as the tackle view and so on. These numbers must match the
        // casts there.
        sViewsWithIds.put(R.id.titleTextView, 3);
        sViewsWithIds.put(R.id.my_tackle_layout, 4);
        sViewsWithIds.put(R.id.currentVersionText, 5);
        sViewsWithIds.put(R.id.latestVersionText, 6);
        sViewsWithIds.put(R.id.updateButton, 7);
        sViewsWithIds.put(R.id.returnButton, 8);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Starts with all bits set, so the binding counts as pending before the first invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentVersionUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentVersionUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because faqLayout is the only observed field, at local
        // id 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (com.lanvalin.official.databinding.LayoutFaqBinding) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (com.lanvalin.official.common.MyTackleView) bindings[4]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[7]
            );
        // Registers faqLayout as a contained binding, so its change notifications arrive in
        // onFieldChange with localFieldId 0.
        this.setContainedBinding(this.faqLayout);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the layout tags on the two unnamed containers once they have been captured from
        // the bindings array.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Tags root with this binding so that a later lookup on the same view can find it.
        setRootTag(root);
        // Schedules the first binding pass for both this layout and the included one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is a bit that no other method sets. Any non-zero value keeps
                // hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x4L;
        }
        // Called outside the lock, so this binding's monitor is not held while the FAQ binding
        // updates its own state.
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
        // The FAQ check runs outside the lock, so the result combines two separate reads.
        if (faqLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this one variable id is recognised. The Integer is unboxed when passed on, so a
        // null variable throws NullPointerException and a non-Integer throws ClassCastException.
        if (22 == variableId) {
            setUpdatingProgressPercent((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUpdatingProgressPercent(int UpdatingProgressPercent) {
        // Only stores the value; it sets no dirty bit and requests no rebind.
        this.mUpdatingProgressPercent = UpdatingProgressPercent;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included FAQ binding uses the same lifecycle owner as this
        // one.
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
        // Only fieldId 0 marks this binding dirty, with bit 0x1; any other field id returns false
        // and leaves the flags unchanged.
        if (fieldId == 0) {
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
            // Flags are cleared under the lock before binding, so a change that arrives during
            // executeBindingsOn sets fresh bits for a later pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(faqLayout);
    }
}
