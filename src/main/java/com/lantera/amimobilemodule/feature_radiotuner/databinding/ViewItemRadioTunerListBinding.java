/*
 * Wraps the list item layout and exposes its seven named children, which include two text views,
 * an image, a shapeable icon with a blur layout around it, and an animation view inside a card.
 * Callers reach a bound instance through inflate or bind; inflate always finishes by calling bind
 * on the new root. bind checks the children in a fixed order and throws a NullPointerException
 * naming the first id it cannot resolve, so callers never receive a partly filled binding.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.lantera.amimobilemodule.feature_radiotuner.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.BlurShadowLayout;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;

/**
 * All fields are final and non-null once construction succeeds, so holders can cache an instance
 * and reuse it for every rebind of the same row view.
 */
public final class ViewItemRadioTunerListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView description;

  @NonNull
  public final LottieAnimationView equalizer;

  @NonNull
  public final MaterialCardView equalizerContainer;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final BlurShadowLayout iconBlur;

  @NonNull
  public final CustomTextView name;

  public ViewItemRadioTunerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView description, @NonNull LottieAnimationView equalizer,
      @NonNull MaterialCardView equalizerContainer, @NonNull ImageView favorite,
      @NonNull ShapeableImageView icon, @NonNull BlurShadowLayout iconBlur,
      @NonNull CustomTextView name) {
    this.rootView = rootView;
    this.description = description;
    this.equalizer = equalizer;
    this.equalizerContainer = equalizerContainer;
    this.favorite = favorite;
    this.icon = icon;
    this.iconBlur = iconBlur;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemRadioTunerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemRadioTunerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the view; when attachToParent is true,
    // addView below attaches it instead, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_item_radio_tuner_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemRadioTunerListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, if icon is absent, the lookups for description, equalizer, equalizerContainer and
    // favorite succeed and the exception names icon.
    missingId: {
      id = R.id.description;
      // findChildViewById searches rootView's descendants and returns null when no view carries
      // the id.
      CustomTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.equalizer;
      LottieAnimationView equalizer = ViewBindings.findChildViewById(rootView, id);
      if (equalizer == null) {
        break missingId;
      }

      id = R.id.equalizerContainer;
      MaterialCardView equalizerContainer = ViewBindings.findChildViewById(rootView, id);
      if (equalizerContainer == null) {
        break missingId;
      }

      id = R.id.favorite;
      ImageView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_blur;
      BlurShadowLayout iconBlur = ViewBindings.findChildViewById(rootView, id);
      if (iconBlur == null) {
        break missingId;
      }

      id = R.id.name;
      CustomTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so a layout whose root has another type fails here
      // with ClassCastException rather than with the missing-view exception.
      return new ViewItemRadioTunerListBinding((ConstraintLayout) rootView, description, equalizer,
          equalizerContainer, favorite, icon, iconBlur, name);
    }
    // Reached only through a break, so id is always one of the required ids checked above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
