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
 * Binding for R.layout.fragment_garage_v2: the account's vehicles and the add-vehicle button.
 */
public abstract class FragmentGarageV2Binding extends ViewDataBinding {
  @NonNull
  public final android.view.View addVehicleLineSeparator;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton garageAddVehicleButton;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView garageRv;

  protected FragmentGarageV2Binding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View addVehicleLineSeparator, com.zaldetra.global.myuconnect.view.LocalizedButton garageAddVehicleButton, androidx.recyclerview.widget.RecyclerView garageRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addVehicleLineSeparator = addVehicleLineSeparator;
    this.garageAddVehicleButton = garageAddVehicleButton;
    this.garageRv = garageRv;
  }

  /** Inflates fragment_garage_v2; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentGarageV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentGarageV2Binding>inflateInternal(inflater, R.layout.fragment_garage_v2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentGarageV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_garage_v2 layout. */
  public static FragmentGarageV2Binding bind(@NonNull View view) {
    return (FragmentGarageV2Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_garage_v2);
  }
}
