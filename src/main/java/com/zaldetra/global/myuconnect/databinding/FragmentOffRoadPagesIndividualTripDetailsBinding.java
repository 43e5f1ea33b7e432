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
 * Holds R.layout.fragment_off_road_pages_individual_trip_details, which DataBinderMapperImpl names; no code reads its views, so it binds none.
 */
public abstract class FragmentOffRoadPagesIndividualTripDetailsBinding extends ViewDataBinding {
  protected FragmentOffRoadPagesIndividualTripDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentOffRoadPagesIndividualTripDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentOffRoadPagesIndividualTripDetailsBinding>inflateInternal(inflater, R.layout.fragment_off_road_pages_individual_trip_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOffRoadPagesIndividualTripDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentOffRoadPagesIndividualTripDetailsBinding>inflateInternal(inflater, R.layout.fragment_off_road_pages_individual_trip_details, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentOffRoadPagesIndividualTripDetailsBinding bind(@NonNull View view) {
    return (FragmentOffRoadPagesIndividualTripDetailsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_off_road_pages_individual_trip_details);
  }
}
