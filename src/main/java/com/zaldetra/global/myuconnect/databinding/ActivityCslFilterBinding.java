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
 * Binding for R.layout.activity_csl_filter: the charge station filters: a check box a connector type and the button that applies them (CslFilterActivity)
 */
public abstract class ActivityCslFilterBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button cslFilterApply;

  @NonNull
  public final android.widget.ImageView cslFilterBack;

  @NonNull
  public final android.widget.LinearLayout cslFilterList;

  protected ActivityCslFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button cslFilterApply, android.widget.ImageView cslFilterBack, android.widget.LinearLayout cslFilterList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cslFilterApply = cslFilterApply;
    this.cslFilterBack = cslFilterBack;
    this.cslFilterList = cslFilterList;
  }

  /** Inflates activity_csl_filter; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static ActivityCslFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityCslFilterBinding>inflateInternal(inflater, R.layout.activity_csl_filter, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static ActivityCslFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated activity_csl_filter layout. */
  public static ActivityCslFilterBinding bind(@NonNull View view) {
    return (ActivityCslFilterBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_csl_filter);
  }
}
