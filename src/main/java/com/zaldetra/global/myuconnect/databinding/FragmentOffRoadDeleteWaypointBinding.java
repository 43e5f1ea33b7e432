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
 * Holds R.layout.fragment_off_road_delete_waypoint, which DataBinderMapperImpl names; no code reads its views, so it binds none.
 */
public abstract class FragmentOffRoadDeleteWaypointBinding extends ViewDataBinding {
  protected FragmentOffRoadDeleteWaypointBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentOffRoadDeleteWaypointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentOffRoadDeleteWaypointBinding>inflateInternal(inflater, R.layout.fragment_off_road_delete_waypoint, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOffRoadDeleteWaypointBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentOffRoadDeleteWaypointBinding>inflateInternal(inflater, R.layout.fragment_off_road_delete_waypoint, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentOffRoadDeleteWaypointBinding bind(@NonNull View view) {
    return (FragmentOffRoadDeleteWaypointBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_off_road_delete_waypoint);
  }
}
