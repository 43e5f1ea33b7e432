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
 * Holds R.layout.activity_vehicle_info_description (the vehicle health description screen); no code reads its views, so it binds none.
 */
public abstract class ActivityVehicleInfoDescriptionBinding extends ViewDataBinding {
  protected ActivityVehicleInfoDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityVehicleInfoDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityVehicleInfoDescriptionBinding>inflateInternal(inflater, R.layout.activity_vehicle_info_description, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVehicleInfoDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityVehicleInfoDescriptionBinding>inflateInternal(inflater, R.layout.activity_vehicle_info_description, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityVehicleInfoDescriptionBinding bind(@NonNull View view) {
    return (ActivityVehicleInfoDescriptionBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_vehicle_info_description);
  }
}
