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
 * Binding for R.layout.fragment_sps_vehicle_selector: the smartphone station's vehicles to choose from.
 */
public abstract class FragmentSpsVehicleSelectorBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView spsVehicleList;

  protected FragmentSpsVehicleSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView spsVehicleList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spsVehicleList = spsVehicleList;
  }

  /** Inflates fragment_sps_vehicle_selector; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentSpsVehicleSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentSpsVehicleSelectorBinding>inflateInternal(inflater, R.layout.fragment_sps_vehicle_selector, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentSpsVehicleSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_sps_vehicle_selector layout. */
  public static FragmentSpsVehicleSelectorBinding bind(@NonNull View view) {
    return (FragmentSpsVehicleSelectorBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_sps_vehicle_selector);
  }
}
