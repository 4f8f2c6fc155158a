/*
 * Declares the typed view references of the register-my-tackle layout for data binding and leaves
 * the binding logic to a concrete subclass, which passes the looked-up views into the protected
 * constructor. The inflate and bind overloads without a component argument fill in
 * DataBindingUtil's default component and forward to the deprecated overloads. Those call
 * ViewDataBinding's inflateInternal or bind with this layout's id and cast the result.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvalin.official.R;
import com.lanvalin.official.newx.view.PincushionSettingView;

public abstract class FragmentRegisterMyTackleBinding extends ViewDataBinding {
  @NonNull
  public final TextView aboutLimitLineText;

  @NonNull
  public final RecyclerView brakeSettingRecyclerView;

  @NonNull
  public final TextView faqText;

  @NonNull
  public final Button footerButton;

  @NonNull
  public final PincushionSettingView pincushionSettingView;

  @NonNull
  public final ImageView productImageView;

  @NonNull
  public final TextView productNameText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final EditText tackleNameEditText;

  @NonNull
  public final TextView tackleNameEditTextExplanation;

  @NonNull
  public final ConstraintLayout tackleNameLayout;

  @NonNull
  public final TextView tackleNameLeading;

  @NonNull
  public final TextView titleView;

  /**
   * Called by the subclass with the views already resolved. _localFieldCount tells ViewDataBinding
   * how many observable fields to track; FragmentRegisterMyTackleBindingImpl passes 0.
   */
  protected FragmentRegisterMyTackleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aboutLimitLineText, RecyclerView brakeSettingRecyclerView, TextView faqText,
      Button footerButton, PincushionSettingView pincushionSettingView, ImageView productImageView,
      TextView productNameText, ScrollView scrollView, EditText tackleNameEditText,
      TextView tackleNameEditTextExplanation, ConstraintLayout tackleNameLayout,
      TextView tackleNameLeading, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutLimitLineText = aboutLimitLineText;
    this.brakeSettingRecyclerView = brakeSettingRecyclerView;
    this.faqText = faqText;
    this.footerButton = footerButton;
    this.pincushionSettingView = pincushionSettingView;
    this.productImageView = productImageView;
    this.productNameText = productNameText;
    this.scrollView = scrollView;
    this.tackleNameEditText = tackleNameEditText;
    this.tackleNameEditTextExplanation = tackleNameEditTextExplanation;
    this.tackleNameLayout = tackleNameLayout;
    this.tackleNameLeading = tackleNameLeading;
    this.titleView = titleView;
  }

  @NonNull
  public static FragmentRegisterMyTackleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() returns null unless the app has set one, so this
    // usually behaves like passing a null component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRegisterMyTackleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot goes straight to inflation here, unlike a plain view binding, so with true the
    // layout is added to root by the inflater itself. The returned binding still refers to the
    // inflated layout rather than to root.
    return ViewDataBinding.<FragmentRegisterMyTackleBinding>inflateInternal(inflater, R.layout.fragment_register_my_tackle, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegisterMyTackleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRegisterMyTackleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so root layout_ attributes are not applied.
    return ViewDataBinding.<FragmentRegisterMyTackleBinding>inflateInternal(inflater, R.layout.fragment_register_my_tackle, null, false, component);
  }

  /**
   * Expects a view inflated from this layout, usually the root returned by inflation.
   */
  public static FragmentRegisterMyTackleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRegisterMyTackleBinding bind(@NonNull View view, @Nullable Object component)
  {
    // Delegates to ViewDataBinding.bind with this layout's id and casts the result to this class.
    return (FragmentRegisterMyTackleBinding)bind(component, view, R.layout.fragment_register_my_tackle);
  }
}
