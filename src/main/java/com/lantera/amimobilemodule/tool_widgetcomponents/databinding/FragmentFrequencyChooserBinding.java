/*
 * Holds typed references to the views of the fragment_frequency_chooser layout: two RecyclerViews,
 * an image, a CustomToolbar and a plain View under a ConstraintLayout root. inflate builds the
 * tree and passes it to bind. bind checks five child IDs in order and, at the first one that is
 * absent, stops and throws with that ID's resource name. A successful bind yields a holder whose
 * fields are all non-null.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.tool_widgetcomponents.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentFrequencyChooserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView buttons;

  @NonNull
  public final ImageView imageView;

  /**
   * This is not a separate child: bind fills it with the root itself, so linearLayout and rootView
   * refer to the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CustomToolbar toolbarView;

  @NonNull
  public final View view;

  public FragmentFrequencyChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView buttons, @NonNull ImageView imageView,
      @NonNull ConstraintLayout linearLayout, @NonNull RecyclerView list,
      @NonNull CustomToolbar toolbarView, @NonNull View view) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.list = list;
    this.toolbarView = toolbarView;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFrequencyChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFrequencyChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params during inflation. Passing false here and
    // calling addView afterwards leaves attaching under the control of the flag.
    View root = inflater.inflate(R.layout.fragment_frequency_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFrequencyChooserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttons;
      RecyclerView buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // No lookup is done for this field; the root is reused, so this step can never trigger the
      // missing-ID error.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // This field is typed only as View, so any widget with this ID satisfies the lookup; callers
      // needing a subtype must cast.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new FragmentFrequencyChooserBinding((ConstraintLayout) rootView, buttons, imageView,
          linearLayout, list, toolbarView, view);
    }
    // id holds the last ID assigned before the break. For example, if buttons, imageView and list
    // were found but toolbarView is missing, the message reports the toolbar's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
