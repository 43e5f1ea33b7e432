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
 * Holds R.layout.fragment_v2_dashboard_vehicleheader (the dashboard's vehicle header); no code reads its views, so it binds none.
 */
public abstract class FragmentV2DashboardVehicleheaderBinding extends ViewDataBinding {
  protected FragmentV2DashboardVehicleheaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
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
