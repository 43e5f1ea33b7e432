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
 * Holds R.layout.fragment_schedule_v2_details, which DataBinderMapperImpl names; no code reads its views, so it binds none.
 */
public abstract class FragmentScheduleV2DetailsBinding extends ViewDataBinding {
  protected FragmentScheduleV2DetailsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentScheduleV2DetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentScheduleV2DetailsBinding>inflateInternal(inflater, R.layout.fragment_schedule_v2_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentScheduleV2DetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentScheduleV2DetailsBinding>inflateInternal(inflater, R.layout.fragment_schedule_v2_details, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentScheduleV2DetailsBinding bind(@NonNull View view) {
    return (FragmentScheduleV2DetailsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_schedule_v2_details);
  }
}
