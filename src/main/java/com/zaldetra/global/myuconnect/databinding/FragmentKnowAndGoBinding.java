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
 * Holds R.layout.fragment_know_and_go, which DataBinderMapperImpl names; no code reads its views, so it binds none.
 */
public abstract class FragmentKnowAndGoBinding extends ViewDataBinding {
  protected FragmentKnowAndGoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentKnowAndGoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentKnowAndGoBinding>inflateInternal(inflater, R.layout.fragment_know_and_go, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentKnowAndGoBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentKnowAndGoBinding>inflateInternal(inflater, R.layout.fragment_know_and_go, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentKnowAndGoBinding bind(@NonNull View view) {
    return (FragmentKnowAndGoBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_know_and_go);
  }
}
