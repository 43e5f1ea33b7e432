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
 * Binding for R.layout.card_digital_key_account: the digital key entry with its paired state.
 */
public abstract class CardDigitalKeyAccountBinding extends ViewDataBinding {
  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView statusPairedUnpaired;

  protected CardDigitalKeyAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zaldetra.global.myuconnect.view.LocalizedTextView statusPairedUnpaired) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusPairedUnpaired = statusPairedUnpaired;
  }

  /** Inflates card_digital_key_account; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static CardDigitalKeyAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CardDigitalKeyAccountBinding>inflateInternal(inflater, R.layout.card_digital_key_account, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static CardDigitalKeyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated card_digital_key_account layout. */
  public static CardDigitalKeyAccountBinding bind(@NonNull View view) {
    return (CardDigitalKeyAccountBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.card_digital_key_account);
  }
}
