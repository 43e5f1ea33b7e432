package com.zaldetra.global.myuconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;
import com.zaldetra.global.myuconnect.model.subscriptions.CarouselViewItem;

/**
 * Holds the views of R.layout.subscriptions_carousel_item_view plus one bindable variable, the
 * offer it shows.
 */
public abstract class SubscriptionsCarouselItemViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView oldPriceTv;

  @NonNull
  public final TextView newPriceTv;

  @NonNull
  public final View viewOfferContainer;

  @Bindable
  protected CarouselViewItem mBindingItem;

  protected SubscriptionsCarouselItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleTv, TextView oldPriceTv, TextView newPriceTv, View viewOfferContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTv = titleTv;
    this.oldPriceTv = oldPriceTv;
    this.newPriceTv = newPriceTv;
    this.viewOfferContainer = viewOfferContainer;
  }

  public abstract void setBindingItem(@Nullable CarouselViewItem bindingItem);

  @Nullable
  public CarouselViewItem getBindingItem() {
    return mBindingItem;
  }

  @NonNull
  public static SubscriptionsCarouselItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<SubscriptionsCarouselItemViewBinding>inflateInternal(inflater, R.layout.subscriptions_carousel_item_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubscriptionsCarouselItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<SubscriptionsCarouselItemViewBinding>inflateInternal(inflater, R.layout.subscriptions_carousel_item_view, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static SubscriptionsCarouselItemViewBinding bind(@NonNull View view) {
    return (SubscriptionsCarouselItemViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.subscriptions_carousel_item_view);
  }
}
