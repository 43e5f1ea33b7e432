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
 * Binding for R.layout.card_emergency_contact: the vehicle's emergency contact, shown, created or edited.
 */
public abstract class CardEmergencyContactBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View emergencyCollapsedSpace;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView emergencyContactCreate;

  @NonNull
  public final android.widget.LinearLayout emergencyContactShow;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView emergencyEditButton;

  @NonNull
  public final android.widget.ProgressBar emergencyLoading;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView emergencyNumberTv;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton emergencyUpdateButton;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView emergencyValueLabel;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView emergengyTitleLabel;

  @NonNull
  public final android.widget.LinearLayout rightCornerLayout;

  protected CardEmergencyContactBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View emergencyCollapsedSpace, com.zaldetra.global.myuconnect.view.LocalizedTextView emergencyContactCreate, android.widget.LinearLayout emergencyContactShow, androidx.appcompat.widget.AppCompatImageView emergencyEditButton, android.widget.ProgressBar emergencyLoading, com.zaldetra.global.myuconnect.view.LocalizedTextView emergencyNumberTv, com.zaldetra.global.myuconnect.view.LocalizedButton emergencyUpdateButton, com.zaldetra.global.myuconnect.view.LocalizedTextView emergencyValueLabel, com.zaldetra.global.myuconnect.view.LocalizedTextView emergengyTitleLabel, android.widget.LinearLayout rightCornerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emergencyCollapsedSpace = emergencyCollapsedSpace;
    this.emergencyContactCreate = emergencyContactCreate;
    this.emergencyContactShow = emergencyContactShow;
    this.emergencyEditButton = emergencyEditButton;
    this.emergencyLoading = emergencyLoading;
    this.emergencyNumberTv = emergencyNumberTv;
    this.emergencyUpdateButton = emergencyUpdateButton;
    this.emergencyValueLabel = emergencyValueLabel;
    this.emergengyTitleLabel = emergengyTitleLabel;
    this.rightCornerLayout = rightCornerLayout;
  }

  /** Inflates card_emergency_contact; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static CardEmergencyContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CardEmergencyContactBinding>inflateInternal(inflater, R.layout.card_emergency_contact, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static CardEmergencyContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated card_emergency_contact layout. */
  public static CardEmergencyContactBinding bind(@NonNull View view) {
    return (CardEmergencyContactBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.card_emergency_contact);
  }
}
