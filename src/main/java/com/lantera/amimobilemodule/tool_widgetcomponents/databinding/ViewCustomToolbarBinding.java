/*
 * Binds the toolbar layout's three FrameLayout slots, centre, left and right, to typed fields.
 * Unlike the other bindings, it has no view of its own as root. inflate adds the layout's content
 * straight into the caller's parent and then binds to that parent, so getRoot returns the
 * container the caller supplied. bind throws, naming the first id that is missing.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.tool_widgetcomponents.R;

import java.util.Objects;

public final class ViewCustomToolbarBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout toolbarCenterContainerView;

  @NonNull
  public final FrameLayout toolbarLeftContainerView;

  @NonNull
  public final FrameLayout toolbarRightContainerView;

  public ViewCustomToolbarBinding(@NonNull View rootView,
      @NonNull FrameLayout toolbarCenterContainerView,
      @NonNull FrameLayout toolbarLeftContainerView,
      @NonNull FrameLayout toolbarRightContainerView) {
    this.rootView = rootView;
    this.toolbarCenterContainerView = toolbarCenterContainerView;
    this.toolbarLeftContainerView = toolbarLeftContainerView;
    this.toolbarRightContainerView = toolbarRightContainerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required here, because the inflated content is added to it and it becomes the
    // binding's root. Passing null fails at once with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the result to parent, so the layout is not inflated as a
    // detached view.
    inflater.inflate(R.layout.view_custom_toolbar, parent);
    // Binding to parent, not to the value inflate returned, makes the three slots be looked up
    // among the parent's children.
    return bind(parent);
  }

  @NonNull
  public static ViewCustomToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbarCenterContainerView;
      FrameLayout toolbarCenterContainerView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCenterContainerView == null) {
        break missingId;
      }

      id = R.id.toolbarLeftContainerView;
      FrameLayout toolbarLeftContainerView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLeftContainerView == null) {
        break missingId;
      }

      id = R.id.toolbarRightContainerView;
      FrameLayout toolbarRightContainerView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightContainerView == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so bind accepts any container that holds
      // the three ids.
      return new ViewCustomToolbarBinding(rootView, toolbarCenterContainerView,
          toolbarLeftContainerView, toolbarRightContainerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
