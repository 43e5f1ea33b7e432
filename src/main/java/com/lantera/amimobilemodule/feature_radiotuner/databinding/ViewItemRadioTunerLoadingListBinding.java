/*
 * Binds the loading-state list item layout: three image views, a plain divider view and the root.
 * Either inflate overload creates the root and then passes it to bind. bind looks up the four
 * children in order and throws on the first id it cannot find. The result gives callers typed
 * access to each view without any further lookups.
 */
package com.lantera.amimobilemodule.feature_radiotuner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.feature_radiotuner.R;

public final class ViewItemRadioTunerLoadingListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * description and name are plain ImageViews in this layout, not text views, so no text can be
   * set on them through this binding.
   */
  @NonNull
  public final ImageView description;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView name;

  public ViewItemRadioTunerLoadingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView description, @NonNull View divider, @NonNull ImageView icon,
      @NonNull ImageView name) {
    this.rootView = rootView;
    this.description = description;
    this.divider = divider;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemRadioTunerLoadingListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no layout params from a container until the caller
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemRadioTunerLoadingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to supply layout params, and attachment happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_item_radio_tuner_loading_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemRadioTunerLoadingListBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and falls through to the throw, with id
    // left on the id that failed.
    missingId: {
      id = R.id.description;
      ImageView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      ImageView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Only reached when all four lookups returned non-null; the cast requires the root to be a
      // ConstraintLayout.
      return new ViewItemRadioTunerLoadingListBinding((ConstraintLayout) rootView, description,
          divider, icon, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
