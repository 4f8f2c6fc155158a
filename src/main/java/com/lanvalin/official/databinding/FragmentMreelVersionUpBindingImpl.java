/*
 * Binds the version-up screen's views to the base binding and tracks two integer progress values,
 * download percent and update percent, each shown on its own progress bar and text view. Each
 * setter stores its value, sets a bit in mDirtyFlags under the instance lock and requests a
 * rebind. executeBindings later takes and clears those bits and updates only the views whose bits
 * are set. The included FAQ binding is carried along: invalidation, pending checks, the lifecycle
 * owner and each binding pass are passed on to it. The constructor must end with invalidateAll so
 * that the first pass writes both progress views.
 */
package com.lanvalin.official.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvalin.official.R;

public class FragmentMreelVersionUpBindingImpl extends FragmentMreelVersionUpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 26 slots match the count passed to mapBindings. setIncludes records that the view in
        // slot 1 holds a layout_faq include, and that its binding lands in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(1, 
            new String[] {"layout_faq"},
            new int[] {6},
            new int[] {R.layout.layout_faq});
        // Views found by id fill slots 7 to 25; slots 0 to 5 are the views the layout tagged for
        // binding, and slot 6 is the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleTextView, 7);
        sViewsWithIds.put(R.id.my_tackle_layout, 8);
        sViewsWithIds.put(R.id.versionUpInfoTextView, 9);
        sViewsWithIds.put(R.id.currentVersionText, 10);
        sViewsWithIds.put(R.id.latestVersionText, 11);
        sViewsWithIds.put(R.id.view4, 12);
        sViewsWithIds.put(R.id.downloadTextView, 13);
        sViewsWithIds.put(R.id.downloadLayout, 14);
        sViewsWithIds.put(R.id.downloadButton, 15);
        sViewsWithIds.put(R.id.downloadIndicatorLayout, 16);
        sViewsWithIds.put(R.id.downloadIndicatorComment, 17);
        sViewsWithIds.put(R.id.view5, 18);
        sViewsWithIds.put(R.id.updateTextView, 19);
        sViewsWithIds.put(R.id.updateLayout, 20);
        sViewsWithIds.put(R.id.updateButton, 21);
        sViewsWithIds.put(R.id.updateIndicatorLayout, 22);
        sViewsWithIds.put(R.id.updateIndicatorComment, 23);
        sViewsWithIds.put(R.id.backLayout, 24);
        sViewsWithIds.put(R.id.backButton, 25);
    }
    /**
     * Root view from slot 0; it is not among the views handed to the base constructor, so it is
     * held only here.
     */
    @NonNull
    private final android.widget.ScrollView scrollView;
    /**
     * View from slot 1, the parent of the FAQ include; like the root, it is not passed to the base
     * constructor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    public FragmentMreelVersionUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns a 26-entry array indexed by slot, which the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentMreelVersionUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the FAQ binding, at local field id 0.
        // The other arguments are array slots cast to the types the base constructor takes, so a
        // layout whose view types differ fails here with a ClassCastException.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[25]
            , (com.lanvalin.official.view.OverlayFrameLayout) bindings[24]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.lanvalin.official.view.OverlayFrameLayout) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (com.lanvalin.official.databinding.LayoutFaqBinding) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (com.lanvalin.official.common.MyTackleView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.lanvalin.official.view.OverlayFrameLayout) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[18]
            );
        // The tags on the slot 0 to 5 views are only needed to find them during mapping, and they
        // are cleared once the views are mapped.
        this.downloadIndicatorProgressBar.setTag(null);
        this.downloadIndicatorText.setTag(null);
        setContainedBinding(this.faqLayout);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.constraintLayout.setTag(null);
        this.updateIndicatorProgressBar.setTag(null);
        this.updateIndicatorText.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, because it touches faqLayout and schedules the
        // first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 3 alone is enough because both masks in
                // executeBindings (0xa and 0xc) contain bit 3, so the next pass recomputes both
                // progress views.
                mDirtyFlags = 0x8L;
        }
        faqLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads its own flags under the same lock the setters use. Pending work in the FAQ binding
        // also counts, because executeBindings runs that binding's pass too.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (faqLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 8 and 22 are the only variables this layout accepts, and the setters pass the same
        // ids to notifyPropertyChanged. Any other id returns false and changes nothing.
        boolean variableSet = true;
        if (8 == variableId) {
            // The Object is cast to Integer and unboxed into the int setter.
            setDownloadingProgressPercent((Integer) variable);
        }
        else if (22 == variableId) {
            setUpdatingProgressPercent((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDownloadingProgressPercent(int DownloadingProgressPercent) {
        // Example: a value of 40 sets bit 1 (0x2). On the next pass 0x2 & 0xa is nonzero, so the
        // download bar gets 40 and its text is formatted with 40. Because 0x2 & 0xc is zero, the
        // update views are left alone.
        this.mDownloadingProgressPercent = DownloadingProgressPercent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setUpdatingProgressPercent(int UpdatingProgressPercent) {
        // Mirrors the download setter, using bit 2 (0x4) and property id 22. Only the 0xc check in
        // executeBindings tests that bit.
        this.mUpdatingProgressPercent = UpdatingProgressPercent;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        faqLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the FAQ binding, is observed, matching the count of 1 given to the
        // base constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeFaqLayout((com.lanvalin.official.databinding.LayoutFaqBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFaqLayout(com.lanvalin.official.databinding.LayoutFaqBinding FaqLayout, int fieldId) {
        // fieldId 0 is the id data binding uses for a change to the whole object. The FAQ
        // binding's other field changes are not tracked here and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0 schedules a pass, but no branch in executeBindings tests it alone, so
                    // that pass only rebinds faqLayout.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
            return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A setter that runs during this pass
        // therefore sets bits for the next pass, and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The values are read after the flags are taken, so a pass may show a value newer than its
        // flags; a later pass then writes the same value again.
        int downloadingProgressPercent = mDownloadingProgressPercent;
        int updatingProgressPercent = mUpdatingProgressPercent;
        java.lang.String javaLangStringDownloadingProgressPercentReelProgressFormatDownloadIndicatorTextAndroidStringReelProgressFormatJavaLangObjectMDownloadingProgressPercent = null;
        java.lang.String javaLangStringUpdatingProgressPercentReelProgressFormatUpdateIndicatorTextAndroidStringReelProgressFormatJavaLangObjectMUpdatingProgressPercent = null;

        // 0xa is bit 1 (the download value) or bit 3 (invalidateAll), so the text is formatted
        // only when one of them is set. reel_progress_format receives the int as its argument.
        if ((dirtyFlags & 0xaL) != 0) {
            javaLangStringDownloadingProgressPercentReelProgressFormatDownloadIndicatorTextAndroidStringReelProgressFormatJavaLangObjectMDownloadingProgressPercent = downloadIndicatorText.getResources().getString(R.string.reel_progress_format, downloadingProgressPercent);
        }
        // 0xc is bit 2 (the update value) or bit 3, the counterpart of the 0xa check above.
        if ((dirtyFlags & 0xcL) != 0) {
            javaLangStringUpdatingProgressPercentReelProgressFormatUpdateIndicatorTextAndroidStringReelProgressFormatJavaLangObjectMUpdatingProgressPercent = updateIndicatorText.getResources().getString(R.string.reel_progress_format, updatingProgressPercent);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.downloadIndicatorProgressBar.setProgress(downloadingProgressPercent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.downloadIndicatorText, javaLangStringDownloadingProgressPercentReelProgressFormatDownloadIndicatorTextAndroidStringReelProgressFormatJavaLangObjectMDownloadingProgressPercent);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.updateIndicatorProgressBar.setProgress(updatingProgressPercent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.updateIndicatorText, javaLangStringUpdatingProgressPercentReelProgressFormatUpdateIndicatorTextAndroidStringReelProgressFormatJavaLangObjectMUpdatingProgressPercent);
        }
        // Runs on every pass, whatever bits were set.
        executeBindingsOn(faqLayout);
    }
    /**
     * Starts with every bit set; the invalidateAll call at the end of the constructor replaces
     * this with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): faqLayout
        flag 1 (0x2L): downloadingProgressPercent
        flag 2 (0x4L): updatingProgressPercent
        flag 3 (0x8L): null
    flag mapping end*/
}
