package com.zaldetra.global.myuconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.pin_activity_loading.
 */
public abstract class PinActivityLoadingBinding extends ViewDataBinding {
  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView pinLoadingSubTitle;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView pinLoadingTitle;

  protected PinActivityLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zaldetra.global.myuconnect.view.LocalizedTextView pinLoadingSubTitle, com.zaldetra.global.myuconnect.view.LocalizedTextView pinLoadingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pinLoadingSubTitle = pinLoadingSubTitle;
    this.pinLoadingTitle = pinLoadingTitle;
  }
}
