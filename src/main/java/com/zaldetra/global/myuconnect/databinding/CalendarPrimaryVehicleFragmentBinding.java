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
 * Holds R.layout.calendar_primary_vehicle_fragment (the calendar's primary vehicle choice); no code reads its views, so it binds none.
 */
public abstract class CalendarPrimaryVehicleFragmentBinding extends ViewDataBinding {
  protected CalendarPrimaryVehicleFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CalendarPrimaryVehicleFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<CalendarPrimaryVehicleFragmentBinding>inflateInternal(inflater, R.layout.calendar_primary_vehicle_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CalendarPrimaryVehicleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<CalendarPrimaryVehicleFragmentBinding>inflateInternal(inflater, R.layout.calendar_primary_vehicle_fragment, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static CalendarPrimaryVehicleFragmentBinding bind(@NonNull View view) {
    return (CalendarPrimaryVehicleFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.calendar_primary_vehicle_fragment);
  }
}
