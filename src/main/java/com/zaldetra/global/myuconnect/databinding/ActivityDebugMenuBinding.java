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
 * Binding for R.layout.activity_debug_menu: the debug menu: the toolbar, the label and style versions, the switch that shows label keys and the button to the materials screen.
 */
public abstract class ActivityDebugMenuBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarMainBinding toolbar;

  @NonNull
  public final android.widget.TextView cmsVersionText;

  @NonNull
  public final android.widget.TextView stylesVersionText;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat cmsCodeViewSwitch;

  @NonNull
  public final android.widget.Button openMaterialBtn;

  protected ActivityDebugMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarMainBinding toolbar, android.widget.TextView cmsVersionText, android.widget.TextView stylesVersionText, androidx.appcompat.widget.SwitchCompat cmsCodeViewSwitch, android.widget.Button openMaterialBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.cmsVersionText = cmsVersionText;
    this.stylesVersionText = stylesVersionText;
    this.cmsCodeViewSwitch = cmsCodeViewSwitch;
    this.openMaterialBtn = openMaterialBtn;
  }

  /** Inflates activity_debug_menu; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static ActivityDebugMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityDebugMenuBinding>inflateInternal(inflater, R.layout.activity_debug_menu, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static ActivityDebugMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated activity_debug_menu layout. */
  public static ActivityDebugMenuBinding bind(@NonNull View view) {
    return (ActivityDebugMenuBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_debug_menu);
  }
}
