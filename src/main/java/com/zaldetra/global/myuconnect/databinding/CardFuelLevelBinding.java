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
 * Holds R.layout.card_fuel_level (the fuel level card); no code reads its views, so it binds none.
 */
public abstract class CardFuelLevelBinding extends ViewDataBinding {
  protected CardFuelLevelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CardFuelLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<CardFuelLevelBinding>inflateInternal(inflater, R.layout.card_fuel_level, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardFuelLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<CardFuelLevelBinding>inflateInternal(inflater, R.layout.card_fuel_level, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static CardFuelLevelBinding bind(@NonNull View view) {
    return (CardFuelLevelBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.card_fuel_level);
  }
}
