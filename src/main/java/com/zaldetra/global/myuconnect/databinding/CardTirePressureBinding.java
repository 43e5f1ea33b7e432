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
 * Holds R.layout.card_tire_pressure (the tyre pressure card); no code reads its views, so it binds none.
 */
public abstract class CardTirePressureBinding extends ViewDataBinding {
  protected CardTirePressureBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CardTirePressureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<CardTirePressureBinding>inflateInternal(inflater, R.layout.card_tire_pressure, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardTirePressureBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<CardTirePressureBinding>inflateInternal(inflater, R.layout.card_tire_pressure, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static CardTirePressureBinding bind(@NonNull View view) {
    return (CardTirePressureBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.card_tire_pressure);
  }
}
