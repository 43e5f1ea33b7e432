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
 * Binding for R.layout.remote_operation_v2_item_view: a ROC2 remote operation button: its image inside a card.
 */
public abstract class RemoteOperationV2ItemViewBinding extends ViewDataBinding {
  @NonNull
  public final androidx.cardview.widget.CardView cardView;

  @NonNull
  public final android.widget.ImageView imageView;

  @NonNull
  public final android.widget.FrameLayout layout;

  @Bindable
  protected app.climate.ui.RemoteOperationState.OperationUpdate mUiModel;

  @Bindable
  protected app.climate.ui.RemoteOperationsFragment mFragment;

  protected RemoteOperationV2ItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.cardview.widget.CardView cardView, android.widget.ImageView imageView, android.widget.FrameLayout layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.imageView = imageView;
    this.layout = layout;
  }

  public abstract void setUiModel(@Nullable app.climate.ui.RemoteOperationState.OperationUpdate uiModel);

  @Nullable
  public app.climate.ui.RemoteOperationState.OperationUpdate getUiModel() {
    return mUiModel;
  }

  public abstract void setFragment(@Nullable app.climate.ui.RemoteOperationsFragment fragment);

  @Nullable
  public app.climate.ui.RemoteOperationsFragment getFragment() {
    return mFragment;
  }

  /** Inflates remote_operation_v2_item_view; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static RemoteOperationV2ItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RemoteOperationV2ItemViewBinding>inflateInternal(inflater, R.layout.remote_operation_v2_item_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static RemoteOperationV2ItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated remote_operation_v2_item_view layout. */
  public static RemoteOperationV2ItemViewBinding bind(@NonNull View view) {
    return (RemoteOperationV2ItemViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.remote_operation_v2_item_view);
  }
}
