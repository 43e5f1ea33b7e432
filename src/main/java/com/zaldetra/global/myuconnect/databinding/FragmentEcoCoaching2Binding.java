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
 * Binding for R.layout.fragment_eco_coaching_2: eco coaching 2.0 (a bindable layout the app names; no view of it is bound)
 */
public abstract class FragmentEcoCoaching2Binding extends ViewDataBinding {
  protected FragmentEcoCoaching2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /** Inflates fragment_eco_coaching_2; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentEcoCoaching2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentEcoCoaching2Binding>inflateInternal(inflater, R.layout.fragment_eco_coaching_2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentEcoCoaching2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_eco_coaching_2 layout. */
  public static FragmentEcoCoaching2Binding bind(@NonNull View view) {
    return (FragmentEcoCoaching2Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_eco_coaching_2);
  }
}
