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
 * Holds R.layout.dialog_sort_dealer, which DataBinderMapperImpl names; no code reads its views, so it binds none.
 */
public abstract class DialogSortDealerBinding extends ViewDataBinding {
  protected DialogSortDealerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogSortDealerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogSortDealerBinding>inflateInternal(inflater, R.layout.dialog_sort_dealer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSortDealerBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DialogSortDealerBinding>inflateInternal(inflater, R.layout.dialog_sort_dealer, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogSortDealerBinding bind(@NonNull View view) {
    return (DialogSortDealerBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_sort_dealer);
  }
}
