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
 * Binding for R.layout.fragment_add_tax_id_entry_point: the choice between a personal (CPF) and a company (CNPJ) tax id.
 */
public abstract class FragmentAddTaxIdEntryPointBinding extends ViewDataBinding {
  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton enterCnpjBtn;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton enterCpfBtn;

  protected FragmentAddTaxIdEntryPointBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zaldetra.global.myuconnect.view.LocalizedButton enterCnpjBtn, com.zaldetra.global.myuconnect.view.LocalizedButton enterCpfBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enterCnpjBtn = enterCnpjBtn;
    this.enterCpfBtn = enterCpfBtn;
  }

  /** Inflates fragment_add_tax_id_entry_point; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentAddTaxIdEntryPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentAddTaxIdEntryPointBinding>inflateInternal(inflater, R.layout.fragment_add_tax_id_entry_point, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentAddTaxIdEntryPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_add_tax_id_entry_point layout. */
  public static FragmentAddTaxIdEntryPointBinding bind(@NonNull View view) {
    return (FragmentAddTaxIdEntryPointBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_add_tax_id_entry_point);
  }
}
