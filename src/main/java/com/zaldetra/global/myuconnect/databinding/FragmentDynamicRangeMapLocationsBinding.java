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
 * Binding for R.layout.fragment_dynamic_range_map_locations: the map settings: the map type row, the dynamic range row and the traffic overlay row (each an item_dynamic_map_list).
 */
public abstract class FragmentDynamicRangeMapLocationsBinding extends ViewDataBinding {
  @NonNull
  public final ItemDynamicMapListBinding mapView;

  @NonNull
  public final ItemDynamicMapListBinding dynamicMapRange;

  @NonNull
  public final ItemDynamicMapListBinding trafficOverlay;

  protected FragmentDynamicRangeMapLocationsBinding(Object _bindingComponent, View _root, int _localFieldCount, ItemDynamicMapListBinding mapView, ItemDynamicMapListBinding dynamicMapRange, ItemDynamicMapListBinding trafficOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapView = mapView;
    this.dynamicMapRange = dynamicMapRange;
    this.trafficOverlay = trafficOverlay;
  }

  /** Inflates fragment_dynamic_range_map_locations; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentDynamicRangeMapLocationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentDynamicRangeMapLocationsBinding>inflateInternal(inflater, R.layout.fragment_dynamic_range_map_locations, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentDynamicRangeMapLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_dynamic_range_map_locations layout. */
  public static FragmentDynamicRangeMapLocationsBinding bind(@NonNull View view) {
    return (FragmentDynamicRangeMapLocationsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_dynamic_range_map_locations);
  }
}
