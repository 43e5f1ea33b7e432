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
 * Holds R.layout.view_sps_vin_item_title, which DataBinderMapperImpl names; no code reads its views, so it binds none.
 */
public abstract class ViewSpsVinItemTitleBinding extends ViewDataBinding {
  protected ViewSpsVinItemTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewSpsVinItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewSpsVinItemTitleBinding>inflateInternal(inflater, R.layout.view_sps_vin_item_title, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSpsVinItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ViewSpsVinItemTitleBinding>inflateInternal(inflater, R.layout.view_sps_vin_item_title, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ViewSpsVinItemTitleBinding bind(@NonNull View view) {
    return (ViewSpsVinItemTitleBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_sps_vin_item_title);
  }
}
