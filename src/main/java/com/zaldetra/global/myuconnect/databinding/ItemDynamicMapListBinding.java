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
 * Binding for R.layout.item_dynamic_map_list: a row of the map settings (map type, dynamic range, traffic): title, subtitle, its switch or radio button, info, progress and next.
 */
public abstract class ItemDynamicMapListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RadioButton dynamicMapRadioButton;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView dynamicMapTitle;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView dynamicMapSubtitle;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedSwitch mSwitch;

  @NonNull
  public final android.widget.ImageView infoButton;

  @NonNull
  public final android.widget.ProgressBar progressView;

  @NonNull
  public final android.widget.ImageView nextButton;

  protected ItemDynamicMapListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RadioButton dynamicMapRadioButton, com.zaldetra.global.myuconnect.view.LocalizedTextView dynamicMapTitle, com.zaldetra.global.myuconnect.view.LocalizedTextView dynamicMapSubtitle, com.zaldetra.global.myuconnect.view.LocalizedSwitch mSwitch, android.widget.ImageView infoButton, android.widget.ProgressBar progressView, android.widget.ImageView nextButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dynamicMapRadioButton = dynamicMapRadioButton;
    this.dynamicMapTitle = dynamicMapTitle;
    this.dynamicMapSubtitle = dynamicMapSubtitle;
    this.mSwitch = mSwitch;
    this.infoButton = infoButton;
    this.progressView = progressView;
    this.nextButton = nextButton;
  }

  /** Inflates item_dynamic_map_list; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static ItemDynamicMapListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemDynamicMapListBinding>inflateInternal(inflater, R.layout.item_dynamic_map_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static ItemDynamicMapListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated item_dynamic_map_list layout. */
  public static ItemDynamicMapListBinding bind(@NonNull View view) {
    return (ItemDynamicMapListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_dynamic_map_list);
  }
}
