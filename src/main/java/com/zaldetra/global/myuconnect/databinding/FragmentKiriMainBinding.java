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
 * Binding for R.layout.fragment_kiri_main: the Kiri screen: the partner logo, the tabs of its pages and the pages
 */
public abstract class FragmentKiriMainBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View kiriDivider;

  @NonNull
  public final android.widget.ImageView kiriFragmentImage;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 kiriMainViewPager;

  @NonNull
  public final com.google.android.material.tabs.TabLayout kiriTabLayout;

  @Bindable
  protected com.zaldetra.global.myuconnect.fragment.kiri.KiriMainFragment mFragment;

  @Bindable
  protected app.viewmodel.kiri.KiriViewModel mViewModel;

  protected FragmentKiriMainBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View kiriDivider, android.widget.ImageView kiriFragmentImage, androidx.viewpager2.widget.ViewPager2 kiriMainViewPager, com.google.android.material.tabs.TabLayout kiriTabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.kiriDivider = kiriDivider;
    this.kiriFragmentImage = kiriFragmentImage;
    this.kiriMainViewPager = kiriMainViewPager;
    this.kiriTabLayout = kiriTabLayout;
  }

  public abstract void setFragment(@Nullable com.zaldetra.global.myuconnect.fragment.kiri.KiriMainFragment fragment);

  @Nullable
  public com.zaldetra.global.myuconnect.fragment.kiri.KiriMainFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable app.viewmodel.kiri.KiriViewModel viewModel);

  @Nullable
  public app.viewmodel.kiri.KiriViewModel getViewModel() {
    return mViewModel;
  }

  /** Inflates fragment_kiri_main; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentKiriMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentKiriMainBinding>inflateInternal(inflater, R.layout.fragment_kiri_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentKiriMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_kiri_main layout. */
  public static FragmentKiriMainBinding bind(@NonNull View view) {
    return (FragmentKiriMainBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_kiri_main);
  }
}
