package com.zaldetra.global.myuconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;

/** Holds the views of R.layout.review_estimate_header_view. */
public abstract class ReviewEstimateHeaderViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView headerTitle;

  protected ReviewEstimateHeaderViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView headerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerTitle = headerTitle;
  }

  @NonNull
  public static ReviewEstimateHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ReviewEstimateHeaderViewBinding>inflateInternal(inflater, R.layout.review_estimate_header_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewEstimateHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ReviewEstimateHeaderViewBinding>inflateInternal(inflater, R.layout.review_estimate_header_view, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ReviewEstimateHeaderViewBinding bind(@NonNull View view) {
    return (ReviewEstimateHeaderViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.review_estimate_header_view);
  }
}
