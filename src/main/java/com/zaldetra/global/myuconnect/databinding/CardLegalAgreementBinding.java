package com.zaldetra.global.myuconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;
import com.zaldetra.global.myuconnect.view.LocalizedTextView;

/**
 * Binding for R.layout.card_legal_agreement: a legal text with its links and the check box that accepts it.
 */
public abstract class CardLegalAgreementBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LocalizedTextView tv;

  protected CardLegalAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBox, LocalizedTextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.tv = tv;
  }

  /** Inflates card_legal_agreement; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static CardLegalAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CardLegalAgreementBinding>inflateInternal(inflater, R.layout.card_legal_agreement, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static CardLegalAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated card_legal_agreement layout. */
  public static CardLegalAgreementBinding bind(@NonNull View view) {
    return (CardLegalAgreementBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.card_legal_agreement);
  }
}
