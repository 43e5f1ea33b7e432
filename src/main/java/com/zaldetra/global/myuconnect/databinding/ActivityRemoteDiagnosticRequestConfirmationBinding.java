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
 * Binding for R.layout.activity_remote_diagnostic_request_confirmation: a dealer's remote diagnostic request: what was asked, approve or deny, and the progress.
 */
public abstract class ActivityRemoteDiagnosticRequestConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton rdaApproveButton;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView rdaBody;

  @NonNull
  public final android.widget.ImageView rdaCloseButton;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton rdaDenyButton;

  @NonNull
  public final android.widget.ProgressBar rdaProgress;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView rdaTitle;

  protected ActivityRemoteDiagnosticRequestConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zaldetra.global.myuconnect.view.LocalizedButton rdaApproveButton, com.zaldetra.global.myuconnect.view.LocalizedTextView rdaBody, android.widget.ImageView rdaCloseButton, com.zaldetra.global.myuconnect.view.LocalizedButton rdaDenyButton, android.widget.ProgressBar rdaProgress, com.zaldetra.global.myuconnect.view.LocalizedTextView rdaTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rdaApproveButton = rdaApproveButton;
    this.rdaBody = rdaBody;
    this.rdaCloseButton = rdaCloseButton;
    this.rdaDenyButton = rdaDenyButton;
    this.rdaProgress = rdaProgress;
    this.rdaTitle = rdaTitle;
  }

  /** Inflates activity_remote_diagnostic_request_confirmation; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static ActivityRemoteDiagnosticRequestConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityRemoteDiagnosticRequestConfirmationBinding>inflateInternal(inflater, R.layout.activity_remote_diagnostic_request_confirmation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static ActivityRemoteDiagnosticRequestConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated activity_remote_diagnostic_request_confirmation layout. */
  public static ActivityRemoteDiagnosticRequestConfirmationBinding bind(@NonNull View view) {
    return (ActivityRemoteDiagnosticRequestConfirmationBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_remote_diagnostic_request_confirmation);
  }
}
