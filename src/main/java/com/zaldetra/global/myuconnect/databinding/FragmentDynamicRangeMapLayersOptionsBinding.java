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
 * Binding for R.layout.fragment_dynamic_range_map_layers_options: the dynamic range options of the map settings. No code reaches its views, so it binds only the root.
 */
public abstract class FragmentDynamicRangeMapLayersOptionsBinding extends ViewDataBinding {
  protected FragmentDynamicRangeMapLayersOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /** Inflates fragment_dynamic_range_map_layers_options; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentDynamicRangeMapLayersOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentDynamicRangeMapLayersOptionsBinding>inflateInternal(inflater, R.layout.fragment_dynamic_range_map_layers_options, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentDynamicRangeMapLayersOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_dynamic_range_map_layers_options layout. */
  public static FragmentDynamicRangeMapLayersOptionsBinding bind(@NonNull View view) {
    return (FragmentDynamicRangeMapLayersOptionsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_dynamic_range_map_layers_options);
  }
}
