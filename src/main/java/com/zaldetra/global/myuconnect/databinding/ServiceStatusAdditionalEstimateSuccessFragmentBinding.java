package com.zaldetra.global.myuconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;

/** Holds the views of R.layout.service_status_additional_estimate_success_fragment. */
public abstract class ServiceStatusAdditionalEstimateSuccessFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton goToDashboardButton;

  @NonNull
  public final android.widget.TextView rejectionSuccessDescription;

  @NonNull
  public final android.widget.TextView rejectionSuccessTitle;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton workOrderDetailsButton;

  protected ServiceStatusAdditionalEstimateSuccessFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zaldetra.global.myuconnect.view.LocalizedButton goToDashboardButton, android.widget.TextView rejectionSuccessDescription, android.widget.TextView rejectionSuccessTitle, com.zaldetra.global.myuconnect.view.LocalizedButton workOrderDetailsButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goToDashboardButton = goToDashboardButton;
    this.rejectionSuccessDescription = rejectionSuccessDescription;
    this.rejectionSuccessTitle = rejectionSuccessTitle;
    this.workOrderDetailsButton = workOrderDetailsButton;
  }

  @NonNull
  public static ServiceStatusAdditionalEstimateSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ServiceStatusAdditionalEstimateSuccessFragmentBinding>inflateInternal(inflater, R.layout.service_status_additional_estimate_success_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ServiceStatusAdditionalEstimateSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ServiceStatusAdditionalEstimateSuccessFragmentBinding>inflateInternal(inflater, R.layout.service_status_additional_estimate_success_fragment, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ServiceStatusAdditionalEstimateSuccessFragmentBinding bind(@NonNull View view) {
    return (ServiceStatusAdditionalEstimateSuccessFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.service_status_additional_estimate_success_fragment);
  }
}
