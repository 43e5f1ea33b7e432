package com.zaldetra.global.myuconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;

/**
 * Binding for R.layout.card_notification_profiles: the entry to the vehicle's notification profiles.
 */
public abstract class CardNotificationProfilesBinding extends ViewDataBinding {
  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView notificationProfilesTitle;

  protected CardNotificationProfilesBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zaldetra.global.myuconnect.view.LocalizedTextView notificationProfilesTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationProfilesTitle = notificationProfilesTitle;
  }

  /** Inflates card_notification_profiles; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static CardNotificationProfilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CardNotificationProfilesBinding>inflateInternal(inflater, R.layout.card_notification_profiles, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static CardNotificationProfilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated card_notification_profiles layout. */
  public static CardNotificationProfilesBinding bind(@NonNull View view) {
    return (CardNotificationProfilesBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.card_notification_profiles);
  }
}
