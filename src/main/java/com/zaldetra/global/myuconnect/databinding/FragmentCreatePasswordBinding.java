package com.zaldetra.global.myuconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;

/**
 * Binding for R.layout.fragment_create_password: the password, its rules, remember-me and next.
 */
public abstract class FragmentCreatePasswordBinding extends ViewDataBinding {
  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton btnNext;

  @NonNull
  public final android.widget.LinearLayout llPasswordChecks;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextInputEditText passwordEditText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView passwordEndIcon;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextInputLayout passwordLayout;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedCheckBox rememberMeCheckBox;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootContainerCreatePwd;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView vehicleNameTextView;

  protected FragmentCreatePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zaldetra.global.myuconnect.view.LocalizedButton btnNext, android.widget.LinearLayout llPasswordChecks, com.zaldetra.global.myuconnect.view.LocalizedTextInputEditText passwordEditText, androidx.appcompat.widget.AppCompatImageView passwordEndIcon, com.zaldetra.global.myuconnect.view.LocalizedTextInputLayout passwordLayout, com.zaldetra.global.myuconnect.view.LocalizedCheckBox rememberMeCheckBox, androidx.constraintlayout.widget.ConstraintLayout rootContainerCreatePwd, com.zaldetra.global.myuconnect.view.LocalizedTextView vehicleNameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.llPasswordChecks = llPasswordChecks;
    this.passwordEditText = passwordEditText;
    this.passwordEndIcon = passwordEndIcon;
    this.passwordLayout = passwordLayout;
    this.rememberMeCheckBox = rememberMeCheckBox;
    this.rootContainerCreatePwd = rootContainerCreatePwd;
    this.vehicleNameTextView = vehicleNameTextView;
  }

  /** Inflates fragment_create_password; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentCreatePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentCreatePasswordBinding>inflateInternal(inflater, R.layout.fragment_create_password, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentCreatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_create_password layout. */
  public static FragmentCreatePasswordBinding bind(@NonNull View view) {
    return (FragmentCreatePasswordBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_create_password);
  }
}
