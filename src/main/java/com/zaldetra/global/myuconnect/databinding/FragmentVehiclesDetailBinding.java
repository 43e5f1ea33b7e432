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
 * Binding for R.layout.fragment_vehicles_detail: the vehicle's settings cards.
 */
public abstract class FragmentVehiclesDetailBinding extends ViewDataBinding {
  @NonNull
  public final CardActivationStatusBinding cardActivationStatus;

  @NonNull
  public final android.widget.LinearLayout cardDeleteTopolino;

  @NonNull
  public final CardDetailImageBinding cardDetailImage;

  @NonNull
  public final CardDigitalKeyAccountBinding cardDigitalKey;

  @NonNull
  public final CardEmergencyContactBinding cardEmergencyContact;

  @NonNull
  public final CardHeadunitBinding cardHeadunit;

  @NonNull
  public final android.widget.LinearLayout cardMyDealer;

  @NonNull
  public final android.widget.LinearLayout cardMyPrivacyPreferences;

  @NonNull
  public final CardNicknameBinding cardNickname;

  @NonNull
  public final CardNotificationProfilesBinding cardNotification;

  @NonNull
  public final CardSubscriptionPaymentBinding cardSubscriptionPayment;

  @NonNull
  public final CardTanSuppressorBinding cardTanSuppressor;

  @NonNull
  public final CardUnitBinding cardUnit;

  @NonNull
  public final androidx.core.widget.NestedScrollView scrollVehicle;

  @Nullable
  protected app.vehicle.viewmodel.DetailsViewModel mViewModel;

  protected FragmentVehiclesDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, CardActivationStatusBinding cardActivationStatus, android.widget.LinearLayout cardDeleteTopolino, CardDetailImageBinding cardDetailImage, CardDigitalKeyAccountBinding cardDigitalKey, CardEmergencyContactBinding cardEmergencyContact, CardHeadunitBinding cardHeadunit, android.widget.LinearLayout cardMyDealer, android.widget.LinearLayout cardMyPrivacyPreferences, CardNicknameBinding cardNickname, CardNotificationProfilesBinding cardNotification, CardSubscriptionPaymentBinding cardSubscriptionPayment, CardTanSuppressorBinding cardTanSuppressor, CardUnitBinding cardUnit, androidx.core.widget.NestedScrollView scrollVehicle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardActivationStatus = cardActivationStatus;
    this.cardDeleteTopolino = cardDeleteTopolino;
    this.cardDetailImage = cardDetailImage;
    this.cardDigitalKey = cardDigitalKey;
    this.cardEmergencyContact = cardEmergencyContact;
    this.cardHeadunit = cardHeadunit;
    this.cardMyDealer = cardMyDealer;
    this.cardMyPrivacyPreferences = cardMyPrivacyPreferences;
    this.cardNickname = cardNickname;
    this.cardNotification = cardNotification;
    this.cardSubscriptionPayment = cardSubscriptionPayment;
    this.cardTanSuppressor = cardTanSuppressor;
    this.cardUnit = cardUnit;
    this.scrollVehicle = scrollVehicle;
  }

  public abstract void setViewModel(@Nullable app.vehicle.viewmodel.DetailsViewModel viewModel);

  @Nullable
  public app.vehicle.viewmodel.DetailsViewModel getViewModel() {
    return mViewModel;
  }

  /** Inflates fragment_vehicles_detail; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentVehiclesDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentVehiclesDetailBinding>inflateInternal(inflater, R.layout.fragment_vehicles_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentVehiclesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_vehicles_detail layout. */
  public static FragmentVehiclesDetailBinding bind(@NonNull View view) {
    return (FragmentVehiclesDetailBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_vehicles_detail);
  }
}
