package com.zaldetra.global.myuconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;

/** Holds the views of R.layout.review_estimate_no_services_view. */
public abstract class ReviewEstimateNoServicesViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView noServicesTv;

  protected ReviewEstimateNoServicesViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView noServicesTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noServicesTv = noServicesTv;
  }

  @NonNull
  public static ReviewEstimateNoServicesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ReviewEstimateNoServicesViewBinding>inflateInternal(inflater, R.layout.review_estimate_no_services_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewEstimateNoServicesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ReviewEstimateNoServicesViewBinding>inflateInternal(inflater, R.layout.review_estimate_no_services_view, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ReviewEstimateNoServicesViewBinding bind(@NonNull View view) {
    return (ReviewEstimateNoServicesViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.review_estimate_no_services_view);
  }
}
