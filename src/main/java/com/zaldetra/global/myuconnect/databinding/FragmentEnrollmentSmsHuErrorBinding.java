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
 * Binding for R.layout.fragment_enrollment_sms_hu_error: the SMS enrollment failed, with the vehicle and the ways on.
 */
public abstract class FragmentEnrollmentSmsHuErrorBinding extends ViewDataBinding {
  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton addVehicleButton;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton closeAddButton;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView vehicleInfoButton;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView vehicleNameTextView;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView vinTextView;

  protected FragmentEnrollmentSmsHuErrorBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zaldetra.global.myuconnect.view.LocalizedButton addVehicleButton, com.zaldetra.global.myuconnect.view.LocalizedButton closeAddButton, androidx.appcompat.widget.AppCompatImageView vehicleInfoButton, com.zaldetra.global.myuconnect.view.LocalizedTextView vehicleNameTextView, com.zaldetra.global.myuconnect.view.LocalizedTextView vinTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addVehicleButton = addVehicleButton;
    this.closeAddButton = closeAddButton;
    this.vehicleInfoButton = vehicleInfoButton;
    this.vehicleNameTextView = vehicleNameTextView;
    this.vinTextView = vinTextView;
  }

  /** Inflates fragment_enrollment_sms_hu_error; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentEnrollmentSmsHuErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentEnrollmentSmsHuErrorBinding>inflateInternal(inflater, R.layout.fragment_enrollment_sms_hu_error, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentEnrollmentSmsHuErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_enrollment_sms_hu_error layout. */
  public static FragmentEnrollmentSmsHuErrorBinding bind(@NonNull View view) {
    return (FragmentEnrollmentSmsHuErrorBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_enrollment_sms_hu_error);
  }
}
