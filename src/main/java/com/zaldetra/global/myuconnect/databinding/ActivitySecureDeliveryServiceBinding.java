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
 * Binding for R.layout.activity_secure_delivery_service: the secure delivery screen: toolbar back title and the partner list fragment.
 */
public abstract class ActivitySecureDeliveryServiceBinding extends ViewDataBinding {
  @NonNull
  public final androidx.fragment.app.FragmentContainerView secureDeliveryFragmentContainer;

  @NonNull
  public final android.widget.LinearLayout secureDeliveryToolbarBackTitle;

  protected ActivitySecureDeliveryServiceBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.fragment.app.FragmentContainerView secureDeliveryFragmentContainer, android.widget.LinearLayout secureDeliveryToolbarBackTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.secureDeliveryFragmentContainer = secureDeliveryFragmentContainer;
    this.secureDeliveryToolbarBackTitle = secureDeliveryToolbarBackTitle;
  }

  /** Inflates activity_secure_delivery_service; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static ActivitySecureDeliveryServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivitySecureDeliveryServiceBinding>inflateInternal(inflater, R.layout.activity_secure_delivery_service, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static ActivitySecureDeliveryServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated activity_secure_delivery_service layout. */
  public static ActivitySecureDeliveryServiceBinding bind(@NonNull View view) {
    return (ActivitySecureDeliveryServiceBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_secure_delivery_service);
  }
}
