/*
 * Binds the login layout and keeps the submit button's enabled state in step with a single Boolean
 * variable. The constructor maps the root and six child views into numbered slots, passes the
 * children to the parent type, then calls invalidateAll so a first binding pass is queued. Setting
 * the variable, directly or through setVariable, stores the value and raises bit 0x1 of
 * mDirtyFlags, while invalidateAll sets bit 0x2. executeBindings takes and clears the flags under
 * the lock and applies the value to the button when either bit is set.
 */
package com.lanvalin.official.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvalin.official.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the casts in the private constructor. Slot 3 has no id
        // entry, so mapBindings finds that button by its binding tag instead of by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editTextTextEmailAddress, 1);
        sViewsWithIds.put(R.id.editTextTextPassword, 2);
        sViewsWithIds.put(R.id.menuButton, 4);
        sViewsWithIds.put(R.id.resetPasswordButton, 5);
        sViewsWithIds.put(R.id.signUpButton, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count: the root at slot 0 and the six child views at slots 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root and the submit button carry binding tags in the layout; both are cleared now
        // that the views are held in fields.
        this.loginSubmitButton.setTag(null);
        setRootTag(root);
        // This forces a first pass even if the variable is never assigned, so the button's enabled
        // state is always set once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, replacing the all-ones start value of the field
                // with the single full-refresh bit 0x2.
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
        // Only variable id 16 is accepted, and its value is cast to Boolean; any other id changes
        // nothing and returns false.
        if (16 == variableId) {
            setIsLoginSubmitButtonEnabled((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsLoginSubmitButtonEnabled(@Nullable java.lang.Boolean IsLoginSubmitButtonEnabled) {
        // The value is written before the lock is taken; executeBindings reads it only after it
        // has swapped the flags.
        this.mIsLoginSubmitButtonEnabled = IsLoginSubmitButtonEnabled;
        synchronized(this) {
            // Bit 0x1 marks only this variable as changed. It is ORed so that a pending 0x2 from
            // invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so this never
        // asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The read and the reset happen in one locked step. A change that arrives during the
            // pass sets new bits and requests its own rebind, so it is not lost.
            mDirtyFlags = 0;
        }
        java.lang.Boolean IsLoginSubmitButtonEnabled = mIsLoginSubmitButtonEnabled;
        // Mask 0x3 covers both the variable bit and the full-refresh bit. Right after construction
        // the flags are 0x2 and the variable is null, so safeUnbox yields false and the button
        // starts disabled.
        if ((dirtyFlags & 0x3L) != 0) {
            this.loginSubmitButton.setEnabled(androidx.databinding.ViewDataBinding.safeUnbox(IsLoginSubmitButtonEnabled));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
