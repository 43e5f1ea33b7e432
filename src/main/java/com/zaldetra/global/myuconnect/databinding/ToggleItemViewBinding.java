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
 * Holds R.layout.toggle_item_view, which DataBinderMapperImpl names; no code reads its views, so it binds none.
 */
public abstract class ToggleItemViewBinding extends ViewDataBinding {
  protected ToggleItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ToggleItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ToggleItemViewBinding>inflateInternal(inflater, R.layout.toggle_item_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToggleItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ToggleItemViewBinding>inflateInternal(inflater, R.layout.toggle_item_view, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ToggleItemViewBinding bind(@NonNull View view) {
    return (ToggleItemViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.toggle_item_view);
  }
}
