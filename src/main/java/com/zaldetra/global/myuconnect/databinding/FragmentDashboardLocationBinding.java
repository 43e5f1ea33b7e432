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
 * Holds R.layout.fragment_dashboard_location (the dashboard's location card); no code reads its views, so it binds none.
 */
public abstract class FragmentDashboardLocationBinding extends ViewDataBinding {
  protected FragmentDashboardLocationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentDashboardLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentDashboardLocationBinding>inflateInternal(inflater, R.layout.fragment_dashboard_location, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDashboardLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentDashboardLocationBinding>inflateInternal(inflater, R.layout.fragment_dashboard_location, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDashboardLocationBinding bind(@NonNull View view) {
    return (FragmentDashboardLocationBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_dashboard_location);
  }
}
