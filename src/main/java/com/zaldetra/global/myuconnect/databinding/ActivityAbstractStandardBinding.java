package com.zaldetra.global.myuconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.fca.myconnect.alfaromeo.iap.R;
import com.zaldetra.global.myuconnect.view.LocalizedTextView;

/**
 * Binding for R.layout.activity_abstract_standard (AbstractStandardActivity): the toolbar's title
 * and the host of the screen's navigation graph.
 */
public abstract class ActivityAbstractStandardBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView absNavHost;

  @NonNull
  public final LocalizedTextView absToolbarTitle;

  protected ActivityAbstractStandardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView absNavHost, LocalizedTextView absToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.absNavHost = absNavHost;
    this.absToolbarTitle = absToolbarTitle;
  }

  @NonNull
  public static ActivityAbstractStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityAbstractStandardBinding>inflateInternal(inflater, R.layout.activity_abstract_standard, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAbstractStandardBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityAbstractStandardBinding>inflateInternal(inflater, R.layout.activity_abstract_standard, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAbstractStandardBinding bind(@NonNull View view) {
    return (ActivityAbstractStandardBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_abstract_standard);
  }
}
