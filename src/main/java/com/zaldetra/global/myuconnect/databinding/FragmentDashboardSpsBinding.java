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
 * Binding for R.layout.fragment_dashboard_sps: the smartphone station card of the dashboard.
 */
public abstract class FragmentDashboardSpsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView spsArrow;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView spsDashboardText;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton spsExploreBtn;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView spsImageView;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView spsLabel;

  protected FragmentDashboardSpsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView spsArrow, com.zaldetra.global.myuconnect.view.LocalizedTextView spsDashboardText, com.zaldetra.global.myuconnect.view.LocalizedButton spsExploreBtn, androidx.appcompat.widget.AppCompatImageView spsImageView, com.zaldetra.global.myuconnect.view.LocalizedTextView spsLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spsArrow = spsArrow;
    this.spsDashboardText = spsDashboardText;
    this.spsExploreBtn = spsExploreBtn;
    this.spsImageView = spsImageView;
    this.spsLabel = spsLabel;
  }

  /** Inflates fragment_dashboard_sps; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentDashboardSpsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentDashboardSpsBinding>inflateInternal(inflater, R.layout.fragment_dashboard_sps, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentDashboardSpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_dashboard_sps layout. */
  public static FragmentDashboardSpsBinding bind(@NonNull View view) {
    return (FragmentDashboardSpsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_dashboard_sps);
  }
}
