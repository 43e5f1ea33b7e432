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
 * Holds R.layout.fragment_off_road_pages_detail_trail_perf, which DataBinderMapperImpl names; no code reads its views, so it binds none.
 */
public abstract class FragmentOffRoadPagesDetailTrailPerfBinding extends ViewDataBinding {
  protected FragmentOffRoadPagesDetailTrailPerfBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentOffRoadPagesDetailTrailPerfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentOffRoadPagesDetailTrailPerfBinding>inflateInternal(inflater, R.layout.fragment_off_road_pages_detail_trail_perf, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOffRoadPagesDetailTrailPerfBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentOffRoadPagesDetailTrailPerfBinding>inflateInternal(inflater, R.layout.fragment_off_road_pages_detail_trail_perf, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentOffRoadPagesDetailTrailPerfBinding bind(@NonNull View view) {
    return (FragmentOffRoadPagesDetailTrailPerfBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_off_road_pages_detail_trail_perf);
  }
}
