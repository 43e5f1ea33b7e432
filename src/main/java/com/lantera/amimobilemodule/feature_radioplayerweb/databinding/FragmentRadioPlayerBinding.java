/*
 * Gathers the player screen's views under a FrameLayout root: two tab buttons, a RadioGroup, a
 * gesture slider, a container for a nested fragment, a divider, a toolbar, a view stub and a
 * nested binding for a volume overlay. inflate creates the tree and passes it to bind. bind
 * resolves the nine ids in a fixed order, and for the overlay it wraps the found view in its own
 * binding class. A returned instance has every field set; the first missing id ends the search
 * with an exception.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.feature_radioplayerweb.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.databinding.ViewVolumeOverlayBinding;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.GestureSlider;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentRadioPlayerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RadioButton favoriteTab;

  @NonNull
  public final GestureSlider gestureSlider;

  @NonNull
  public final FragmentContainerView nestedFragmentContainerView;

  /**
   * This is a binding, not a view: the overlay's own children are reached through its fields, and
   * the overlay view itself through overlay.getRoot().
   */
  @NonNull
  public final ViewVolumeOverlayBinding overlay;

  @NonNull
  public final RadioButton recommendedTab;

  @NonNull
  public final RadioGroup tabs;

  @NonNull
  public final CustomToolbar toolbarView;

  /**
   * References the stub itself. After the stub is inflated, it leaves the hierarchy, and this
   * field still points to the detached stub, not to the view that replaced it.
   */
  @NonNull
  public final ViewStub volumeTutorial;

  public FragmentRadioPlayerBinding(@NonNull FrameLayout rootView, @NonNull View divider,
      @NonNull RadioButton favoriteTab, @NonNull GestureSlider gestureSlider,
      @NonNull FragmentContainerView nestedFragmentContainerView,
      @NonNull ViewVolumeOverlayBinding overlay, @NonNull RadioButton recommendedTab,
      @NonNull RadioGroup tabs, @NonNull CustomToolbar toolbarView,
      @NonNull ViewStub volumeTutorial) {
    this.rootView = rootView;
    this.divider = divider;
    this.favoriteTab = favoriteTab;
    this.gestureSlider = gestureSlider;
    this.nestedFragmentContainerView = nestedFragmentContainerView;
    this.overlay = overlay;
    this.recommendedTab = recommendedTab;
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
  public static FragmentRadioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree whose FrameLayout root has no parent to resolve its layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView does so when attachToParent is true, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_radio_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRadioPlayerBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with the id of that view for the error below.
    int id;
    missingId: {
      id = R.id.divider;
      // Only descendants of rootView are searched. The ids are checked alphabetically by field
      // name, divider first and volume_tutorial last, and that order decides which id an error
      // names.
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
      // Found as a plain View because the field stores a binding built from it rather than the
      // view itself.
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }
      // The nested binding is built right after its root is found, before recommended_tab and the
      // later ids are checked.
      ViewVolumeOverlayBinding binding_overlay = ViewVolumeOverlayBinding.bind(overlay);

      id = R.id.recommended_tab;
      RadioButton recommendedTab = ViewBindings.findChildViewById(rootView, id);
      if (recommendedTab == null) {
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
      // The stub can be found only while it is still in the tree, which is true right after
      // inflate. On a tree where the stub was already inflated, this lookup fails and the error
      // names volume_tutorial.
      ViewStub volumeTutorial = ViewBindings.findChildViewById(rootView, id);
      if (volumeTutorial == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; otherwise it throws
      // ClassCastException.
      return new FragmentRadioPlayerBinding((FrameLayout) rootView, divider, favoriteTab,
          gestureSlider, nestedFragmentContainerView, binding_overlay, recommendedTab, tabs,
          toolbarView, volumeTutorial);
    }
    // A missing stub, for example, produces "Missing required view with ID:
    // package:id/volume_tutorial".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
