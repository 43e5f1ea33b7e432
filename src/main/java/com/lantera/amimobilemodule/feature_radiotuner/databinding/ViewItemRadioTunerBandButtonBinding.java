/*
 * Wraps a layout whose whole tree is one TextView, so there are no child lookups. inflate builds
 * R.layout.view_item_radio_tuner_band_button, and bind only checks and casts the root.
 */
package com.lantera.amimobilemodule.feature_radiotuner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lantera.amimobilemodule.feature_radiotuner.R;

public final class ViewItemRadioTunerBandButtonBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public ViewItemRadioTunerBandButtonBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemRadioTunerBandButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemRadioTunerBandButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_item_radio_tuner_band_button, parent, false);
    // If attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemRadioTunerBandButtonBinding bind(@NonNull View rootView) {
    // The @NonNull mark is not enforced at runtime. With no child lookups to fail, this is the
    // only check that rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a TextView.
    return new ViewItemRadioTunerBandButtonBinding((TextView) rootView);
  }
}
