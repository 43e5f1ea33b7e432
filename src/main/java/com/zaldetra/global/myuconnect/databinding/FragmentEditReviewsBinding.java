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

/** Holds the views of R.layout.fragment_edit_reviews (EditReviewsFragment) plus its view model and fragment. */
public abstract class FragmentEditReviewsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView addedRejectedRv;

  @NonNull
  public final android.widget.ImageView closeButton;

  @NonNull
  public final android.widget.FrameLayout edtReviewsRootContainer;

  @NonNull
  public final android.widget.TextView rejectDropdownTitle;

  @NonNull
  public final android.widget.AutoCompleteTextView rejectDropdownValue;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton updateButton;

  @Bindable
  protected app.vehicle.viewmodel.ServiceStatusViewModel mViewModel;

  @Bindable
  protected com.zaldetra.global.myuconnect.fragment.servicestatus.EditReviewsFragment mFragment;

  protected FragmentEditReviewsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView addedRejectedRv, android.widget.ImageView closeButton, android.widget.FrameLayout edtReviewsRootContainer, android.widget.TextView rejectDropdownTitle, android.widget.AutoCompleteTextView rejectDropdownValue, com.zaldetra.global.myuconnect.view.LocalizedButton updateButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addedRejectedRv = addedRejectedRv;
    this.closeButton = closeButton;
    this.edtReviewsRootContainer = edtReviewsRootContainer;
    this.rejectDropdownTitle = rejectDropdownTitle;
    this.rejectDropdownValue = rejectDropdownValue;
    this.updateButton = updateButton;
  }

  public abstract void setViewModel(@Nullable app.vehicle.viewmodel.ServiceStatusViewModel viewModel);

  @Nullable
  public app.vehicle.viewmodel.ServiceStatusViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setFragment(@Nullable com.zaldetra.global.myuconnect.fragment.servicestatus.EditReviewsFragment fragment);

  @Nullable
  public com.zaldetra.global.myuconnect.fragment.servicestatus.EditReviewsFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentEditReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentEditReviewsBinding>inflateInternal(inflater, R.layout.fragment_edit_reviews, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEditReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentEditReviewsBinding>inflateInternal(inflater, R.layout.fragment_edit_reviews, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentEditReviewsBinding bind(@NonNull View view) {
    return (FragmentEditReviewsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_edit_reviews);
  }
}
