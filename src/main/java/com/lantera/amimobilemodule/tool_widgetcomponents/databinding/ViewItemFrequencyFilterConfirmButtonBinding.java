/*
 * Binds the confirm button layout of the frequency filter, whose whole content is one
 * CustomTextView serving as the root. There are no children to look up, so bind only checks for
 * null and casts the root.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lantera.amimobilemodule.tool_widgetcomponents.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;

public final class ViewItemFrequencyFilterConfirmButtonBinding implements ViewBinding {
  @NonNull
  public final CustomTextView rootView;

  public ViewItemFrequencyFilterConfirmButtonBinding(@NonNull CustomTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CustomTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemFrequencyFilterConfirmButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemFrequencyFilterConfirmButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is the button itself, so it is what gets attached to parent and bound.
    View root = inflater.inflate(R.layout.view_item_frequency_filter_confirm_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemFrequencyFilterConfirmButtonBinding bind(@NonNull View rootView) {
    // With no child lookups to fail on, this check is the only error path. A null root gives a
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Passing a view that is not a CustomTextView throws ClassCastException.
    return new ViewItemFrequencyFilterConfirmButtonBinding((CustomTextView) rootView);
  }
}
