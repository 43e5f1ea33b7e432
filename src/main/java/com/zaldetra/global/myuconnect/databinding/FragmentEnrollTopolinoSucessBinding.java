package com.zaldetra.global.myuconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;

/**
 * Binding for R.layout.fragment_enroll_topolino_sucess: the quadricycle added, with its pictures and the dashboard button.
 */
public abstract class FragmentEnrollTopolinoSucessBinding extends ViewDataBinding {
  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton dashboardButton;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView vehicleBrandImageView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView vehicleImageView;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView vehicleModel;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView successMessage;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView getStarted;

  protected FragmentEnrollTopolinoSucessBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zaldetra.global.myuconnect.view.LocalizedButton dashboardButton, androidx.appcompat.widget.AppCompatImageView vehicleBrandImageView, androidx.appcompat.widget.AppCompatImageView vehicleImageView, com.zaldetra.global.myuconnect.view.LocalizedTextView vehicleModel, com.zaldetra.global.myuconnect.view.LocalizedTextView successMessage, com.zaldetra.global.myuconnect.view.LocalizedTextView getStarted) {
    super(_bindingComponent, _root, _localFieldCount);
    this.successMessage = successMessage;
    this.getStarted = getStarted;
    this.dashboardButton = dashboardButton;
    this.vehicleBrandImageView = vehicleBrandImageView;
    this.vehicleImageView = vehicleImageView;
    this.vehicleModel = vehicleModel;
  }

  /** Inflates fragment_enroll_topolino_sucess; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentEnrollTopolinoSucessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentEnrollTopolinoSucessBinding>inflateInternal(inflater, R.layout.fragment_enroll_topolino_sucess, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentEnrollTopolinoSucessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_enroll_topolino_sucess layout. */
  public static FragmentEnrollTopolinoSucessBinding bind(@NonNull View view) {
    return (FragmentEnrollTopolinoSucessBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_enroll_topolino_sucess);
  }
}
