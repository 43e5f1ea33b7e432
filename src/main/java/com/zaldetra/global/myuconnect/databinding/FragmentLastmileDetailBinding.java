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
 * Holds R.layout.fragment_lastmile_detail, which DataBinderMapperImpl names; no code reads its views, so it binds none.
 */
public abstract class FragmentLastmileDetailBinding extends ViewDataBinding {
  protected FragmentLastmileDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentLastmileDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentLastmileDetailBinding>inflateInternal(inflater, R.layout.fragment_lastmile_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLastmileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentLastmileDetailBinding>inflateInternal(inflater, R.layout.fragment_lastmile_detail, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLastmileDetailBinding bind(@NonNull View view) {
    return (FragmentLastmileDetailBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_lastmile_detail);
  }
}
