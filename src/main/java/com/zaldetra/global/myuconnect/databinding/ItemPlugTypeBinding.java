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
 * Binding for R.layout.item_plug_type: a plug type of the charge station filter: its icon, name and check box; the variable model is the PlugConnector shown.
 */
public abstract class ItemPlugTypeBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout plugConnectorConstraint;

  @NonNull
  public final android.widget.ImageView plugIcon;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView plugName;

  @NonNull
  public final android.widget.CheckBox plugCheckBox;

  /** The plug type shown. */
  @Nullable
  protected com.zaldetra.global.myuconnect.model.ev.PlugConnector mModel;

  public abstract void setModel(@Nullable com.zaldetra.global.myuconnect.model.ev.PlugConnector model);

  @Nullable
  public com.zaldetra.global.myuconnect.model.ev.PlugConnector getModel() {
    return mModel;
  }

  protected ItemPlugTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout plugConnectorConstraint, android.widget.ImageView plugIcon, com.zaldetra.global.myuconnect.view.LocalizedTextView plugName, android.widget.CheckBox plugCheckBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.plugConnectorConstraint = plugConnectorConstraint;
    this.plugIcon = plugIcon;
    this.plugName = plugName;
    this.plugCheckBox = plugCheckBox;
  }

  /** Inflates item_plug_type; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static ItemPlugTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemPlugTypeBinding>inflateInternal(inflater, R.layout.item_plug_type, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static ItemPlugTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated item_plug_type layout. */
  public static ItemPlugTypeBinding bind(@NonNull View view) {
    return (ItemPlugTypeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_plug_type);
  }
}
