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
 * Binding for R.layout.fragment_cpa_settings: the connected profile's comfort settings and its reset button.
 */
public abstract class FragmentCpaSettingsBinding extends ViewDataBinding {
  @NonNull
  public final com.zaldetra.global.myuconnect.view.cpa.ComfortSettingsView cpaAutoComfortSetting;

  @NonNull
  public final android.widget.LinearLayout cpaComfortCard;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.cpa.ComfortSettingsView cpaFanSeatSetting;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.cpa.ComfortSettingsView cpaHeatedSeatSetting;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.cpa.ComfortSettingsView cpaHeatedWheelSetting;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton resetProfileButton;

  @Nullable
  protected app.cpa.viewmodel.CpaSettingsViewModel mViewModel;

  @Nullable
  protected com.zaldetra.global.myuconnect.fragment.cpa.CpaSettingsFragment mFragment;

  protected FragmentCpaSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zaldetra.global.myuconnect.view.cpa.ComfortSettingsView cpaAutoComfortSetting, android.widget.LinearLayout cpaComfortCard, com.zaldetra.global.myuconnect.view.cpa.ComfortSettingsView cpaFanSeatSetting, com.zaldetra.global.myuconnect.view.cpa.ComfortSettingsView cpaHeatedSeatSetting, com.zaldetra.global.myuconnect.view.cpa.ComfortSettingsView cpaHeatedWheelSetting, com.zaldetra.global.myuconnect.view.LocalizedButton resetProfileButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cpaAutoComfortSetting = cpaAutoComfortSetting;
    this.cpaComfortCard = cpaComfortCard;
    this.cpaFanSeatSetting = cpaFanSeatSetting;
    this.cpaHeatedSeatSetting = cpaHeatedSeatSetting;
    this.cpaHeatedWheelSetting = cpaHeatedWheelSetting;
    this.resetProfileButton = resetProfileButton;
  }

  public abstract void setViewModel(@Nullable app.cpa.viewmodel.CpaSettingsViewModel viewModel);

  @Nullable
  public app.cpa.viewmodel.CpaSettingsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setFragment(@Nullable com.zaldetra.global.myuconnect.fragment.cpa.CpaSettingsFragment fragment);

  @Nullable
  public com.zaldetra.global.myuconnect.fragment.cpa.CpaSettingsFragment getFragment() {
    return mFragment;
  }

  /** Inflates fragment_cpa_settings; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentCpaSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentCpaSettingsBinding>inflateInternal(inflater, R.layout.fragment_cpa_settings, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentCpaSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_cpa_settings layout. */
  public static FragmentCpaSettingsBinding bind(@NonNull View view) {
    return (FragmentCpaSettingsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_cpa_settings);
  }
}
