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
 * Binding for R.layout.fragment_off_road_pages_add_edit_waypoint: the sheet that names a waypoint and sets its type and sub-type.
 */
public abstract class FragmentOffRoadPagesAddEditWaypointBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText orpEditWaypointName;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout orpEditWaypointNameLayout;

  @NonNull
  public final android.widget.AutoCompleteTextView orpEditWaypointTypeDropdownValue;

  @NonNull
  public final android.widget.Button orpWaypointSave;

  @NonNull
  public final android.widget.RadioGroup radioWaypointTypeGroup;

  @NonNull
  public final android.widget.RadioButton radioWaypointTypeGuidance;

  @NonNull
  public final android.widget.RadioButton radioWaypointTypeObstacle;

  @NonNull
  public final android.widget.RadioButton radioWaypointTypePlaces;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout toolbar;

  @NonNull
  public final android.widget.ImageView toolbarBackArrow;

  @NonNull
  public final android.widget.TextView toolbarTitleText;

  protected FragmentOffRoadPagesAddEditWaypointBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.textfield.TextInputEditText orpEditWaypointName, com.google.android.material.textfield.TextInputLayout orpEditWaypointNameLayout, android.widget.AutoCompleteTextView orpEditWaypointTypeDropdownValue, android.widget.Button orpWaypointSave, android.widget.RadioGroup radioWaypointTypeGroup, android.widget.RadioButton radioWaypointTypeGuidance, android.widget.RadioButton radioWaypointTypeObstacle, android.widget.RadioButton radioWaypointTypePlaces, androidx.constraintlayout.widget.ConstraintLayout toolbar, android.widget.ImageView toolbarBackArrow, android.widget.TextView toolbarTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orpEditWaypointName = orpEditWaypointName;
    this.orpEditWaypointNameLayout = orpEditWaypointNameLayout;
    this.orpEditWaypointTypeDropdownValue = orpEditWaypointTypeDropdownValue;
    this.orpWaypointSave = orpWaypointSave;
    this.radioWaypointTypeGroup = radioWaypointTypeGroup;
    this.radioWaypointTypeGuidance = radioWaypointTypeGuidance;
    this.radioWaypointTypeObstacle = radioWaypointTypeObstacle;
    this.radioWaypointTypePlaces = radioWaypointTypePlaces;
    this.toolbar = toolbar;
    this.toolbarBackArrow = toolbarBackArrow;
    this.toolbarTitleText = toolbarTitleText;
  }

  /** Inflates fragment_off_road_pages_add_edit_waypoint; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentOffRoadPagesAddEditWaypointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentOffRoadPagesAddEditWaypointBinding>inflateInternal(inflater, R.layout.fragment_off_road_pages_add_edit_waypoint, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentOffRoadPagesAddEditWaypointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_off_road_pages_add_edit_waypoint layout. */
  public static FragmentOffRoadPagesAddEditWaypointBinding bind(@NonNull View view) {
    return (FragmentOffRoadPagesAddEditWaypointBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_off_road_pages_add_edit_waypoint);
  }
}
