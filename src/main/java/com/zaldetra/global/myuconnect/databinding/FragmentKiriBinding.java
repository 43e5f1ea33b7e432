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
 * Holds R.layout.fragment_kiri, which DataBinderMapperImpl names; no code reads its views, so it binds none.
 */
public abstract class FragmentKiriBinding extends ViewDataBinding {
  protected FragmentKiriBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentKiriBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentKiriBinding>inflateInternal(inflater, R.layout.fragment_kiri, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentKiriBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentKiriBinding>inflateInternal(inflater, R.layout.fragment_kiri, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentKiriBinding bind(@NonNull View view) {
    return (FragmentKiriBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_kiri);
  }
}
