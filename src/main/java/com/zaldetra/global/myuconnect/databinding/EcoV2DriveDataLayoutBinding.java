package com.zaldetra.global.myuconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;
import com.zaldetra.global.myuconnect.model.tripreportV2.DriveDataItem;

/**
 * Binding for R.layout.eco_v2_drive_data_layout: one value of a trip report (its label, value and
 * unit, from the variable dataElem).
 */
public abstract class EcoV2DriveDataLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemContainer;

  /** The shown value; null shows nothing. */
  @Bindable
  protected DriveDataItem mDataElem;

  protected EcoV2DriveDataLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout itemContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemContainer = itemContainer;
  }

  public abstract void setDataElem(@Nullable DriveDataItem dataElem);

  @Nullable
  public DriveDataItem getDataElem() {
    return mDataElem;
  }

  /** Inflates eco_v2_drive_data_layout; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static EcoV2DriveDataLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<EcoV2DriveDataLayoutBinding>inflateInternal(inflater, R.layout.eco_v2_drive_data_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static EcoV2DriveDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated eco_v2_drive_data_layout layout. */
  public static EcoV2DriveDataLayoutBinding bind(@NonNull View view) {
    return (EcoV2DriveDataLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.eco_v2_drive_data_layout);
  }
}
