/*
 * Concrete binding for the fishing report screen. It maps the inflated tree into a seventeen-slot
 * array, registers twelve included part bindings as tracked children, and writes their title
 * strings. Shared state is mDirtyFlags, a bit set guarded by synchronized(this). Bits 0 to 11
 * record a whole-object change from each child via onFieldChange, and bit 12 marks a full refresh.
 * invalidateAll sets the refresh bit and requestRebind schedules executeBindings. That pass swaps
 * the flags out, writes titles only when bit 12 was set, then runs every child's pending bindings.
 */
package com.lanvalin.official.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvalin.official.R;

public class FragmentMreelFishingReportBindingImpl extends FragmentMreelFishingReportBinding {

  /**
   * Slot plan for mapBindings: 0 is the root, 1 the inner ConstraintLayout, 2 the header, 3 to 14
   * the twelve includes nested under slot 1, 15 the title and 16 the back button, so 17 is the
   * array length.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(17);
    // The three parallel arrays must line up index by index: the n-th layout name, target slot and
    // layout id describe one include. For example, slot 3 is the tackle part, slot 14 the top roll
    // speed part, and slots 4 to 13 are report items.
    sIncludes.setIncludes(1, 
            new String[] {"part_mreel_the_day_tackle", "part_mreel_fishing_report_item", "part_mreel_fishing_report_item", "part_mreel_fishing_report_item", "part_mreel_fishing_report_item", "part_mreel_fishing_report_item", "part_mreel_fishing_report_item", "part_mreel_fishing_report_item", "part_mreel_fishing_report_item", "part_mreel_fishing_report_item", "part_mreel_fishing_report_item", "part_mreel_fishing_report_top_roll_speed"},
            new int[] {3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14},
            new int[] {R.layout.part_mreel_the_day_tackle, R.layout.part_mreel_fishing_report_item, R.layout.part_mreel_fishing_report_item, R.layout.part_mreel_fishing_report_item, R.layout.part_mreel_fishing_report_item, R.layout.part_mreel_fishing_report_item, R.layout.part_mreel_fishing_report_item, R.layout.part_mreel_fishing_report_item, R.layout.part_mreel_fishing_report_item, R.layout.part_mreel_fishing_report_item, R.layout.part_mreel_fishing_report_item, R.layout.part_mreel_fishing_report_top_roll_speed});
    // Views located by id rather than by binding tag. The header lands in slot 2 as a plain view,
    // which is why the private constructor binds it separately and allows it to be null.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header, 2);
    sViewsWithIds.put(R.id.titleText, 15);
    sViewsWithIds.put(R.id.back_to_log_button, 16);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

  public FragmentMreelFishingReportBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks root and fills a 17-entry array laid out by sIncludes and sViewsWithIds
    // before the private constructor sorts the entries into fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private FragmentMreelFishingReportBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order. Slot 10 becomes
    // dragFallDistance, slot 4 fishingInn and slot 9 totalRollDistance. Changing the include table
    // without also changing this list would cast the wrong child into a field.
    super(bindingComponent, root, 12
      , (com.google.android.material.button.MaterialButton) bindings[16]
      , (com.lanvalin.official.databinding.PartMreelFishingReportItemBinding) bindings[10]
      , (com.lanvalin.official.databinding.PartMreelFishingReportItemBinding) bindings[4]
      , (com.lanvalin.official.databinding.PartMreelFishingReportItemBinding) bindings[7]
      , (com.lanvalin.official.databinding.PartMreelFishingReportItemBinding) bindings[5]
      , (bindings[2] != null) ? com.lanvalin.official.databinding.PartMreelTheDayHeaderBinding.bind((android.view.View) bindings[2]) : null
      , (com.lanvalin.official.databinding.PartMreelFishingReportItemBinding) bindings[6]
      , (com.lanvalin.official.databinding.PartMreelFishingReportItemBinding) bindings[12]
      , (com.lanvalin.official.databinding.PartMreelFishingReportItemBinding) bindings[13]
      , (com.lanvalin.official.databinding.PartMreelFishingReportItemBinding) bindings[11]
      , (com.lanvalin.official.databinding.PartMreelFishingReportItemBinding) bindings[8]
      , (com.lanvalin.official.databinding.PartMreelTheDayTackleBinding) bindings[3]
      , (android.widget.TextView) bindings[15]
      , (com.lanvalin.official.databinding.PartMreelFishingReportTopRollSpeedBinding) bindings[14]
      , (com.lanvalin.official.databinding.PartMreelFishingReportItemBinding) bindings[9]
      );
    // Registers each include as a child of this binding, so rebinds the child requests are routed
    // through this binding's own pass.
    setContainedBinding(this.dragFallDistance);
    setContainedBinding(this.fishingInn);
    setContainedBinding(this.fishingTime);
    setContainedBinding(this.fishingType);
    setContainedBinding(this.hitMarkerCnt);
    setContainedBinding(this.hitRangeMaxDepth);
    setContainedBinding(this.hitRangeMinDepth);
    setContainedBinding(this.maxWaterDepth);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Drops the tag mapBindings read from each inner layout; only the root keeps a binding tag,
    // set below.
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    setContainedBinding(this.notFishingTime);
    setContainedBinding(this.tackle);
    setContainedBinding(this.topRollSpeed);
    setContainedBinding(this.totalRollDistance);
    // Tags the root with this binding so a later bind on the same view can find this instance.
    setRootTag(root);
    // Must come last because it touches every child field, so all of them have to be assigned
    // first. It also schedules the first pass, which writes the titles.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment, not OR: pending child bits are discarded and only the refresh bit
        // 0x1000 remains, which is the only bit executeBindings tests.
        mDirtyFlags = 0x1000L;
    }
    // Children are invalidated as well, so the next pass rebinds their content together with the
    // titles set here.
    tackle.invalidateAll();
    fishingInn.invalidateAll();
    fishingType.invalidateAll();
    hitMarkerCnt.invalidateAll();
    fishingTime.invalidateAll();
    notFishingTime.invalidateAll();
    totalRollDistance.invalidateAll();
    dragFallDistance.invalidateAll();
    maxWaterDepth.invalidateAll();
    hitRangeMaxDepth.invalidateAll();
    hitRangeMinDepth.invalidateAll();
    topRollSpeed.invalidateAll();
    // Schedules executeBindings instead of running it immediately.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Own flags are read under the lock. The children are then checked one by one, and the
        // first one with pending work ends the search. header is never consulted because it is not
        // a tracked child.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (tackle.hasPendingBindings()) {
        return true;
    }
    if (fishingInn.hasPendingBindings()) {
        return true;
    }
    if (fishingType.hasPendingBindings()) {
        return true;
    }
    if (hitMarkerCnt.hasPendingBindings()) {
        return true;
    }
    if (fishingTime.hasPendingBindings()) {
        return true;
    }
    if (notFishingTime.hasPendingBindings()) {
        return true;
    }
    if (totalRollDistance.hasPendingBindings()) {
        return true;
    }
    if (dragFallDistance.hasPendingBindings()) {
        return true;
    }
    if (maxWaterDepth.hasPendingBindings()) {
        return true;
    }
    if (hitRangeMaxDepth.hasPendingBindings()) {
        return true;
    }
    if (hitRangeMinDepth.hasPendingBindings()) {
        return true;
    }
    if (topRollSpeed.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any id and value and reports success without storing anything; executeBindings reads
    // no variables.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // The owner is forwarded to all twelve included children so they observe with the same
    // lifecycle as this binding; header is not updated.
    super.setLifecycleOwner(lifecycleOwner);
    tackle.setLifecycleOwner(lifecycleOwner);
    fishingInn.setLifecycleOwner(lifecycleOwner);
    fishingType.setLifecycleOwner(lifecycleOwner);
    hitMarkerCnt.setLifecycleOwner(lifecycleOwner);
    fishingTime.setLifecycleOwner(lifecycleOwner);
    notFishingTime.setLifecycleOwner(lifecycleOwner);
    totalRollDistance.setLifecycleOwner(lifecycleOwner);
    dragFallDistance.setLifecycleOwner(lifecycleOwner);
    maxWaterDepth.setLifecycleOwner(lifecycleOwner);
    hitRangeMaxDepth.setLifecycleOwner(lifecycleOwner);
    hitRangeMinDepth.setLifecycleOwner(lifecycleOwner);
    topRollSpeed.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot the base gave an observed child. The cases fix which child owns
    // each id, and the cast relies on that mapping. Ids outside 0 to 11 report no change.
    switch (localFieldId) {
      case 0 :
        return onChangeHitRangeMinDepth((com.lanvalin.official.databinding.PartMreelFishingReportItemBinding) object, fieldId);
      case 1 :
        return onChangeDragFallDistance((com.lanvalin.official.databinding.PartMreelFishingReportItemBinding) object, fieldId);
      case 2 :
        return onChangeFishingInn((com.lanvalin.official.databinding.PartMreelFishingReportItemBinding) object, fieldId);
      case 3 :
        return onChangeHitMarkerCnt((com.lanvalin.official.databinding.PartMreelFishingReportItemBinding) object, fieldId);
      case 4 :
        return onChangeTackle((com.lanvalin.official.databinding.PartMreelTheDayTackleBinding) object, fieldId);
      case 5 :
        return onChangeMaxWaterDepth((com.lanvalin.official.databinding.PartMreelFishingReportItemBinding) object, fieldId);
      case 6 :
        return onChangeTotalRollDistance((com.lanvalin.official.databinding.PartMreelFishingReportItemBinding) object, fieldId);
      case 7 :
        return onChangeHitRangeMaxDepth((com.lanvalin.official.databinding.PartMreelFishingReportItemBinding) object, fieldId);
      case 8 :
        return onChangeNotFishingTime((com.lanvalin.official.databinding.PartMreelFishingReportItemBinding) object, fieldId);
      case 9 :
        return onChangeFishingTime((com.lanvalin.official.databinding.PartMreelFishingReportItemBinding) object, fieldId);
      case 10 :
        return onChangeFishingType((com.lanvalin.official.databinding.PartMreelFishingReportItemBinding) object, fieldId);
      case 11 :
        return onChangeTopRollSpeed((com.lanvalin.official.databinding.PartMreelFishingReportTopRollSpeedBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0, meaning the whole child object changed, is recorded, here as bit 0x1.
   * Returning true lets the base schedule a rebind; any other field id is ignored and returns
   * false.
   */
  private boolean onChangeHitRangeMinDepth(com.lanvalin.official.databinding.PartMreelFishingReportItemBinding HitRangeMinDepth, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDragFallDistance(com.lanvalin.official.databinding.PartMreelFishingReportItemBinding DragFallDistance, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Same pattern with bit 0x4: after only a fishingInn change, mDirtyFlags is 0x4, and
   * executeBindings skips the titles but still runs the children.
   */
  private boolean onChangeFishingInn(com.lanvalin.official.databinding.PartMreelFishingReportItemBinding FishingInn, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeHitMarkerCnt(com.lanvalin.official.databinding.PartMreelFishingReportItemBinding HitMarkerCnt, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTackle(com.lanvalin.official.databinding.PartMreelTheDayTackleBinding Tackle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeMaxWaterDepth(com.lanvalin.official.databinding.PartMreelFishingReportItemBinding MaxWaterDepth, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTotalRollDistance(com.lanvalin.official.databinding.PartMreelFishingReportItemBinding TotalRollDistance, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeHitRangeMaxDepth(com.lanvalin.official.databinding.PartMreelFishingReportItemBinding HitRangeMaxDepth, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeNotFishingTime(com.lanvalin.official.databinding.PartMreelFishingReportItemBinding NotFishingTime, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFishingTime(com.lanvalin.official.databinding.PartMreelFishingReportItemBinding FishingTime, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFishingType(com.lanvalin.official.databinding.PartMreelFishingReportItemBinding FishingType, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }
  /**
   * 0x800 is the highest child bit; the refresh bit 0x1000 sits just above it, so child bits never
   * collide with it.
   */
  private boolean onChangeTopRollSpeed(com.lanvalin.official.databinding.PartMreelFishingReportTopRollSpeedBinding TopRollSpeed, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared under the lock, so a change that arrives during this pass
      // sets a fresh bit and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Titles are rewritten only for the refresh bit: 0x1000 after invalidateAll passes this test,
    // 0x4 from a child change does not, and child bits 0 to 11 are never tested here. Eleven items
    // get a title from string resources; tackle gets none.
    if ((dirtyFlags & 0x1000L) != 0) {
        this.dragFallDistance.setTitle(getRoot().getResources().getString(R.string.mreel_fishing_report_drag_fall_distance));
        this.fishingInn.setTitle(getRoot().getResources().getString(R.string.mreel_fishing_report_boat_inn));
        this.fishingTime.setTitle(getRoot().getResources().getString(R.string.mreel_fishing_report_fishing_time));
        this.fishingType.setTitle(getRoot().getResources().getString(R.string.mreel_fishing_report_type_name));
        this.hitMarkerCnt.setTitle(getRoot().getResources().getString(R.string.mreel_fishing_report_hitmarker_cnt));
        this.hitRangeMaxDepth.setTitle(getRoot().getResources().getString(R.string.mreel_fishing_report_hit_range_max_depth));
        this.hitRangeMinDepth.setTitle(getRoot().getResources().getString(R.string.mreel_fishing_report_hit_range_min_depth));
        this.maxWaterDepth.setTitle(getRoot().getResources().getString(R.string.mreel_fishing_report_max_water_depth));
        this.notFishingTime.setTitle(getRoot().getResources().getString(R.string.mreel_fishing_report_not_fishing_time));
        this.topRollSpeed.setTitle(getRoot().getResources().getString(R.string.mreel_fishing_report_top_roll_speed));
        this.totalRollDistance.setTitle(getRoot().getResources().getString(R.string.mreel_fishing_report_total_roll_distance));
    }
    // Each child's pending bindings run here, inside this pass, whatever bits were set, so a child
    // change is applied even though its bit is never read.
    executeBindingsOn(tackle);
    executeBindingsOn(fishingInn);
    executeBindingsOn(fishingType);
    executeBindingsOn(hitMarkerCnt);
    executeBindingsOn(fishingTime);
    executeBindingsOn(notFishingTime);
    executeBindingsOn(totalRollDistance);
    executeBindingsOn(dragFallDistance);
    executeBindingsOn(maxWaterDepth);
    executeBindingsOn(hitRangeMaxDepth);
    executeBindingsOn(hitRangeMinDepth);
    executeBindingsOn(topRollSpeed);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): hitRangeMinDepth
      flag 1 (0x2L): dragFallDistance
      flag 2 (0x4L): fishingInn
      flag 3 (0x8L): hitMarkerCnt
      flag 4 (0x10L): tackle
      flag 5 (0x20L): maxWaterDepth
      flag 6 (0x40L): totalRollDistance
      flag 7 (0x80L): hitRangeMaxDepth
      flag 8 (0x100L): notFishingTime
      flag 9 (0x200L): fishingTime
      flag 10 (0x400L): fishingType
      flag 11 (0x800L): topRollSpeed
      flag 12 (0x1000L): null
    flag mapping end*/
}
