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
 * Binding for R.layout.remote_operation_placeholder_view_item: the empty place of a remote operation button.
 */
public abstract class RemoteOperationPlaceholderViewItemBinding extends ViewDataBinding {
  @Bindable
  protected app.climate.ui.RemoteOperationState.VisibilityState mPlaceholder;

  protected RemoteOperationPlaceholderViewItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPlaceholder(@Nullable app.climate.ui.RemoteOperationState.VisibilityState placeholder);

  @Nullable
  public app.climate.ui.RemoteOperationState.VisibilityState getPlaceholder() {
    return mPlaceholder;
  }

  /** Inflates remote_operation_placeholder_view_item; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static RemoteOperationPlaceholderViewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RemoteOperationPlaceholderViewItemBinding>inflateInternal(inflater, R.layout.remote_operation_placeholder_view_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static RemoteOperationPlaceholderViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated remote_operation_placeholder_view_item layout. */
  public static RemoteOperationPlaceholderViewItemBinding bind(@NonNull View view) {
    return (RemoteOperationPlaceholderViewItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.remote_operation_placeholder_view_item);
  }
}
