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
 * Holds R.layout.trip_report_settings_bottom_sheet, which DataBinderMapperImpl names; no code reads its views, so it binds none.
 */
public abstract class TripReportSettingsBottomSheetBinding extends ViewDataBinding {
  protected TripReportSettingsBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TripReportSettingsBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<TripReportSettingsBottomSheetBinding>inflateInternal(inflater, R.layout.trip_report_settings_bottom_sheet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TripReportSettingsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<TripReportSettingsBottomSheetBinding>inflateInternal(inflater, R.layout.trip_report_settings_bottom_sheet, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static TripReportSettingsBottomSheetBinding bind(@NonNull View view) {
    return (TripReportSettingsBottomSheetBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.trip_report_settings_bottom_sheet);
  }
}
