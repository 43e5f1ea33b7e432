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
 * Binding for R.layout.fragment_sps_register_vin_manually: the VIN typed in for the smartphone station.
 */
public abstract class FragmentSpsRegisterVinManuallyBinding extends ViewDataBinding {
  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton nextButton;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextInputEditText vinEditText;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextInputLayout vinLayout;

  protected FragmentSpsRegisterVinManuallyBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zaldetra.global.myuconnect.view.LocalizedButton nextButton, com.zaldetra.global.myuconnect.view.LocalizedTextInputEditText vinEditText, com.zaldetra.global.myuconnect.view.LocalizedTextInputLayout vinLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.vinEditText = vinEditText;
    this.vinLayout = vinLayout;
  }

  /** Inflates fragment_sps_register_vin_manually; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentSpsRegisterVinManuallyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentSpsRegisterVinManuallyBinding>inflateInternal(inflater, R.layout.fragment_sps_register_vin_manually, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentSpsRegisterVinManuallyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_sps_register_vin_manually layout. */
  public static FragmentSpsRegisterVinManuallyBinding bind(@NonNull View view) {
    return (FragmentSpsRegisterVinManuallyBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_sps_register_vin_manually);
  }
}
