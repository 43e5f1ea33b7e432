/*
 * Binds the multiple-apps onboarding layout, whose LinearLayout root holds a confirm button, a
 * FragmentContainerView for a nested fragment, a stepper RecyclerView and a toolbar. The inflate
 * overloads build the tree from the layout resource and pass its root to bind. bind fetches each
 * child by ID in a fixed order, returns a fully filled holder, or throws naming the first missing
 * ID. The container view is only located here, and no fragment is placed into it.
 */
package com.lantera.amimobilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomButton;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentOnboardingStepMultipleAppsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomButton confirmButton;

  @NonNull
  public final FragmentContainerView nestedFragmentContainerView;

  @NonNull
  public final RecyclerView stepperContainerRecyclerView;

  @NonNull
  public final CustomToolbar toolbarView;

  /**
   * Copies the four child views and the root into final fields with no checks.
   */
  public FragmentOnboardingStepMultipleAppsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton confirmButton,
      @NonNull FragmentContainerView nestedFragmentContainerView,
      @NonNull RecyclerView stepperContainerRecyclerView, @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.nestedFragmentContainerView = nestedFragmentContainerView;
    this.stepperContainerRecyclerView = stepperContainerRecyclerView;
    this.toolbarView = toolbarView;
  }

  /**
   * Returns the concrete LinearLayout, a narrower type than the View declared by ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingStepMultipleAppsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingStepMultipleAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because true would make inflate return parent; attaching separately
    // keeps the layout root as the value given to bind.
    View root = inflater.inflate(R.layout.fragment_onboarding_step_multiple_apps, parent, false);
    // parent has to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingStepMultipleAppsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the child currently being searched for, so the break leaves it on the first
    // failure. Example: if the container and the stepper list are both missing, the error names
    // nestedFragmentContainerView, which is checked first.
    missingId: {
      id = R.id.confirm_button;
      CustomButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.nestedFragmentContainerView;
      // The FragmentContainerView is found like any other view, and a null result counts as
      // missing.
      FragmentContainerView nestedFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (nestedFragmentContainerView == null) {
        break missingId;
      }

      id = R.id.stepperContainerRecyclerView;
      RecyclerView stepperContainerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stepperContainerRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // Casting requires a LinearLayout root; otherwise this throws ClassCastException before any
      // error message is built.
      return new FragmentOnboardingStepMultipleAppsBinding((LinearLayout) rootView, confirmButton,
          nestedFragmentContainerView, stepperContainerRecyclerView, toolbarView);
    }
    // getResourceName produces the ID's full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
