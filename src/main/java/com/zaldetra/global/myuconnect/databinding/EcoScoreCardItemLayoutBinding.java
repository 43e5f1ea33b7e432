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
 * Binding for R.layout.eco_score_card_item_layout: the average eco score of a driver profile, with its gauge.
 */
public abstract class EcoScoreCardItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout ecoContainer;

  @NonNull
  public final android.view.View ecoDivider;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView ecoGaugeAnimation;

  @NonNull
  public final android.widget.TextView ecoScoreIndex;

  @NonNull
  public final android.widget.TextView ecoScoreTv;

  protected EcoScoreCardItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout ecoContainer, android.view.View ecoDivider, com.airbnb.lottie.LottieAnimationView ecoGaugeAnimation, android.widget.TextView ecoScoreIndex, android.widget.TextView ecoScoreTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ecoContainer = ecoContainer;
    this.ecoDivider = ecoDivider;
    this.ecoGaugeAnimation = ecoGaugeAnimation;
    this.ecoScoreIndex = ecoScoreIndex;
    this.ecoScoreTv = ecoScoreTv;
  }

  /** Inflates eco_score_card_item_layout; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static EcoScoreCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<EcoScoreCardItemLayoutBinding>inflateInternal(inflater, R.layout.eco_score_card_item_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static EcoScoreCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated eco_score_card_item_layout layout. */
  public static EcoScoreCardItemLayoutBinding bind(@NonNull View view) {
    return (EcoScoreCardItemLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.eco_score_card_item_layout);
  }
}
