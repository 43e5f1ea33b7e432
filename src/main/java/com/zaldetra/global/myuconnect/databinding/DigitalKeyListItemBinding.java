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
 * Binding for R.layout.digital_key_list_item: a digital key row: title, subtitle, status badge, and for a deleted owner key the add-new hint.
 */
public abstract class DigitalKeyListItemBinding extends ViewDataBinding {
  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView digitalKeyListAddNewKey;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView digitalKeyListItemStatus;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView digitalKeyListItemSubtitle;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView digitalKeyListItemTitle;

  @NonNull
  public final android.widget.ImageView digitalKeyListStartImage;

  protected DigitalKeyListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zaldetra.global.myuconnect.view.LocalizedTextView digitalKeyListAddNewKey, com.zaldetra.global.myuconnect.view.LocalizedTextView digitalKeyListItemStatus, com.zaldetra.global.myuconnect.view.LocalizedTextView digitalKeyListItemSubtitle, com.zaldetra.global.myuconnect.view.LocalizedTextView digitalKeyListItemTitle, android.widget.ImageView digitalKeyListStartImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.digitalKeyListAddNewKey = digitalKeyListAddNewKey;
    this.digitalKeyListItemStatus = digitalKeyListItemStatus;
    this.digitalKeyListItemSubtitle = digitalKeyListItemSubtitle;
    this.digitalKeyListItemTitle = digitalKeyListItemTitle;
    this.digitalKeyListStartImage = digitalKeyListStartImage;
  }

  /** Inflates digital_key_list_item; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static DigitalKeyListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DigitalKeyListItemBinding>inflateInternal(inflater, R.layout.digital_key_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static DigitalKeyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated digital_key_list_item layout. */
  public static DigitalKeyListItemBinding bind(@NonNull View view) {
    return (DigitalKeyListItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.digital_key_list_item);
  }
}
