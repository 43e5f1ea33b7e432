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
 * Binding for R.layout.secure_delivery_service_item: one partner of the secure delivery screen, its row and check box.
 */
public abstract class SecureDeliveryServiceItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout sdsContainer;

  @NonNull
  public final android.widget.CheckBox sdsCheckbox;

  @Bindable
  protected com.zaldetra.global.myuconnect.model.securedeliveryservice.SecureDeliveryListItem mSecureDeliveryItem;

  protected SecureDeliveryServiceItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout sdsContainer, android.widget.CheckBox sdsCheckbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sdsContainer = sdsContainer;
    this.sdsCheckbox = sdsCheckbox;
  }

  public abstract void setSecureDeliveryItem(@Nullable com.zaldetra.global.myuconnect.model.securedeliveryservice.SecureDeliveryListItem secureDeliveryItem);

  @Nullable
  public com.zaldetra.global.myuconnect.model.securedeliveryservice.SecureDeliveryListItem getSecureDeliveryItem() {
    return mSecureDeliveryItem;
  }

  /** Inflates secure_delivery_service_item; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static SecureDeliveryServiceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<SecureDeliveryServiceItemBinding>inflateInternal(inflater, R.layout.secure_delivery_service_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static SecureDeliveryServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated secure_delivery_service_item layout. */
  public static SecureDeliveryServiceItemBinding bind(@NonNull View view) {
    return (SecureDeliveryServiceItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.secure_delivery_service_item);
  }
}
