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
 * Holds R.layout.fragment_service_scheduler_edit_milleage, which DataBinderMapperImpl names; no code reads its views, so it binds none.
 */
public abstract class FragmentServiceSchedulerEditMilleageBinding extends ViewDataBinding {
  protected FragmentServiceSchedulerEditMilleageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentServiceSchedulerEditMilleageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentServiceSchedulerEditMilleageBinding>inflateInternal(inflater, R.layout.fragment_service_scheduler_edit_milleage, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentServiceSchedulerEditMilleageBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentServiceSchedulerEditMilleageBinding>inflateInternal(inflater, R.layout.fragment_service_scheduler_edit_milleage, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentServiceSchedulerEditMilleageBinding bind(@NonNull View view) {
    return (FragmentServiceSchedulerEditMilleageBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_service_scheduler_edit_milleage);
  }
}
