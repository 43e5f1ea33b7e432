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
 * Binding for R.layout.card_tan_suppressor: the theft alarm notification suppressor with its state and expiry.
 */
public abstract class CardTanSuppressorBinding extends ViewDataBinding {
  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView suppressorOnOff;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView tanCardExpiration;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView tanSuppressorArrowIcon;

  @NonNull
  public final android.widget.ProgressBar tanSuppressorLoader;

  protected CardTanSuppressorBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zaldetra.global.myuconnect.view.LocalizedTextView suppressorOnOff, com.zaldetra.global.myuconnect.view.LocalizedTextView tanCardExpiration, androidx.appcompat.widget.AppCompatImageView tanSuppressorArrowIcon, android.widget.ProgressBar tanSuppressorLoader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.suppressorOnOff = suppressorOnOff;
    this.tanCardExpiration = tanCardExpiration;
    this.tanSuppressorArrowIcon = tanSuppressorArrowIcon;
    this.tanSuppressorLoader = tanSuppressorLoader;
  }

  /** Inflates card_tan_suppressor; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static CardTanSuppressorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CardTanSuppressorBinding>inflateInternal(inflater, R.layout.card_tan_suppressor, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static CardTanSuppressorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated card_tan_suppressor layout. */
  public static CardTanSuppressorBinding bind(@NonNull View view) {
    return (CardTanSuppressorBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.card_tan_suppressor);
  }
}
