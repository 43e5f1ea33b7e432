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
 * Binding for R.layout.item_eco_coaching_item: an eco coaching tip (a bindable layout the app names; no view of it is bound)
 */
public abstract class ItemEcoCoachingItemBinding extends ViewDataBinding {
  protected ItemEcoCoachingItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /** Inflates item_eco_coaching_item; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static ItemEcoCoachingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemEcoCoachingItemBinding>inflateInternal(inflater, R.layout.item_eco_coaching_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static ItemEcoCoachingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated item_eco_coaching_item layout. */
  public static ItemEcoCoachingItemBinding bind(@NonNull View view) {
    return (ItemEcoCoachingItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_eco_coaching_item);
  }
}
