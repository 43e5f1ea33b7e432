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
 * Binding for R.layout.bottom_sheet_dialog_sps_vehicle_selector: the smartphone station's list of vehicles to choose from.
 */
public abstract class BottomSheetDialogSpsVehicleSelectorBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView spsVehicleList;

  protected BottomSheetDialogSpsVehicleSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView spsVehicleList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spsVehicleList = spsVehicleList;
  }

  /** Inflates bottom_sheet_dialog_sps_vehicle_selector; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static BottomSheetDialogSpsVehicleSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BottomSheetDialogSpsVehicleSelectorBinding>inflateInternal(inflater, R.layout.bottom_sheet_dialog_sps_vehicle_selector, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static BottomSheetDialogSpsVehicleSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated bottom_sheet_dialog_sps_vehicle_selector layout. */
  public static BottomSheetDialogSpsVehicleSelectorBinding bind(@NonNull View view) {
    return (BottomSheetDialogSpsVehicleSelectorBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_sheet_dialog_sps_vehicle_selector);
  }
}
