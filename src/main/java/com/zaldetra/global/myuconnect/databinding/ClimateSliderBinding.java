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
 * Binding for R.layout.climate_slider: the temperature slider: minus and plus buttons around a seek bar.
 */
public abstract class ClimateSliderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView minusBtn;

  @NonNull
  public final android.widget.ImageView plusBtn;

  @NonNull
  public final android.widget.SeekBar seekBar;

  protected ClimateSliderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView minusBtn, android.widget.ImageView plusBtn, android.widget.SeekBar seekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.minusBtn = minusBtn;
    this.plusBtn = plusBtn;
    this.seekBar = seekBar;
  }

  /** Inflates climate_slider; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static ClimateSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ClimateSliderBinding>inflateInternal(inflater, R.layout.climate_slider, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static ClimateSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated climate_slider layout. */
  public static ClimateSliderBinding bind(@NonNull View view) {
    return (ClimateSliderBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.climate_slider);
  }
}
