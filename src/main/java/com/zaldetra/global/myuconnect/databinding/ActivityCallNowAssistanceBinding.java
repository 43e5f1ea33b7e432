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
 * Binding for R.layout.activity_call_now_assistance: the call-now screen: close button and the fragment container.
 */
public abstract class ActivityCallNowAssistanceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView callNowCloseButton;

  @NonNull
  public final android.widget.FrameLayout callNowFragmentContainer;

  protected ActivityCallNowAssistanceBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView callNowCloseButton, android.widget.FrameLayout callNowFragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callNowCloseButton = callNowCloseButton;
    this.callNowFragmentContainer = callNowFragmentContainer;
  }

  /** Inflates activity_call_now_assistance; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static ActivityCallNowAssistanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityCallNowAssistanceBinding>inflateInternal(inflater, R.layout.activity_call_now_assistance, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static ActivityCallNowAssistanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated activity_call_now_assistance layout. */
  public static ActivityCallNowAssistanceBinding bind(@NonNull View view) {
    return (ActivityCallNowAssistanceBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_call_now_assistance);
  }
}
