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
 * Binding for R.layout.fragment_trip_report_detail_economy: the economy of a trip (a bindable layout the app names; no view of it is bound)
 */
public abstract class FragmentTripReportDetailEconomyBinding extends ViewDataBinding {
  protected FragmentTripReportDetailEconomyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /** Inflates fragment_trip_report_detail_economy; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentTripReportDetailEconomyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentTripReportDetailEconomyBinding>inflateInternal(inflater, R.layout.fragment_trip_report_detail_economy, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentTripReportDetailEconomyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_trip_report_detail_economy layout. */
  public static FragmentTripReportDetailEconomyBinding bind(@NonNull View view) {
    return (FragmentTripReportDetailEconomyBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_trip_report_detail_economy);
  }
}
