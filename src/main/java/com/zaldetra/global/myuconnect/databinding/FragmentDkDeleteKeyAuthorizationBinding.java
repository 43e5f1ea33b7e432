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
 * Binding for R.layout.fragment_dk_delete_key_authorization: a request to delete the vehicle's digital keys: what was asked, approve or deny, and the progress.
 */
public abstract class FragmentDkDeleteKeyAuthorizationBinding extends ViewDataBinding {
  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton dkDeleteApproveButton;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView dkDeleteBody;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton dkDeleteDenyButton;

  @NonNull
  public final android.widget.ProgressBar dkDeleteProgress;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView dkDeleteTitle;

  protected FragmentDkDeleteKeyAuthorizationBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zaldetra.global.myuconnect.view.LocalizedButton dkDeleteApproveButton, com.zaldetra.global.myuconnect.view.LocalizedTextView dkDeleteBody, com.zaldetra.global.myuconnect.view.LocalizedButton dkDeleteDenyButton, android.widget.ProgressBar dkDeleteProgress, com.zaldetra.global.myuconnect.view.LocalizedTextView dkDeleteTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dkDeleteApproveButton = dkDeleteApproveButton;
    this.dkDeleteBody = dkDeleteBody;
    this.dkDeleteDenyButton = dkDeleteDenyButton;
    this.dkDeleteProgress = dkDeleteProgress;
    this.dkDeleteTitle = dkDeleteTitle;
  }

  /** Inflates fragment_dk_delete_key_authorization; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentDkDeleteKeyAuthorizationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentDkDeleteKeyAuthorizationBinding>inflateInternal(inflater, R.layout.fragment_dk_delete_key_authorization, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentDkDeleteKeyAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_dk_delete_key_authorization layout. */
  public static FragmentDkDeleteKeyAuthorizationBinding bind(@NonNull View view) {
    return (FragmentDkDeleteKeyAuthorizationBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_dk_delete_key_authorization);
  }
}
