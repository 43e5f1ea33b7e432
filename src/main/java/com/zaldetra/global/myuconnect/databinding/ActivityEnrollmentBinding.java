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
 * Binding for R.layout.activity_enrollment: the enrollment activities' toolbar (back, title, close, steps) over the flow's navigation host.
 */
public abstract class ActivityEnrollmentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView backButton;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView closeButton;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.StepBar stepBar;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView titleTextView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout toolbar;

  protected ActivityEnrollmentBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView backButton, androidx.appcompat.widget.AppCompatImageView closeButton, com.zaldetra.global.myuconnect.view.StepBar stepBar, com.zaldetra.global.myuconnect.view.LocalizedTextView titleTextView, androidx.constraintlayout.widget.ConstraintLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.stepBar = stepBar;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  /** Inflates activity_enrollment; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static ActivityEnrollmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityEnrollmentBinding>inflateInternal(inflater, R.layout.activity_enrollment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static ActivityEnrollmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated activity_enrollment layout. */
  public static ActivityEnrollmentBinding bind(@NonNull View view) {
    return (ActivityEnrollmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_enrollment);
  }
}
