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
 * Binding for R.layout.activity_account_profile: the account screens' toolbar, the PIN progress overlay and the container of the account fragments (in the group hidden while a PIN request runs).
 */
public abstract class ActivityAccountProfileBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout accountLayoutGroup;

  @NonNull
  public final PinActivityLoadingBinding pinLoader;

  @NonNull
  public final android.widget.FrameLayout profileFragmentContainer;

  @NonNull
  public final ToolbarMainBinding toolbar;

  protected ActivityAccountProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout accountLayoutGroup, PinActivityLoadingBinding pinLoader, android.widget.FrameLayout profileFragmentContainer, ToolbarMainBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountLayoutGroup = accountLayoutGroup;
    this.pinLoader = pinLoader;
    this.profileFragmentContainer = profileFragmentContainer;
    this.toolbar = toolbar;
  }

  /** Inflates activity_account_profile; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static ActivityAccountProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityAccountProfileBinding>inflateInternal(inflater, R.layout.activity_account_profile, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static ActivityAccountProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated activity_account_profile layout. */
  public static ActivityAccountProfileBinding bind(@NonNull View view) {
    return (ActivityAccountProfileBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_account_profile);
  }
}
