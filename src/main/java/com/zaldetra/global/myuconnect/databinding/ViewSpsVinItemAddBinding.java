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
 * Holds R.layout.view_sps_vin_item_add, which DataBinderMapperImpl names; no code reads its views, so it binds none.
 */
public abstract class ViewSpsVinItemAddBinding extends ViewDataBinding {
  protected ViewSpsVinItemAddBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewSpsVinItemAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewSpsVinItemAddBinding>inflateInternal(inflater, R.layout.view_sps_vin_item_add, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSpsVinItemAddBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ViewSpsVinItemAddBinding>inflateInternal(inflater, R.layout.view_sps_vin_item_add, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ViewSpsVinItemAddBinding bind(@NonNull View view) {
    return (ViewSpsVinItemAddBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_sps_vin_item_add);
  }
}
