/*
 * Binds one radio row of the frequency chooser, a LinearLayout with two TextViews, frequency and
 * name. inflate produces the row and bind fills the fields. The wrapper field is not a separate
 * child: it is the root LinearLayout itself, so wrapper and rootView always refer to the same
 * object.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.tool_widgetcomponents.R;

public final class ViewFrequencyChooserRadioItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView frequency;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout wrapper;

  public ViewFrequencyChooserRadioItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView frequency, @NonNull TextView name, @NonNull LinearLayout wrapper) {
    this.rootView = rootView;
    this.frequency = frequency;
    this.name = name;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFrequencyChooserRadioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFrequencyChooserRadioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps root as the row itself, which bind and the wrapper cast
    // below rely on.
    View root = inflater.inflate(R.layout.view_frequency_chooser_radio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFrequencyChooserRadioItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // frequency is checked before name, so a row missing both reports the frequency id.
      id = R.id.frequency;
      TextView frequency = ViewBindings.findChildViewById(rootView, id);
      if (frequency == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // wrapper needs no id lookup because it is the root. A root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout wrapper = (LinearLayout) rootView;

      // The same root object is passed twice, as rootView and as wrapper.
      return new ViewFrequencyChooserRadioItemBinding((LinearLayout) rootView, frequency, name,
          wrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
