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
 * Holds R.layout.styled_custom_alert_dialog, which DataBinderMapperImpl names; no code reads its views, so it binds none.
 */
public abstract class StyledCustomAlertDialogBinding extends ViewDataBinding {
  protected StyledCustomAlertDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static StyledCustomAlertDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<StyledCustomAlertDialogBinding>inflateInternal(inflater, R.layout.styled_custom_alert_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StyledCustomAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<StyledCustomAlertDialogBinding>inflateInternal(inflater, R.layout.styled_custom_alert_dialog, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static StyledCustomAlertDialogBinding bind(@NonNull View view) {
    return (StyledCustomAlertDialogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.styled_custom_alert_dialog);
  }
}
