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
 * Binding for R.layout.fragment_dashboard_schedule_v2: the dashboard's charge schedule card (second generation). No code reaches its views, so it binds only the root.
 */
public abstract class FragmentDashboardScheduleV2Binding extends ViewDataBinding {
  protected FragmentDashboardScheduleV2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /** Inflates fragment_dashboard_schedule_v2; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentDashboardScheduleV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentDashboardScheduleV2Binding>inflateInternal(inflater, R.layout.fragment_dashboard_schedule_v2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentDashboardScheduleV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_dashboard_schedule_v2 layout. */
  public static FragmentDashboardScheduleV2Binding bind(@NonNull View view) {
    return (FragmentDashboardScheduleV2Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_dashboard_schedule_v2);
  }
}
