/*
 * Gives typed access to the search bar layout, whose ConstraintLayout root holds a CustomEditText
 * with a FrameLayout and an ImageView on either side. Callers either inflate a fresh copy or pass
 * an existing root to bind. bind checks the three children in turn and builds the binding only
 * when all three exist, so every field of a returned binding is non-null.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.tool_widgetcomponents.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomEditText;

public final class ViewCustomSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomEditText searchViewEditText;

  @NonNull
  public final FrameLayout searchViewEndIcon;

  @NonNull
  public final ImageView searchViewStartIcon;

  public ViewCustomSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomEditText searchViewEditText, @NonNull FrameLayout searchViewEndIcon,
      @NonNull ImageView searchViewStartIcon) {
    this.rootView = rootView;
    this.searchViewEditText = searchViewEditText;
    this.searchViewEndIcon = searchViewEndIcon;
    this.searchViewStartIcon = searchViewStartIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the new layout's root rather than the parent,
    // while parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.view_custom_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order edit text, end icon, start icon. The first one that returns null
    // breaks out with id still holding that child's id, so later children are not searched.
    missingId: {
      id = R.id.searchViewEditText;
      CustomEditText searchViewEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchViewEditText == null) {
        break missingId;
      }

      id = R.id.searchViewEndIcon;
      FrameLayout searchViewEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchViewEndIcon == null) {
        break missingId;
      }

      id = R.id.searchViewStartIcon;
      ImageView searchViewStartIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchViewStartIcon == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Binding any other root type throws
      // ClassCastException even if all three children are found.
      return new ViewCustomSearchBinding((ConstraintLayout) rootView, searchViewEditText,
          searchViewEndIcon, searchViewStartIcon);
    }
    // Only reached through a break, so id always names a child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
