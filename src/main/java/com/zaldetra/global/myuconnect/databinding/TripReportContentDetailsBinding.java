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
 * Holds R.layout.trip_report_content_details, which DataBinderMapperImpl names; no code reads its views, so it binds none.
 */
public abstract class TripReportContentDetailsBinding extends ViewDataBinding {
  protected TripReportContentDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TripReportContentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<TripReportContentDetailsBinding>inflateInternal(inflater, R.layout.trip_report_content_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TripReportContentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<TripReportContentDetailsBinding>inflateInternal(inflater, R.layout.trip_report_content_details, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static TripReportContentDetailsBinding bind(@NonNull View view) {
    return (TripReportContentDetailsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.trip_report_content_details);
  }
}
