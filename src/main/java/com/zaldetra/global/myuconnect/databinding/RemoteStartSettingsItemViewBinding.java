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
 * Binding for R.layout.remote_start_settings_item_view: a remote start setting: icon and label.
 */
public abstract class RemoteStartSettingsItemViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imageView;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView titleTextView;

  @Bindable
  protected app.climate.ui.StatusIconItem mUiModel;

  protected RemoteStartSettingsItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imageView, com.zaldetra.global.myuconnect.view.LocalizedTextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleTextView = titleTextView;
  }

  public abstract void setUiModel(@Nullable app.climate.ui.StatusIconItem uiModel);

  @Nullable
  public app.climate.ui.StatusIconItem getUiModel() {
    return mUiModel;
  }

  /** Inflates remote_start_settings_item_view; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static RemoteStartSettingsItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RemoteStartSettingsItemViewBinding>inflateInternal(inflater, R.layout.remote_start_settings_item_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static RemoteStartSettingsItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated remote_start_settings_item_view layout. */
  public static RemoteStartSettingsItemViewBinding bind(@NonNull View view) {
    return (RemoteStartSettingsItemViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.remote_start_settings_item_view);
  }
}
