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
 * Holds R.layout.view_speed_selector, which DataBinderMapperImpl names; no code reads its views, so it binds none.
 */
public abstract class ViewSpeedSelectorBinding extends ViewDataBinding {
  protected ViewSpeedSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewSpeedSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewSpeedSelectorBinding>inflateInternal(inflater, R.layout.view_speed_selector, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSpeedSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ViewSpeedSelectorBinding>inflateInternal(inflater, R.layout.view_speed_selector, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ViewSpeedSelectorBinding bind(@NonNull View view) {
    return (ViewSpeedSelectorBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_speed_selector);
  }
}
