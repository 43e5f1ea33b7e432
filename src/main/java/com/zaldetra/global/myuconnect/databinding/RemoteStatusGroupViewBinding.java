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
 * Binding for R.layout.remote_status_group_view: a group row of the remote status list: icon, name, status and the expand arrow.
 */
public abstract class RemoteStatusGroupViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView expandableContainer;

  @NonNull
  public final android.widget.ImageView imageView;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView nameTextView;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView statusTextView;

  @Bindable
  protected app.climate.ui.StatusItem mUiModel;

  @Bindable
  protected java.lang.Boolean mIsExpanded;

  @Bindable
  protected java.lang.Boolean mIsLastGroup;

  protected RemoteStatusGroupViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView expandableContainer, android.widget.ImageView imageView, com.zaldetra.global.myuconnect.view.LocalizedTextView nameTextView, com.zaldetra.global.myuconnect.view.LocalizedTextView statusTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandableContainer = expandableContainer;
    this.imageView = imageView;
    this.nameTextView = nameTextView;
    this.statusTextView = statusTextView;
  }

  public abstract void setUiModel(@Nullable app.climate.ui.StatusItem uiModel);

  @Nullable
  public app.climate.ui.StatusItem getUiModel() {
    return mUiModel;
  }

  public abstract void setIsExpanded(@Nullable java.lang.Boolean isExpanded);

  @Nullable
  public java.lang.Boolean getIsExpanded() {
    return mIsExpanded;
  }

  public abstract void setIsLastGroup(@Nullable java.lang.Boolean isLastGroup);

  @Nullable
  public java.lang.Boolean getIsLastGroup() {
    return mIsLastGroup;
  }

  /** Inflates remote_status_group_view; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static RemoteStatusGroupViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RemoteStatusGroupViewBinding>inflateInternal(inflater, R.layout.remote_status_group_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static RemoteStatusGroupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated remote_status_group_view layout. */
  public static RemoteStatusGroupViewBinding bind(@NonNull View view) {
    return (RemoteStatusGroupViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.remote_status_group_view);
  }
}
