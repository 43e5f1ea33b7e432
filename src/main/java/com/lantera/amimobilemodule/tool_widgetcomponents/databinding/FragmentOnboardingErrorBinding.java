/*
 * Collects the views of the fragment_onboarding_error layout into one holder of final fields: a
 * button, a description text, an image and a toolbar under a ConstraintLayout root. Callers
 * inflate through either overload or call bind on an existing tree. bind resolves four IDs in a
 * set order and throws on the first one that is absent, so any holder it returns has every field
 * set.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.tool_widgetcomponents.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomButton;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentOnboardingErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomButton errorButton;

  @NonNull
  public final CustomTextView errorDescription;

  @NonNull
  public final ImageView errorDrawable;

  @NonNull
  public final CustomToolbar toolbarView;

  /**
   * Stores the views as given, with no checks. bind is the path that verifies each view is
   * present, so a direct call must pass real views.
   */
  public FragmentOnboardingErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton errorButton, @NonNull CustomTextView errorDescription,
      @NonNull ImageView errorDrawable, @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.errorButton = errorButton;
    this.errorDescription = errorDescription;
    this.errorDrawable = errorDrawable;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the parent from adopting the view here. The following addView
    // attaches it only when asked, and it throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_onboarding_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The XML IDs use underscores, like error_button, while the fields use camel case. The
      // lookup matches the ID, not the field name.
      id = R.id.error_button;
      CustomButton errorButton = ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }

      id = R.id.error_description;
      CustomTextView errorDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorDescription == null) {
        break missingId;
      }

      id = R.id.error_drawable;
      ImageView errorDrawable = ViewBindings.findChildViewById(rootView, id);
      if (errorDrawable == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      return new FragmentOnboardingErrorBinding((ConstraintLayout) rootView, errorButton,
          errorDescription, errorDrawable, toolbarView);
    }
    // This is reached only on the break path. The resource name of the failing ID goes into a
    // NullPointerException, so bind never returns a partly filled holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
