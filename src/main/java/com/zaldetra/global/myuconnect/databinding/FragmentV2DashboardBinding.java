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
 * Holds the views of R.layout.fragment_v2_dashboard (the dashboard) that its code reads.
 */
public abstract class FragmentV2DashboardBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appbar;

  @NonNull
  public final android.view.View toolbarBackground;

  @NonNull
  public final android.view.View windowBackground;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView dashboardEnrollmentStatusMessage;

  @NonNull
  public final android.widget.FrameLayout rocContainer;

  @NonNull
  public final android.widget.LinearLayout cardsContainerLayout;

  protected FragmentV2DashboardBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout appbar, android.view.View toolbarBackground, android.view.View windowBackground, com.zaldetra.global.myuconnect.view.LocalizedTextView dashboardEnrollmentStatusMessage, android.widget.FrameLayout rocContainer, android.widget.LinearLayout cardsContainerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.toolbarBackground = toolbarBackground;
    this.windowBackground = windowBackground;
    this.dashboardEnrollmentStatusMessage = dashboardEnrollmentStatusMessage;
    this.rocContainer = rocContainer;
    this.cardsContainerLayout = cardsContainerLayout;
  }

  @NonNull
  public static FragmentV2DashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentV2DashboardBinding>inflateInternal(inflater, R.layout.fragment_v2_dashboard, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentV2DashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentV2DashboardBinding>inflateInternal(inflater, R.layout.fragment_v2_dashboard, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentV2DashboardBinding bind(@NonNull View view) {
    return (FragmentV2DashboardBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_v2_dashboard);
  }
}
