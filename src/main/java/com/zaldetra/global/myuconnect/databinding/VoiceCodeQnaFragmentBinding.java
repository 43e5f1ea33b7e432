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
 * Binding for R.layout.voice_code_qna_fragment: the security questions answered to recover a forgotten voice code.
 */
public abstract class VoiceCodeQnaFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText qnaAnswer1;

  @NonNull
  public final android.widget.EditText qnaAnswer2;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView qnaQuestion1;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView qnaQuestion2;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton qnaSubmitButton;

  @Bindable
  protected app.voicecode.viewmodel.VoiceCodeViewModel mViewModel;

  protected VoiceCodeQnaFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText qnaAnswer1, android.widget.EditText qnaAnswer2, com.zaldetra.global.myuconnect.view.LocalizedTextView qnaQuestion1, com.zaldetra.global.myuconnect.view.LocalizedTextView qnaQuestion2, com.zaldetra.global.myuconnect.view.LocalizedButton qnaSubmitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.qnaAnswer1 = qnaAnswer1;
    this.qnaAnswer2 = qnaAnswer2;
    this.qnaQuestion1 = qnaQuestion1;
    this.qnaQuestion2 = qnaQuestion2;
    this.qnaSubmitButton = qnaSubmitButton;
  }

  public abstract void setViewModel(@Nullable app.voicecode.viewmodel.VoiceCodeViewModel viewModel);

  @Nullable
  public app.voicecode.viewmodel.VoiceCodeViewModel getViewModel() {
    return mViewModel;
  }

  /** Inflates voice_code_qna_fragment; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static VoiceCodeQnaFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<VoiceCodeQnaFragmentBinding>inflateInternal(inflater, R.layout.voice_code_qna_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static VoiceCodeQnaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated voice_code_qna_fragment layout. */
  public static VoiceCodeQnaFragmentBinding bind(@NonNull View view) {
    return (VoiceCodeQnaFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.voice_code_qna_fragment);
  }
}
