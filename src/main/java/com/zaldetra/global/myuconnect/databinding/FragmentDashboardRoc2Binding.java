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
 * Binding for R.layout.fragment_dashboard_roc2: the remote operations of the dashboard (ROC2): a grid of operation buttons.
 */
public abstract class FragmentDashboardRoc2Binding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView roc2Operations;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView roc2Title;

  protected FragmentDashboardRoc2Binding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView roc2Operations, com.zaldetra.global.myuconnect.view.LocalizedTextView roc2Title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.roc2Operations = roc2Operations;
    this.roc2Title = roc2Title;
  }

  /** Inflates fragment_dashboard_roc2; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentDashboardRoc2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentDashboardRoc2Binding>inflateInternal(inflater, R.layout.fragment_dashboard_roc2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentDashboardRoc2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_dashboard_roc2 layout. */
  public static FragmentDashboardRoc2Binding bind(@NonNull View view) {
    return (FragmentDashboardRoc2Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_dashboard_roc2);
  }
}
