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
 * Binding for R.layout.fragment_account_secure_delivery_service: the partners allowed to deliver to the vehicle: select all, the count of selected ones, the list and the revoke button.
 */
public abstract class FragmentAccountSecureDeliveryServiceBinding extends ViewDataBinding {
  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView sdsCountLabel;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView sdsEmptyText;

  @NonNull
  public final android.widget.ProgressBar sdsLoading;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView sdsPartnerList;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton sdsRevokeButton;

  @NonNull
  public final android.widget.CheckBox sdsSelectAllCheckbox;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView sdsTitle;

  @Bindable
  protected app.vehicle.viewmodel.SecureDeliveryViewModel mViewModel;

  protected FragmentAccountSecureDeliveryServiceBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zaldetra.global.myuconnect.view.LocalizedTextView sdsCountLabel, com.zaldetra.global.myuconnect.view.LocalizedTextView sdsEmptyText, android.widget.ProgressBar sdsLoading, androidx.recyclerview.widget.RecyclerView sdsPartnerList, com.zaldetra.global.myuconnect.view.LocalizedButton sdsRevokeButton, android.widget.CheckBox sdsSelectAllCheckbox, com.zaldetra.global.myuconnect.view.LocalizedTextView sdsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sdsCountLabel = sdsCountLabel;
    this.sdsEmptyText = sdsEmptyText;
    this.sdsLoading = sdsLoading;
    this.sdsPartnerList = sdsPartnerList;
    this.sdsRevokeButton = sdsRevokeButton;
    this.sdsSelectAllCheckbox = sdsSelectAllCheckbox;
    this.sdsTitle = sdsTitle;
  }

  public abstract void setViewModel(@Nullable app.vehicle.viewmodel.SecureDeliveryViewModel viewModel);

  @Nullable
  public app.vehicle.viewmodel.SecureDeliveryViewModel getViewModel() {
    return mViewModel;
  }

  /** Inflates fragment_account_secure_delivery_service; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentAccountSecureDeliveryServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentAccountSecureDeliveryServiceBinding>inflateInternal(inflater, R.layout.fragment_account_secure_delivery_service, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentAccountSecureDeliveryServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_account_secure_delivery_service layout. */
  public static FragmentAccountSecureDeliveryServiceBinding bind(@NonNull View view) {
    return (FragmentAccountSecureDeliveryServiceBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_account_secure_delivery_service);
  }
}
