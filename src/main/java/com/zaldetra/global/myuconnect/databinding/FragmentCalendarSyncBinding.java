/*
 * Exposes the views of the calendar sync layout together with two bindable variables, a
 * CalendarSyncViewModel2 and a CalendarSyncFragment, that the layout's expressions can read. The
 * setters are abstract and left to the concrete binding, while the getters return the stored
 * fields as they are. The static factories inflate the layout or wrap an existing view through
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_calendar_sync, and the overloads
 * without a component pass DataBindingUtil's default component.
 */
package com.zaldetra.global.myuconnect.databinding;

import app.calendarsync.viewmodel.CalendarSyncViewModel2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.fca.myconnect.alfaromeo.iap.R;
import com.zaldetra.global.myuconnect.fragment.calendarsync.CalendarSyncFragment;
import com.zaldetra.global.myuconnect.view.LocalizedImageView;
import com.zaldetra.global.myuconnect.view.LocalizedSwitch;
import com.zaldetra.global.myuconnect.view.LocalizedTextView;

public abstract class FragmentCalendarSyncBinding extends ViewDataBinding {
  @NonNull
  public final LocalizedImageView addCalendarButton;

  @NonNull
  public final LocalizedSwitch calendarSwitch;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final LocalizedTextView googleSyncTextView;

  @NonNull
  public final LocalizedTextView nothingTextView;

  @NonNull
  public final LocalizedTextView notificationSubtitleTextView;

  @NonNull
  public final LocalizedTextView notificationTitleTextView;

  @NonNull
  public final LinearLayoutCompat permisssionView;

  @NonNull
  public final LottieAnimationView progressView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatImageView refreshImageView;

  @NonNull
  public final LocalizedImageView removeCalendarButton;

  @NonNull
  public final LocalizedTextView subtitleTextView;

  @NonNull
  public final ConstraintLayout syncContainer;

  @NonNull
  public final LocalizedTextView titleTextView;

  @Bindable
  public CalendarSyncViewModel2 mViewModel;

  /**
   * Null until a fragment is set, and exposed the same way as mViewModel.
   */
  @Bindable
  public CalendarSyncFragment mFragment;

  /**
   * Stores the 17 view references as passed and forwards _localFieldCount to the base class. Six
   * parameters are LocalizedTextView, three are View and two are LocalizedImageView, so arguments
   * of the same type must keep this order or the fields silently point at the wrong views.
   */
  @SuppressWarnings("unchecked")
  public FragmentCalendarSyncBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LocalizedImageView addCalendarButton, LocalizedSwitch calendarSwitch, View divider1,
      View divider2, View divider3, LocalizedTextView googleSyncTextView,
      LocalizedTextView nothingTextView, LocalizedTextView notificationSubtitleTextView,
      LocalizedTextView notificationTitleTextView, LinearLayoutCompat permisssionView,
      LottieAnimationView progressView, RecyclerView recyclerView,
      AppCompatImageView refreshImageView, LocalizedImageView removeCalendarButton,
      LocalizedTextView subtitleTextView, ConstraintLayout syncContainer,
      LocalizedTextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCalendarButton = addCalendarButton;
    this.calendarSwitch = calendarSwitch;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.googleSyncTextView = googleSyncTextView;
    this.nothingTextView = nothingTextView;
    this.notificationSubtitleTextView = notificationSubtitleTextView;
    this.notificationTitleTextView = notificationTitleTextView;
    this.permisssionView = permisssionView;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.refreshImageView = refreshImageView;
    this.removeCalendarButton = removeCalendarButton;
    this.subtitleTextView = subtitleTextView;
    this.syncContainer = syncContainer;
    this.titleTextView = titleTextView;
  }

  /**
   * getViewModel only reads mViewModel, so an implementation must store the value there for the
   * getter to return it.
   */
  public abstract void setViewModel(@Nullable CalendarSyncViewModel2 viewModel);

  @Nullable
  public CalendarSyncViewModel2 getViewModel() {
    return mViewModel;
  }

  /**
   * getFragment only reads mFragment, so an implementation must store the value there for the
   * getter to see it.
   */
  public abstract void setFragment(@Nullable CalendarSyncFragment fragment);

  @Nullable
  public CalendarSyncFragment getFragment() {
    return mFragment;
  }

  /**
   * Forwards with the default component. A non-null root supplies layout params for the inflated
   * root even when it is not attached.
   */
  @NonNull
  public static FragmentCalendarSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCalendarSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCalendarSyncBinding>inflateInternal(inflater, R.layout.fragment_calendar_sync, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is detached and gets no parent layout params.
   */
  @NonNull
  public static FragmentCalendarSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCalendarSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCalendarSyncBinding>inflateInternal(inflater, R.layout.fragment_calendar_sync, null, false, component);
  }

  /**
   * Wraps a view already inflated from the calendar sync layout, using the default component.
   */
  public static FragmentCalendarSyncBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCalendarSyncBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of this layout's inflation.
    return (FragmentCalendarSyncBinding)bind(component, view, R.layout.fragment_calendar_sync);
  }
}
