/*
 * Declares the typed binding for the drag sound part: three buttons, an overlay frame and the
 * switch-view binding, plus static factories. Overloads without a component fall through to the
 * deprecated ones with DataBindingUtil's default component. Those pass
 * R.layout.part_mreel_drag_sound_button to ViewDataBinding's inflateInternal or bind and return
 * the result under this type.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvalin.official.R;
import com.lanvalin.official.view.OverlayFrameLayout;

/**
 * Typed binding for R.layout.part_mreel_drag_sound_button. The subclass fills the fields from its mapped view array.
 */
public abstract class PartMreelDragSoundButtonBinding extends ViewDataBinding {
  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final OverlayFrameLayout buttonLayout;

  /**
   * Holds the included switch layout's binding rather than its root view.
   */
  @NonNull
  public final PartMreelSettingSwitchViewBinding switchView;

  protected PartMreelDragSoundButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button1,
      Button button2,
      Button button3,
      OverlayFrameLayout buttonLayout,
      PartMreelSettingSwitchViewBinding switchView) {
    // The base constructor runs first, as Java requires; _localFieldCount is the number of
    // observed fields the concrete binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.buttonLayout = buttonLayout;
    this.switchView = switchView;
  }

  @NonNull
  public static PartMreelDragSoundButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Gives the same result as passing DataBindingUtil.getDefaultComponent() to the four-argument
    // overload directly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartMreelDragSoundButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PartMreelDragSoundButtonBinding>inflateInternal(inflater, R.layout.part_mreel_drag_sound_button, root, attachToRoot, component);
  }

  @NonNull
  public static PartMreelDragSoundButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartMreelDragSoundButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the view comes back unattached and without a parent's layout
    // parameters.
    return ViewDataBinding.<PartMreelDragSoundButtonBinding>inflateInternal(inflater, R.layout.part_mreel_drag_sound_button, null, false, component);
  }

  public static PartMreelDragSoundButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PartMreelDragSoundButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows whatever binding the base class returns for this layout id to this type.
    return (PartMreelDragSoundButtonBinding)bind(component, view, R.layout.part_mreel_drag_sound_button);
  }
}
