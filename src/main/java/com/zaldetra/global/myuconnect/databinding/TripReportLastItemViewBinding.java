package com.zaldetra.global.myuconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fca.myconnect.alfaromeo.iap.R;

/**
 * Binding for R.layout.trip_report_last_item_view, the last row of a paged list: a progress view
 * shown while the next page loads.
 */
public final class TripReportLastItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressView;

  private TripReportLastItemViewBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressView) {
    this.rootView = rootView;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /** Inflates trip_report_last_item_view; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static TripReportLastItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trip_report_last_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The view must be the root of an inflated trip_report_last_item_view layout. */
  @NonNull
  public static TripReportLastItemViewBinding bind(@NonNull View rootView) {
    return new TripReportLastItemViewBinding((FrameLayout) rootView, rootView.findViewById(R.id.progress_view));
  }
}
