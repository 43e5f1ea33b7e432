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
 * Holds R.layout.smartphone_station_tutorial_fragment, which DataBinderMapperImpl names; no code reads its views, so it binds none.
 */
public abstract class SmartphoneStationTutorialFragmentBinding extends ViewDataBinding {
  protected SmartphoneStationTutorialFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SmartphoneStationTutorialFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<SmartphoneStationTutorialFragmentBinding>inflateInternal(inflater, R.layout.smartphone_station_tutorial_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SmartphoneStationTutorialFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<SmartphoneStationTutorialFragmentBinding>inflateInternal(inflater, R.layout.smartphone_station_tutorial_fragment, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static SmartphoneStationTutorialFragmentBinding bind(@NonNull View view) {
    return (SmartphoneStationTutorialFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.smartphone_station_tutorial_fragment);
  }
}
