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
 * Binding for R.layout.fragment_add_new_vehicle_vin_entry: the VIN typed in by hand.
 */
public abstract class FragmentAddNewVehicleVinEntryBinding extends ViewDataBinding {
  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton nextButton;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedEditText vinEditText;

  protected FragmentAddNewVehicleVinEntryBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zaldetra.global.myuconnect.view.LocalizedButton nextButton, com.zaldetra.global.myuconnect.view.LocalizedEditText vinEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.vinEditText = vinEditText;
  }

  /** Inflates fragment_add_new_vehicle_vin_entry; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentAddNewVehicleVinEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentAddNewVehicleVinEntryBinding>inflateInternal(inflater, R.layout.fragment_add_new_vehicle_vin_entry, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentAddNewVehicleVinEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_add_new_vehicle_vin_entry layout. */
  public static FragmentAddNewVehicleVinEntryBinding bind(@NonNull View view) {
    return (FragmentAddNewVehicleVinEntryBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_add_new_vehicle_vin_entry);
  }
}
