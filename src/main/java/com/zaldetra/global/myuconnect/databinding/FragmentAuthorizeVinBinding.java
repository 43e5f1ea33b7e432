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
 * Binding for R.layout.fragment_authorize_vin: the sheet that asks to authorize the vehicle, with the brand's logo.
 */
public abstract class FragmentAuthorizeVinBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView backBtn;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView bioLoginBrandIv;

  protected FragmentAuthorizeVinBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView backBtn, androidx.appcompat.widget.AppCompatImageView bioLoginBrandIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.bioLoginBrandIv = bioLoginBrandIv;
  }

  /** Inflates fragment_authorize_vin; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentAuthorizeVinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentAuthorizeVinBinding>inflateInternal(inflater, R.layout.fragment_authorize_vin, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentAuthorizeVinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_authorize_vin layout. */
  public static FragmentAuthorizeVinBinding bind(@NonNull View view) {
    return (FragmentAuthorizeVinBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_authorize_vin);
  }
}
