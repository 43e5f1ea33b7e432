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
 * Binding for R.layout.fragment_off_road_pages_edit_trip_details: the sheet that renames a trip and rates its difficulty.
 */
public abstract class FragmentOffRoadPagesEditTripDetailsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView orpDifficultyText;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout orpEditTrail;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText orpEditTrailName;

  @NonNull
  public final android.widget.Button orpTrailSave;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.TripDifficultySlider orpTripDifficultyLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout toolbar;

  @NonNull
  public final android.widget.ImageView toolbarBackArrow;

  protected FragmentOffRoadPagesEditTripDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView orpDifficultyText, com.google.android.material.textfield.TextInputLayout orpEditTrail, com.google.android.material.textfield.TextInputEditText orpEditTrailName, android.widget.Button orpTrailSave, com.zaldetra.global.myuconnect.view.TripDifficultySlider orpTripDifficultyLayout, androidx.constraintlayout.widget.ConstraintLayout toolbar, android.widget.ImageView toolbarBackArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orpDifficultyText = orpDifficultyText;
    this.orpEditTrail = orpEditTrail;
    this.orpEditTrailName = orpEditTrailName;
    this.orpTrailSave = orpTrailSave;
    this.orpTripDifficultyLayout = orpTripDifficultyLayout;
    this.toolbar = toolbar;
    this.toolbarBackArrow = toolbarBackArrow;
  }

  /** Inflates fragment_off_road_pages_edit_trip_details; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentOffRoadPagesEditTripDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentOffRoadPagesEditTripDetailsBinding>inflateInternal(inflater, R.layout.fragment_off_road_pages_edit_trip_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentOffRoadPagesEditTripDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_off_road_pages_edit_trip_details layout. */
  public static FragmentOffRoadPagesEditTripDetailsBinding bind(@NonNull View view) {
    return (FragmentOffRoadPagesEditTripDetailsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_off_road_pages_edit_trip_details);
  }
}
