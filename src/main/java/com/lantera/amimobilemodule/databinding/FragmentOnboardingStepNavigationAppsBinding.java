/*
 * Holds the navigation-apps onboarding layout's LinearLayout root, confirm button, RecyclerView
 * and toolbar as typed final fields. Both inflate overloads build the tree and hand its root to
 * bind. bind looks up the three children in order and either constructs the holder or throws,
 * naming the first ID it did not find.
 */
package com.lantera.amimobilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomButton;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentOnboardingStepNavigationAppsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomButton confirmButton;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CustomToolbar toolbarView;

  /**
   * Stores the views as given, without the lookups bind performs.
   */
  public FragmentOnboardingStepNavigationAppsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton confirmButton, @NonNull RecyclerView list,
      @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.list = list;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingStepNavigationAppsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingStepNavigationAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that the layout root comes back rather than parent; it is
    // added below only on request.
    View root = inflater.inflate(R.layout.fragment_onboarding_step_navigation_apps, parent, false);
    // parent must be non-null for this branch, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingStepNavigationAppsBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup makes a break report the child that failed. If confirm_button
    // is missing, the error names it even when list and toolbarView are missing as well.
    missingId: {
      id = R.id.confirm_button;
      CustomButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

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

      // Any root other than a LinearLayout fails this cast with ClassCastException.
      return new FragmentOnboardingStepNavigationAppsBinding((LinearLayout) rootView,
          confirmButton, list, toolbarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
