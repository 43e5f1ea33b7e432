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
 * Binding for R.layout.voice_code_forgot_fragment: entry of the one-time code sent to recover a forgotten voice code.
 */
public abstract class VoiceCodeForgotFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.zaldetra.global.myuconnect.view.textinputotpview.TextInputOtpView forgotCodeInput;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView forgotErrorText;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton forgotResendButton;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton forgotSubmitButton;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView forgotTitle;

  protected VoiceCodeForgotFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zaldetra.global.myuconnect.view.textinputotpview.TextInputOtpView forgotCodeInput, com.zaldetra.global.myuconnect.view.LocalizedTextView forgotErrorText, com.zaldetra.global.myuconnect.view.LocalizedButton forgotResendButton, com.zaldetra.global.myuconnect.view.LocalizedButton forgotSubmitButton, com.zaldetra.global.myuconnect.view.LocalizedTextView forgotTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.forgotCodeInput = forgotCodeInput;
    this.forgotErrorText = forgotErrorText;
    this.forgotResendButton = forgotResendButton;
    this.forgotSubmitButton = forgotSubmitButton;
    this.forgotTitle = forgotTitle;
  }

  /** Inflates voice_code_forgot_fragment; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static VoiceCodeForgotFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<VoiceCodeForgotFragmentBinding>inflateInternal(inflater, R.layout.voice_code_forgot_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static VoiceCodeForgotFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated voice_code_forgot_fragment layout. */
  public static VoiceCodeForgotFragmentBinding bind(@NonNull View view) {
    return (VoiceCodeForgotFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.voice_code_forgot_fragment);
  }
}
