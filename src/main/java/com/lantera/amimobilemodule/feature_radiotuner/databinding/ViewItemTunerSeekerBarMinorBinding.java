/*
 * Binds the minor tick layout of the seeker bar, a ConstraintLayout with one band image. inflate
 * inflates the layout and calls bind, which needs only that single child and throws a
 * NullPointerException naming its id when it is absent.
 */
package com.lantera.amimobilemodule.feature_radiotuner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.feature_radiotuner.R;

/**
 * The only child field is minorBand, so bind performs exactly one lookup.
 */
public final class ViewItemTunerSeekerBarMinorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView minorBand;

  public ViewItemTunerSeekerBarMinorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView minorBand) {
    this.rootView = rootView;
    this.minorBand = minorBand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemTunerSeekerBarMinorBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; the caller must attach it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemTunerSeekerBarMinorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment, when requested, is done through addView, so parent cannot be null in that case.
    View root = inflater.inflate(R.layout.view_item_tuner_seeker_bar_minor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemTunerSeekerBarMinorBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any break here always reports minorBand's id.
    missingId: {
      id = R.id.minorBand;
      ImageView minorBand = ViewBindings.findChildViewById(rootView, id);
      if (minorBand == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewItemTunerSeekerBarMinorBinding((ConstraintLayout) rootView, minorBand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
