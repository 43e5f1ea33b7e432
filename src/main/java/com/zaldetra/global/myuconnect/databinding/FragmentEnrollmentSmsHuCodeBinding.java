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
 * Binding for R.layout.fragment_enrollment_sms_hu_code: the code that the head unit sent by SMS, with the vehicle it is for.
 */
public abstract class FragmentEnrollmentSmsHuCodeBinding extends ViewDataBinding {
  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView errorTextView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconError;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton nextButton;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedEditText smsCodeEditText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView vehicleInfoButton;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView vehicleNameTextView;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView vinTextView;

  protected FragmentEnrollmentSmsHuCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zaldetra.global.myuconnect.view.LocalizedTextView errorTextView, androidx.appcompat.widget.AppCompatImageView iconError, com.zaldetra.global.myuconnect.view.LocalizedButton nextButton, com.zaldetra.global.myuconnect.view.LocalizedEditText smsCodeEditText, androidx.appcompat.widget.AppCompatImageView vehicleInfoButton, com.zaldetra.global.myuconnect.view.LocalizedTextView vehicleNameTextView, com.zaldetra.global.myuconnect.view.LocalizedTextView vinTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorTextView = errorTextView;
    this.iconError = iconError;
    this.nextButton = nextButton;
    this.smsCodeEditText = smsCodeEditText;
    this.vehicleInfoButton = vehicleInfoButton;
    this.vehicleNameTextView = vehicleNameTextView;
    this.vinTextView = vinTextView;
  }

  /** Inflates fragment_enrollment_sms_hu_code; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentEnrollmentSmsHuCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentEnrollmentSmsHuCodeBinding>inflateInternal(inflater, R.layout.fragment_enrollment_sms_hu_code, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentEnrollmentSmsHuCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_enrollment_sms_hu_code layout. */
  public static FragmentEnrollmentSmsHuCodeBinding bind(@NonNull View view) {
    return (FragmentEnrollmentSmsHuCodeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_enrollment_sms_hu_code);
  }
}
