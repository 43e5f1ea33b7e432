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
 * Holds R.layout.widget_trip, which DataBinderMapperImpl names; no code reads its views, so it binds none.
 */
public abstract class WidgetTripBinding extends ViewDataBinding {
  protected WidgetTripBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static WidgetTripBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<WidgetTripBinding>inflateInternal(inflater, R.layout.widget_trip, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetTripBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<WidgetTripBinding>inflateInternal(inflater, R.layout.widget_trip, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static WidgetTripBinding bind(@NonNull View view) {
    return (WidgetTripBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.widget_trip);
  }
}
