package com.zaldetra.global.myuconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;
import com.zaldetra.global.myuconnect.view.LocalizedTextView;

/**
 * Binding for R.layout.comp_password_check: one password rule with the icon that shows whether it is met.
 */
public abstract class CompPasswordCheckBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final LocalizedTextView tvCheck;

  protected CompPasswordCheckBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivCheck, LocalizedTextView tvCheck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.tvCheck = tvCheck;
  }

  /** Inflates comp_password_check; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static CompPasswordCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CompPasswordCheckBinding>inflateInternal(inflater, R.layout.comp_password_check, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static CompPasswordCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated comp_password_check layout. */
  public static CompPasswordCheckBinding bind(@NonNull View view) {
    return (CompPasswordCheckBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.comp_password_check);
  }
}
