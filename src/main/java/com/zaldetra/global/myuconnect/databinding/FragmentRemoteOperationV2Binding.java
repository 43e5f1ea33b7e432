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
 * Holds R.layout.fragment_remote_operation_v2, which DataBinderMapperImpl names; no code reads its views, so it binds none.
 */
public abstract class FragmentRemoteOperationV2Binding extends ViewDataBinding {
  protected FragmentRemoteOperationV2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentRemoteOperationV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentRemoteOperationV2Binding>inflateInternal(inflater, R.layout.fragment_remote_operation_v2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRemoteOperationV2Binding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentRemoteOperationV2Binding>inflateInternal(inflater, R.layout.fragment_remote_operation_v2, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRemoteOperationV2Binding bind(@NonNull View view) {
    return (FragmentRemoteOperationV2Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_remote_operation_v2);
  }
}
