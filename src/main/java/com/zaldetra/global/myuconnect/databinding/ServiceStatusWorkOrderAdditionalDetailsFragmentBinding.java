package com.zaldetra.global.myuconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;

/** Holds the views of R.layout.service_status_work_order_additional_details_fragment. */
public abstract class ServiceStatusWorkOrderAdditionalDetailsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView closeBtn;

  @NonNull
  public final com.zaldetra.global.myuconnect.databinding.LayoutServiceStatusWorkOrderItemDetailsBinding workOrderItemDetails;

  protected ServiceStatusWorkOrderAdditionalDetailsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView closeBtn, com.zaldetra.global.myuconnect.databinding.LayoutServiceStatusWorkOrderItemDetailsBinding workOrderItemDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.workOrderItemDetails = workOrderItemDetails;
  }

  @NonNull
  public static ServiceStatusWorkOrderAdditionalDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ServiceStatusWorkOrderAdditionalDetailsFragmentBinding>inflateInternal(inflater, R.layout.service_status_work_order_additional_details_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ServiceStatusWorkOrderAdditionalDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ServiceStatusWorkOrderAdditionalDetailsFragmentBinding>inflateInternal(inflater, R.layout.service_status_work_order_additional_details_fragment, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ServiceStatusWorkOrderAdditionalDetailsFragmentBinding bind(@NonNull View view) {
    return (ServiceStatusWorkOrderAdditionalDetailsFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.service_status_work_order_additional_details_fragment);
  }
}
