/*
 * Binds the NFC setup layout, a LinearLayout root with an action button, a step RecyclerView, a
 * skip view and a toolbar, into one holder with typed final fields. The inflate overloads create
 * the tree from the layout resource and always end in bind. bind resolves the four children in a
 * fixed order and throws on the first one missing, so a returned holder has every field set.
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
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentOnboardingNfcSetupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomButton nfcAutoLaunchActionButton;

  @NonNull
  public final RecyclerView nfcAutoLaunchStepRecyclerView;

  @NonNull
  public final CustomTextView nfcAutoSkipButton;

  @NonNull
  public final CustomToolbar toolbarView;

  /**
   * Only assigns fields; nothing here checks that the views exist or belong together.
   */
  public FragmentOnboardingNfcSetupBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton nfcAutoLaunchActionButton,
      @NonNull RecyclerView nfcAutoLaunchStepRecyclerView, @NonNull CustomTextView nfcAutoSkipButton,
      @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.nfcAutoLaunchActionButton = nfcAutoLaunchActionButton;
    this.nfcAutoLaunchStepRecyclerView = nfcAutoLaunchStepRecyclerView;
    this.nfcAutoSkipButton = nfcAutoSkipButton;
    this.toolbarView = toolbarView;
  }

  /**
   * The return type narrows ViewBinding's View to LinearLayout, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingNfcSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingNfcSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then calling addView, keeps the returned view as the layout
    // root instead of parent while still using parent for layout params.
    View root = inflater.inflate(R.layout.fragment_onboarding_nfc_setup, parent, false);
    // With attachToParent set, a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingNfcSetupBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so leaving the block early reports the view that
    // stopped it. Example: if only the skip view is missing, id is still R.id.nfcAutoSkipButton
    // when the break happens.
    missingId: {
      id = R.id.nfcAutoLaunchActionButton;
      CustomButton nfcAutoLaunchActionButton = ViewBindings.findChildViewById(rootView, id);
      if (nfcAutoLaunchActionButton == null) {
        break missingId;
      }

      id = R.id.nfcAutoLaunchStepRecyclerView;
      RecyclerView nfcAutoLaunchStepRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (nfcAutoLaunchStepRecyclerView == null) {
        break missingId;
      }

      id = R.id.nfcAutoSkipButton;
      // The skip view is held as a CustomTextView, so the lookup and the field both use that type.
      CustomTextView nfcAutoSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (nfcAutoSkipButton == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; a different root type throws ClassCastException
      // here.
      return new FragmentOnboardingNfcSetupBinding((LinearLayout) rootView,
          nfcAutoLaunchActionButton, nfcAutoLaunchStepRecyclerView, nfcAutoSkipButton,
          toolbarView);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
