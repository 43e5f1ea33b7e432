/*
 * Holds typed references to the hardware disclaimer screen's root ConstraintLayout and its button,
 * checkbox, description text and toolbar. Both inflate overloads build the view tree from the
 * layout resource and pass its root to bind. bind looks up each child by ID and either returns a
 * new holder or throws, naming the first ID it could not find. The fields are final and set only
 * by the constructor, so one holder keeps pointing at the same views for its whole life.
 */
package com.lantera.amimobilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomButton;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentOnboardingHardwareDisclaimerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomButton disclaimerButton;

  @NonNull
  public final AppCompatCheckBox disclaimerCheckbox;

  @NonNull
  public final CustomTextView disclaimerDescription;

  @NonNull
  public final CustomToolbar toolbarView;

  /**
   * Stores the views exactly as given, with no lookup or null check, so a direct caller must pass
   * views that belong to the same tree.
   */
  public FragmentOnboardingHardwareDisclaimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton disclaimerButton, @NonNull AppCompatCheckBox disclaimerCheckbox,
      @NonNull CustomTextView disclaimerDescription, @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.disclaimerButton = disclaimerButton;
    this.disclaimerCheckbox = disclaimerCheckbox;
    this.disclaimerDescription = disclaimerDescription;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from any
   * container.
   */
  @NonNull
  public static FragmentOnboardingHardwareDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingHardwareDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument is deliberate, because inflating with true would return the parent rather
    // than the layout root. Passing the parent still lets its layout params apply, and the root is
    // attached by hand below so that bind receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_onboarding_hardware_disclaimer, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingHardwareDisclaimerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it holding the first ID not found; if the
    // checkbox and the toolbar are both absent, the error names disclaimer_checkbox.
    missingId: {
      id = R.id.disclaimer_button;
      CustomButton disclaimerButton = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerButton == null) {
        break missingId;
      }

      id = R.id.disclaimer_checkbox;
      AppCompatCheckBox disclaimerCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerCheckbox == null) {
        break missingId;
      }

      id = R.id.disclaimer_description;
      CustomTextView disclaimerDescription = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerDescription == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root fails here with a
      // ClassCastException rather than the missing-view error.
      return new FragmentOnboardingHardwareDisclaimerBinding((ConstraintLayout) rootView,
          disclaimerButton, disclaimerCheckbox, disclaimerDescription, toolbarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
