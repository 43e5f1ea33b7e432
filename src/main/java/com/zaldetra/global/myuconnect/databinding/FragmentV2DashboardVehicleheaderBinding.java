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
 * Holds the views of R.layout.fragment_v2_dashboard_vehicleheader (the dashboard's vehicle header) that its code reads.
 */
public abstract class FragmentV2DashboardVehicleheaderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView vehicleHeaderImage;

  @NonNull
  public final android.widget.TextView vehicleHeaderName;

  @NonNull
  public final android.widget.TextView vehicleHeaderModel;

  protected FragmentV2DashboardVehicleheaderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView vehicleHeaderImage, android.widget.TextView vehicleHeaderName, android.widget.TextView vehicleHeaderModel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vehicleHeaderImage = vehicleHeaderImage;
    this.vehicleHeaderName = vehicleHeaderName;
    this.vehicleHeaderModel = vehicleHeaderModel;
  }

  @NonNull
  public static FragmentV2DashboardVehicleheaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentV2DashboardVehicleheaderBinding>inflateInternal(inflater, R.layout.fragment_v2_dashboard_vehicleheader, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentV2DashboardVehicleheaderBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentV2DashboardVehicleheaderBinding>inflateInternal(inflater, R.layout.fragment_v2_dashboard_vehicleheader, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentV2DashboardVehicleheaderBinding bind(@NonNull View view) {
    return (FragmentV2DashboardVehicleheaderBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_v2_dashboard_vehicleheader);
  }
}
