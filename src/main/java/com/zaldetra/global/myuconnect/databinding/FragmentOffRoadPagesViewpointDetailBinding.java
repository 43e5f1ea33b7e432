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
 * Holds R.layout.fragment_off_road_pages_viewpoint_detail, which DataBinderMapperImpl names; no code reads its views, so it binds none.
 */
public abstract class FragmentOffRoadPagesViewpointDetailBinding extends ViewDataBinding {
  protected FragmentOffRoadPagesViewpointDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentOffRoadPagesViewpointDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentOffRoadPagesViewpointDetailBinding>inflateInternal(inflater, R.layout.fragment_off_road_pages_viewpoint_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOffRoadPagesViewpointDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentOffRoadPagesViewpointDetailBinding>inflateInternal(inflater, R.layout.fragment_off_road_pages_viewpoint_detail, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentOffRoadPagesViewpointDetailBinding bind(@NonNull View view) {
    return (FragmentOffRoadPagesViewpointDetailBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_off_road_pages_viewpoint_detail);
  }
}
