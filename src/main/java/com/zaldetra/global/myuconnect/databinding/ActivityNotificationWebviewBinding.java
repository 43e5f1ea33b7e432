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
 * Holds the views of R.layout.activity_notification_webview (the notification's web page) that its code reads.
 */
public abstract class ActivityNotificationWebviewBinding extends ViewDataBinding {
  @NonNull
  public final android.webkit.WebView webview;

  protected ActivityNotificationWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.webkit.WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webview = webview;
  }

  @NonNull
  public static ActivityNotificationWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityNotificationWebviewBinding>inflateInternal(inflater, R.layout.activity_notification_webview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNotificationWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityNotificationWebviewBinding>inflateInternal(inflater, R.layout.activity_notification_webview, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityNotificationWebviewBinding bind(@NonNull View view) {
    return (ActivityNotificationWebviewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_notification_webview);
  }
}
