package com.zaldetra.global.myuconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;

/**
 * Binding for R.layout.fragment_voice_code_forgot_menu: the choice of where the code to recover a forgotten voice code goes: e-mail or SMS.
 */
public abstract class FragmentVoiceCodeForgotMenuBinding extends ViewDataBinding {
  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton forgotMenuEmailButton;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton forgotMenuSmsButton;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView forgotMenuTitle;

  protected FragmentVoiceCodeForgotMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zaldetra.global.myuconnect.view.LocalizedButton forgotMenuEmailButton, com.zaldetra.global.myuconnect.view.LocalizedButton forgotMenuSmsButton, com.zaldetra.global.myuconnect.view.LocalizedTextView forgotMenuTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.forgotMenuEmailButton = forgotMenuEmailButton;
    this.forgotMenuSmsButton = forgotMenuSmsButton;
    this.forgotMenuTitle = forgotMenuTitle;
  }

  /** Inflates fragment_voice_code_forgot_menu; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentVoiceCodeForgotMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentVoiceCodeForgotMenuBinding>inflateInternal(inflater, R.layout.fragment_voice_code_forgot_menu, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentVoiceCodeForgotMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_voice_code_forgot_menu layout. */
  public static FragmentVoiceCodeForgotMenuBinding bind(@NonNull View view) {
    return (FragmentVoiceCodeForgotMenuBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_voice_code_forgot_menu);
  }
}
