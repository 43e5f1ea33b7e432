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
 * Binding for R.layout.fragment_trip_report_map: the map of a trip (TripReportMapFragment looks its views up)
 */
public abstract class FragmentTripReportMapBinding extends ViewDataBinding {
  protected FragmentTripReportMapBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /** Inflates fragment_trip_report_map; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentTripReportMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentTripReportMapBinding>inflateInternal(inflater, R.layout.fragment_trip_report_map, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentTripReportMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_trip_report_map layout. */
  public static FragmentTripReportMapBinding bind(@NonNull View view) {
    return (FragmentTripReportMapBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_trip_report_map);
  }
}
