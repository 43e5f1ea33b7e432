/*
 * Binds one settings row from the fragment_settings_item_row layout: an arrow image, a description
 * label, a left LinearLayout container and a value text under a ConstraintLayout root. A row can
 * be built with inflate, which calls bind on the new tree, or by calling bind on a tree that
 * already exists. bind checks four IDs in a set order and throws naming the first missing one, so
 * it never returns a holder with a null field.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.tool_widgetcomponents.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;

public final class FragmentSettingsItemRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView settingsItemArrow;

  @NonNull
  public final CustomTextView settingsItemDescriptionLabel;

  /**
   * This LinearLayout is found by ID inside the row and is distinct from the ConstraintLayout
   * root.
   */
  @NonNull
  public final LinearLayout settingsItemLeftContainerView;

  @NonNull
  public final CustomTextView settingsItemValueInfo;

  public FragmentSettingsItemRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView settingsItemArrow,
      @NonNull CustomTextView settingsItemDescriptionLabel,
      @NonNull LinearLayout settingsItemLeftContainerView,
      @NonNull CustomTextView settingsItemValueInfo) {
    this.rootView = rootView;
    this.settingsItemArrow = settingsItemArrow;
    this.settingsItemDescriptionLabel = settingsItemDescriptionLabel;
    this.settingsItemLeftContainerView = settingsItemLeftContainerView;
    this.settingsItemValueInfo = settingsItemValueInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_item_row, parent, false);
    if (attachToParent) {
      // addView with no index appends the row after the parent's existing children. With false,
      // the row is returned for the caller to place.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsItemRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The IDs are checked in the order arrow, description, container, value. If only the value
      // text is missing, the first three lookups succeed and the exception names
      // settings_item_value_info.
      id = R.id.settings_item_arrow;
      ImageView settingsItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemArrow == null) {
        break missingId;
      }

      id = R.id.settings_item_description_label;
      CustomTextView settingsItemDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.settings_item_left_container_view;
      LinearLayout settingsItemLeftContainerView = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemLeftContainerView == null) {
        break missingId;
      }

      id = R.id.settings_item_value_info;
      CustomTextView settingsItemValueInfo = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemValueInfo == null) {
        break missingId;
      }

      return new FragmentSettingsItemRowBinding((ConstraintLayout) rootView, settingsItemArrow,
          settingsItemDescriptionLabel, settingsItemLeftContainerView, settingsItemValueInfo);
    }
    // Throwing here means the layout and this holder disagree about IDs, which shows up the first
    // time bind runs on such a tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
