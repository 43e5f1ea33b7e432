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
 * Binding for R.layout.item_eco2_coaching_item: an eco coaching 2.0 tip
 */
public abstract class ItemEco2CoachingItemBinding extends ViewDataBinding {
  protected ItemEco2CoachingItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /** Inflates item_eco2_coaching_item; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static ItemEco2CoachingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemEco2CoachingItemBinding>inflateInternal(inflater, R.layout.item_eco2_coaching_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static ItemEco2CoachingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated item_eco2_coaching_item layout. */
  public static ItemEco2CoachingItemBinding bind(@NonNull View view) {
    return (ItemEco2CoachingItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_eco2_coaching_item);
  }
}
