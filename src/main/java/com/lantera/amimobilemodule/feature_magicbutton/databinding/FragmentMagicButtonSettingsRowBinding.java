/*
 * Binds the fragment_magic_button_settings_row layout: a LinearLayout root holding a
 * ConstraintLayout and a CustomTextView, exposed as flicButton and flicButtonText. inflate builds
 * the tree, optionally adds it to parent, and passes the root to bind. bind rejects the layout
 * with an exception if either child cannot be found.
 */
package com.lantera.amimobilemodule.feature_magicbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.feature_magicbutton.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;

public final class FragmentMagicButtonSettingsRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout flicButton;

  @NonNull
  public final CustomTextView flicButtonText;

  public FragmentMagicButtonSettingsRowBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout flicButton, @NonNull CustomTextView flicButtonText) {
    this.rootView = rootView;
    this.flicButton = flicButton;
    this.flicButtonText = flicButtonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMagicButtonSettingsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached and the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMagicButtonSettingsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_magic_button_settings_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMagicButtonSettingsRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, starting with flic_button. If flic_button exists but
    // flic_button_text does not, id was reassigned before the failed lookup, and the exception
    // reports flic_button_text.
    missingId: {
      id = R.id.flic_button;
      ConstraintLayout flicButton = ViewBindings.findChildViewById(rootView, id);
      if (flicButton == null) {
        break missingId;
      }

      id = R.id.flic_button_text;
      CustomTextView flicButtonText = ViewBindings.findChildViewById(rootView, id);
      if (flicButtonText == null) {
        break missingId;
      }

      return new FragmentMagicButtonSettingsRowBinding((LinearLayout) rootView, flicButton,
          flicButtonText);
    }
    // The message carries the full resource name, so the failure points at the missing id rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
