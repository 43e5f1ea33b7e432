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
 * Binding for R.layout.fragment_off_road_pages_list_v2: the days of off-road trips (second API), a row a day with its trips drawn on a map.
 */
public abstract class FragmentOffRoadPagesListV2Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button backBtn;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout toolbar;

  @NonNull
  public final android.widget.ImageView toolbarBackArrow;

  protected FragmentOffRoadPagesListV2Binding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button backBtn, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.constraintlayout.widget.ConstraintLayout toolbar, android.widget.ImageView toolbarBackArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.toolbarBackArrow = toolbarBackArrow;
  }

  /** Inflates fragment_off_road_pages_list_v2; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentOffRoadPagesListV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentOffRoadPagesListV2Binding>inflateInternal(inflater, R.layout.fragment_off_road_pages_list_v2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentOffRoadPagesListV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_off_road_pages_list_v2 layout. */
  public static FragmentOffRoadPagesListV2Binding bind(@NonNull View view) {
    return (FragmentOffRoadPagesListV2Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_off_road_pages_list_v2);
  }
}
