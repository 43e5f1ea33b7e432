package com.zaldetra.global.myuconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;

/**
 * Binding for R.layout.fragment_trip_report_map_layers: the layers of the trip map (a bindable layout the app names; no view of it is bound)
 */
public abstract class FragmentTripReportMapLayersBinding extends ViewDataBinding {
  protected FragmentTripReportMapLayersBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /** Inflates fragment_trip_report_map_layers; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentTripReportMapLayersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentTripReportMapLayersBinding>inflateInternal(inflater, R.layout.fragment_trip_report_map_layers, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentTripReportMapLayersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_trip_report_map_layers layout. */
  public static FragmentTripReportMapLayersBinding bind(@NonNull View view) {
    return (FragmentTripReportMapLayersBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_trip_report_map_layers);
  }
}
