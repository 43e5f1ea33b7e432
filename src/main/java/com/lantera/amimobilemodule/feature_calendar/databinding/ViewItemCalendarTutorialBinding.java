package com.lantera.amimobilemodule.feature_calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.feature_calendar.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;

/**
 * Typed handles to the icon and text of view_item_calendar_tutorial. Both are required.
 */
public final class ViewItemCalendarTutorialBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CustomTextView text;

  public ViewItemCalendarTutorialBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull CustomTextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout associated with this binding.
   */
  @NonNull
  public static ViewItemCalendarTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout associated with this binding.
   *
   * @param parent Optional parent view of the inflated hierarchy.
   * @param attachToParent Whether the root of the inflated hierarchy should be attached to parent.
   */
  @NonNull
  public static ViewItemCalendarTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so a null parent is only allowed when attachToParent is
    // false.
    View view = inflater.inflate(R.layout.view_item_calendar_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind a new view of the layout associated with this binding.
   */
  @NonNull
  public static ViewItemCalendarTutorialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the view with this ID is not an ImageView, the assignment throws ClassCastException
      // instead of breaking to the error below.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      CustomTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout or the cast throws.
      return new ViewItemCalendarTutorialBinding((ConstraintLayout) rootView, icon, text);
    }
    // Only reached by a break, and id then holds the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
