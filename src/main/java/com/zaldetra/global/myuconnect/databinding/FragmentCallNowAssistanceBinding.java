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
 * Binding for R.layout.fragment_call_now_assistance: the call-now assistance screen: alert icon, vehicle image, message and call button.
 */
public abstract class FragmentCallNowAssistanceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView callNowAlertIcon;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton callNowButton;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView callNowMessage;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView callNowTitle;

  @NonNull
  public final android.widget.ImageView callNowVehicleIv;

  @Bindable
  protected app.vehicle.viewmodel.NotificationViewModel mViewModel;

  @Bindable
  protected com.zaldetra.global.myuconnect.fragment.CallNowAssistanceFragment mFragment;

  protected FragmentCallNowAssistanceBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView callNowAlertIcon, com.zaldetra.global.myuconnect.view.LocalizedButton callNowButton, com.zaldetra.global.myuconnect.view.LocalizedTextView callNowMessage, com.zaldetra.global.myuconnect.view.LocalizedTextView callNowTitle, android.widget.ImageView callNowVehicleIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callNowAlertIcon = callNowAlertIcon;
    this.callNowButton = callNowButton;
    this.callNowMessage = callNowMessage;
    this.callNowTitle = callNowTitle;
    this.callNowVehicleIv = callNowVehicleIv;
  }

  public abstract void setViewModel(@Nullable app.vehicle.viewmodel.NotificationViewModel viewModel);

  @Nullable
  public app.vehicle.viewmodel.NotificationViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setFragment(@Nullable com.zaldetra.global.myuconnect.fragment.CallNowAssistanceFragment fragment);

  @Nullable
  public com.zaldetra.global.myuconnect.fragment.CallNowAssistanceFragment getFragment() {
    return mFragment;
  }

  /** Inflates fragment_call_now_assistance; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentCallNowAssistanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentCallNowAssistanceBinding>inflateInternal(inflater, R.layout.fragment_call_now_assistance, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentCallNowAssistanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_call_now_assistance layout. */
  public static FragmentCallNowAssistanceBinding bind(@NonNull View view) {
    return (FragmentCallNowAssistanceBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_call_now_assistance);
  }
}
