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
 * Holds R.layout.widget_distance_to_service, which DataBinderMapperImpl names; no code reads its views, so it binds none.
 */
public abstract class WidgetDistanceToServiceBinding extends ViewDataBinding {
  protected WidgetDistanceToServiceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static WidgetDistanceToServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<WidgetDistanceToServiceBinding>inflateInternal(inflater, R.layout.widget_distance_to_service, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetDistanceToServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<WidgetDistanceToServiceBinding>inflateInternal(inflater, R.layout.widget_distance_to_service, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static WidgetDistanceToServiceBinding bind(@NonNull View view) {
    return (WidgetDistanceToServiceBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.widget_distance_to_service);
  }
}
