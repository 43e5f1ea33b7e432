package com.zaldetra.global.myuconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;

/** Holds the views of R.layout.review_estimate_cell_view. */
public abstract class ReviewEstimateCellViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView reviewIcon;

  @NonNull
  public final android.widget.ImageView reviewInfo;

  @NonNull
  public final android.widget.TextView reviewPrice;

  @NonNull
  public final android.widget.TextView reviewTitle;

  protected ReviewEstimateCellViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView reviewIcon, android.widget.ImageView reviewInfo, android.widget.TextView reviewPrice, android.widget.TextView reviewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reviewIcon = reviewIcon;
    this.reviewInfo = reviewInfo;
    this.reviewPrice = reviewPrice;
    this.reviewTitle = reviewTitle;
  }

  @NonNull
  public static ReviewEstimateCellViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ReviewEstimateCellViewBinding>inflateInternal(inflater, R.layout.review_estimate_cell_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewEstimateCellViewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ReviewEstimateCellViewBinding>inflateInternal(inflater, R.layout.review_estimate_cell_view, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ReviewEstimateCellViewBinding bind(@NonNull View view) {
    return (ReviewEstimateCellViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.review_estimate_cell_view);
  }
}
