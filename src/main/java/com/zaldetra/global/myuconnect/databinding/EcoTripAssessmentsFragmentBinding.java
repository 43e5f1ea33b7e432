package com.zaldetra.global.myuconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;

/**
 * Binding for R.layout.eco_trip_assessments_fragment: the eco assessments of a trip: a page per driving behaviour with its dots, the overall advice and the other tips
 */
public abstract class EcoTripAssessmentsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.viewpager.widget.ViewPager assessmentViewPager;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView otherTipsList;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView otherTipsTitle;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView overallAssessmentMessage;

  @NonNull
  public final android.widget.LinearLayout sliderDots;

  @NonNull
  public final ToolbarMainBinding toolbar;

  protected EcoTripAssessmentsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.viewpager.widget.ViewPager assessmentViewPager, androidx.recyclerview.widget.RecyclerView otherTipsList, com.zaldetra.global.myuconnect.view.LocalizedTextView otherTipsTitle, com.zaldetra.global.myuconnect.view.LocalizedTextView overallAssessmentMessage, android.widget.LinearLayout sliderDots, ToolbarMainBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assessmentViewPager = assessmentViewPager;
    this.otherTipsList = otherTipsList;
    this.otherTipsTitle = otherTipsTitle;
    this.overallAssessmentMessage = overallAssessmentMessage;
    this.sliderDots = sliderDots;
    this.toolbar = toolbar;
  }

  /** Inflates eco_trip_assessments_fragment; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static EcoTripAssessmentsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<EcoTripAssessmentsFragmentBinding>inflateInternal(inflater, R.layout.eco_trip_assessments_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static EcoTripAssessmentsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated eco_trip_assessments_fragment layout. */
  public static EcoTripAssessmentsFragmentBinding bind(@NonNull View view) {
    return (EcoTripAssessmentsFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.eco_trip_assessments_fragment);
  }
}
