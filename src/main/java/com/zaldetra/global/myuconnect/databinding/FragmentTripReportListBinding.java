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
 * Binding for R.layout.fragment_trip_report_list: a list of trips (a bindable layout the app names; no view of it is bound)
 */
public abstract class FragmentTripReportListBinding extends ViewDataBinding {
  protected FragmentTripReportListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /** Inflates fragment_trip_report_list; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentTripReportListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentTripReportListBinding>inflateInternal(inflater, R.layout.fragment_trip_report_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentTripReportListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_trip_report_list layout. */
  public static FragmentTripReportListBinding bind(@NonNull View view) {
    return (FragmentTripReportListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_trip_report_list);
  }
}
