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
 * Holds R.layout.fragment_dashboard_zaltavex (the dashboard's pre-delivery card); no code reads its views, so it binds none.
 */
public abstract class FragmentDashboardZaltavexBinding extends ViewDataBinding {
  protected FragmentDashboardZaltavexBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentDashboardZaltavexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentDashboardZaltavexBinding>inflateInternal(inflater, R.layout.fragment_dashboard_zaltavex, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDashboardZaltavexBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentDashboardZaltavexBinding>inflateInternal(inflater, R.layout.fragment_dashboard_zaltavex, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDashboardZaltavexBinding bind(@NonNull View view) {
    return (FragmentDashboardZaltavexBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_dashboard_zaltavex);
  }
}
