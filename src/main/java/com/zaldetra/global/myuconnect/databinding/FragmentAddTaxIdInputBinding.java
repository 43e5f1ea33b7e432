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
 * Binding for R.layout.fragment_add_tax_id_input: the tax id field and its button.
 */
public abstract class FragmentAddTaxIdInputBinding extends ViewDataBinding {
  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton nextButton;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextInputEditText taxIdEditText;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextInputLayout taxIdLayout;

  protected FragmentAddTaxIdInputBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zaldetra.global.myuconnect.view.LocalizedButton nextButton, com.zaldetra.global.myuconnect.view.LocalizedTextInputEditText taxIdEditText, com.zaldetra.global.myuconnect.view.LocalizedTextInputLayout taxIdLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.taxIdEditText = taxIdEditText;
    this.taxIdLayout = taxIdLayout;
  }

  /** Inflates fragment_add_tax_id_input; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentAddTaxIdInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentAddTaxIdInputBinding>inflateInternal(inflater, R.layout.fragment_add_tax_id_input, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentAddTaxIdInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_add_tax_id_input layout. */
  public static FragmentAddTaxIdInputBinding bind(@NonNull View view) {
    return (FragmentAddTaxIdInputBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_add_tax_id_input);
  }
}
