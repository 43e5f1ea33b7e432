package com.zaldetra.global.myuconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;

/** Holds the views of R.layout.item_shop_service_hours. */
public abstract class ItemShopServiceHoursBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView dayTextview;

  @NonNull
  public final android.widget.TextView hoursTextview;

  protected ItemShopServiceHoursBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView dayTextview, android.widget.TextView hoursTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayTextview = dayTextview;
    this.hoursTextview = hoursTextview;
  }

  @NonNull
  public static ItemShopServiceHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemShopServiceHoursBinding>inflateInternal(inflater, R.layout.item_shop_service_hours, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemShopServiceHoursBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemShopServiceHoursBinding>inflateInternal(inflater, R.layout.item_shop_service_hours, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemShopServiceHoursBinding bind(@NonNull View view) {
    return (ItemShopServiceHoursBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_shop_service_hours);
  }
}
