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
 * Binding for R.layout.fragment_dashboard_trip_report: the dashboard's trip report card: its title and the way to the driving reports.
 */
public abstract class FragmentDashboardTripReportBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button tripReportCardOpen;

  @NonNull
  public final android.widget.TextView tripReportCardTitle;

  protected FragmentDashboardTripReportBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button tripReportCardOpen, android.widget.TextView tripReportCardTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tripReportCardOpen = tripReportCardOpen;
    this.tripReportCardTitle = tripReportCardTitle;
  }

  /** Inflates fragment_dashboard_trip_report; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentDashboardTripReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentDashboardTripReportBinding>inflateInternal(inflater, R.layout.fragment_dashboard_trip_report, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentDashboardTripReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_dashboard_trip_report layout. */
  public static FragmentDashboardTripReportBinding bind(@NonNull View view) {
    return (FragmentDashboardTripReportBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_dashboard_trip_report);
  }
}
