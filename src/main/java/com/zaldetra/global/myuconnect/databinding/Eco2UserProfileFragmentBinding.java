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
 * Binding for R.layout.eco2_user_profile_fragment: the driver profiles of eco coaching 2.0 (a bindable layout the app names; no view of it is bound)
 */
public abstract class Eco2UserProfileFragmentBinding extends ViewDataBinding {
  protected Eco2UserProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /** Inflates eco2_user_profile_fragment; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static Eco2UserProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<Eco2UserProfileFragmentBinding>inflateInternal(inflater, R.layout.eco2_user_profile_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static Eco2UserProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated eco2_user_profile_fragment layout. */
  public static Eco2UserProfileFragmentBinding bind(@NonNull View view) {
    return (Eco2UserProfileFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.eco2_user_profile_fragment);
  }
}
