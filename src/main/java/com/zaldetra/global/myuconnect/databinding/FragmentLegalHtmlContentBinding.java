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
 * Binding for R.layout.fragment_legal_html_content: a legal document: the brand logo above the document's HTML.
 */
public abstract class FragmentLegalHtmlContentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView legalGenericLogo;

  @NonNull
  public final android.webkit.WebView htmlContent;

  protected FragmentLegalHtmlContentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView legalGenericLogo, android.webkit.WebView htmlContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.legalGenericLogo = legalGenericLogo;
    this.htmlContent = htmlContent;
  }

  /** Inflates fragment_legal_html_content; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentLegalHtmlContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentLegalHtmlContentBinding>inflateInternal(inflater, R.layout.fragment_legal_html_content, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentLegalHtmlContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_legal_html_content layout. */
  public static FragmentLegalHtmlContentBinding bind(@NonNull View view) {
    return (FragmentLegalHtmlContentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_legal_html_content);
  }
}
