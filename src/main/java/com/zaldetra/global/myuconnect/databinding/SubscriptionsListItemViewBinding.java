package com.zaldetra.global.myuconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;

/** Holds the views of R.layout.subscriptions_list_item_view (a subscription product of the list) plus its item. */
public abstract class SubscriptionsListItemViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView productNameTv;

  @NonNull
  public final android.widget.TextView viewDetailsBtn;

  @Bindable
  protected com.zaldetra.global.myuconnect.model.subscriptions.SubscriptionListViewItem mItem;

  protected SubscriptionsListItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView productNameTv, android.widget.TextView viewDetailsBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productNameTv = productNameTv;
    this.viewDetailsBtn = viewDetailsBtn;
  }

  public abstract void setItem(@Nullable com.zaldetra.global.myuconnect.model.subscriptions.SubscriptionListViewItem item);

  @Nullable
  public com.zaldetra.global.myuconnect.model.subscriptions.SubscriptionListViewItem getItem() {
    return mItem;
  }

  @NonNull
  public static SubscriptionsListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<SubscriptionsListItemViewBinding>inflateInternal(inflater, R.layout.subscriptions_list_item_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubscriptionsListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<SubscriptionsListItemViewBinding>inflateInternal(inflater, R.layout.subscriptions_list_item_view, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static SubscriptionsListItemViewBinding bind(@NonNull View view) {
    return (SubscriptionsListItemViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.subscriptions_list_item_view);
  }
}
