package com.zaldetra.global.myuconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;

/**
 * Binding for R.layout.item_trip_report_eco_data: the eco data of a trip (a bindable layout the app names; no view of it is bound)
 */
public abstract class ItemTripReportEcoDataBinding extends ViewDataBinding {
  protected ItemTripReportEcoDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /** Inflates item_trip_report_eco_data; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static ItemTripReportEcoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemTripReportEcoDataBinding>inflateInternal(inflater, R.layout.item_trip_report_eco_data, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static ItemTripReportEcoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated item_trip_report_eco_data layout. */
  public static ItemTripReportEcoDataBinding bind(@NonNull View view) {
    return (ItemTripReportEcoDataBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_trip_report_eco_data);
  }
}
