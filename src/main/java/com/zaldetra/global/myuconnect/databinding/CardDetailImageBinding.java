package com.zaldetra.global.myuconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.card_detail_image.
 */
public abstract class CardDetailImageBinding extends ViewDataBinding {
  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView copyBubble;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView mainModelTv;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView selectableVinTv;

  @NonNull
  public final android.widget.ImageView unitImage;

  protected CardDetailImageBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zaldetra.global.myuconnect.view.LocalizedTextView copyBubble, com.zaldetra.global.myuconnect.view.LocalizedTextView mainModelTv, com.zaldetra.global.myuconnect.view.LocalizedTextView selectableVinTv, android.widget.ImageView unitImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.copyBubble = copyBubble;
    this.mainModelTv = mainModelTv;
    this.selectableVinTv = selectableVinTv;
    this.unitImage = unitImage;
  }
}
