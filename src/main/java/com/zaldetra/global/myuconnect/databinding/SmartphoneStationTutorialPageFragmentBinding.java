package com.zaldetra.global.myuconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;

/** Holds the views of R.layout.smartphone_station_tutorial_page_fragment. */
public abstract class SmartphoneStationTutorialPageFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView smartphoneStationFeatureDescriptionTextView;

  @NonNull
  public final android.widget.TextView smartphoneStationFeatureTitleTextView;

  @NonNull
  public final android.widget.ImageView smartphoneStationTutorialImageView;

  protected SmartphoneStationTutorialPageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView smartphoneStationFeatureDescriptionTextView, android.widget.TextView smartphoneStationFeatureTitleTextView, android.widget.ImageView smartphoneStationTutorialImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.smartphoneStationFeatureDescriptionTextView = smartphoneStationFeatureDescriptionTextView;
    this.smartphoneStationFeatureTitleTextView = smartphoneStationFeatureTitleTextView;
    this.smartphoneStationTutorialImageView = smartphoneStationTutorialImageView;
  }

  @NonNull
  public static SmartphoneStationTutorialPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<SmartphoneStationTutorialPageFragmentBinding>inflateInternal(inflater, R.layout.smartphone_station_tutorial_page_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SmartphoneStationTutorialPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<SmartphoneStationTutorialPageFragmentBinding>inflateInternal(inflater, R.layout.smartphone_station_tutorial_page_fragment, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static SmartphoneStationTutorialPageFragmentBinding bind(@NonNull View view) {
    return (SmartphoneStationTutorialPageFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.smartphone_station_tutorial_page_fragment);
  }
}
