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
 * Binding for R.layout.activity_digital_key: the digital key screen: toolbar back arrow and the fragment container.
 */
public abstract class ActivityDigitalKeyBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView dkBackArrow;

  @NonNull
  public final android.widget.FrameLayout fragmentDkContainer;

  protected ActivityDigitalKeyBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView dkBackArrow, android.widget.FrameLayout fragmentDkContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dkBackArrow = dkBackArrow;
    this.fragmentDkContainer = fragmentDkContainer;
  }

  /** Inflates activity_digital_key; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static ActivityDigitalKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityDigitalKeyBinding>inflateInternal(inflater, R.layout.activity_digital_key, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static ActivityDigitalKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated activity_digital_key layout. */
  public static ActivityDigitalKeyBinding bind(@NonNull View view) {
    return (ActivityDigitalKeyBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_digital_key);
  }
}
