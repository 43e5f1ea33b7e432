package com.zaldetra.global.myuconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;

/** Holds the views of R.layout.service_status_estimate_quote_expired_fragment. */
public abstract class ServiceStatusEstimateQuoteExpiredFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton callServiceAdvisorBtn;

  @NonNull
  public final android.widget.TextView dealerName;

  @NonNull
  public final android.widget.TextView dealerPhone;

  protected ServiceStatusEstimateQuoteExpiredFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zaldetra.global.myuconnect.view.LocalizedButton callServiceAdvisorBtn, android.widget.TextView dealerName, android.widget.TextView dealerPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callServiceAdvisorBtn = callServiceAdvisorBtn;
    this.dealerName = dealerName;
    this.dealerPhone = dealerPhone;
  }

  @NonNull
  public static ServiceStatusEstimateQuoteExpiredFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ServiceStatusEstimateQuoteExpiredFragmentBinding>inflateInternal(inflater, R.layout.service_status_estimate_quote_expired_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ServiceStatusEstimateQuoteExpiredFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ServiceStatusEstimateQuoteExpiredFragmentBinding>inflateInternal(inflater, R.layout.service_status_estimate_quote_expired_fragment, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ServiceStatusEstimateQuoteExpiredFragmentBinding bind(@NonNull View view) {
    return (ServiceStatusEstimateQuoteExpiredFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.service_status_estimate_quote_expired_fragment);
  }
}
