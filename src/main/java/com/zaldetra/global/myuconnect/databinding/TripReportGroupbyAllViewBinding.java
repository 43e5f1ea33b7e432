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
 * Holds R.layout.trip_report_groupby_all_view, which DataBinderMapperImpl names; no code reads its views, so it binds none.
 */
public abstract class TripReportGroupbyAllViewBinding extends ViewDataBinding {
  protected TripReportGroupbyAllViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TripReportGroupbyAllViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<TripReportGroupbyAllViewBinding>inflateInternal(inflater, R.layout.trip_report_groupby_all_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TripReportGroupbyAllViewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<TripReportGroupbyAllViewBinding>inflateInternal(inflater, R.layout.trip_report_groupby_all_view, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static TripReportGroupbyAllViewBinding bind(@NonNull View view) {
    return (TripReportGroupbyAllViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.trip_report_groupby_all_view);
  }
}
