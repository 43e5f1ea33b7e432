package com.zaldetra.global.myuconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;

/** Holds the views of R.layout.layout_service_status_work_order_item_details. */
public abstract class LayoutServiceStatusWorkOrderItemDetailsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView descriptionTextView;

  @NonNull
  public final android.widget.TextView generalCommentsValueTextView;

  @NonNull
  public final android.widget.ImageView itemImageView;

  @NonNull
  public final android.widget.TextView itemNameView;

  @NonNull
  public final android.widget.TextView serviceAdvisorCommentsValueTextView;

  @NonNull
  public final android.widget.TextView yourOriginalCommentsTextView;

  @NonNull
  public final android.widget.TextView yourOriginalCommentsValueTextView;

  protected LayoutServiceStatusWorkOrderItemDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView descriptionTextView, android.widget.TextView generalCommentsValueTextView, android.widget.ImageView itemImageView, android.widget.TextView itemNameView, android.widget.TextView serviceAdvisorCommentsValueTextView, android.widget.TextView yourOriginalCommentsTextView, android.widget.TextView yourOriginalCommentsValueTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionTextView = descriptionTextView;
    this.generalCommentsValueTextView = generalCommentsValueTextView;
    this.itemImageView = itemImageView;
    this.itemNameView = itemNameView;
    this.serviceAdvisorCommentsValueTextView = serviceAdvisorCommentsValueTextView;
    this.yourOriginalCommentsTextView = yourOriginalCommentsTextView;
    this.yourOriginalCommentsValueTextView = yourOriginalCommentsValueTextView;
  }

  @NonNull
  public static LayoutServiceStatusWorkOrderItemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutServiceStatusWorkOrderItemDetailsBinding>inflateInternal(inflater, R.layout.layout_service_status_work_order_item_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutServiceStatusWorkOrderItemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutServiceStatusWorkOrderItemDetailsBinding>inflateInternal(inflater, R.layout.layout_service_status_work_order_item_details, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutServiceStatusWorkOrderItemDetailsBinding bind(@NonNull View view) {
    return (LayoutServiceStatusWorkOrderItemDetailsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_service_status_work_order_item_details);
  }
}
