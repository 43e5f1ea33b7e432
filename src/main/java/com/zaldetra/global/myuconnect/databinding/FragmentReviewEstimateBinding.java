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

/** Holds the views of R.layout.fragment_review_estimate (ReviewEstimateFragment) plus its fragment and view model. */
public abstract class FragmentReviewEstimateBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView addedRejectedRv;

  @NonNull
  public final android.view.View bottomContainerViews;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton continueApproveButton;

  @NonNull
  public final android.widget.TextView editButton;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.ExpandableWidgetView inspectedItemsExpandableWidgetView;

  @NonNull
  public final com.zaldetra.global.myuconnect.databinding.PreferredDealerInfoViewBinding preferredDealerView;

  @NonNull
  public final android.widget.TextView rejectDropdownTitle;

  @NonNull
  public final android.widget.AutoCompleteTextView rejectDropdownValue;

  @NonNull
  public final android.widget.LinearLayout reviewBottomContainer;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView serviceListRecyclerView;

  @NonNull
  public final android.widget.CheckBox termsAndConditionsCheckBox;

  @NonNull
  public final android.widget.TextView termsAndConditionsLearnMoreTextView;

  @Bindable
  protected com.zaldetra.global.myuconnect.fragment.servicestatus.ReviewEstimateFragment mFragment;

  @Bindable
  protected app.vehicle.viewmodel.ServiceStatusViewModel mViewModel;

  protected FragmentReviewEstimateBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView addedRejectedRv, android.view.View bottomContainerViews, com.zaldetra.global.myuconnect.view.LocalizedButton continueApproveButton, android.widget.TextView editButton, com.zaldetra.global.myuconnect.view.ExpandableWidgetView inspectedItemsExpandableWidgetView, com.zaldetra.global.myuconnect.databinding.PreferredDealerInfoViewBinding preferredDealerView, android.widget.TextView rejectDropdownTitle, android.widget.AutoCompleteTextView rejectDropdownValue, android.widget.LinearLayout reviewBottomContainer, androidx.recyclerview.widget.RecyclerView serviceListRecyclerView, android.widget.CheckBox termsAndConditionsCheckBox, android.widget.TextView termsAndConditionsLearnMoreTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addedRejectedRv = addedRejectedRv;
    this.bottomContainerViews = bottomContainerViews;
    this.continueApproveButton = continueApproveButton;
    this.editButton = editButton;
    this.inspectedItemsExpandableWidgetView = inspectedItemsExpandableWidgetView;
    this.preferredDealerView = preferredDealerView;
    this.rejectDropdownTitle = rejectDropdownTitle;
    this.rejectDropdownValue = rejectDropdownValue;
    this.reviewBottomContainer = reviewBottomContainer;
    this.serviceListRecyclerView = serviceListRecyclerView;
    this.termsAndConditionsCheckBox = termsAndConditionsCheckBox;
    this.termsAndConditionsLearnMoreTextView = termsAndConditionsLearnMoreTextView;
  }

  public abstract void setFragment(@Nullable com.zaldetra.global.myuconnect.fragment.servicestatus.ReviewEstimateFragment fragment);

  @Nullable
  public com.zaldetra.global.myuconnect.fragment.servicestatus.ReviewEstimateFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable app.vehicle.viewmodel.ServiceStatusViewModel viewModel);

  @Nullable
  public app.vehicle.viewmodel.ServiceStatusViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentReviewEstimateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentReviewEstimateBinding>inflateInternal(inflater, R.layout.fragment_review_estimate, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentReviewEstimateBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentReviewEstimateBinding>inflateInternal(inflater, R.layout.fragment_review_estimate, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentReviewEstimateBinding bind(@NonNull View view) {
    return (FragmentReviewEstimateBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_review_estimate);
  }
}
