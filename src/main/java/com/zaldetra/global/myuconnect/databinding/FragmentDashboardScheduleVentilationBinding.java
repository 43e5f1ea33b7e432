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
 * Holds R.layout.fragment_dashboard_schedule_ventilation (the dashboard's ventilation schedule card); no code reads its views, so it binds none.
 */
public abstract class FragmentDashboardScheduleVentilationBinding extends ViewDataBinding {
  protected FragmentDashboardScheduleVentilationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentDashboardScheduleVentilationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentDashboardScheduleVentilationBinding>inflateInternal(inflater, R.layout.fragment_dashboard_schedule_ventilation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDashboardScheduleVentilationBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentDashboardScheduleVentilationBinding>inflateInternal(inflater, R.layout.fragment_dashboard_schedule_ventilation, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDashboardScheduleVentilationBinding bind(@NonNull View view) {
    return (FragmentDashboardScheduleVentilationBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_dashboard_schedule_ventilation);
  }
}
