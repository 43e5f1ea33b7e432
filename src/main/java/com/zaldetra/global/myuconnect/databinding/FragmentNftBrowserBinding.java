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
 * Holds R.layout.fragment_nft_browser, which DataBinderMapperImpl names; no code reads its views, so it binds none.
 */
public abstract class FragmentNftBrowserBinding extends ViewDataBinding {
  protected FragmentNftBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentNftBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentNftBrowserBinding>inflateInternal(inflater, R.layout.fragment_nft_browser, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNftBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentNftBrowserBinding>inflateInternal(inflater, R.layout.fragment_nft_browser, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentNftBrowserBinding bind(@NonNull View view) {
    return (FragmentNftBrowserBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_nft_browser);
  }
}
