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
 * Binding for R.layout.fragment_poi_detail: a place's details on the vehicle finder (PoiDetailFragment reaches its views by id). No code reaches them through the binding, so it binds only the root.
 */
public abstract class FragmentPoiDetailBinding extends ViewDataBinding {
  protected FragmentPoiDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /** Inflates fragment_poi_detail; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentPoiDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentPoiDetailBinding>inflateInternal(inflater, R.layout.fragment_poi_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentPoiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_poi_detail layout. */
  public static FragmentPoiDetailBinding bind(@NonNull View view) {
    return (FragmentPoiDetailBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_poi_detail);
  }
}
