/*
 * Binds the onboarding stepper item, a LinearLayout holding a CustomTextView for the step title
 * and a StepperView. inflate builds the layout and bind collects both children by id. bind either
 * returns a binding with both fields set or throws a NullPointerException carrying the resource
 * name of the first one missing.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.tool_widgetcomponents.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.stepper.StepperView;

public final class ViewItemOnbordingStepperBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomTextView onboardingStepTitleLabelView;

  @NonNull
  public final StepperView onboardingStepperView;

  public ViewItemOnbordingStepperBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView onboardingStepTitleLabelView,
      @NonNull StepperView onboardingStepperView) {
    this.rootView = rootView;
    this.onboardingStepTitleLabelView = onboardingStepTitleLabelView;
    this.onboardingStepperView = onboardingStepperView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemOnbordingStepperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemOnbordingStepperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is left to the check below so that
    // root stays the item's own LinearLayout.
    View root = inflater.inflate(R.layout.view_item_onbording_stepper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemOnbordingStepperBinding bind(@NonNull View rootView) {
    int id;
    // The title label is searched first, then the stepper. A break leaves id on whichever was not
    // found, and that id feeds the message after the block.
    missingId: {
      id = R.id.onboardingStepTitleLabelView;
      CustomTextView onboardingStepTitleLabelView = ViewBindings.findChildViewById(rootView, id);
      if (onboardingStepTitleLabelView == null) {
        break missingId;
      }

      id = R.id.onboardingStepperView;
      StepperView onboardingStepperView = ViewBindings.findChildViewById(rootView, id);
      if (onboardingStepperView == null) {
        break missingId;
      }

      // Reaching this line means both lookups succeeded. The root still has to be a LinearLayout
      // for the cast to pass.
      return new ViewItemOnbordingStepperBinding((LinearLayout) rootView,
          onboardingStepTitleLabelView, onboardingStepperView);
    }
    // Example: if the title is found but the stepper is not, id holds R.id.onboardingStepperView,
    // and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
