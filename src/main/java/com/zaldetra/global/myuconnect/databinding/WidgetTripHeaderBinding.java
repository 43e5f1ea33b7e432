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
 * Holds R.layout.widget_trip_header, which DataBinderMapperImpl names; no code reads its views, so it binds none.
 */
public abstract class WidgetTripHeaderBinding extends ViewDataBinding {
  protected WidgetTripHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static WidgetTripHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<WidgetTripHeaderBinding>inflateInternal(inflater, R.layout.widget_trip_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetTripHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<WidgetTripHeaderBinding>inflateInternal(inflater, R.layout.widget_trip_header, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static WidgetTripHeaderBinding bind(@NonNull View view) {
    return (WidgetTripHeaderBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.widget_trip_header);
  }
}
