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
 * Binding for R.layout.fragment_terms_and_conditions: the list of the legal documents to read.
 */
public abstract class FragmentTermsAndConditionsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView termsAndConditionsList;

  protected FragmentTermsAndConditionsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView termsAndConditionsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.termsAndConditionsList = termsAndConditionsList;
  }

  /** Inflates fragment_terms_and_conditions; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentTermsAndConditionsBinding>inflateInternal(inflater, R.layout.fragment_terms_and_conditions, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_terms_and_conditions layout. */
  public static FragmentTermsAndConditionsBinding bind(@NonNull View view) {
    return (FragmentTermsAndConditionsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_terms_and_conditions);
  }
}
