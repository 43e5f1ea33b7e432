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
 * Binding for R.layout.fragment_jeep_trails_overview: the trail guides sheet: back, the trails overview map button, and the trail partner apps.
 */
public abstract class FragmentJeepTrailsOverviewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView jtBackBtn;

  @NonNull
  public final android.widget.Button jtOverviewBtnAlvoTo;

  @NonNull
  public final android.widget.LinearLayout jtOverviewTrailAppsLayout;

  @NonNull
  public final android.widget.ImageView trailGuidesInfoBtn;

  @NonNull
  public final android.widget.TextView trailGuidesTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView trailsAppRv;

  protected FragmentJeepTrailsOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView jtBackBtn, android.widget.Button jtOverviewBtnAlvoTo, android.widget.LinearLayout jtOverviewTrailAppsLayout, android.widget.ImageView trailGuidesInfoBtn, android.widget.TextView trailGuidesTitle, androidx.recyclerview.widget.RecyclerView trailsAppRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jtBackBtn = jtBackBtn;
    this.jtOverviewBtnAlvoTo = jtOverviewBtnAlvoTo;
    this.jtOverviewTrailAppsLayout = jtOverviewTrailAppsLayout;
    this.trailGuidesInfoBtn = trailGuidesInfoBtn;
    this.trailGuidesTitle = trailGuidesTitle;
    this.trailsAppRv = trailsAppRv;
  }

  /** Inflates fragment_jeep_trails_overview; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentJeepTrailsOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentJeepTrailsOverviewBinding>inflateInternal(inflater, R.layout.fragment_jeep_trails_overview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentJeepTrailsOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_jeep_trails_overview layout. */
  public static FragmentJeepTrailsOverviewBinding bind(@NonNull View view) {
    return (FragmentJeepTrailsOverviewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_jeep_trails_overview);
  }
}
