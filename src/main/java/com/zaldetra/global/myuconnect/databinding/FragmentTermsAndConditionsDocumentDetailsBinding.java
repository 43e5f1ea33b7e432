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
 * Binding for R.layout.fragment_terms_and_conditions_document_details: one legal document's title and its web page.
 */
public abstract class FragmentTermsAndConditionsDocumentDetailsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView documentTitle;

  @NonNull
  public final android.webkit.WebView documentContent;

  protected FragmentTermsAndConditionsDocumentDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView documentTitle, android.webkit.WebView documentContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.documentTitle = documentTitle;
    this.documentContent = documentContent;
  }

  /** Inflates fragment_terms_and_conditions_document_details; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentTermsAndConditionsDocumentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentTermsAndConditionsDocumentDetailsBinding>inflateInternal(inflater, R.layout.fragment_terms_and_conditions_document_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentTermsAndConditionsDocumentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_terms_and_conditions_document_details layout. */
  public static FragmentTermsAndConditionsDocumentDetailsBinding bind(@NonNull View view) {
    return (FragmentTermsAndConditionsDocumentDetailsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_terms_and_conditions_document_details);
  }
}
