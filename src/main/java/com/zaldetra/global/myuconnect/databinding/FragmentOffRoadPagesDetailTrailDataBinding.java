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
 * Holds R.layout.fragment_off_road_pages_detail_trail_data, which DataBinderMapperImpl names; no code reads its views, so it binds none.
 */
public abstract class FragmentOffRoadPagesDetailTrailDataBinding extends ViewDataBinding {
  protected FragmentOffRoadPagesDetailTrailDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentOffRoadPagesDetailTrailDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentOffRoadPagesDetailTrailDataBinding>inflateInternal(inflater, R.layout.fragment_off_road_pages_detail_trail_data, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOffRoadPagesDetailTrailDataBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentOffRoadPagesDetailTrailDataBinding>inflateInternal(inflater, R.layout.fragment_off_road_pages_detail_trail_data, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentOffRoadPagesDetailTrailDataBinding bind(@NonNull View view) {
    return (FragmentOffRoadPagesDetailTrailDataBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_off_road_pages_detail_trail_data);
  }
}
