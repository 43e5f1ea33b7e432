/*
 * Binds the fragment_magic_button_unpair layout, exposing its close button, title and description
 * texts, icon, divider and toolbar as final fields under a ConstraintLayout root. inflate creates
 * the view tree, and bind resolves all six children by id. The instance is built only after every
 * lookup succeeds; otherwise bind throws, naming the first missing id. The divider is held as a
 * plain View, so a view of any type with that id satisfies the binding.
 */
package com.lantera.amimobilemodule.feature_magicbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.feature_magicbutton.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomButton;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentMagicButtonUnpairBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomButton close;

  @NonNull
  public final CustomTextView description;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CustomTextView title;

  @NonNull
  public final CustomToolbar toolbarView;

  public FragmentMagicButtonUnpairBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton close, @NonNull CustomTextView description, @NonNull View divider,
      @NonNull ImageView icon, @NonNull CustomTextView title, @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.close = close;
    this.description = description;
    this.divider = divider;
    this.icon = icon;
    this.title = title;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMagicButtonUnpairBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached; callers who need it inside a parent use the three-argument
    // overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMagicButtonUnpairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root. When attachToParent is
    // true, the root is added to parent afterward, and bind sees the same root either way.
    View root = inflater.inflate(R.layout.fragment_magic_button_unpair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMagicButtonUnpairBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first failure. So if both icon and title are missing, only icon is
    // reported, because it is checked earlier.
    missingId: {
      id = R.id.close;
      CustomButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.description;
      CustomTextView description = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // This line is reached only after all six lookups return non-null, which keeps the @NonNull
      // fields accurate. The root cast throws ClassCastException for any other layout type.
      return new FragmentMagicButtonUnpairBinding((ConstraintLayout) rootView, close, description,
          divider, icon, title, toolbarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
