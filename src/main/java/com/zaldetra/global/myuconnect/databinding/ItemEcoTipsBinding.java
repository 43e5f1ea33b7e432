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
 * Binding for R.layout.item_eco_tips: an eco coaching tip: its statement, and its text that a tap shows.
 */
public abstract class ItemEcoTipsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout tipsContainer;

  @NonNull
  public final android.widget.TextView tipsDescription;

  @NonNull
  public final android.widget.TextView tipsTitle;

  protected ItemEcoTipsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout tipsContainer, android.widget.TextView tipsDescription, android.widget.TextView tipsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tipsContainer = tipsContainer;
    this.tipsDescription = tipsDescription;
    this.tipsTitle = tipsTitle;
  }

  /** Inflates item_eco_tips; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static ItemEcoTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemEcoTipsBinding>inflateInternal(inflater, R.layout.item_eco_tips, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static ItemEcoTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated item_eco_tips layout. */
  public static ItemEcoTipsBinding bind(@NonNull View view) {
    return (ItemEcoTipsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_eco_tips);
  }
}
