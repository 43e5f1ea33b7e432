/*
 * Holds typed references to the views of the fragment_radio_tuner_main layout, under a FrameLayout
 * root. The children are a RadioGroup, two RadioButtons, a GestureSlider, a toolbar, a
 * FragmentContainerView, an ImageView, a divider, a ViewStub, and two included layouts exposed
 * through their own bindings, ViewItemRadioTunerBandButtonBinding and ViewVolumeOverlayBinding.
 * Inflate creates the hierarchy and passes its root to bind. Bind looks up all eleven ids in a
 * fixed order, wraps each included view as it reaches it, and constructs the binding only when
 * nothing is missing.
 */
package com.lantera.amimobilemodule.feature_radiotuner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.feature_radiotuner.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.databinding.ViewVolumeOverlayBinding;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.GestureSlider;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

/**
 * The class representing fragment_radio_tuner_main.xml
 * <p>
 * This class defines the UI structure for FragmentRadioTunerMain
 */
public final class FragmentRadioTunerMainBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RadioButton allTab;

  @NonNull
  public final ViewItemRadioTunerBandButtonBinding band;

  @NonNull
  public final View divider;

  @NonNull
  public final RadioButton favoriteTab;

  @NonNull
  public final GestureSlider gestureSlider;

  @NonNull
  public final FragmentContainerView nestedFragmentContainerView;

  /**
   * Binding type imported from the tool_widgetcomponents package; bind hands it the view found
   * under R.id.overlay, and its inner views are reached through its own fields.
   */
  @NonNull
  public final ViewVolumeOverlayBinding overlay;

  @NonNull
  public final ImageView signalStrength;

  @NonNull
  public final RadioGroup tabs;

  @NonNull
  public final CustomToolbar toolbarView;

  /**
   * A ViewStub is a placeholder that replaces itself in its parent when inflated; this field keeps
   * pointing at the stub, so views created from it must be reached through the View that its
   * inflate() returns.
   */
  @NonNull
  public final ViewStub volumeTutorial;

  /**
   * Takes twelve arguments in field order; the two included layouts arrive as bindings, not as
   * their root views.
   */
  public FragmentRadioTunerMainBinding(@NonNull FrameLayout rootView,
      @NonNull RadioButton allTab, @NonNull ViewItemRadioTunerBandButtonBinding band,
      @NonNull View divider, @NonNull RadioButton favoriteTab,
      @NonNull GestureSlider gestureSlider,
      @NonNull FragmentContainerView nestedFragmentContainerView,
      @NonNull ViewVolumeOverlayBinding overlay, @NonNull ImageView signalStrength,
      @NonNull RadioGroup tabs, @NonNull CustomToolbar toolbarView,
      @NonNull ViewStub volumeTutorial) {
    this.rootView = rootView;
    this.allTab = allTab;
    this.band = band;
    this.divider = divider;
    this.favoriteTab = favoriteTab;
    this.gestureSlider = gestureSlider;
    this.nestedFragmentContainerView = nestedFragmentContainerView;
    this.overlay = overlay;
    this.signalStrength = signalStrength;
    this.tabs = tabs;
    this.toolbarView = toolbarView;
    this.volumeTutorial = volumeTutorial;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRadioTunerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadioTunerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the result this layout's FrameLayout root, which
    // bind casts; attaching happens separately, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_radio_tuner_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRadioTunerMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id names the missing view.
    int id;
    missingId: {
      // Field names are camel-case forms of the ids, for example R.id.all_tab maps to allTab and
      // R.id.volume_tutorial to volumeTutorial.
      id = R.id.all_tab;
      RadioButton allTab = ViewBindings.findChildViewById(rootView, id);
      if (allTab == null) {
        break missingId;
      }

      id = R.id.band;
      View band = ViewBindings.findChildViewById(rootView, id);
      if (band == null) {
        break missingId;
      }
      // The included layout's root is wrapped as soon as it is found; an exception from this
      // nested bind stops the remaining lookups.
      ViewItemRadioTunerBandButtonBinding binding_band = ViewItemRadioTunerBandButtonBinding.bind(band);

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.favorite_tab;
      RadioButton favoriteTab = ViewBindings.findChildViewById(rootView, id);
      if (favoriteTab == null) {
        break missingId;
      }

      id = R.id.gesture_slider;
      GestureSlider gestureSlider = ViewBindings.findChildViewById(rootView, id);
      if (gestureSlider == null) {
        break missingId;
      }

      id = R.id.nestedFragmentContainerView;
      FragmentContainerView nestedFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (nestedFragmentContainerView == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }
      // Wrapped the same way as band, before signalStrength and the later views are looked up.
      ViewVolumeOverlayBinding binding_overlay = ViewVolumeOverlayBinding.bind(overlay);

      id = R.id.signalStrength;
      ImageView signalStrength = ViewBindings.findChildViewById(rootView, id);
      if (signalStrength == null) {
        break missingId;
      }

      id = R.id.tabs;
      RadioGroup tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.volume_tutorial;
      // The stub can only be found while it is still in the hierarchy, because an inflated
      // ViewStub removes itself from its parent; bind must therefore run before the stub is
      // inflated.
      ViewStub volumeTutorial = ViewBindings.findChildViewById(rootView, id);
      if (volumeTutorial == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast requires the root to be a
      // FrameLayout.
      return new FragmentRadioTunerMainBinding((FrameLayout) rootView, allTab, binding_band,
          divider, favoriteTab, gestureSlider, nestedFragmentContainerView, binding_overlay,
          signalStrength, tabs, toolbarView, volumeTutorial);
    }
    // Only reached through a break; id still holds the first missing view, and getResourceName
    // turns it into the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
