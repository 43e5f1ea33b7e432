/*
 * Binds the major tick layout of the seeker bar, a ConstraintLayout holding a text label and a
 * band image. inflate builds the root and passes it to bind; bind finds both children by id and
 * throws on the first missing id. Callers use the returned fields to set the label and band
 * without further lookups.
 */
package com.lantera.amimobilemodule.feature_radiotuner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.feature_radiotuner.R;

/**
 * frequencyLabel is a plain TextView and mainBand an ImageView; both are final and non-null after
 * construction.
 */
public final class ViewItemTunerSeekerBarMajorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView frequencyLabel;

  @NonNull
  public final ImageView mainBand;

  public ViewItemTunerSeekerBarMajorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView frequencyLabel, @NonNull ImageView mainBand) {
    this.rootView = rootView;
    this.frequencyLabel = frequencyLabel;
    this.mainBand = mainBand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemTunerSeekerBarMajorBinding inflate(@NonNull LayoutInflater inflater) {
    // The root has no parent and no container layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemTunerSeekerBarMajorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; when attachToParent is true, addView attaches
    // it afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_item_tuner_seeker_bar_major, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemTunerSeekerBarMajorBinding bind(@NonNull View rootView) {
    int id;
    // frequencyLabel is checked first, so a layout missing both views reports frequencyLabel.
    missingId: {
      id = R.id.frequencyLabel;
      TextView frequencyLabel = ViewBindings.findChildViewById(rootView, id);
      if (frequencyLabel == null) {
        break missingId;
      }

      id = R.id.mainBand;
      ImageView mainBand = ViewBindings.findChildViewById(rootView, id);
      if (mainBand == null) {
        break missingId;
      }

      return new ViewItemTunerSeekerBarMajorBinding((ConstraintLayout) rootView, frequencyLabel,
          mainBand);
    }
    // Converts the numeric id left by the failed step into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
