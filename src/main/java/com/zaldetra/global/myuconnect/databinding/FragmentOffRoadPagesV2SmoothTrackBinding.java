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
 * Holds R.layout.fragment_off_road_pages_v2_smooth_track, which DataBinderMapperImpl names; no code reads its views, so it binds none.
 */
public abstract class FragmentOffRoadPagesV2SmoothTrackBinding extends ViewDataBinding {
  protected FragmentOffRoadPagesV2SmoothTrackBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentOffRoadPagesV2SmoothTrackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentOffRoadPagesV2SmoothTrackBinding>inflateInternal(inflater, R.layout.fragment_off_road_pages_v2_smooth_track, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOffRoadPagesV2SmoothTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentOffRoadPagesV2SmoothTrackBinding>inflateInternal(inflater, R.layout.fragment_off_road_pages_v2_smooth_track, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentOffRoadPagesV2SmoothTrackBinding bind(@NonNull View view) {
    return (FragmentOffRoadPagesV2SmoothTrackBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_off_road_pages_v2_smooth_track);
  }
}
