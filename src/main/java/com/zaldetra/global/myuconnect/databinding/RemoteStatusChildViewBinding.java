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
 * Binding for R.layout.remote_status_child_view: a child row of the remote status list (a window): name and status.
 */
public abstract class RemoteStatusChildViewBinding extends ViewDataBinding {
  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView nameTextView;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView statusTextView;

  @Bindable
  protected app.climate.ui.RemoteStatusItem mUiModel;

  @Bindable
  protected java.lang.Boolean mIsLastChild;

  protected RemoteStatusChildViewBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zaldetra.global.myuconnect.view.LocalizedTextView nameTextView, com.zaldetra.global.myuconnect.view.LocalizedTextView statusTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameTextView = nameTextView;
    this.statusTextView = statusTextView;
  }

  public abstract void setUiModel(@Nullable app.climate.ui.RemoteStatusItem uiModel);

  @Nullable
  public app.climate.ui.RemoteStatusItem getUiModel() {
    return mUiModel;
  }

  public abstract void setIsLastChild(@Nullable java.lang.Boolean isLastChild);

  @Nullable
  public java.lang.Boolean getIsLastChild() {
    return mIsLastChild;
  }

  /** Inflates remote_status_child_view; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static RemoteStatusChildViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RemoteStatusChildViewBinding>inflateInternal(inflater, R.layout.remote_status_child_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static RemoteStatusChildViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated remote_status_child_view layout. */
  public static RemoteStatusChildViewBinding bind(@NonNull View view) {
    return (RemoteStatusChildViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.remote_status_child_view);
  }
}
