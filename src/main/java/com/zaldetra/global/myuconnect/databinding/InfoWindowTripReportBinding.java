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
 * Binding for R.layout.info_window_trip_report: the info window of a driving event on the trip map: its date, time and distance.
 */
public abstract class InfoWindowTripReportBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView infoWindowTripReportCalendarIcon;

  @NonNull
  public final android.widget.TextView infoWindowTripReportCalendarTv;

  @NonNull
  public final android.widget.TextView infoWindowTripReportClockTv;

  @NonNull
  public final android.widget.ImageView infoWindowTripReportDistanceIcon;

  @NonNull
  public final android.widget.TextView infoWindowTripReportDistanceTv;

  protected InfoWindowTripReportBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView infoWindowTripReportCalendarIcon, android.widget.TextView infoWindowTripReportCalendarTv, android.widget.TextView infoWindowTripReportClockTv, android.widget.ImageView infoWindowTripReportDistanceIcon, android.widget.TextView infoWindowTripReportDistanceTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoWindowTripReportCalendarIcon = infoWindowTripReportCalendarIcon;
    this.infoWindowTripReportCalendarTv = infoWindowTripReportCalendarTv;
    this.infoWindowTripReportClockTv = infoWindowTripReportClockTv;
    this.infoWindowTripReportDistanceIcon = infoWindowTripReportDistanceIcon;
    this.infoWindowTripReportDistanceTv = infoWindowTripReportDistanceTv;
  }

  /** Inflates info_window_trip_report; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static InfoWindowTripReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<InfoWindowTripReportBinding>inflateInternal(inflater, R.layout.info_window_trip_report, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static InfoWindowTripReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated info_window_trip_report layout. */
  public static InfoWindowTripReportBinding bind(@NonNull View view) {
    return (InfoWindowTripReportBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.info_window_trip_report);
  }
}
