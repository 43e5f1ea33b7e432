package com.zaldetra.global.myuconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;
import com.zaldetra.global.myuconnect.view.LocalizedTextView;

/**
 * Binding for R.layout.card_activation_status: the connected-services activation state of the vehicle detail screen.
 */
public abstract class CardActivationStatusBinding extends ViewDataBinding {
  @NonNull
  public final LocalizedTextView activationStatusSpinnerPending;

  protected CardActivationStatusBinding(Object _bindingComponent, View _root, int _localFieldCount, LocalizedTextView activationStatusSpinnerPending) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activationStatusSpinnerPending = activationStatusSpinnerPending;
  }

  /** Inflates card_activation_status; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static CardActivationStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CardActivationStatusBinding>inflateInternal(inflater, R.layout.card_activation_status, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static CardActivationStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated card_activation_status layout. */
  public static CardActivationStatusBinding bind(@NonNull View view) {
    return (CardActivationStatusBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.card_activation_status);
  }
}
