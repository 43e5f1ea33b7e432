package com.zaldetra.global.myuconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;

/** Holds the views of R.layout.preferred_dealer_info_view: the service advisor's name and phone number. */
public abstract class PreferredDealerInfoViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView advisorNameTextView;

  @NonNull
  public final android.widget.TextView advisorPhoneTextView;

  protected PreferredDealerInfoViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView advisorNameTextView, android.widget.TextView advisorPhoneTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advisorNameTextView = advisorNameTextView;
    this.advisorPhoneTextView = advisorPhoneTextView;
  }

  @NonNull
  public static PreferredDealerInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PreferredDealerInfoViewBinding>inflateInternal(inflater, R.layout.preferred_dealer_info_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PreferredDealerInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PreferredDealerInfoViewBinding>inflateInternal(inflater, R.layout.preferred_dealer_info_view, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static PreferredDealerInfoViewBinding bind(@NonNull View view) {
    return (PreferredDealerInfoViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.preferred_dealer_info_view);
  }
}
