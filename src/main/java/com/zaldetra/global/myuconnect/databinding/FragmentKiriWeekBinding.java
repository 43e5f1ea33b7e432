package com.zaldetra.global.myuconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;

/**
 * Binding for R.layout.fragment_kiri_week: the Kiri page of this week
 */
public abstract class FragmentKiriWeekBinding extends ViewDataBinding {
  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView kiriWeekText;

  @Bindable
  protected app.viewmodel.kiri.KiriViewModel mViewModel;

  protected FragmentKiriWeekBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zaldetra.global.myuconnect.view.LocalizedTextView kiriWeekText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.kiriWeekText = kiriWeekText;
  }

  public abstract void setViewModel(@Nullable app.viewmodel.kiri.KiriViewModel viewModel);

  @Nullable
  public app.viewmodel.kiri.KiriViewModel getViewModel() {
    return mViewModel;
  }

  /** Inflates fragment_kiri_week; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentKiriWeekBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentKiriWeekBinding>inflateInternal(inflater, R.layout.fragment_kiri_week, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentKiriWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_kiri_week layout. */
  public static FragmentKiriWeekBinding bind(@NonNull View view) {
    return (FragmentKiriWeekBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_kiri_week);
  }
}
