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
 * Holds R.layout.widget_odometer, which DataBinderMapperImpl names; no code reads its views, so it binds none.
 */
public abstract class WidgetOdometerBinding extends ViewDataBinding {
  protected WidgetOdometerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static WidgetOdometerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<WidgetOdometerBinding>inflateInternal(inflater, R.layout.widget_odometer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetOdometerBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<WidgetOdometerBinding>inflateInternal(inflater, R.layout.widget_odometer, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static WidgetOdometerBinding bind(@NonNull View view) {
    return (WidgetOdometerBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.widget_odometer);
  }
}
