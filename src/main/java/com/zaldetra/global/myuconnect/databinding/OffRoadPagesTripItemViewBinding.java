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
 * Binding for R.layout.off_road_pages_trip_item_view: an off-road trip of a list (a bindable layout the app names; no view of it is bound)
 */
public abstract class OffRoadPagesTripItemViewBinding extends ViewDataBinding {
  protected OffRoadPagesTripItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /** Inflates off_road_pages_trip_item_view; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static OffRoadPagesTripItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<OffRoadPagesTripItemViewBinding>inflateInternal(inflater, R.layout.off_road_pages_trip_item_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static OffRoadPagesTripItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated off_road_pages_trip_item_view layout. */
  public static OffRoadPagesTripItemViewBinding bind(@NonNull View view) {
    return (OffRoadPagesTripItemViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.off_road_pages_trip_item_view);
  }
}
