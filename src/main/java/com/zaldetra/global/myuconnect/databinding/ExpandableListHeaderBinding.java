package com.zaldetra.global.myuconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;
import com.zaldetra.global.myuconnect.view.LocalizedTextView;

/**
 * Binding for R.layout.expandable_list_header: a list header with a title and an arrow that turns when the list opens, and a separator line.
 */
public abstract class ExpandableListHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowSettingExpandable;

  @NonNull
  public final LocalizedTextView headerTitle;

  @NonNull
  public final View lineSeparator;

  protected ExpandableListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView arrowSettingExpandable, LocalizedTextView headerTitle, View lineSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowSettingExpandable = arrowSettingExpandable;
    this.headerTitle = headerTitle;
    this.lineSeparator = lineSeparator;
  }

  /** Inflates expandable_list_header; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static ExpandableListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ExpandableListHeaderBinding>inflateInternal(inflater, R.layout.expandable_list_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static ExpandableListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated expandable_list_header layout. */
  public static ExpandableListHeaderBinding bind(@NonNull View view) {
    return (ExpandableListHeaderBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.expandable_list_header);
  }
}
