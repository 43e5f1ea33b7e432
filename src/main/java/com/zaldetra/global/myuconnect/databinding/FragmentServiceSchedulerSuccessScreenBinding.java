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
 * Holds R.layout.fragment_service_scheduler_success_screen, which DataBinderMapperImpl names; no code reads its views, so it binds none.
 */
public abstract class FragmentServiceSchedulerSuccessScreenBinding extends ViewDataBinding {
  protected FragmentServiceSchedulerSuccessScreenBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentServiceSchedulerSuccessScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentServiceSchedulerSuccessScreenBinding>inflateInternal(inflater, R.layout.fragment_service_scheduler_success_screen, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentServiceSchedulerSuccessScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentServiceSchedulerSuccessScreenBinding>inflateInternal(inflater, R.layout.fragment_service_scheduler_success_screen, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentServiceSchedulerSuccessScreenBinding bind(@NonNull View view) {
    return (FragmentServiceSchedulerSuccessScreenBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_service_scheduler_success_screen);
  }
}
