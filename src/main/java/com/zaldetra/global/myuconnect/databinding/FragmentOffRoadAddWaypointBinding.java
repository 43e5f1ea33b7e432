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
 * Holds R.layout.fragment_off_road_add_waypoint, which DataBinderMapperImpl names; no code reads its views, so it binds none.
 */
public abstract class FragmentOffRoadAddWaypointBinding extends ViewDataBinding {
  protected FragmentOffRoadAddWaypointBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentOffRoadAddWaypointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentOffRoadAddWaypointBinding>inflateInternal(inflater, R.layout.fragment_off_road_add_waypoint, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOffRoadAddWaypointBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentOffRoadAddWaypointBinding>inflateInternal(inflater, R.layout.fragment_off_road_add_waypoint, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentOffRoadAddWaypointBinding bind(@NonNull View view) {
    return (FragmentOffRoadAddWaypointBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_off_road_add_waypoint);
  }
}
