package com.zaldetra.global.myuconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;

/**
 * Binding for R.layout.dialog_generic_picker: the number picker of DialogUtils.showNumberPicker.
 */
public abstract class DialogGenericPickerBinding extends ViewDataBinding {
  @NonNull
  public final NumberPicker picker;

  protected DialogGenericPickerBinding(Object _bindingComponent, View _root, int _localFieldCount, NumberPicker picker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.picker = picker;
  }

  /** Inflates dialog_generic_picker; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static DialogGenericPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogGenericPickerBinding>inflateInternal(inflater, R.layout.dialog_generic_picker, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static DialogGenericPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated dialog_generic_picker layout. */
  public static DialogGenericPickerBinding bind(@NonNull View view) {
    return (DialogGenericPickerBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_generic_picker);
  }
}
