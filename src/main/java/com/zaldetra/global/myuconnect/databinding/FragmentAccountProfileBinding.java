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
 * Binding for R.layout.fragment_account_profile: the account screen with its pending actions, vehicles and connected driver profile entries.
 */
public abstract class FragmentAccountProfileBinding extends ViewDataBinding {
  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton addVehicleButton;

  @NonNull
  public final android.widget.LinearLayout connectedDriverProfileCard;

  @NonNull
  public final ExpandableListHeaderBinding expandableListHeader;

  @NonNull
  public final android.widget.LinearLayout expandableVehicles;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView garageVehiclesSettingsRv;

  @NonNull
  public final android.view.View lineSeparator2;

  @NonNull
  public final android.widget.FrameLayout pendingActionsCard;

  protected FragmentAccountProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zaldetra.global.myuconnect.view.LocalizedButton addVehicleButton, android.widget.LinearLayout connectedDriverProfileCard, ExpandableListHeaderBinding expandableListHeader, android.widget.LinearLayout expandableVehicles, androidx.recyclerview.widget.RecyclerView garageVehiclesSettingsRv, android.view.View lineSeparator2, android.widget.FrameLayout pendingActionsCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addVehicleButton = addVehicleButton;
    this.connectedDriverProfileCard = connectedDriverProfileCard;
    this.expandableListHeader = expandableListHeader;
    this.expandableVehicles = expandableVehicles;
    this.garageVehiclesSettingsRv = garageVehiclesSettingsRv;
    this.lineSeparator2 = lineSeparator2;
    this.pendingActionsCard = pendingActionsCard;
  }

  /** Inflates fragment_account_profile; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentAccountProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentAccountProfileBinding>inflateInternal(inflater, R.layout.fragment_account_profile, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentAccountProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_account_profile layout. */
  public static FragmentAccountProfileBinding bind(@NonNull View view) {
    return (FragmentAccountProfileBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_account_profile);
  }
}
