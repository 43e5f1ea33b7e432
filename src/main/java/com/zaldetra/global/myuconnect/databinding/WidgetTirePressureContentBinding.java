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
 * Holds R.layout.widget_tire_pressure_content, which DataBinderMapperImpl names; no code reads its views, so it binds none.
 */
public abstract class WidgetTirePressureContentBinding extends ViewDataBinding {
  protected WidgetTirePressureContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static WidgetTirePressureContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<WidgetTirePressureContentBinding>inflateInternal(inflater, R.layout.widget_tire_pressure_content, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetTirePressureContentBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<WidgetTirePressureContentBinding>inflateInternal(inflater, R.layout.widget_tire_pressure_content, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static WidgetTirePressureContentBinding bind(@NonNull View view) {
    return (WidgetTirePressureContentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.widget_tire_pressure_content);
  }
}
