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
 * Binding for R.layout.item_eco_trips_assessment: a page of the trip assessments: a behaviour's icon, title and assessment, with a link to its details.
 */
public abstract class ItemEcoTripsAssessmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView assessmentDescription;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedImageView assessmentImage;

  @NonNull
  public final android.widget.TextView assessmentTitle;

  @NonNull
  public final android.widget.TextView assessmentViewMore;

  @NonNull
  public final android.widget.LinearLayout tipsAssessmentContainer;

  protected ItemEcoTripsAssessmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView assessmentDescription, com.zaldetra.global.myuconnect.view.LocalizedImageView assessmentImage, android.widget.TextView assessmentTitle, android.widget.TextView assessmentViewMore, android.widget.LinearLayout tipsAssessmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assessmentDescription = assessmentDescription;
    this.assessmentImage = assessmentImage;
    this.assessmentTitle = assessmentTitle;
    this.assessmentViewMore = assessmentViewMore;
    this.tipsAssessmentContainer = tipsAssessmentContainer;
  }

  /** Inflates item_eco_trips_assessment; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static ItemEcoTripsAssessmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemEcoTripsAssessmentBinding>inflateInternal(inflater, R.layout.item_eco_trips_assessment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static ItemEcoTripsAssessmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated item_eco_trips_assessment layout. */
  public static ItemEcoTripsAssessmentBinding bind(@NonNull View view) {
    return (ItemEcoTripsAssessmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_eco_trips_assessment);
  }
}
