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
 * Binding for R.layout.fragment_sps_vin_list: the vehicles the smartphone station offers, and the way to type a VIN in.
 */
public abstract class FragmentSpsVinListBinding extends ViewDataBinding {
  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton nextButton;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton spsRegisterManuallyButton;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView spsVinList;

  protected FragmentSpsVinListBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zaldetra.global.myuconnect.view.LocalizedButton nextButton, com.zaldetra.global.myuconnect.view.LocalizedButton spsRegisterManuallyButton, androidx.recyclerview.widget.RecyclerView spsVinList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.spsRegisterManuallyButton = spsRegisterManuallyButton;
    this.spsVinList = spsVinList;
  }

  /** Inflates fragment_sps_vin_list; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentSpsVinListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentSpsVinListBinding>inflateInternal(inflater, R.layout.fragment_sps_vin_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentSpsVinListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_sps_vin_list layout. */
  public static FragmentSpsVinListBinding bind(@NonNull View view) {
    return (FragmentSpsVinListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_sps_vin_list);
  }
}
