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
 * Binding for R.layout.eco_v2_score_item_layout: an eco score of a driving behaviour: its icon, its title and its score on a bar
 */
public abstract class EcoV2ScoreItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView itemIcon;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView itemTitle;

  @NonNull
  public final com.google.android.material.progressindicator.LinearProgressIndicator progressEcoScore;

  @Bindable
  protected java.lang.Integer mProgress;

  @Bindable
  protected java.lang.String mTitle;

  protected EcoV2ScoreItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView itemIcon, com.zaldetra.global.myuconnect.view.LocalizedTextView itemTitle, com.google.android.material.progressindicator.LinearProgressIndicator progressEcoScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemIcon = itemIcon;
    this.itemTitle = itemTitle;
    this.progressEcoScore = progressEcoScore;
  }

  public abstract void setProgress(@Nullable java.lang.Integer progress);

  @Nullable
  public java.lang.Integer getProgress() {
    return mProgress;
  }

  public abstract void setTitle(@Nullable java.lang.String title);

  @Nullable
  public java.lang.String getTitle() {
    return mTitle;
  }

  /** Inflates eco_v2_score_item_layout; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static EcoV2ScoreItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<EcoV2ScoreItemLayoutBinding>inflateInternal(inflater, R.layout.eco_v2_score_item_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static EcoV2ScoreItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated eco_v2_score_item_layout layout. */
  public static EcoV2ScoreItemLayoutBinding bind(@NonNull View view) {
    return (EcoV2ScoreItemLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.eco_v2_score_item_layout);
  }
}
