/*
 * Binds one permission step row, a ConstraintLayout holding two CustomTextViews, a step number and
 * a description. inflate creates the row and bind finds both texts by id. bind checks the
 * description first and the number second, and throws for the first one that is absent, so a
 * returned binding always has both fields set.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.tool_widgetcomponents.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;

public final class ViewItemPermissionStepBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView bluetoothDescriptionLabelView;

  @NonNull
  public final CustomTextView bluetoothStepNumberView;

  public ViewItemPermissionStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView bluetoothDescriptionLabelView,
      @NonNull CustomTextView bluetoothStepNumberView) {
    this.rootView = rootView;
    this.bluetoothDescriptionLabelView = bluetoothDescriptionLabelView;
    this.bluetoothStepNumberView = bluetoothStepNumberView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemPermissionStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemPermissionStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the row's own root, so bind searches inside the new row and not the
    // parent.
    View root = inflater.inflate(R.layout.view_item_permission_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemPermissionStepBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets either failed lookup jump to one shared error path, with id
    // recording which child was missing.
    missingId: {
      id = R.id.bluetoothDescriptionLabelView;
      CustomTextView bluetoothDescriptionLabelView = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothDescriptionLabelView == null) {
        break missingId;
      }

      id = R.id.bluetoothStepNumberView;
      CustomTextView bluetoothStepNumberView = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothStepNumberView == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root, or it throws ClassCastException.
      return new ViewItemPermissionStepBinding((ConstraintLayout) rootView,
          bluetoothDescriptionLabelView, bluetoothStepNumberView);
    }
    // Only reached after a break, so the name looked up here is that of a child the row lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
