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
 * Binding for R.layout.fragment_cpa_edit_settings: the sheet that renames the vehicle profile.
 */
public abstract class FragmentCpaEditSettingsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView closeButton;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedEditText editText;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton updateButton;

  @Nullable
  protected app.cpa.viewmodel.CpaSettingsViewModel mViewModel;

  protected FragmentCpaEditSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView closeButton, com.zaldetra.global.myuconnect.view.LocalizedEditText editText, com.zaldetra.global.myuconnect.view.LocalizedButton updateButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.editText = editText;
    this.updateButton = updateButton;
  }

  public abstract void setViewModel(@Nullable app.cpa.viewmodel.CpaSettingsViewModel viewModel);

  @Nullable
  public app.cpa.viewmodel.CpaSettingsViewModel getViewModel() {
    return mViewModel;
  }

  /** Inflates fragment_cpa_edit_settings; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentCpaEditSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentCpaEditSettingsBinding>inflateInternal(inflater, R.layout.fragment_cpa_edit_settings, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentCpaEditSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_cpa_edit_settings layout. */
  public static FragmentCpaEditSettingsBinding bind(@NonNull View view) {
    return (FragmentCpaEditSettingsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_cpa_edit_settings);
  }
}
