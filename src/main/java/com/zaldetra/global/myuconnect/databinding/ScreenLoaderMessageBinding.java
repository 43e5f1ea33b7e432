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
 * Holds R.layout.screen_loader_message, which DataBinderMapperImpl names; no code reads its views, so it binds none.
 */
public abstract class ScreenLoaderMessageBinding extends ViewDataBinding {
  protected ScreenLoaderMessageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ScreenLoaderMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ScreenLoaderMessageBinding>inflateInternal(inflater, R.layout.screen_loader_message, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScreenLoaderMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ScreenLoaderMessageBinding>inflateInternal(inflater, R.layout.screen_loader_message, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ScreenLoaderMessageBinding bind(@NonNull View view) {
    return (ScreenLoaderMessageBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.screen_loader_message);
  }
}
