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
 * Binding for R.layout.fragment_brimeno_climate_overview: the Brimeno climate schedules' overview. No code reaches its views, so it binds only the root.
 */
public abstract class FragmentBrimenoClimateOverviewBinding extends ViewDataBinding {
  protected FragmentBrimenoClimateOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /** Inflates fragment_brimeno_climate_overview; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentBrimenoClimateOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentBrimenoClimateOverviewBinding>inflateInternal(inflater, R.layout.fragment_brimeno_climate_overview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentBrimenoClimateOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_brimeno_climate_overview layout. */
  public static FragmentBrimenoClimateOverviewBinding bind(@NonNull View view) {
    return (FragmentBrimenoClimateOverviewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_brimeno_climate_overview);
  }
}
