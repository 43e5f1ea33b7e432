package com.zaldetra.global.myuconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;
import com.zaldetra.global.myuconnect.view.LocalizedTextView;

/**
 * Binding for R.layout.localized_note_view_box: the text box of a LocalizedNoteView.
 */
public abstract class LocalizedNoteViewBoxBinding extends ViewDataBinding {
  @NonNull
  public final LocalizedTextView textBox;

  protected LocalizedNoteViewBoxBinding(Object _bindingComponent, View _root, int _localFieldCount, LocalizedTextView textBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textBox = textBox;
  }

  /** Inflates localized_note_view_box; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static LocalizedNoteViewBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LocalizedNoteViewBoxBinding>inflateInternal(inflater, R.layout.localized_note_view_box, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static LocalizedNoteViewBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated localized_note_view_box layout. */
  public static LocalizedNoteViewBoxBinding bind(@NonNull View view) {
    return (LocalizedNoteViewBoxBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.localized_note_view_box);
  }
}
