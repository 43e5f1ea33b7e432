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
 * Binding for R.layout.fragment_map_car_detail: the vehicle's detail sheet on the vehicle finder. No code reaches its views, so it binds only the root.
 */
public abstract class FragmentMapCarDetailBinding extends ViewDataBinding {
  protected FragmentMapCarDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /** Inflates fragment_map_car_detail; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentMapCarDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentMapCarDetailBinding>inflateInternal(inflater, R.layout.fragment_map_car_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentMapCarDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_map_car_detail layout. */
  public static FragmentMapCarDetailBinding bind(@NonNull View view) {
    return (FragmentMapCarDetailBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_map_car_detail);
  }
}
