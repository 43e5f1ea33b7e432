package com.zaldetra.global.myuconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;

/** Holds the views of R.layout.service_status_dealership_terms_and_condition_fragment. */
public abstract class ServiceStatusDealershipTermsAndConditionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton acceptBtn;

  @NonNull
  public final android.widget.ImageView closeButton;

  @NonNull
  public final android.widget.TextView termsTextView;

  protected ServiceStatusDealershipTermsAndConditionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zaldetra.global.myuconnect.view.LocalizedButton acceptBtn, android.widget.ImageView closeButton, android.widget.TextView termsTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptBtn = acceptBtn;
    this.closeButton = closeButton;
    this.termsTextView = termsTextView;
  }

  @NonNull
  public static ServiceStatusDealershipTermsAndConditionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ServiceStatusDealershipTermsAndConditionFragmentBinding>inflateInternal(inflater, R.layout.service_status_dealership_terms_and_condition_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ServiceStatusDealershipTermsAndConditionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ServiceStatusDealershipTermsAndConditionFragmentBinding>inflateInternal(inflater, R.layout.service_status_dealership_terms_and_condition_fragment, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ServiceStatusDealershipTermsAndConditionFragmentBinding bind(@NonNull View view) {
    return (ServiceStatusDealershipTermsAndConditionFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.service_status_dealership_terms_and_condition_fragment);
  }
}
