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
 * Holds R.layout.service_scheduler_service_item_view, which DataBinderMapperImpl names; no code reads its views, so it binds none.
 */
public abstract class ServiceSchedulerServiceItemViewBinding extends ViewDataBinding {
  protected ServiceSchedulerServiceItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ServiceSchedulerServiceItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ServiceSchedulerServiceItemViewBinding>inflateInternal(inflater, R.layout.service_scheduler_service_item_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ServiceSchedulerServiceItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ServiceSchedulerServiceItemViewBinding>inflateInternal(inflater, R.layout.service_scheduler_service_item_view, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ServiceSchedulerServiceItemViewBinding bind(@NonNull View view) {
    return (ServiceSchedulerServiceItemViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.service_scheduler_service_item_view);
  }
}
