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
 * Holds R.layout.fragment_remote_start_settings, which DataBinderMapperImpl names; no code reads its views, so it binds none.
 */
public abstract class FragmentRemoteStartSettingsBinding extends ViewDataBinding {
  protected FragmentRemoteStartSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentRemoteStartSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentRemoteStartSettingsBinding>inflateInternal(inflater, R.layout.fragment_remote_start_settings, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRemoteStartSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentRemoteStartSettingsBinding>inflateInternal(inflater, R.layout.fragment_remote_start_settings, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRemoteStartSettingsBinding bind(@NonNull View view) {
    return (FragmentRemoteStartSettingsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_remote_start_settings);
  }
}
