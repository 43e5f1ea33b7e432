/*
 * Gives the onboarding start screen a holder with its LinearLayout root, confirm button, intro
 * text, skip view and toolbar. inflate builds the layout's view tree and hands the root to bind.
 * bind fills the fields only if all four children are found, and otherwise throws with the name of
 * the first one missing.
 */
package com.lantera.amimobilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomButton;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentOnboardingStartBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomButton confirmButton;

  @NonNull
  public final CustomTextView onboardingStartTv;

  @NonNull
  public final CustomTextView skipButton;

  @NonNull
  public final CustomToolbar toolbarView;

  /**
   * Assigns the five views as passed; bind is the route that checks them first.
   */
  public FragmentOnboardingStartBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton confirmButton, @NonNull CustomTextView onboardingStartTv,
      @NonNull CustomTextView skipButton, @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.onboardingStartTv = onboardingStartTv;
    this.skipButton = skipButton;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root starts detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, because inflating with attach set to true would return
    // parent and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_onboarding_start, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingStartBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order confirm_button, onboarding_start_tv, skipButton, toolbarView. id
    // always holds the ID being tried, so a layout without a skip view fails with skipButton's
    // name even if the toolbar is absent too.
    missingId: {
      id = R.id.confirm_button;
      CustomButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.onboarding_start_tv;
      CustomTextView onboardingStartTv = ViewBindings.findChildViewById(rootView, id);
      if (onboardingStartTv == null) {
        break missingId;
      }

      id = R.id.skipButton;
      CustomTextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new FragmentOnboardingStartBinding((LinearLayout) rootView, confirmButton,
          onboardingStartTv, skipButton, toolbarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
