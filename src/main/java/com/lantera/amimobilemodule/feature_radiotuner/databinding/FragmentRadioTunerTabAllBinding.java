/*
 * Holds typed references to the views of the radio tuner "all" tab layout, whose root is a
 * ConstraintLayout. inflate builds the tree from R.layout.fragment_radio_tuner_tab_all and passes
 * it to bind. bind finds each of eighteen child views by ID, turns the bandSwitch child into its
 * own nested binding, and creates this object only when every lookup succeeds. Callers then use
 * the public final fields, among them the next, play and previous images, the logo, the DAB info
 * views, the equalizer animation, the slideshow views and the tuner bar. getRoot supplies the view
 * to show.
 */
package com.lantera.amimobilemodule.feature_radiotuner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.lantera.amimobilemodule.feature_radiotuner.R;
import com.lantera.amimobilemodule.feature_radiotuner.view.RadioTunerFrequencySeekerBarView;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.BlurShadowLayout;

public final class FragmentRadioTunerTabAllBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This field is the binding object of an included layout, not a View. Reach that layout's views
   * through this object rather than through a field of this class.
   */
  @NonNull
  public final ViewLayoutTunerBandAutomaticSwitchBinding bandSwitch;

  @NonNull
  public final ConstraintLayout buttons;

  @NonNull
  public final TextView dabInfoChannel;

  @NonNull
  public final LinearLayout dabInfoContainer;

  @NonNull
  public final TextView dabInfoIndex;

  @NonNull
  public final LottieAnimationView equalizer;

  @NonNull
  public final MaterialCardView equalizerContainer;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ImageView previous;

  /**
   * Typed as plain View, so only View methods such as visibility or background are available
   * without a cast. The same holds for slideshowNewIndicator.
   */
  @NonNull
  public final View radioInfoBackground;

  @NonNull
  public final ImageView radioLogo;

  @NonNull
  public final MaterialCardView radioLogoBackground;

  @NonNull
  public final TextView radioNameOrFrequency;

  @NonNull
  public final TextView radioOnAir;

  @NonNull
  public final BlurShadowLayout slideshowButton;

  @NonNull
  public final View slideshowNewIndicator;

  @NonNull
  public final RadioTunerFrequencySeekerBarView tunerBar;

  /**
   * Stores each reference as given without checking it. bind is the path that guarantees all of
   * them are non-null.
   */
  public FragmentRadioTunerTabAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewLayoutTunerBandAutomaticSwitchBinding bandSwitch,
      @NonNull ConstraintLayout buttons, @NonNull TextView dabInfoChannel,
      @NonNull LinearLayout dabInfoContainer, @NonNull TextView dabInfoIndex,
      @NonNull LottieAnimationView equalizer, @NonNull MaterialCardView equalizerContainer,
      @NonNull ImageView next, @NonNull ImageView play, @NonNull ImageView previous,
      @NonNull View radioInfoBackground, @NonNull ImageView radioLogo,
      @NonNull MaterialCardView radioLogoBackground, @NonNull TextView radioNameOrFrequency,
      @NonNull TextView radioOnAir, @NonNull BlurShadowLayout slideshowButton,
      @NonNull View slideshowNewIndicator, @NonNull RadioTunerFrequencySeekerBarView tunerBar) {
    this.rootView = rootView;
    this.bandSwitch = bandSwitch;
    this.buttons = buttons;
    this.dabInfoChannel = dabInfoChannel;
    this.dabInfoContainer = dabInfoContainer;
    this.dabInfoIndex = dabInfoIndex;
    this.equalizer = equalizer;
    this.equalizerContainer = equalizerContainer;
    this.next = next;
    this.play = play;
    this.previous = previous;
    this.radioInfoBackground = radioInfoBackground;
    this.radioLogo = radioLogo;
    this.radioLogoBackground = radioLogoBackground;
    this.radioNameOrFrequency = radioNameOrFrequency;
    this.radioOnAir = radioOnAir;
    this.slideshowButton = slideshowButton;
    this.slideshowNewIndicator = slideshowNewIndicator;
    this.tunerBar = tunerBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRadioTunerTabAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadioTunerTabAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root. parent, when present,
    // only supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_radio_tuner_tab_all, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRadioTunerTabAllBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the missing ID. For
    // example, if radio_logo is absent, id ends as R.id.radio_logo and the exception message names
    // that entry.
    missingId: {
      id = R.id.bandSwitch;
      // Looked up as a plain View and converted to its binding at once, before any later ID is
      // checked. The nested binding is therefore built even if a later lookup then fails.
      View bandSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bandSwitch == null) {
        break missingId;
      }
      ViewLayoutTunerBandAutomaticSwitchBinding bindingBandSwitch = ViewLayoutTunerBandAutomaticSwitchBinding.bind(bandSwitch);

      id = R.id.buttons;
      ConstraintLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.dabInfoChannel;
      TextView dabInfoChannel = ViewBindings.findChildViewById(rootView, id);
      if (dabInfoChannel == null) {
        break missingId;
      }

      id = R.id.dabInfoContainer;
      LinearLayout dabInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (dabInfoContainer == null) {
        break missingId;
      }

      id = R.id.dabInfoIndex;
      TextView dabInfoIndex = ViewBindings.findChildViewById(rootView, id);
      if (dabInfoIndex == null) {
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

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.previous;
      ImageView previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      // The IDs from here to slideshow_new_indicator are snake_case in the layout, so their R.id
      // names differ from the camelCase fields they fill.
      id = R.id.radio_info_background;
      View radioInfoBackground = ViewBindings.findChildViewById(rootView, id);
      if (radioInfoBackground == null) {
        break missingId;
      }

      id = R.id.radio_logo;
      ImageView radioLogo = ViewBindings.findChildViewById(rootView, id);
      if (radioLogo == null) {
        break missingId;
      }

      id = R.id.radio_logo_background;
      MaterialCardView radioLogoBackground = ViewBindings.findChildViewById(rootView, id);
      if (radioLogoBackground == null) {
        break missingId;
      }

      id = R.id.radio_name_or_frequency;
      TextView radioNameOrFrequency = ViewBindings.findChildViewById(rootView, id);
      if (radioNameOrFrequency == null) {
        break missingId;
      }

      id = R.id.radio_on_air;
      TextView radioOnAir = ViewBindings.findChildViewById(rootView, id);
      if (radioOnAir == null) {
        break missingId;
      }

      id = R.id.slideshow_button;
      BlurShadowLayout slideshowButton = ViewBindings.findChildViewById(rootView, id);
      if (slideshowButton == null) {
        break missingId;
      }

      id = R.id.slideshow_new_indicator;
      View slideshowNewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (slideshowNewIndicator == null) {
        break missingId;
      }

      id = R.id.tunerBar;
      RadioTunerFrequencySeekerBarView tunerBar = ViewBindings.findChildViewById(rootView, id);
      if (tunerBar == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new FragmentRadioTunerTabAllBinding((ConstraintLayout) rootView, bindingBandSwitch,
          buttons, dabInfoChannel, dabInfoContainer, dabInfoIndex, equalizer, equalizerContainer,
          next, play, previous, radioInfoBackground, radioLogo, radioLogoBackground,
          radioNameOrFrequency, radioOnAir, slideshowButton, slideshowNewIndicator, tunerBar);
    }
    // Converts the numeric ID into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so bind never yields a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
