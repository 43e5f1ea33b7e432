package com.zaldetra.global.myuconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;
import com.zaldetra.global.myuconnect.view.LocalizedImageView;
import com.zaldetra.global.myuconnect.view.LocalizedLottieAnimation;
import com.zaldetra.global.myuconnect.view.LocalizedTextView;
import com.zaldetra.global.myuconnect.view.WarningBadgeFab;

/**
 * Binding for R.layout.toolbar_main, the app bar of the main screens: a centred title with a back arrow, or a title with garage arrow, notification, info and menu buttons and a save action.
 */
public abstract class ToolbarMainBinding extends ViewDataBinding {
  @NonNull
  public final LocalizedImageView toolbarBackArrow;

  @NonNull
  public final AppCompatImageView toolbarCenterBackArrow;

  @NonNull
  public final ConstraintLayout toolbarCenterLayout;

  @NonNull
  public final ImageView toolbarGarageTitleArrow;

  @NonNull
  public final WarningBadgeFab toolbarIcInfo;

  @NonNull
  public final WarningBadgeFab toolbarIcMenu;

  @NonNull
  public final LocalizedLottieAnimation toolbarIcNotifications;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final Toolbar toolbarMain;

  @NonNull
  public final LocalizedTextView toolbarSave;

  @NonNull
  public final LocalizedTextView toolbarTitle;

  @NonNull
  public final LocalizedTextView toolbarTitleCenter;

  @NonNull
  public final ConstraintLayout toolbarTitleLayout;

  protected ToolbarMainBinding(Object _bindingComponent, View _root, int _localFieldCount, LocalizedImageView toolbarBackArrow, AppCompatImageView toolbarCenterBackArrow, ConstraintLayout toolbarCenterLayout, ImageView toolbarGarageTitleArrow, WarningBadgeFab toolbarIcInfo, WarningBadgeFab toolbarIcMenu, LocalizedLottieAnimation toolbarIcNotifications, ConstraintLayout toolbarLayout, Toolbar toolbarMain, LocalizedTextView toolbarSave, LocalizedTextView toolbarTitle, LocalizedTextView toolbarTitleCenter, ConstraintLayout toolbarTitleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarBackArrow = toolbarBackArrow;
    this.toolbarCenterBackArrow = toolbarCenterBackArrow;
    this.toolbarCenterLayout = toolbarCenterLayout;
    this.toolbarGarageTitleArrow = toolbarGarageTitleArrow;
    this.toolbarIcInfo = toolbarIcInfo;
    this.toolbarIcMenu = toolbarIcMenu;
    this.toolbarIcNotifications = toolbarIcNotifications;
    this.toolbarLayout = toolbarLayout;
    this.toolbarMain = toolbarMain;
    this.toolbarSave = toolbarSave;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTitleCenter = toolbarTitleCenter;
    this.toolbarTitleLayout = toolbarTitleLayout;
  }

  /** Inflates toolbar_main; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ToolbarMainBinding>inflateInternal(inflater, R.layout.toolbar_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated toolbar_main layout. */
  public static ToolbarMainBinding bind(@NonNull View view) {
    return (ToolbarMainBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.toolbar_main);
  }
}
