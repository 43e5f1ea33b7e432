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
 * Holds the views of R.layout.vehicle_health_fragment (the vehicle health screen) that its code reads.
 */
public abstract class VehicleHealthFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView vehicleHealthUpdate;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton scheduleServiceBtn;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton goToDealerBtn;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton findDealerBtn;

  protected VehicleHealthFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zaldetra.global.myuconnect.view.LocalizedTextView vehicleHealthUpdate, com.zaldetra.global.myuconnect.view.LocalizedButton scheduleServiceBtn, com.zaldetra.global.myuconnect.view.LocalizedButton goToDealerBtn, com.zaldetra.global.myuconnect.view.LocalizedButton findDealerBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vehicleHealthUpdate = vehicleHealthUpdate;
    this.scheduleServiceBtn = scheduleServiceBtn;
    this.goToDealerBtn = goToDealerBtn;
    this.findDealerBtn = findDealerBtn;
  }

  @NonNull
  public static VehicleHealthFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<VehicleHealthFragmentBinding>inflateInternal(inflater, R.layout.vehicle_health_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VehicleHealthFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<VehicleHealthFragmentBinding>inflateInternal(inflater, R.layout.vehicle_health_fragment, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static VehicleHealthFragmentBinding bind(@NonNull View view) {
    return (VehicleHealthFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.vehicle_health_fragment);
  }
}
