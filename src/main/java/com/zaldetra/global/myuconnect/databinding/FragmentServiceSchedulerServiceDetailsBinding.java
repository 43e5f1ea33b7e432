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
 * Holds R.layout.fragment_service_scheduler_service_details, which DataBinderMapperImpl names; no code reads its views, so it binds none.
 */
public abstract class FragmentServiceSchedulerServiceDetailsBinding extends ViewDataBinding {
  protected FragmentServiceSchedulerServiceDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentServiceSchedulerServiceDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentServiceSchedulerServiceDetailsBinding>inflateInternal(inflater, R.layout.fragment_service_scheduler_service_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentServiceSchedulerServiceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentServiceSchedulerServiceDetailsBinding>inflateInternal(inflater, R.layout.fragment_service_scheduler_service_details, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentServiceSchedulerServiceDetailsBinding bind(@NonNull View view) {
    return (FragmentServiceSchedulerServiceDetailsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_service_scheduler_service_details);
  }
}
