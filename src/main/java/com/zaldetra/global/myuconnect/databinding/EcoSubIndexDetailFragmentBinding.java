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
 * Binding for R.layout.eco_sub_index_detail_fragment: the score of one driving behaviour on a gauge, with the app bar of the eco screens and the dots of its tips
 */
public abstract class EcoSubIndexDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView ecoScoreAverage;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedLottieAnimation gaugeAnimation;

  @NonNull
  public final android.widget.LinearLayout sliderDots;

  protected EcoSubIndexDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zaldetra.global.myuconnect.view.LocalizedTextView ecoScoreAverage, com.zaldetra.global.myuconnect.view.LocalizedLottieAnimation gaugeAnimation, android.widget.LinearLayout sliderDots) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ecoScoreAverage = ecoScoreAverage;
    this.gaugeAnimation = gaugeAnimation;
    this.sliderDots = sliderDots;
  }

  /** Inflates eco_sub_index_detail_fragment; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static EcoSubIndexDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<EcoSubIndexDetailFragmentBinding>inflateInternal(inflater, R.layout.eco_sub_index_detail_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static EcoSubIndexDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated eco_sub_index_detail_fragment layout. */
  public static EcoSubIndexDetailFragmentBinding bind(@NonNull View view) {
    return (EcoSubIndexDetailFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.eco_sub_index_detail_fragment);
  }
}
