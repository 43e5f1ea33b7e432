/*
 * Wraps the fragment_onboarding_main layout, whose LinearLayout root holds one
 * FragmentContainerView, in a typed holder. inflate creates the tree, and bind confirms the
 * container is present before building the holder.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.tool_widgetcomponents.R;

public final class FragmentOnboardingMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is the only child that bind looks up; it fails if no descendant of the root carries this
   * ID.
   */
  @NonNull
  public final FragmentContainerView nestedFragmentContainerView;

  public FragmentOnboardingMainBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView nestedFragmentContainerView) {
    this.rootView = rootView;
    this.nestedFragmentContainerView = nestedFragmentContainerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboarding_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one required view, a failed lookup here is the only way into the error path
      // below.
      id = R.id.nestedFragmentContainerView;
      FragmentContainerView nestedFragmentContainerView =
          ViewBindings.findChildViewById(rootView, id);
      if (nestedFragmentContainerView == null) {
        break missingId;
      }

      // If the layout's root has another type, casting it to LinearLayout fails with
      // ClassCastException rather than with the missing-ID error.
      return new FragmentOnboardingMainBinding((LinearLayout) rootView,
          nestedFragmentContainerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
