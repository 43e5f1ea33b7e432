/*
 * Exposes the id-carrying views of the EV schedule details layout as public final fields and
 * offers static factories that inflate that layout or wrap a view already inflated from it. Every
 * factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_brimeno_ev_schedule_details, and the overloads without a component pass
 * DataBindingUtil's default component. The constructor only stores the references it is given, so
 * a concrete subclass must find the views in the inflated tree and pass them in parameter order.
 */
package com.zaldetra.global.myuconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;
import com.zaldetra.global.myuconnect.view.DaysSelector;
import com.zaldetra.global.myuconnect.view.LocalizedButton;
import com.zaldetra.global.myuconnect.view.LocalizedImageView;
import com.zaldetra.global.myuconnect.view.LocalizedTextView;

/**
 * Typed holder for the views of R.layout.fragment_brimeno_ev_schedule_details that carry an id.
 * Every field is fixed at construction and none of them is bound to data.
 */
public abstract class FragmentBrimenoEvScheduleDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout alertCreationWrapper;

  @NonNull
  public final LocalizedImageView infoButton;

  @NonNull
  public final LocalizedButton saveClimate;

  @NonNull
  public final LinearLayout saveClimateLayout;

  @NonNull
  public final DaysSelector scheduleDaysSelector;

  @NonNull
  public final LocalizedTextView scheduleDepartureLabel;

  @NonNull
  public final LocalizedTextView scheduleDepartureTime;

  @NonNull
  public final LocalizedTextView scheduleDepartureTimeDescription;

  @NonNull
  public final ConstraintLayout scheduleDepartureTimeLayout;

  @NonNull
  public final View scheduleEndTimeSeparator;

  @NonNull
  public final LocalizedTextView scheduleNameDescription;

  @NonNull
  public final LocalizedTextView scheduleNameLabel;

  @NonNull
  public final View scheduleTitleSeparator01;

  @NonNull
  public final AppCompatImageView scheduleV2EditEndTimeIcon;

  /**
   * _localFieldCount goes straight to the base class, and each view argument is stored as passed.
   * Five parameters are LocalizedTextView, two are ConstraintLayout and two are plain View, so a
   * caller that swaps two of the same type still compiles but leaves the fields pointing at the
   * wrong views.
   */
  @SuppressWarnings("unchecked")
  public FragmentBrimenoEvScheduleDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout alertCreationWrapper,
      LocalizedImageView infoButton, LocalizedButton saveClimate, LinearLayout saveClimateLayout,
      DaysSelector scheduleDaysSelector, LocalizedTextView scheduleDepartureLabel,
      LocalizedTextView scheduleDepartureTime, LocalizedTextView scheduleDepartureTimeDescription,
      ConstraintLayout scheduleDepartureTimeLayout, View scheduleEndTimeSeparator,
      LocalizedTextView scheduleNameDescription, LocalizedTextView scheduleNameLabel,
      View scheduleTitleSeparator01, AppCompatImageView scheduleV2EditEndTimeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertCreationWrapper = alertCreationWrapper;
    this.infoButton = infoButton;
    this.saveClimate = saveClimate;
    this.saveClimateLayout = saveClimateLayout;
    this.scheduleDaysSelector = scheduleDaysSelector;
    this.scheduleDepartureLabel = scheduleDepartureLabel;
    this.scheduleDepartureTime = scheduleDepartureTime;
    this.scheduleDepartureTimeDescription = scheduleDepartureTimeDescription;
    this.scheduleDepartureTimeLayout = scheduleDepartureTimeLayout;
    this.scheduleEndTimeSeparator = scheduleEndTimeSeparator;
    this.scheduleNameDescription = scheduleNameDescription;
    this.scheduleNameLabel = scheduleNameLabel;
    this.scheduleTitleSeparator01 = scheduleTitleSeparator01;
    this.scheduleV2EditEndTimeIcon = scheduleV2EditEndTimeIcon;
  }

  /**
   * Forwards to the four-argument overload with the default component. A non-null root lets
   * LayoutInflater give the layout's root view layout params from that parent even when
   * attachToRoot is false.
   */
  @NonNull
  public static FragmentBrimenoEvScheduleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBrimenoEvScheduleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The runtime inflates the layout by resource id and returns the binding built for it, so the
    // result's type is fixed by the layout and not chosen here.
    return ViewDataBinding.<FragmentBrimenoEvScheduleDetailsBinding>inflateInternal(inflater, R.layout.fragment_brimeno_ev_schedule_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static FragmentBrimenoEvScheduleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBrimenoEvScheduleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false for attach gives a detached view tree.
    return ViewDataBinding.<FragmentBrimenoEvScheduleDetailsBinding>inflateInternal(inflater, R.layout.fragment_brimeno_ev_schedule_details, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating one, using the default component.
   */
  public static FragmentBrimenoEvScheduleDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id passed to the base bind is the only check that the view belongs to this layout.
   */
  @Deprecated
  public static FragmentBrimenoEvScheduleDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view is the root of an inflation of
    // fragment_brimeno_ev_schedule_details.
    return (FragmentBrimenoEvScheduleDetailsBinding)bind(component, view, R.layout.fragment_brimeno_ev_schedule_details);
  }
}
