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
 * Binding for R.layout.fragment_call_center: the list of the vehicle's assistance call centres.
 */
public abstract class FragmentCallCenterBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView callCenterList;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView callCenterTitle;

  protected FragmentCallCenterBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView callCenterList, com.zaldetra.global.myuconnect.view.LocalizedTextView callCenterTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callCenterList = callCenterList;
    this.callCenterTitle = callCenterTitle;
  }

  /** Inflates fragment_call_center; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentCallCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentCallCenterBinding>inflateInternal(inflater, R.layout.fragment_call_center, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentCallCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_call_center layout. */
  public static FragmentCallCenterBinding bind(@NonNull View view) {
    return (FragmentCallCenterBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_call_center);
  }
}
