package com.zaldetra.global.myuconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.core.main.shared.vehicle.viewmodel.NotificationInsightsViewModel;
import com.fca.myconnect.alfaromeo.iap.R;
import com.zaldetra.global.myuconnect.fragment.notifications.NotificationInsightsFragment;

/**
 * Holds the views of R.layout.fragment_notification_insights plus two bindable variables, the
 * screen's view model and the fragment.
 */
public abstract class FragmentNotificationInsightsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final TextView notificationTitle;

  @NonNull
  public final TextView notificationBody;

  @NonNull
  public final Button notificationButton;

  @Bindable
  protected NotificationInsightsViewModel mViewModel;

  @Bindable
  protected NotificationInsightsFragment mFragment;

  protected FragmentNotificationInsightsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView notificationIcon, TextView notificationTitle, TextView notificationBody, Button notificationButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationIcon = notificationIcon;
    this.notificationTitle = notificationTitle;
    this.notificationBody = notificationBody;
    this.notificationButton = notificationButton;
  }

  public abstract void setViewModel(@Nullable NotificationInsightsViewModel viewModel);

  @Nullable
  public NotificationInsightsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setFragment(@Nullable NotificationInsightsFragment fragment);

  @Nullable
  public NotificationInsightsFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentNotificationInsightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentNotificationInsightsBinding>inflateInternal(inflater, R.layout.fragment_notification_insights, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNotificationInsightsBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentNotificationInsightsBinding>inflateInternal(inflater, R.layout.fragment_notification_insights, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentNotificationInsightsBinding bind(@NonNull View view) {
    return (FragmentNotificationInsightsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_notification_insights);
  }
}
