package com.zaldetra.global.myuconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;

/** Holds the views of R.layout.subscriptions_view_more_item. */
public abstract class SubscriptionsViewMoreItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView viewMoreTv;

  protected SubscriptionsViewMoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView viewMoreTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewMoreTv = viewMoreTv;
  }

  @NonNull
  public static SubscriptionsViewMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<SubscriptionsViewMoreItemBinding>inflateInternal(inflater, R.layout.subscriptions_view_more_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubscriptionsViewMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<SubscriptionsViewMoreItemBinding>inflateInternal(inflater, R.layout.subscriptions_view_more_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static SubscriptionsViewMoreItemBinding bind(@NonNull View view) {
    return (SubscriptionsViewMoreItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.subscriptions_view_more_item);
  }
}
