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
 * Binding for R.layout.item_terms_and_conditions_list: one legal document of the list: its name.
 */
public abstract class ItemTermsAndConditionsListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView documentName;

  protected ItemTermsAndConditionsListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView documentName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.documentName = documentName;
  }

  /** Inflates item_terms_and_conditions_list; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static ItemTermsAndConditionsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemTermsAndConditionsListBinding>inflateInternal(inflater, R.layout.item_terms_and_conditions_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static ItemTermsAndConditionsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated item_terms_and_conditions_list layout. */
  public static ItemTermsAndConditionsListBinding bind(@NonNull View view) {
    return (ItemTermsAndConditionsListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_terms_and_conditions_list);
  }
}
