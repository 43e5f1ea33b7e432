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
 * Binding for R.layout.fragment_trip_report_subset_list: the trips of a period, a day a row (TripReportSubsetListFragment)
 */
public abstract class FragmentTripReportSubsetListBinding extends ViewDataBinding {
  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedImageView tripSubsetBack;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView tripSubsetList;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView tripSubsetTitle;

  protected FragmentTripReportSubsetListBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zaldetra.global.myuconnect.view.LocalizedImageView tripSubsetBack, androidx.recyclerview.widget.RecyclerView tripSubsetList, com.zaldetra.global.myuconnect.view.LocalizedTextView tripSubsetTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tripSubsetBack = tripSubsetBack;
    this.tripSubsetList = tripSubsetList;
    this.tripSubsetTitle = tripSubsetTitle;
  }

  /** Inflates fragment_trip_report_subset_list; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentTripReportSubsetListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentTripReportSubsetListBinding>inflateInternal(inflater, R.layout.fragment_trip_report_subset_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentTripReportSubsetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_trip_report_subset_list layout. */
  public static FragmentTripReportSubsetListBinding bind(@NonNull View view) {
    return (FragmentTripReportSubsetListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_trip_report_subset_list);
  }
}
