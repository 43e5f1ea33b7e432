/*
 * Holds the views of the trip_report2_fragment layout together with a TripReportViewModel, and
 * offers static factories that inflate that layout or bind an existing view to it. Every factory
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.trip_report2_fragment, passing DataBindingUtil.getDefaultComponent() when the caller
 * gives no component. View references are final and set once by the constructor; only the view
 * model field can change, and setting it is left abstract for a subclass to implement.
 */
package com.zaldetra.global.myuconnect.databinding;

import app.time.range.TripReportViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fca.myconnect.alfaromeo.iap.R;
import com.zaldetra.global.myuconnect.view.CustomSpinner;
import com.zaldetra.global.myuconnect.view.LocalizedImageView;
import com.zaldetra.global.myuconnect.view.LocalizedTextView;

public abstract class TripReport2FragmentBinding extends ViewDataBinding {
  /**
   * Read directly by getViewModel, so that getter returns null until a view model has been set;
   * setViewModel also accepts null.
   */
  @Bindable
  public TripReportViewModel mViewModel;

  /**
   * Typed as EcoV2DriveDataLayoutBinding rather than as a view, like energyItem, fuelItem,
   * triggerItem and the three trip items, so the views inside it are reached through that object.
   */
  @NonNull
  public final EcoV2DriveDataLayoutBinding costItem;

  @NonNull
  public final LinearLayout dataContainer;

  @NonNull
  public final LocalizedTextView dataUnavailableSubtitle;

  @NonNull
  public final LocalizedTextView dataUnavailableTitle;

  @NonNull
  public final LocalizedTextView drivingEfficiencyCardsSubTitle;

  @NonNull
  public final ConstraintLayout ecoCoachingSelectedRangeLayout;

  @NonNull
  public final ConstraintLayout ecoContainer;

  @NonNull
  public final EcoV2DriveDataLayoutBinding energyItem;

  @NonNull
  public final ConstraintLayout fleetToolbar;

  @NonNull
  public final EcoV2DriveDataLayoutBinding fuelItem;

  @NonNull
  public final RecyclerView profileRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout reportSummaryContainer;

  @NonNull
  public final LocalizedTextView reportSummaryInfoTv;

  @NonNull
  public final LocalizedImageView reportSummaryIv;

  @NonNull
  public final LocalizedTextView reportSummaryTv;

  @NonNull
  public final EcoV2DriveDataLayoutBinding triggerItem;

  @NonNull
  public final EcoV2DriveDataLayoutBinding tripAverageSpeedItem;

  @NonNull
  public final EcoV2DriveDataLayoutBinding tripDistanceItem;

  @NonNull
  public final EcoV2DriveDataLayoutBinding tripDurationItem;

  /**
   * Typed CustomSpinner despite its name, like tripReportSelectedRangeDateEditSpinner below.
   */
  @NonNull
  public final CustomSpinner tripReportRangeSettingsImage;

  @NonNull
  public final CustomSpinner tripReportSelectedRangeDateEditSpinner;

  @NonNull
  public final LocalizedTextView tripReportSelectedRangeDateEditText;

  @NonNull
  public final ConstraintLayout tripReportSelectedRangeDateLayout;

  @NonNull
  public final LocalizedTextView tripReportSelectedRangeDateText;

  @NonNull
  public final LocalizedTextView tripReportSelectedRangeTypeText;

  @NonNull
  public final ConstraintLayout unavailableDataContainer;

  @NonNull
  public final LocalizedTextView viewAllTripsTv;

  @NonNull
  public final LocalizedTextView viewAllTripsTvUnavailable;

