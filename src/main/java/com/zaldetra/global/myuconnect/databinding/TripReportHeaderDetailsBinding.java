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
 * Holds R.layout.trip_report_header_details, which DataBinderMapperImpl names; no code reads its views, so it binds none.
 */
public abstract class TripReportHeaderDetailsBinding extends ViewDataBinding {
  protected TripReportHeaderDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TripReportHeaderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<TripReportHeaderDetailsBinding>inflateInternal(inflater, R.layout.trip_report_header_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TripReportHeaderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<TripReportHeaderDetailsBinding>inflateInternal(inflater, R.layout.trip_report_header_details, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static TripReportHeaderDetailsBinding bind(@NonNull View view) {
    return (TripReportHeaderDetailsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.trip_report_header_details);
  }
}
