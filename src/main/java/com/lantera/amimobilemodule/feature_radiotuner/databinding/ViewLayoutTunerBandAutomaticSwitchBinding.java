package com.lantera.amimobilemodule.feature_radiotuner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lantera.amimobilemodule.feature_radiotuner.R;

/**
 * Binds the view_layout_tuner_band_automatic_switch layout, whose root is a FrameLayout.
 */
public final class ViewLayoutTunerBandAutomaticSwitchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewLayoutTunerBandAutomaticSwitchBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLayoutTunerBandAutomaticSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLayoutTunerBandAutomaticSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_layout_tuner_band_automatic_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLayoutTunerBandAutomaticSwitchBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ViewLayoutTunerBandAutomaticSwitchBinding((FrameLayout) rootView);
  }
}
