package com.zaldetra.global.myuconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;
import com.zaldetra.global.myuconnect.model.tripreportV2.DriveDataItem;

/**
 * Binding for R.layout.trip_report_item_view_details: a value of the trip details list (its label, value and
 * unit, from the variable dataElem).
 */
public abstract class TripReportItemViewDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemContainer;

  /** The shown value; null shows nothing. */
  @Bindable
  protected DriveDataItem mDataElem;

  protected TripReportItemViewDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout itemContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemContainer = itemContainer;
  }

  public abstract void setDataElem(@Nullable DriveDataItem dataElem);

  @Nullable
  public DriveDataItem getDataElem() {
    return mDataElem;
  }

  /** Inflates trip_report_item_view_details; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static TripReportItemViewDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<TripReportItemViewDetailsBinding>inflateInternal(inflater, R.layout.trip_report_item_view_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static TripReportItemViewDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated trip_report_item_view_details layout. */
  public static TripReportItemViewDetailsBinding bind(@NonNull View view) {
    return (TripReportItemViewDetailsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.trip_report_item_view_details);
  }
}
