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
 * Binding for R.layout.row_garage_setting_item: one vehicle of the garage list, with its picture, model, year and state.
 */
public abstract class RowGarageSettingItemBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView garageRightArrow;

  @NonNull
  public final android.view.View garageSpinnerBottomSeparator;

  @NonNull
  public final android.view.View garageSpinnerCheck;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView garageSpinnerImage;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView garageSpinnerModel;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView garageSpinnerPending;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView garageSpinnerYear;

  protected RowGarageSettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView garageRightArrow, android.view.View garageSpinnerBottomSeparator, android.view.View garageSpinnerCheck, androidx.appcompat.widget.AppCompatImageView garageSpinnerImage, com.zaldetra.global.myuconnect.view.LocalizedTextView garageSpinnerModel, com.zaldetra.global.myuconnect.view.LocalizedTextView garageSpinnerPending, com.zaldetra.global.myuconnect.view.LocalizedTextView garageSpinnerYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.garageRightArrow = garageRightArrow;
    this.garageSpinnerBottomSeparator = garageSpinnerBottomSeparator;
    this.garageSpinnerCheck = garageSpinnerCheck;
    this.garageSpinnerImage = garageSpinnerImage;
    this.garageSpinnerModel = garageSpinnerModel;
    this.garageSpinnerPending = garageSpinnerPending;
    this.garageSpinnerYear = garageSpinnerYear;
  }

  /** Inflates row_garage_setting_item; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static RowGarageSettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RowGarageSettingItemBinding>inflateInternal(inflater, R.layout.row_garage_setting_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static RowGarageSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated row_garage_setting_item layout. */
  public static RowGarageSettingItemBinding bind(@NonNull View view) {
    return (RowGarageSettingItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.row_garage_setting_item);
  }
}
