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
 * Binding for R.layout.fragment_account_secure_delivery_service_authorization: the secure delivery authorization notice.
 */
public abstract class FragmentAccountSecureDeliveryServiceAuthorizationBinding extends ViewDataBinding {
  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView sdsAuthorizationBody;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView sdsAuthorizationTitle;

  protected FragmentAccountSecureDeliveryServiceAuthorizationBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zaldetra.global.myuconnect.view.LocalizedTextView sdsAuthorizationBody, com.zaldetra.global.myuconnect.view.LocalizedTextView sdsAuthorizationTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sdsAuthorizationBody = sdsAuthorizationBody;
    this.sdsAuthorizationTitle = sdsAuthorizationTitle;
  }

  /** Inflates fragment_account_secure_delivery_service_authorization; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentAccountSecureDeliveryServiceAuthorizationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentAccountSecureDeliveryServiceAuthorizationBinding>inflateInternal(inflater, R.layout.fragment_account_secure_delivery_service_authorization, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentAccountSecureDeliveryServiceAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_account_secure_delivery_service_authorization layout. */
  public static FragmentAccountSecureDeliveryServiceAuthorizationBinding bind(@NonNull View view) {
    return (FragmentAccountSecureDeliveryServiceAuthorizationBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_account_secure_delivery_service_authorization);
  }
}
