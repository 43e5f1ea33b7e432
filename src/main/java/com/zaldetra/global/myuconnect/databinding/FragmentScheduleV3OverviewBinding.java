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
 * Holds R.layout.fragment_schedule_v3_overview, which DataBinderMapperImpl names; no code reads its views, so it binds none.
 */
public abstract class FragmentScheduleV3OverviewBinding extends ViewDataBinding {
  protected FragmentScheduleV3OverviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentScheduleV3OverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentScheduleV3OverviewBinding>inflateInternal(inflater, R.layout.fragment_schedule_v3_overview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentScheduleV3OverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentScheduleV3OverviewBinding>inflateInternal(inflater, R.layout.fragment_schedule_v3_overview, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentScheduleV3OverviewBinding bind(@NonNull View view) {
    return (FragmentScheduleV3OverviewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_schedule_v3_overview);
  }
}
