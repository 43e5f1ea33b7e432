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
 * Holds R.layout.fragment_off_road_individual_trip_details, which DataBinderMapperImpl names; no code reads its views, so it binds none.
 */
public abstract class FragmentOffRoadIndividualTripDetailsBinding extends ViewDataBinding {
  protected FragmentOffRoadIndividualTripDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentOffRoadIndividualTripDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentOffRoadIndividualTripDetailsBinding>inflateInternal(inflater, R.layout.fragment_off_road_individual_trip_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOffRoadIndividualTripDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentOffRoadIndividualTripDetailsBinding>inflateInternal(inflater, R.layout.fragment_off_road_individual_trip_details, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentOffRoadIndividualTripDetailsBinding bind(@NonNull View view) {
    return (FragmentOffRoadIndividualTripDetailsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_off_road_individual_trip_details);
  }
}
