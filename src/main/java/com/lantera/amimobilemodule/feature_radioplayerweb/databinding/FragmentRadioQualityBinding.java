/*
 * Keeps references to the stream quality layout: two radio buttons for high and normal quality, a
 * RadioGroup and a toolbar, all under a LinearLayout root. Both inflate overloads end in bind.
 * bind resolves the four ids one after another and builds the instance only when each was found.
 * Callers then read the final fields, for example to check or set the chosen button, without
 * searching the tree.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.feature_radioplayerweb.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentRadioQualityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Stored separately from qualityRadioGroup, so callers can reach a button directly without
   * looking it up through the group.
   */
  @NonNull
  public final RadioButton highQualityRadioButton;

  @NonNull
  public final RadioButton normalQualityRadioButton;

  /**
   * Held as its own field; the layout decides which buttons belong to it, and this class does not
   * check that.
   */
  @NonNull
  public final RadioGroup qualityRadioGroup;

  @NonNull
  public final CustomToolbar toolbarView;

  public FragmentRadioQualityBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton highQualityRadioButton,
      @NonNull RadioButton normalQualityRadioButton, @NonNull RadioGroup qualityRadioGroup,
      @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.highQualityRadioButton = highQualityRadioButton;
    this.normalQualityRadioButton = normalQualityRadioButton;
    this.qualityRadioGroup = qualityRadioGroup;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRadioQualityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the tree is not attached, and the root's layout_* attributes go
    // unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadioQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false yields the layout root, sized by the parent's layout
    // params. The addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_radio_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRadioQualityBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with the id of that view for the error below.
    int id;
    missingId: {
      id = R.id.high_quality_radio_button;
      // The lookups run in the order high quality button, normal quality button, group, toolbar.
      // If both buttons are missing, the exception names high_quality_radio_button, because that
      // id is checked first. Only descendants of rootView are searched.
      RadioButton highQualityRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (highQualityRadioButton == null) {
        break missingId;
      }

      id = R.id.normal_quality_radio_button;
      RadioButton normalQualityRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (normalQualityRadioButton == null) {
        break missingId;
      }

      id = R.id.quality_radio_group;
      RadioGroup qualityRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (qualityRadioGroup == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a LinearLayout.
      return new FragmentRadioQualityBinding((LinearLayout) rootView, highQualityRadioButton,
          normalQualityRadioButton, qualityRadioGroup, toolbarView);
    }
    // The exception text uses the qualified name, for example package:id/quality_radio_group, so
    // the failing view is clear without decoding the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
