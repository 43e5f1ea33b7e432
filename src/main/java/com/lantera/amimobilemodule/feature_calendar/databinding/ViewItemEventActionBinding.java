package com.lantera.amimobilemodule.feature_calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.feature_calendar.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.BlurShadowLayout;

/**
 * Typed handles to view_item_event_action. Its root is a BlurShadowLayout, so the layout's top
 * element must be that class or a subclass.
 */
public final class ViewItemEventActionBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  public final BlurShadowLayout rootView;

  @NonNull
  public final TextView eventActionButton;

  @NonNull
  public final ImageView eventActionIcon;

  @NonNull
  public final TextView eventActionText;

  public ViewItemEventActionBinding(@NonNull BlurShadowLayout rootView,
      @NonNull TextView eventActionButton, @NonNull ImageView eventActionIcon,
      @NonNull TextView eventActionText) {
    this.rootView = rootView;
    this.eventActionButton = eventActionButton;
    this.eventActionIcon = eventActionIcon;
    this.eventActionText = eventActionText;
  }

  @Override
  @NonNull
  public BlurShadowLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout associated with this binding.
   */
  @NonNull
  public static ViewItemEventActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout associated with this binding.
   *
   * @param parent Optional parent view of the inflated hierarchy.
   * @param attachToParent Whether the root of the inflated hierarchy should be attached to parent.
   */
  @NonNull
  public static ViewItemEventActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only shapes the root's layout params, and attaching happens separately
    // below.
    View view = inflater.inflate(R.layout.view_item_event_action, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind a new view of the layout associated with this binding.
   */
  @NonNull
  public static ViewItemEventActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Any TextView subclass declared in the XML satisfies this field. A view of another type
      // makes the assignment throw ClassCastException rather than reach the missing-ID error.
      id = R.id.event_action_button;
      TextView eventActionButton = ViewBindings.findChildViewById(rootView, id);
      if (eventActionButton == null) {
        break missingId;
      }

      id = R.id.event_action_icon;
      ImageView eventActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventActionIcon == null) {
        break missingId;
      }

      id = R.id.event_action_text;
      TextView eventActionText = ViewBindings.findChildViewById(rootView, id);
      if (eventActionText == null) {
        break missingId;
      }

      // A root of any type other than BlurShadowLayout makes this cast throw.
      return new ViewItemEventActionBinding((BlurShadowLayout) rootView, eventActionButton,
          eventActionIcon, eventActionText);
    }
    // The message carries the resource name, for example "<package>:id/event_action_icon", not the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
