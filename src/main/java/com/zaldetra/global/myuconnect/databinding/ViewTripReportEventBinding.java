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
 * Holds R.layout.view_trip_report_event, which DataBinderMapperImpl names; no code reads its views, so it binds none.
 */
public abstract class ViewTripReportEventBinding extends ViewDataBinding {
  protected ViewTripReportEventBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewTripReportEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewTripReportEventBinding>inflateInternal(inflater, R.layout.view_trip_report_event, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewTripReportEventBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ViewTripReportEventBinding>inflateInternal(inflater, R.layout.view_trip_report_event, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ViewTripReportEventBinding bind(@NonNull View view) {
    return (ViewTripReportEventBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_trip_report_event);
  }
}
