/*
 * Holds direct references to the child views of one carousel station item layout, so callers can
 * reach each child without repeated lookups. A caller either inflates the layout through one of
 * the two inflate overloads, both of which end in bind, or passes an already inflated root
 * straight to bind. bind resolves every required child by id and stops at the first one it cannot
 * find, throwing with that id's resource name. Because of that, any instance that is returned has
 * all of its fields set.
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
import com.lantera.amimobilemodule.feature_radiotuner.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.BlurShadowLayout;

/**
 * Every field is final and is assigned once in the constructor from the views that bind found, so
 * an instance never changes after creation.
 */
public final class ViewItemRadioTunerCarouselStationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView buffering;

  /**
   * container refers to the same object as rootView, because bind casts the root itself instead of
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final LottieAnimationView equalizer;

  @NonNull
  public final MaterialCardView equalizerContainer;

  @NonNull
  public final BlurShadowLayout square;

  @NonNull
  public final MaterialCardView squareContent;

  public ViewItemRadioTunerCarouselStationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView buffering, @NonNull ConstraintLayout container,
      @NonNull ImageView cover, @NonNull LottieAnimationView equalizer,
      @NonNull MaterialCardView equalizerContainer, @NonNull BlurShadowLayout square,
      @NonNull MaterialCardView squareContent) {
    this.rootView = rootView;
    this.buffering = buffering;
    this.container = container;
    this.cover = cover;
    this.equalizer = equalizer;
    this.equalizerContainer = equalizerContainer;
    this.square = square;
    this.squareContent = squareContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemRadioTunerCarouselStationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is detached and gets no layout params from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemRadioTunerCarouselStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for parent while leaving
    // attachment to the explicit addView below; parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_item_radio_tuner_carousel_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemRadioTunerCarouselStationBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so breaking out of this labeled block leaves
    // id holding the first missing view's id, which the throw after the block reports.
    missingId: {
      id = R.id.buffering;
      MaterialCardView buffering = ViewBindings.findChildViewById(rootView, id);
      if (buffering == null) {
        break missingId;
      }

      // The root itself serves as container, so this step cannot fail a lookup; the cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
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

      id = R.id.square;
      BlurShadowLayout square = ViewBindings.findChildViewById(rootView, id);
      if (square == null) {
        break missingId;
      }

      id = R.id.square_content;
      MaterialCardView squareContent = ViewBindings.findChildViewById(rootView, id);
      if (squareContent == null) {
        break missingId;
      }

      return new ViewItemRadioTunerCarouselStationBinding((ConstraintLayout) rootView, buffering,
          container, cover, equalizer, equalizerContainer, square, squareContent);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
