package com.zaldetra.global.myuconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.fca.myconnect.alfaromeo.iap.R;
import com.zaldetra.global.myuconnect.view.LocalizedTextView;

/**
 * Typed holder for the views of R.layout.activity_vehicle_finder_map that carry an id.
 * Every field is fixed at construction and none of them is bound to data.
 */
public abstract class ActivityVehicleFinderMapBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout finderMapMap;

  @NonNull
  public final ConstraintLayout menuBottomBar;

  @NonNull
  public final FrameLayout searchBarContainer;

  @NonNull
  public final FrameLayout sheetFragmentContainer;

  @NonNull
  public final View sheetLine;

  @NonNull
  public final LinearLayout sheetSearchBar;

  @NonNull
  public final LocalizedTextView walkingInfoText;

  public ActivityVehicleFinderMapBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout finderMapMap, ConstraintLayout menuBottomBar,
      FrameLayout searchBarContainer, FrameLayout sheetFragmentContainer, View sheetLine,
      LinearLayout sheetSearchBar, LocalizedTextView walkingInfoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.finderMapMap = finderMapMap;
    this.menuBottomBar = menuBottomBar;
    this.searchBarContainer = searchBarContainer;
    this.sheetFragmentContainer = sheetFragmentContainer;
    this.sheetLine = sheetLine;
    this.sheetSearchBar = sheetSearchBar;
    this.walkingInfoText = walkingInfoText;
  }

  @NonNull
  public static ActivityVehicleFinderMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVehicleFinderMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVehicleFinderMapBinding>inflateInternal(inflater, R.layout.activity_vehicle_finder_map, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVehicleFinderMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVehicleFinderMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVehicleFinderMapBinding>inflateInternal(inflater, R.layout.activity_vehicle_finder_map, null, false, component);
  }

  public static ActivityVehicleFinderMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVehicleFinderMapBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVehicleFinderMapBinding)bind(component, view, R.layout.activity_vehicle_finder_map);
  }
}
