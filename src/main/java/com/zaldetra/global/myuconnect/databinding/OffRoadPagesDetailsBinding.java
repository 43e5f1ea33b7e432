package com.zaldetra.global.myuconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;

/**
 * Binding for R.layout.off_road_pages_details: the details of an off-road trip (a bindable layout the app names; no view of it is bound)
 */
public abstract class OffRoadPagesDetailsBinding extends ViewDataBinding {
  protected OffRoadPagesDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /** Inflates off_road_pages_details; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static OffRoadPagesDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<OffRoadPagesDetailsBinding>inflateInternal(inflater, R.layout.off_road_pages_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static OffRoadPagesDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated off_road_pages_details layout. */
  public static OffRoadPagesDetailsBinding bind(@NonNull View view) {
    return (OffRoadPagesDetailsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.off_road_pages_details);
  }
}
