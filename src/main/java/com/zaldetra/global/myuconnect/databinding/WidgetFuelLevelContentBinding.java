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
 * Holds R.layout.widget_fuel_level_content, which DataBinderMapperImpl names; no code reads its views, so it binds none.
 */
public abstract class WidgetFuelLevelContentBinding extends ViewDataBinding {
  protected WidgetFuelLevelContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static WidgetFuelLevelContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<WidgetFuelLevelContentBinding>inflateInternal(inflater, R.layout.widget_fuel_level_content, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetFuelLevelContentBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<WidgetFuelLevelContentBinding>inflateInternal(inflater, R.layout.widget_fuel_level_content, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static WidgetFuelLevelContentBinding bind(@NonNull View view) {
    return (WidgetFuelLevelContentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.widget_fuel_level_content);
  }
}
