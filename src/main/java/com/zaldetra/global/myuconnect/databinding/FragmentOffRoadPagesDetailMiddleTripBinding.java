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
 * Holds R.layout.fragment_off_road_pages_detail_middle_trip, which DataBinderMapperImpl names; no code reads its views, so it binds none.
 */
public abstract class FragmentOffRoadPagesDetailMiddleTripBinding extends ViewDataBinding {
  protected FragmentOffRoadPagesDetailMiddleTripBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentOffRoadPagesDetailMiddleTripBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentOffRoadPagesDetailMiddleTripBinding>inflateInternal(inflater, R.layout.fragment_off_road_pages_detail_middle_trip, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOffRoadPagesDetailMiddleTripBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentOffRoadPagesDetailMiddleTripBinding>inflateInternal(inflater, R.layout.fragment_off_road_pages_detail_middle_trip, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentOffRoadPagesDetailMiddleTripBinding bind(@NonNull View view) {
    return (FragmentOffRoadPagesDetailMiddleTripBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_off_road_pages_detail_middle_trip);
  }
}
