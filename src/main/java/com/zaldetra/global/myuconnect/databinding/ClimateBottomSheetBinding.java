package com.zaldetra.global.myuconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;

/**
 * Binding for R.layout.climate_bottom_sheet: the climate bottom sheet: temperature slider, its value and unit, info text, update button and loader.
 */
public abstract class ClimateBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final com.zaldetra.global.myuconnect.view.ClimateSlider climateSlider;

  @NonNull
  public final android.widget.LinearLayout climateSliderLayout;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton climateUpdateBtn;

  @NonNull
  public final android.widget.ProgressBar climateUpdateLoader;

  @NonNull
  public final android.widget.ImageView closeButton;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView infoString;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView temperatureUom;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView temperatureValue;

  protected ClimateBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zaldetra.global.myuconnect.view.ClimateSlider climateSlider, android.widget.LinearLayout climateSliderLayout, com.zaldetra.global.myuconnect.view.LocalizedButton climateUpdateBtn, android.widget.ProgressBar climateUpdateLoader, android.widget.ImageView closeButton, com.zaldetra.global.myuconnect.view.LocalizedTextView infoString, com.zaldetra.global.myuconnect.view.LocalizedTextView temperatureUom, com.zaldetra.global.myuconnect.view.LocalizedTextView temperatureValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.climateSlider = climateSlider;
    this.climateSliderLayout = climateSliderLayout;
    this.climateUpdateBtn = climateUpdateBtn;
    this.climateUpdateLoader = climateUpdateLoader;
    this.closeButton = closeButton;
    this.infoString = infoString;
    this.temperatureUom = temperatureUom;
    this.temperatureValue = temperatureValue;
  }

  /** Inflates climate_bottom_sheet; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static ClimateBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ClimateBottomSheetBinding>inflateInternal(inflater, R.layout.climate_bottom_sheet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static ClimateBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated climate_bottom_sheet layout. */
  public static ClimateBottomSheetBinding bind(@NonNull View view) {
    return (ClimateBottomSheetBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.climate_bottom_sheet);
  }
}
