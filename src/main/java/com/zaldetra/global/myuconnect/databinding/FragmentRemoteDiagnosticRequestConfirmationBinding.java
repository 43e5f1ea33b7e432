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
 * Holds R.layout.fragment_remote_diagnostic_request_confirmation, which DataBinderMapperImpl names; no code reads its views, so it binds none.
 */
public abstract class FragmentRemoteDiagnosticRequestConfirmationBinding extends ViewDataBinding {
  protected FragmentRemoteDiagnosticRequestConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentRemoteDiagnosticRequestConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentRemoteDiagnosticRequestConfirmationBinding>inflateInternal(inflater, R.layout.fragment_remote_diagnostic_request_confirmation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRemoteDiagnosticRequestConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentRemoteDiagnosticRequestConfirmationBinding>inflateInternal(inflater, R.layout.fragment_remote_diagnostic_request_confirmation, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRemoteDiagnosticRequestConfirmationBinding bind(@NonNull View view) {
    return (FragmentRemoteDiagnosticRequestConfirmationBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_remote_diagnostic_request_confirmation);
  }
}
