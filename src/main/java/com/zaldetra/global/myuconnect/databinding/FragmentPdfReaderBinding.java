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
 * Binding for R.layout.fragment_pdf_reader: the pages of a PDF document, one under the other.
 */
public abstract class FragmentPdfReaderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout pdfPages;

  protected FragmentPdfReaderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout pdfPages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pdfPages = pdfPages;
  }

  /** Inflates fragment_pdf_reader; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentPdfReaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentPdfReaderBinding>inflateInternal(inflater, R.layout.fragment_pdf_reader, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentPdfReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_pdf_reader layout. */
  public static FragmentPdfReaderBinding bind(@NonNull View view) {
    return (FragmentPdfReaderBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_pdf_reader);
  }
}
