package com.zaldetra.global.myuconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.bottom_sheet_base. No code reaches its views, so it binds only the root.
 */
public abstract class BottomSheetBaseBinding extends ViewDataBinding {
  protected BottomSheetBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
