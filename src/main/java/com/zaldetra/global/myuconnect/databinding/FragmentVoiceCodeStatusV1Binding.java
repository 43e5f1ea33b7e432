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
 * Binding for R.layout.fragment_voice_code_status_v1: the voice code menu when a code is set: change it, or recover a forgotten one.
 */
public abstract class FragmentVoiceCodeStatusV1Binding extends ViewDataBinding {
  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton voiceCodeChangeButton;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton voiceCodeForgotButton;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView voiceCodeStatusBody;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView voiceCodeStatusTitle;

  protected FragmentVoiceCodeStatusV1Binding(Object _bindingComponent, View _root, int _localFieldCount, com.zaldetra.global.myuconnect.view.LocalizedButton voiceCodeChangeButton, com.zaldetra.global.myuconnect.view.LocalizedButton voiceCodeForgotButton, com.zaldetra.global.myuconnect.view.LocalizedTextView voiceCodeStatusBody, com.zaldetra.global.myuconnect.view.LocalizedTextView voiceCodeStatusTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.voiceCodeChangeButton = voiceCodeChangeButton;
    this.voiceCodeForgotButton = voiceCodeForgotButton;
    this.voiceCodeStatusBody = voiceCodeStatusBody;
    this.voiceCodeStatusTitle = voiceCodeStatusTitle;
  }

  /** Inflates fragment_voice_code_status_v1; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentVoiceCodeStatusV1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentVoiceCodeStatusV1Binding>inflateInternal(inflater, R.layout.fragment_voice_code_status_v1, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentVoiceCodeStatusV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_voice_code_status_v1 layout. */
  public static FragmentVoiceCodeStatusV1Binding bind(@NonNull View view) {
    return (FragmentVoiceCodeStatusV1Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_voice_code_status_v1);
  }
}
