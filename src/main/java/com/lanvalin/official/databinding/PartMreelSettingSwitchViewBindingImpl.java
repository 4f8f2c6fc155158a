/*
 * Concrete binding for the setting switch row. The setters for title, image description and image
 * visibility each store the value, set one dirty bit and request a rebind; executeBindings then
 * applies only the dirty values. The image's visibility comes from the Boolean through safeUnbox,
 * so null hides the image just as false does. switchButton is located but receives no value here;
 * callers reach it through the field.
 */
package com.lanvalin.official.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvalin.official.R;

public class PartMreelSettingSwitchViewBindingImpl extends PartMreelSettingSwitchViewBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only switchButton is found by id, into slot 3; slots 1 and 2 hold the title and image
        // views and slot 0 the outer ConstraintLayout.
        sViewsWithIds.put(R.id.switchButton, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PartMreelSettingSwitchViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PartMreelSettingSwitchViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags on the views that carried one.
        this.aboutImageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in every mask of executeBindings, so the first pass writes the title,
                // the description and the visibility.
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
        // The value must match the setter's type, String or Boolean, or be null; otherwise the
        // cast throws ClassCastException. Unknown ids return false.
        if (18 == variableId) {
            setTitle((String) variable);
        }
        else if (14 == variableId) {
            setImageDescription((String) variable);
        }
        else if (15 == variableId) {
            setImageVisibility((Boolean) variable);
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setImageDescription(@Nullable String ImageDescription) {
        this.mImageDescription = ImageDescription;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setImageVisibility(@Nullable Boolean ImageVisibility) {
        // Null is stored as is; turning it into a visibility is left to executeBindings.
        this.mImageVisibility = ImageVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are read and cleared under the lock, so a setter running during the pass sets a
        // fresh bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Title = mTitle;
        java.lang.String ImageDescription = mImageDescription;
        java.lang.Boolean ImageVisibility = mImageVisibility;
        java.lang.Boolean imageVisibilityViewDataBindingSafeUnboxImageVisibilityVisibleInvisible = null;
        int ImageVisibilityViewGone0ViewVisible = 0;
        boolean imageVisibilityViewDataBindingSafeUnboxImageVisibility = false;

        // 0xc is visibility's 0x4 or the refresh bit 0x8. safeUnbox turns null into false, so null
        // and false set 0x10 and give GONE, while true sets 0x20 and gives VISIBLE. Those bits
        // only record the branch taken on the local copy.
        if ((dirtyFlags & 0xcL) != 0) {

                // read ImageVisibility
                imageVisibilityViewDataBindingSafeUnboxImageVisibilityVisibleInvisible = ImageVisibility;
                // read androidx.databinding.ViewDataBinding.safeUnbox(ImageVisibility)
                imageVisibilityViewDataBindingSafeUnboxImageVisibility = androidx.databinding.ViewDataBinding.safeUnbox(imageVisibilityViewDataBindingSafeUnboxImageVisibilityVisibleInvisible);
            if((dirtyFlags & 0xcL) != 0) {
                if(imageVisibilityViewDataBindingSafeUnboxImageVisibility) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(ImageVisibility) ? View.VISIBLE : View.GONE
                ImageVisibilityViewGone0ViewVisible = ((imageVisibilityViewDataBindingSafeUnboxImageVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xa covers description's 0x2 and the refresh bit; the content description is set only
        // when getBuildSdkInt() is at least 4.
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 4

            if(getBuildSdkInt() >= 4) {
                aboutImageView.setContentDescription(ImageDescription);
            }
        }
        // Visibility shares mask 0xc with the computation above, so a value is written only when
        // it was just computed.
        if ((dirtyFlags & 0xcL) != 0) {

            this.aboutImageView.setVisibility(ImageVisibilityViewGone0ViewVisible);
        }
        // 0x9 covers title's 0x1 and the refresh bit; for example, setTitle alone leaves 0x1,
        // which skips both image updates.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, Title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Title
        flag 1 (0x2L): ImageDescription
        flag 2 (0x4L): ImageVisibility
        flag 3 (0x8L): null
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(ImageVisibility) ? View.VISIBLE : View.GONE
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(ImageVisibility) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
