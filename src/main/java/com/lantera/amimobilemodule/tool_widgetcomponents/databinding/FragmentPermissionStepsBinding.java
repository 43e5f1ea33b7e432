/*
 * Exposes the views of the fragment_permission_steps layout under a LinearLayout root: a
 * RecyclerView, a continue CustomButton, a note CustomTextView and a CustomToolbar. inflate builds
 * the tree from the layout resource, and bind walks four IDs in order. The first absent ID stops
 * the walk and is named in the thrown exception. The holder keeps no state beyond these final
 * references, and getRoot returns the same root that bind received.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.tool_widgetcomponents.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomButton;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentPermissionStepsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView bluetoothStepRecyclerView;

  @NonNull
  public final CustomButton btnBluetoothStepContinueView;

  @NonNull
  public final CustomTextView permissionNoteTextView;

  @NonNull
  public final CustomToolbar toolbarView;

  /**
   * Direct construction skips the ID checks that bind performs; the annotations mark every
   * argument as required.
   */
  public FragmentPermissionStepsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bluetoothStepRecyclerView,
      @NonNull CustomButton btnBluetoothStepContinueView,
      @NonNull CustomTextView permissionNoteTextView, @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.bluetoothStepRecyclerView = bluetoothStepRecyclerView;
    this.btnBluetoothStepContinueView = btnBluetoothStepContinueView;
    this.permissionNoteTextView = permissionNoteTextView;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermissionStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermissionStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView gives the same tree either way; the
    // flag only decides whether the parent ends up holding it.
    View root = inflater.inflate(R.layout.fragment_permission_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionStepsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order matters for diagnostics. If both the list and the note are missing, the error
      // names bluetoothStepRecyclerView because it is checked first.
      id = R.id.bluetoothStepRecyclerView;
      RecyclerView bluetoothStepRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothStepRecyclerView == null) {
        break missingId;
      }

      id = R.id.btnBluetoothStepContinueView;
      CustomButton btnBluetoothStepContinueView = ViewBindings.findChildViewById(rootView, id);
      if (btnBluetoothStepContinueView == null) {
        break missingId;
      }

      id = R.id.permissionNoteTextView;
      CustomTextView permissionNoteTextView = ViewBindings.findChildViewById(rootView, id);
      if (permissionNoteTextView == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // Every lookup above succeeded, so all four children are non-null here; the root cast
      // assumes a LinearLayout.
      return new FragmentPermissionStepsBinding((LinearLayout) rootView,
          bluetoothStepRecyclerView, btnBluetoothStepContinueView, permissionNoteTextView,
          toolbarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
