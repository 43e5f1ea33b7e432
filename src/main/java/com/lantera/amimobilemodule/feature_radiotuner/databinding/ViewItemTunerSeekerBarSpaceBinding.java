/*
 * Wraps the seeker bar spacer layout, whose root is a LinearLayout with no child views that need
 * binding. inflate produces the root and bind only checks it for null and casts it, so no id
 * lookup can fail here.
 */
package com.lantera.amimobilemodule.feature_radiotuner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lantera.amimobilemodule.feature_radiotuner.R;

/**
 * rootView is the only field, so the binding just gives typed access to the root.
 */
public final class ViewItemTunerSeekerBarSpaceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ViewItemTunerSeekerBarSpaceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemTunerSeekerBarSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemTunerSeekerBarSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView attaches the root when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_item_tuner_seeker_bar_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemTunerSeekerBarSpaceBinding bind(@NonNull View rootView) {
    // Without child lookups, this null check is the only guard; a null root fails with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ViewItemTunerSeekerBarSpaceBinding((LinearLayout) rootView);
  }
}
