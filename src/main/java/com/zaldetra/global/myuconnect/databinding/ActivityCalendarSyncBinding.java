package com.zaldetra.global.myuconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.calendarsync.viewmodel.CalendarSyncViewModel2;
import com.fca.myconnect.alfaromeo.iap.R;
import com.zaldetra.global.myuconnect.activity.calendarsync.CalendarSyncActivity;

/**
 * Holds the views of R.layout.activity_calendar_sync plus two bindable variables, the screen's
 * view model and the activity.
 */
public abstract class ActivityCalendarSyncBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FragmentContainerView calendarNavHost;

  @NonNull
  public final TextView calendarTitle;

  @Bindable
  protected CalendarSyncViewModel2 mViewModel;

  @Bindable
  protected CalendarSyncActivity mActivity;

  protected ActivityCalendarSyncBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, FragmentContainerView calendarNavHost, TextView calendarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.calendarNavHost = calendarNavHost;
    this.calendarTitle = calendarTitle;
  }

  public abstract void setViewModel(@Nullable CalendarSyncViewModel2 viewModel);

  @Nullable
  public CalendarSyncViewModel2 getViewModel() {
    return mViewModel;
  }

  public abstract void setActivity(@Nullable CalendarSyncActivity activity);

  @Nullable
  public CalendarSyncActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityCalendarSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityCalendarSyncBinding>inflateInternal(inflater, R.layout.activity_calendar_sync, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCalendarSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityCalendarSyncBinding>inflateInternal(inflater, R.layout.activity_calendar_sync, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCalendarSyncBinding bind(@NonNull View view) {
    return (ActivityCalendarSyncBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_calendar_sync);
  }
}
