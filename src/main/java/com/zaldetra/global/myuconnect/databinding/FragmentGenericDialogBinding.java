package com.zaldetra.global.myuconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;
import com.zaldetra.global.myuconnect.view.LocalizedButton;
import com.zaldetra.global.myuconnect.view.LocalizedCheckBox;
import com.zaldetra.global.myuconnect.view.LocalizedTextView;

/**
 * Binding for R.layout.fragment_generic_dialog: the box of GenericDialogFragment with its title, message, check box and two buttons.
 */
public abstract class FragmentGenericDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final LinearLayout dialogContainer;

  @NonNull
  public final LocalizedCheckBox mCheckBox;

  @NonNull
  public final LocalizedButton mainButton;

  @NonNull
  public final LocalizedTextView popupBody;

  @NonNull
  public final LocalizedTextView popupTitle;

  @NonNull
  public final LocalizedButton secondaryButton;

  protected FragmentGenericDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeDialog, LinearLayout dialogContainer, LocalizedCheckBox mCheckBox, LocalizedButton mainButton, LocalizedTextView popupBody, LocalizedTextView popupTitle, LocalizedButton secondaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeDialog = closeDialog;
    this.dialogContainer = dialogContainer;
    this.mCheckBox = mCheckBox;
    this.mainButton = mainButton;
    this.popupBody = popupBody;
    this.popupTitle = popupTitle;
    this.secondaryButton = secondaryButton;
  }

  /** Inflates fragment_generic_dialog; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentGenericDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentGenericDialogBinding>inflateInternal(inflater, R.layout.fragment_generic_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentGenericDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_generic_dialog layout. */
  public static FragmentGenericDialogBinding bind(@NonNull View view) {
    return (FragmentGenericDialogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_generic_dialog);
  }
}
