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
 * Binding for R.layout.fragment_remote_status: the remote status list: expandable groups of vehicle parts and the time of the status.
 */
public abstract class FragmentRemoteStatusBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ExpandableListView listView;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView timestampTextView;

  @Bindable
  protected app.vehicle.viewmodel.RemoteStatusViewModel mViewModel;

  protected FragmentRemoteStatusBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ExpandableListView listView, com.zaldetra.global.myuconnect.view.LocalizedTextView timestampTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.timestampTextView = timestampTextView;
  }

  public abstract void setViewModel(@Nullable app.vehicle.viewmodel.RemoteStatusViewModel viewModel);

  @Nullable
  public app.vehicle.viewmodel.RemoteStatusViewModel getViewModel() {
    return mViewModel;
  }

  /** Inflates fragment_remote_status; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentRemoteStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentRemoteStatusBinding>inflateInternal(inflater, R.layout.fragment_remote_status, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentRemoteStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_remote_status layout. */
  public static FragmentRemoteStatusBinding bind(@NonNull View view) {
    return (FragmentRemoteStatusBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_remote_status);
  }
}
