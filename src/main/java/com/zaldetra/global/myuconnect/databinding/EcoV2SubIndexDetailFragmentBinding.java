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
 * Binding for R.layout.eco_v2_sub_index_detail_fragment: the score of one driving behaviour on a bar (eco coaching V2), with the app bar of the eco screens and the dots of its tips
 */
public abstract class EcoV2SubIndexDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.progressindicator.LinearProgressIndicator progressEcoScoreV2;

  @NonNull
  public final android.widget.LinearLayout sliderDots;

  protected EcoV2SubIndexDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.progressindicator.LinearProgressIndicator progressEcoScoreV2, android.widget.LinearLayout sliderDots) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressEcoScoreV2 = progressEcoScoreV2;
    this.sliderDots = sliderDots;
  }

  /** Inflates eco_v2_sub_index_detail_fragment; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static EcoV2SubIndexDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<EcoV2SubIndexDetailFragmentBinding>inflateInternal(inflater, R.layout.eco_v2_sub_index_detail_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static EcoV2SubIndexDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated eco_v2_sub_index_detail_fragment layout. */
  public static EcoV2SubIndexDetailFragmentBinding bind(@NonNull View view) {
    return (EcoV2SubIndexDetailFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.eco_v2_sub_index_detail_fragment);
  }
}
