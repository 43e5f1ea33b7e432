package com.zaldetra.global.myuconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.fragment_trip_thumbnail. No code reaches its views, so it binds only the root.
 */
public abstract class FragmentTripThumbnailBinding extends ViewDataBinding {
  protected FragmentTripThumbnailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
