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
 * Holds R.layout.widget_oil_life, which DataBinderMapperImpl names; no code reads its views, so it binds none.
 */
public abstract class WidgetOilLifeBinding extends ViewDataBinding {
  protected WidgetOilLifeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static WidgetOilLifeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<WidgetOilLifeBinding>inflateInternal(inflater, R.layout.widget_oil_life, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetOilLifeBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<WidgetOilLifeBinding>inflateInternal(inflater, R.layout.widget_oil_life, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static WidgetOilLifeBinding bind(@NonNull View view) {
    return (WidgetOilLifeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.widget_oil_life);
  }
}
