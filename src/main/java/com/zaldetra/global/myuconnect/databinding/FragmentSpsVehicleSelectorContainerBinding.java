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
 * Binding for R.layout.fragment_sps_vehicle_selector_container: holds the smartphone station's vehicle selector.
 */
public abstract class FragmentSpsVehicleSelectorContainerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout spsSelectorContainer;

  protected FragmentSpsVehicleSelectorContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout spsSelectorContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spsSelectorContainer = spsSelectorContainer;
  }

  /** Inflates fragment_sps_vehicle_selector_container; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentSpsVehicleSelectorContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentSpsVehicleSelectorContainerBinding>inflateInternal(inflater, R.layout.fragment_sps_vehicle_selector_container, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentSpsVehicleSelectorContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_sps_vehicle_selector_container layout. */
  public static FragmentSpsVehicleSelectorContainerBinding bind(@NonNull View view) {
    return (FragmentSpsVehicleSelectorContainerBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_sps_vehicle_selector_container);
  }
}
