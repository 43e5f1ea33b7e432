/*
 * Gives typed access to the fragment_drive_mode_test layout, a LinearLayout root holding a share
 * button and a RecyclerView. Both inflate overloads build the view tree and hand it to bind. bind
 * resolves the two children by ID in a fixed order, then either returns a filled holder or throws
 * naming the first ID it could not find.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.tool_widgetcomponents.R;

public final class FragmentDriveModeTestBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnShareView;

  @NonNull
  public final RecyclerView driveModeTestRecyclerView;

  public FragmentDriveModeTestBinding(@NonNull LinearLayout rootView, @NonNull Button btnShareView,
      @NonNull RecyclerView driveModeTestRecyclerView) {
    this.rootView = rootView;
    this.btnShareView = btnShareView;
    this.driveModeTestRecyclerView = driveModeTestRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDriveModeTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDriveModeTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_drive_mode_test, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, since addView is called
    // on it directly; the one-argument inflate always leaves the view detached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDriveModeTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is looked up first, then the list. If both are absent, only the button's ID
      // appears in the error, because the block exits on the first miss.
      id = R.id.btnShareView;
      Button btnShareView = ViewBindings.findChildViewById(rootView, id);
      if (btnShareView == null) {
        break missingId;
      }

      id = R.id.driveModeTestRecyclerView;
      RecyclerView driveModeTestRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (driveModeTestRecyclerView == null) {
        break missingId;
      }

      // Both lookups succeeded by this point. The root is cast to LinearLayout, so this holder
      // only fits a tree whose top view has that type.
      return new FragmentDriveModeTestBinding((LinearLayout) rootView, btnShareView,
          driveModeTestRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
