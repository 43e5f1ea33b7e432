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
 * Holds R.layout.widget_trip_content, which DataBinderMapperImpl names; no code reads its views, so it binds none.
 */
public abstract class WidgetTripContentBinding extends ViewDataBinding {
  protected WidgetTripContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static WidgetTripContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<WidgetTripContentBinding>inflateInternal(inflater, R.layout.widget_trip_content, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetTripContentBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<WidgetTripContentBinding>inflateInternal(inflater, R.layout.widget_trip_content, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static WidgetTripContentBinding bind(@NonNull View view) {
    return (WidgetTripContentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.widget_trip_content);
  }
}
