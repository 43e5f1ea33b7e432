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
 * Binding for R.layout.fragment_add_vin_options: scan the VIN or type it in.
 */
public abstract class FragmentAddVinOptionsBinding extends ViewDataBinding {
  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton enterVinManuallyButton;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView headerVinMessage;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton scanVinButton;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView vinEnterInstruction;

  protected FragmentAddVinOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zaldetra.global.myuconnect.view.LocalizedButton enterVinManuallyButton, com.zaldetra.global.myuconnect.view.LocalizedTextView headerVinMessage, com.zaldetra.global.myuconnect.view.LocalizedButton scanVinButton, com.zaldetra.global.myuconnect.view.LocalizedTextView vinEnterInstruction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enterVinManuallyButton = enterVinManuallyButton;
    this.headerVinMessage = headerVinMessage;
    this.scanVinButton = scanVinButton;
    this.vinEnterInstruction = vinEnterInstruction;
  }

  /** Inflates fragment_add_vin_options; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentAddVinOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentAddVinOptionsBinding>inflateInternal(inflater, R.layout.fragment_add_vin_options, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentAddVinOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_add_vin_options layout. */
  public static FragmentAddVinOptionsBinding bind(@NonNull View view) {
    return (FragmentAddVinOptionsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_add_vin_options);
  }
}
