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
 * Binding for R.layout.fragment_driver_alerts_detail: the drive alerts of one kind (speed, curfew, boundary): title, the alerts' list and their count, the add-new action; for the valet alert its switch and radius.
 */
public abstract class FragmentDriverAlertsDetailBinding extends ViewDataBinding {
  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView driverDetailTitle;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView driverDetailSubtitle;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedImageView tooltipInfo;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView driverDetailCounterLabel;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView driverDetailList;

  @NonNull
  public final android.view.View driverDetailSeparator1;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView driverDetailAddnewLabel;

  @NonNull
  public final android.widget.ImageView driverDetailAddnewImage;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView driverDetailEnableLabel;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat driverDetailEnableSwitch;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.RadiusSelectorView driverDetailRadiusSelector;

  @NonNull
  public final androidx.constraintlayout.widget.Group driverDetailValetGroup;

  @NonNull
  public final androidx.constraintlayout.widget.Group driverDetailCommonlayoutGroup;

  protected FragmentDriverAlertsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zaldetra.global.myuconnect.view.LocalizedTextView driverDetailTitle, com.zaldetra.global.myuconnect.view.LocalizedTextView driverDetailSubtitle, com.zaldetra.global.myuconnect.view.LocalizedImageView tooltipInfo, com.zaldetra.global.myuconnect.view.LocalizedTextView driverDetailCounterLabel, androidx.recyclerview.widget.RecyclerView driverDetailList, android.view.View driverDetailSeparator1, com.zaldetra.global.myuconnect.view.LocalizedTextView driverDetailAddnewLabel, android.widget.ImageView driverDetailAddnewImage, com.zaldetra.global.myuconnect.view.LocalizedTextView driverDetailEnableLabel, androidx.appcompat.widget.SwitchCompat driverDetailEnableSwitch, com.zaldetra.global.myuconnect.view.RadiusSelectorView driverDetailRadiusSelector, androidx.constraintlayout.widget.Group driverDetailValetGroup, androidx.constraintlayout.widget.Group driverDetailCommonlayoutGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.driverDetailTitle = driverDetailTitle;
    this.driverDetailSubtitle = driverDetailSubtitle;
    this.tooltipInfo = tooltipInfo;
    this.driverDetailCounterLabel = driverDetailCounterLabel;
    this.driverDetailList = driverDetailList;
    this.driverDetailSeparator1 = driverDetailSeparator1;
    this.driverDetailAddnewLabel = driverDetailAddnewLabel;
    this.driverDetailAddnewImage = driverDetailAddnewImage;
    this.driverDetailEnableLabel = driverDetailEnableLabel;
    this.driverDetailEnableSwitch = driverDetailEnableSwitch;
    this.driverDetailRadiusSelector = driverDetailRadiusSelector;
    this.driverDetailValetGroup = driverDetailValetGroup;
    this.driverDetailCommonlayoutGroup = driverDetailCommonlayoutGroup;
  }

  /** Inflates fragment_driver_alerts_detail; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentDriverAlertsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentDriverAlertsDetailBinding>inflateInternal(inflater, R.layout.fragment_driver_alerts_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentDriverAlertsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_driver_alerts_detail layout. */
  public static FragmentDriverAlertsDetailBinding bind(@NonNull View view) {
    return (FragmentDriverAlertsDetailBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_driver_alerts_detail);
  }
}
