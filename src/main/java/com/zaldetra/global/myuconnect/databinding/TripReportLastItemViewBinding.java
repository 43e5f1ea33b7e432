package com.zaldetra.global.myuconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;

/**
 * Binding for R.layout.trip_report_last_item_view, the last row of a paged list: a progress view
 * shown while the next page loads.
 */
public abstract class TripReportLastItemViewBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressView;

  protected TripReportLastItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressView = progressView;
  }

  /** Inflates trip_report_last_item_view; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static TripReportLastItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<TripReportLastItemViewBinding>inflateInternal(inflater, R.layout.trip_report_last_item_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TripReportLastItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated trip_report_last_item_view layout. */
  public static TripReportLastItemViewBinding bind(@NonNull View view) {
    return (TripReportLastItemViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.trip_report_last_item_view);
  }
}
