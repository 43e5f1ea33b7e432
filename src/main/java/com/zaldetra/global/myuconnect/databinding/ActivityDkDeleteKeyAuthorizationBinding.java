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
 * Binding for R.layout.activity_dk_delete_key_authorization: the digital key deletion request screen: close button and its fragment container.
 */
public abstract class ActivityDkDeleteKeyAuthorizationBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView dkDeleteCloseButton;

  @NonNull
  public final android.widget.FrameLayout dkDeleteFragmentContainer;

  protected ActivityDkDeleteKeyAuthorizationBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView dkDeleteCloseButton, android.widget.FrameLayout dkDeleteFragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dkDeleteCloseButton = dkDeleteCloseButton;
    this.dkDeleteFragmentContainer = dkDeleteFragmentContainer;
  }

  /** Inflates activity_dk_delete_key_authorization; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static ActivityDkDeleteKeyAuthorizationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityDkDeleteKeyAuthorizationBinding>inflateInternal(inflater, R.layout.activity_dk_delete_key_authorization, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static ActivityDkDeleteKeyAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated activity_dk_delete_key_authorization layout. */
  public static ActivityDkDeleteKeyAuthorizationBinding bind(@NonNull View view) {
    return (ActivityDkDeleteKeyAuthorizationBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_dk_delete_key_authorization);
  }
}
