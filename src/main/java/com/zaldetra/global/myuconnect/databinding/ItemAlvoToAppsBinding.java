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
 * Binding for R.layout.item_jeep_trails_apps: a trail partner app: its icon and name.
 */
public abstract class ItemAlvoToAppsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout jtAppContainer;

  @NonNull
  public final android.widget.ImageView jtAppIcon;

  @NonNull
  public final android.widget.TextView jtAppTitle;

  protected ItemAlvoToAppsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout jtAppContainer, android.widget.ImageView jtAppIcon, android.widget.TextView jtAppTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jtAppContainer = jtAppContainer;
    this.jtAppIcon = jtAppIcon;
    this.jtAppTitle = jtAppTitle;
  }

  /** Inflates item_jeep_trails_apps; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static ItemAlvoToAppsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemAlvoToAppsBinding>inflateInternal(inflater, R.layout.item_jeep_trails_apps, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static ItemAlvoToAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated item_jeep_trails_apps layout. */
  public static ItemAlvoToAppsBinding bind(@NonNull View view) {
    return (ItemAlvoToAppsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_jeep_trails_apps);
  }
}
