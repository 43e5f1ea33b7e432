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
 * Binding for R.layout.fragment_enable_fingerprint: the offer to sign in with the fingerprint: its message, the action button and the decline button.
 */
public abstract class FragmentEnableFingerprintBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView fingEnableMessage;

  @NonNull
  public final android.widget.Button fingEnableActionBtn;

  @NonNull
  public final android.widget.Button fingEnableKoBtn;

  protected FragmentEnableFingerprintBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView fingEnableMessage, android.widget.Button fingEnableActionBtn, android.widget.Button fingEnableKoBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fingEnableMessage = fingEnableMessage;
    this.fingEnableActionBtn = fingEnableActionBtn;
    this.fingEnableKoBtn = fingEnableKoBtn;
  }

  /** Inflates fragment_enable_fingerprint; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentEnableFingerprintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentEnableFingerprintBinding>inflateInternal(inflater, R.layout.fragment_enable_fingerprint, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentEnableFingerprintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_enable_fingerprint layout. */
  public static FragmentEnableFingerprintBinding bind(@NonNull View view) {
    return (FragmentEnableFingerprintBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_enable_fingerprint);
  }
}
