/*
 * Concrete binding that pushes the stored image, title and detail into their views. mapBindings
 * fills four slots, the root in 0 and the detail, image and title views in 1 to 3, with no id
 * table. Each setter stores its value, sets its own bit in mDirtyFlags, notifies listeners and
 * requests a rebind; executeBindings later takes and clears the flags and writes only the views
 * whose bit, or the full-refresh bit 0x8, is set. The flags are read and written under the
 * instance lock.
 */
package com.lanvalin.official.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvalin.official.R;

public class PartMreelAboutActionScopeItemBindingImpl extends PartMreelAboutActionScopeItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id table is passed, so mapBindings places every view in the array without an id
        // lookup.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PartMreelAboutActionScopeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 4 covers the root plus the three views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PartMreelAboutActionScopeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags on all four views are cleared once they are held in fields; setRootTag then
        // attaches this binding to the root.
        this.detailTextView.setTag(null);
        this.imageView.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies above the three per-value bits 0x1, 0x2 and 0x4, and every mask in
                // executeBindings includes it, so a full invalidate rewrites all three views.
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
        // Each id is the same one the matching setter passes to notifyPropertyChanged; an unknown
        // id returns false and changes nothing, and a value of the wrong type throws
        // ClassCastException on the cast.
        if (13 == variableId) {
            setImage((android.graphics.drawable.Drawable) variable);
        }
        else if (18 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (7 == variableId) {
            setDetail((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImage(@Nullable android.graphics.drawable.Drawable Image) {
        // The field is stored before the flag is raised, so the rebind pass reads the new value;
        // notifyPropertyChanged tells listeners before the views change.
        this.mImage = Image;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        // Bit 0x2 marks the title; setting the same value again still raises the flag and requests
        // a rebind.
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setDetail(@Nullable java.lang.String Detail) {
        // Bit 0x4 marks the detail, the last per-value bit below the full-refresh bit 0x8.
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
        // Taking and clearing the flags under the lock lets setters that run during the pass raise
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable Image = mImage;
        // 0x9 is 0x8 or 0x1: after only setTitle, dirtyFlags is 0x2, so 0x2 & 0x9 is 0 and the
        // image is skipped, while 0x2 & 0xa is 0x2 and the title is written.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, Image);
        }
        java.lang.String Title = mTitle;
        // 0xa combines the full-refresh bit 0x8 with the title bit 0x2.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, Title);
        }
        java.lang.String Detail = mDetail;
        // 0xc combines 0x8 with the detail bit 0x4; the value written is whatever mDetail holds at
        // this moment, even if it changed after the flags were taken.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailTextView, Detail);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
