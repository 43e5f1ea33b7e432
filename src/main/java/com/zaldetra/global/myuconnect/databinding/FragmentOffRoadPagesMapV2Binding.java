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
 * Holds R.layout.fragment_off_road_pages_map_v2, which DataBinderMapperImpl names; no code reads its views, so it binds none.
 */
public abstract class FragmentOffRoadPagesMapV2Binding extends ViewDataBinding {
  protected FragmentOffRoadPagesMapV2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentOffRoadPagesMapV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentOffRoadPagesMapV2Binding>inflateInternal(inflater, R.layout.fragment_off_road_pages_map_v2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOffRoadPagesMapV2Binding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentOffRoadPagesMapV2Binding>inflateInternal(inflater, R.layout.fragment_off_road_pages_map_v2, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentOffRoadPagesMapV2Binding bind(@NonNull View view) {
    return (FragmentOffRoadPagesMapV2Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_off_road_pages_map_v2);
  }
}
