/*
 * Declares typed references to the login layout's two text fields and four buttons, plus one
 * bindable Boolean that subclasses set through the abstract setIsLoginSubmitButtonEnabled. Every
 * inflate and bind variant ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_login. The variants use the default binding component unless the caller passes
 * one.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvalin.official.R;

/**
 * Typed binding for R.layout.activity_login. The subclass fills the fields from its mapped view array.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText editTextTextEmailAddress;

  @NonNull
  public final EditText editTextTextPassword;

  @NonNull
  public final Button loginSubmitButton;

  @NonNull
  public final Button menuButton;

  @NonNull
  public final Button resetPasswordButton;

  @NonNull
  public final Button signUpButton;

  /**
   * Null until set; the getter returns it as is, so callers must handle null rather than assume
   * false.
   */
  @Bindable
  protected Boolean mIsLoginSubmitButtonEnabled;

  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editTextTextEmailAddress,
      EditText editTextTextPassword,
      Button loginSubmitButton,
      Button menuButton,
      Button resetPasswordButton,
      Button signUpButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextTextEmailAddress = editTextTextEmailAddress;
    this.editTextTextPassword = editTextTextPassword;
    this.loginSubmitButton = loginSubmitButton;
    this.menuButton = menuButton;
    this.resetPasswordButton = resetPasswordButton;
    this.signUpButton = signUpButton;
  }

  public abstract void setIsLoginSubmitButtonEnabled(@Nullable Boolean isLoginSubmitButtonEnabled);

  @Nullable
  public Boolean getIsLoginSubmitButtonEnabled() {
    return mIsLoginSubmitButtonEnabled;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The four-argument form that takes a component is deprecated; this form supplies the default
    // component instead.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // As in the root-less form, no parent is used and the view is not attached.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id along with the view to bind and casts the result to this abstract type.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
