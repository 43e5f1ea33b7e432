package com.zaldetra.global.myuconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.card_headunit.
 */
public abstract class CardHeadunitBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView headhunitArrowIcon;

  @NonNull
  public final android.widget.ProgressBar headunitProgressView;

  protected CardHeadunitBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView headhunitArrowIcon, android.widget.ProgressBar headunitProgressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headhunitArrowIcon = headhunitArrowIcon;
    this.headunitProgressView = headunitProgressView;
  }
}
