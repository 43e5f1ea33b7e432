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
 * Holds the views of R.layout.fragment_vehicle_info (a vehicle's details and features) that its code reads.
 */
public abstract class FragmentVehicleInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backButton;

  @NonNull
  public final android.widget.ImageView vehicleImage;

  @NonNull
  public final android.widget.TextView vehicleName;

  @NonNull
  public final android.widget.TextView vehicleYear;

  @NonNull
  public final android.widget.TextView vehicleVin;

  @NonNull
  public final android.widget.LinearLayout featuresContainer;

  @NonNull
  public final android.widget.ProgressBar loader;

  protected FragmentVehicleInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backButton, android.widget.ImageView vehicleImage, android.widget.TextView vehicleName, android.widget.TextView vehicleYear, android.widget.TextView vehicleVin, android.widget.LinearLayout featuresContainer, android.widget.ProgressBar loader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.vehicleImage = vehicleImage;
    this.vehicleName = vehicleName;
    this.vehicleYear = vehicleYear;
    this.vehicleVin = vehicleVin;
    this.featuresContainer = featuresContainer;
    this.loader = loader;
  }

  @NonNull
  public static FragmentVehicleInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentVehicleInfoBinding>inflateInternal(inflater, R.layout.fragment_vehicle_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVehicleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentVehicleInfoBinding>inflateInternal(inflater, R.layout.fragment_vehicle_info, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentVehicleInfoBinding bind(@NonNull View view) {
    return (FragmentVehicleInfoBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_vehicle_info);
  }
}
