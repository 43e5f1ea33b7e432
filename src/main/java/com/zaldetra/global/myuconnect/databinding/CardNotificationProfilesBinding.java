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
 * Holds R.layout.card_notification_profiles (the notification profiles card); no code reads its views, so it binds none.
 */
public abstract class CardNotificationProfilesBinding extends ViewDataBinding {
  protected CardNotificationProfilesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CardNotificationProfilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<CardNotificationProfilesBinding>inflateInternal(inflater, R.layout.card_notification_profiles, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardNotificationProfilesBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<CardNotificationProfilesBinding>inflateInternal(inflater, R.layout.card_notification_profiles, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static CardNotificationProfilesBinding bind(@NonNull View view) {
    return (CardNotificationProfilesBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.card_notification_profiles);
  }
}
