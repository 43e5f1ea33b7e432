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
 * Binding for R.layout.fragment_dashboard_zaltavex_sps: the smartphone station entry of the vehicle features card.
 */
public abstract class FragmentDashboardZaltavexSpsBinding extends ViewDataBinding {
  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView spsLabel;

  protected FragmentDashboardZaltavexSpsBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zaldetra.global.myuconnect.view.LocalizedTextView spsLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spsLabel = spsLabel;
  }

  /** Inflates fragment_dashboard_zaltavex_sps; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentDashboardZaltavexSpsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentDashboardZaltavexSpsBinding>inflateInternal(inflater, R.layout.fragment_dashboard_zaltavex_sps, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentDashboardZaltavexSpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_dashboard_zaltavex_sps layout. */
  public static FragmentDashboardZaltavexSpsBinding bind(@NonNull View view) {
    return (FragmentDashboardZaltavexSpsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_dashboard_zaltavex_sps);
  }
}
