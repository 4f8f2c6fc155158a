/*
 * Shows up to five integer hit counts in five TextViews, using a formatted slow-hit string for
 * each count that is present and the initial-hit string for each that is not. setHitList stores
 * the list, sets dirty bit 0x1 and asks for a rebind, and invalidateAll sets bit 0x2.
 * executeBindings later reads indices 0 to 4 of the list and writes all five texts whenever either
 * bit is set. The dirty flags are shared between the callers of the setters and the binding pass,
 * so every read or write of mDirtyFlags happens inside synchronized(this).
 */
package com.lanvalin.official.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvalin.official.R;

public class LayoutMreelHitCountsBindingImpl extends LayoutMreelHitCountsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each listed view ID to its slot in the bindings array that the private constructor
        // casts; the highest slot, 11, must stay below the array size of 12 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.hit1Layout, 7);
        sViewsWithIds.put(R.id.hit2Layout, 8);
        sViewsWithIds.put(R.id.hit3Layout, 9);
        sViewsWithIds.put(R.id.hit4Layout, 10);
        sViewsWithIds.put(R.id.hit5Layout, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutMreelHitCountsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 12-slot array, which the private
        // constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutMreelHitCountsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags on the hit TextViews once the views have been mapped into bindings.
        this.hit1TextView.setTag(null);
        this.hit2TextView.setTag(null);
        this.hit3TextView.setTag(null);
        this.hit4TextView.setTag(null);
        this.hit5TextView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view to this binding object.
        setRootTag(root);
        // Forces a first binding pass, so all five views show the initial-hit text even if
        // setHitList is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; executeBindings tests the mask 0x3, so this bit
                // alone makes all five texts recompute.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any dirty bit is still set, that is, between a setter or
            // invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the variable ID for hitList, the same ID passed to notifyPropertyChanged in
        // setHitList; any other ID leaves the binding unchanged and returns false.
        if (12 == variableId) {
            setHitList((java.util.List<java.lang.Integer>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHitList(@Nullable java.util.List<java.lang.Integer> HitList) {
        this.mHitList = HitList;
        synchronized(this) {
            // Bit 0x1 marks the list as changed; it is OR-ed in so an invalidate-all bit that is
            // already pending is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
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
            // Takes a snapshot of the flags and clears them under the lock, so a setter that runs
            // during this pass sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<java.lang.Integer> hitList = mHitList;
        java.lang.Integer hit1 = null;
        java.lang.Integer hit2 = null;
        java.lang.Integer hit3 = null;
        java.lang.Integer hit4 = null;
        java.lang.Integer hit5 = null;
        boolean hasHit1 = false;
        boolean hasHit2 = false;
        boolean hasHit3 = false;
        boolean hasHit4 = false;
        boolean hasHit5 = false;
        String hit1SlowHitText = null;
        String hit2SlowHitText = null;
        String hit3SlowHitText = null;
        String hit4SlowHitText = null;
        String hit5SlowHitText = null;
        String hit1Text = null;
        String hit2Text = null;
        String hit3Text = null;
        String hit4Text = null;
        String hit5Text = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null list all five values stay null, so every slot falls back to the
                // initial-hit text. getFromList returns null for an index past the end, so a list
                // [3, 7] gives hit1 = 3, hit2 = 7 and null for hits 3 to 5.
                if (hitList != null) {
                    // read hitList.get(4)
                    hit5 = getFromList(hitList, 4);
                    // read hitList.get(2)
                    hit3 = getFromList(hitList, 2);
                    // read hitList.get(0)
                    hit1 = getFromList(hitList, 0);
                    // read hitList.get(3)
                    hit4 = getFromList(hitList, 3);
                    // read hitList.get(1)
                    hit2 = getFromList(hitList, 1);
                }


                hasHit5 = (hit5) != (null);
                hasHit3 = (hit3) != (null);
                hasHit1 = (hit1) != (null);
                hasHit4 = (hit4) != (null);
                hasHit2 = (hit2) != (null);
            // Each slot gets a pair of local bits, one for a present value and one for an absent
            // one, for example 0x200 or 0x100 for hit5. Only the present-value bits gate the
            // formatting below.
            if((dirtyFlags & 0x3L) != 0) {
                if(hasHit5) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(hasHit3) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(hasHit1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(hasHit4) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(hasHit2) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        if ((dirtyFlags & 0x200L) != 0) {
                // Runs only when hit5 is non-null, so the format argument is always a real count.
                hit5SlowHitText = hit5TextView.getResources().getString(R.string.mreel_the_day_slow_hit, hit5);
        }
        if ((dirtyFlags & 0x8L) != 0) {
                hit4SlowHitText = hit4TextView.getResources().getString(R.string.mreel_the_day_slow_hit, hit4);
        }
        if ((dirtyFlags & 0x20L) != 0) {
                hit3SlowHitText = hit3TextView.getResources().getString(R.string.mreel_the_day_slow_hit, hit3);
        }
        if ((dirtyFlags & 0x800L) != 0) {
                hit2SlowHitText = hit2TextView.getResources().getString(R.string.mreel_the_day_slow_hit, hit2);
        }
        if ((dirtyFlags & 0x80L) != 0) {
                hit1SlowHitText = hit1TextView.getResources().getString(R.string.mreel_the_day_slow_hit, hit1);
        }
        // Each hitNSlowHitText is non-null only when its hasHitN is true, which is the branch that
        // uses it in the choices below.
        if ((dirtyFlags & 0x3L) != 0) {

                // hits without a value show the initial-hit text
                hit5Text = ((hasHit5) ? (hit5SlowHitText) : (hit5TextView.getResources().getString(R.string.mreel_the_day_initial_hit)));
                hit3Text = ((hasHit3) ? (hit3SlowHitText) : (hit3TextView.getResources().getString(R.string.mreel_the_day_initial_hit)));
                hit1Text = ((hasHit1) ? (hit1SlowHitText) : (hit1TextView.getResources().getString(R.string.mreel_the_day_initial_hit)));
                hit4Text = ((hasHit4) ? (hit4SlowHitText) : (hit4TextView.getResources().getString(R.string.mreel_the_day_initial_hit)));
                hit2Text = ((hasHit2) ? (hit2SlowHitText) : (hit2TextView.getResources().getString(R.string.mreel_the_day_initial_hit)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All five views are written on every pass with a 0x1 or 0x2 bit, even if only one
            // slot's value changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hit1TextView, hit1Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hit2TextView, hit2Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hit3TextView, hit3Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hit4TextView, hit4Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hit5TextView, hit5Text);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
