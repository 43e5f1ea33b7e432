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
 * Holds R.layout.fragment_dashboard_map (the dashboard's map card); no code reads its views, so it binds none.
 */
public abstract class FragmentDashboardMapBinding extends ViewDataBinding {
  protected FragmentDashboardMapBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentDashboardMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentDashboardMapBinding>inflateInternal(inflater, R.layout.fragment_dashboard_map, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDashboardMapBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentDashboardMapBinding>inflateInternal(inflater, R.layout.fragment_dashboard_map, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDashboardMapBinding bind(@NonNull View view) {
    return (FragmentDashboardMapBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_dashboard_map);
  }
}
