/*
 * Gives typed access to the views of the full player layout. It holds a content binding, a gesture
 * slider, a volume overlay binding and a ViewStub for the volume tutorial. bind finds each view in
 * turn, and for content and overlay it calls the child binding's own bind on the found view, so
 * this binding owns two nested ones. The root is a FrameLayout here, not a ConstraintLayout. A
 * missing direct child ends in a NullPointerException naming its id; faults inside the nested
 * layouts come from their own bind calls.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.feature_MusicSearchUI.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.databinding.ViewVolumeOverlayBinding;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.GestureSlider;

public final class FragmentMusicSearchPlayerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FragmentMusicSearchPlayerContentBinding content;

  @NonNull
  public final GestureSlider gestureSlider;

  @NonNull
  public final ViewVolumeOverlayBinding overlay;

  /**
   * Kept as the ViewStub itself; nothing here inflates it, so expanding the tutorial is left to
   * the code holding this binding.
   */
  @NonNull
  public final ViewStub volumeTutorial;

  public FragmentMusicSearchPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentMusicSearchPlayerContentBinding content,
      @NonNull GestureSlider gestureSlider, @NonNull ViewVolumeOverlayBinding overlay,
      @NonNull ViewStub volumeTutorial) {
    this.rootView = rootView;
    this.content = content;
    this.gestureSlider = gestureSlider;
    this.overlay = overlay;
    this.volumeTutorial = volumeTutorial;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicSearchPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout params from XML unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicSearchPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root joins the parent only through the addView below. That
    // call requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_music_search_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicSearchPlayerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Order is content, gesture_slider, overlay, volume_tutorial, with id set before each search.
    // A break leaves id on the first direct child not found.
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The nested bind runs before gesture_slider is checked. Any exception it throws passes
      // straight out, because only a null lookup result here breaks to missingId.
      FragmentMusicSearchPlayerContentBinding binding_content = FragmentMusicSearchPlayerContentBinding.bind(content);

      id = R.id.gesture_slider;
      GestureSlider gestureSlider = ViewBindings.findChildViewById(rootView, id);
      if (gestureSlider == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }
      // Overlay's binding comes from another package's binding class. It is bound before
      // volume_tutorial is checked, so an exception from it surfaces even if the stub is also
      // missing.
      ViewVolumeOverlayBinding binding_overlay = ViewVolumeOverlayBinding.bind(overlay);

      id = R.id.volume_tutorial;
      ViewStub volumeTutorial = ViewBindings.findChildViewById(rootView, id);
      if (volumeTutorial == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; a different root type throws ClassCastException.
      return new FragmentMusicSearchPlayerBinding((FrameLayout) rootView, binding_content,
          gestureSlider, binding_overlay, volumeTutorial);
    }
    // The missing direct child's id is converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
