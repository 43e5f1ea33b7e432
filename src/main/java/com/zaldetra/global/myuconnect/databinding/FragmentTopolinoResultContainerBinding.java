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
 * Binding for R.layout.fragment_topolino_result_container: the quadricycle found, with its picture, name and the buttons to go on or edit the VIN.
 */
public abstract class FragmentTopolinoResultContainerBinding extends ViewDataBinding {
  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton editVinBtn;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton nextBtn;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView vehicleImageView;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView vehicleNameTv;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView titleTv;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView subtitleTv;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedEditText vinEditText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView vehicleBrandImageView;

  protected FragmentTopolinoResultContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zaldetra.global.myuconnect.view.LocalizedButton editVinBtn, com.zaldetra.global.myuconnect.view.LocalizedButton nextBtn, androidx.appcompat.widget.AppCompatImageView vehicleImageView, com.zaldetra.global.myuconnect.view.LocalizedTextView vehicleNameTv, com.zaldetra.global.myuconnect.view.LocalizedTextView titleTv, com.zaldetra.global.myuconnect.view.LocalizedTextView subtitleTv, com.zaldetra.global.myuconnect.view.LocalizedEditText vinEditText, androidx.appcompat.widget.AppCompatImageView vehicleBrandImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTv = titleTv;
    this.subtitleTv = subtitleTv;
    this.vinEditText = vinEditText;
    this.vehicleBrandImageView = vehicleBrandImageView;
    this.editVinBtn = editVinBtn;
    this.nextBtn = nextBtn;
    this.vehicleImageView = vehicleImageView;
    this.vehicleNameTv = vehicleNameTv;
  }

  /** Inflates fragment_topolino_result_container; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentTopolinoResultContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentTopolinoResultContainerBinding>inflateInternal(inflater, R.layout.fragment_topolino_result_container, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentTopolinoResultContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_topolino_result_container layout. */
  public static FragmentTopolinoResultContainerBinding bind(@NonNull View view) {
    return (FragmentTopolinoResultContainerBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_topolino_result_container);
  }
}
