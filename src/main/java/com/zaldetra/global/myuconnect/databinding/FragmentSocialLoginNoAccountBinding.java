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
 * Binding for R.layout.fragment_social_login_no_account: no account exists for the social sign-in.
 */
public abstract class FragmentSocialLoginNoAccountBinding extends ViewDataBinding {
  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton createAccountButton;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView titleTv;

  protected FragmentSocialLoginNoAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zaldetra.global.myuconnect.view.LocalizedButton createAccountButton, com.zaldetra.global.myuconnect.view.LocalizedTextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createAccountButton = createAccountButton;
    this.titleTv = titleTv;
  }

  /** Inflates fragment_social_login_no_account; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentSocialLoginNoAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentSocialLoginNoAccountBinding>inflateInternal(inflater, R.layout.fragment_social_login_no_account, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentSocialLoginNoAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_social_login_no_account layout. */
  public static FragmentSocialLoginNoAccountBinding bind(@NonNull View view) {
    return (FragmentSocialLoginNoAccountBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_social_login_no_account);
  }
}