  /**
   * Parameters follow the same alphabetical order as the fields, and many neighbours share a type,
   * such as the runs of LocalizedTextView arguments, so swapping two positions still compiles but
   * wires the wrong view to a field.
   */
  public TripReport2FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EcoV2DriveDataLayoutBinding costItem, LinearLayout dataContainer,
      LocalizedTextView dataUnavailableSubtitle, LocalizedTextView dataUnavailableTitle,
      LocalizedTextView drivingEfficiencyCardsSubTitle,
      ConstraintLayout ecoCoachingSelectedRangeLayout, ConstraintLayout ecoContainer,
      EcoV2DriveDataLayoutBinding energyItem, ConstraintLayout fleetToolbar,
      EcoV2DriveDataLayoutBinding fuelItem, RecyclerView profileRecyclerView, ProgressBar progressBar,
      ConstraintLayout reportSummaryContainer, LocalizedTextView reportSummaryInfoTv,
      LocalizedImageView reportSummaryIv, LocalizedTextView reportSummaryTv,
      EcoV2DriveDataLayoutBinding triggerItem, EcoV2DriveDataLayoutBinding tripAverageSpeedItem,
      EcoV2DriveDataLayoutBinding tripDistanceItem, EcoV2DriveDataLayoutBinding tripDurationItem,
      CustomSpinner tripReportRangeSettingsImage, CustomSpinner tripReportSelectedRangeDateEditSpinner,
      LocalizedTextView tripReportSelectedRangeDateEditText,
      ConstraintLayout tripReportSelectedRangeDateLayout,
      LocalizedTextView tripReportSelectedRangeDateText,
      LocalizedTextView tripReportSelectedRangeTypeText,
      ConstraintLayout unavailableDataContainer, LocalizedTextView viewAllTripsTv,
      LocalizedTextView viewAllTripsTvUnavailable) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument is stored as given; the fields are final, so these assignments are the only
    // place the view references are set.
    this.costItem = costItem;
    this.dataContainer = dataContainer;
    this.dataUnavailableSubtitle = dataUnavailableSubtitle;
    this.dataUnavailableTitle = dataUnavailableTitle;
    this.drivingEfficiencyCardsSubTitle = drivingEfficiencyCardsSubTitle;
    this.ecoCoachingSelectedRangeLayout = ecoCoachingSelectedRangeLayout;
    this.ecoContainer = ecoContainer;
    this.energyItem = energyItem;
    this.fleetToolbar = fleetToolbar;
    this.fuelItem = fuelItem;
    this.profileRecyclerView = profileRecyclerView;
    this.progressBar = progressBar;
    this.reportSummaryContainer = reportSummaryContainer;
    this.reportSummaryInfoTv = reportSummaryInfoTv;
    this.reportSummaryIv = reportSummaryIv;
    this.reportSummaryTv = reportSummaryTv;
    this.triggerItem = triggerItem;
    this.tripAverageSpeedItem = tripAverageSpeedItem;
    this.tripDistanceItem = tripDistanceItem;
    this.tripDurationItem = tripDurationItem;
    this.tripReportRangeSettingsImage = tripReportRangeSettingsImage;
    this.tripReportSelectedRangeDateEditSpinner = tripReportSelectedRangeDateEditSpinner;
    this.tripReportSelectedRangeDateEditText = tripReportSelectedRangeDateEditText;
    this.tripReportSelectedRangeDateLayout = tripReportSelectedRangeDateLayout;
    this.tripReportSelectedRangeDateText = tripReportSelectedRangeDateText;
    this.tripReportSelectedRangeTypeText = tripReportSelectedRangeTypeText;
    this.unavailableDataContainer = unavailableDataContainer;
    this.viewAllTripsTv = viewAllTripsTv;
    this.viewAllTripsTvUnavailable = viewAllTripsTvUnavailable;
  }

  /**
   * Abstract here, so how the value reaches mViewModel and any rebind it triggers depend on the
   * subclass.
   */
  public abstract void setViewModel(@Nullable TripReportViewModel viewModel);

  @Nullable
  public TripReportViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TripReport2FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TripReport2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TripReport2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TripReport2FragmentBinding>inflateInternal(inflater, R.layout.trip_report2_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TripReport2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TripReport2FragmentBinding>inflateInternal(inflater, R.layout.trip_report2_fragment, null, false, component);
  }

  /**
   * The view must be the root of a trip_report2_fragment layout, since it is bound using that
   * layout id.
   */
  public static TripReport2FragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TripReport2FragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the inherited static ViewDataBinding.bind, whose parameter order (component, view,
    // layout id) keeps it apart from this class's own bind overloads, then casts its result to
    // this type.
    return (TripReport2FragmentBinding)bind(component, view, R.layout.trip_report2_fragment);
  }
}
