/*
 * Gives typed access to the views of the mini-player layout: artist and title text views, a cover
 * image and a nested controls binding. bind resolves each view by id in order. For the controls
 * view, it wraps the found view in FragmentMusicSearchMiniPlayerControlsBinding.bind, so this
 * binding owns a child binding for the play, next and previous buttons. A missing direct child
 * raises a NullPointerException naming it. A fault inside the controls tree surfaces from the
 * nested bind instead.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.lantera.amimobilemodule.feature_MusicSearchUI.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;

public final class FragmentMusicSearchMiniPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView artist;

  /**
   * Holds a nested binding rather than a plain View, so callers reach the buttons through
   * controls.
   */
  @NonNull
  public final FragmentMusicSearchMiniPlayerControlsBinding controls;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final CustomTextView title;

  public FragmentMusicSearchMiniPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView artist,
      @NonNull FragmentMusicSearchMiniPlayerControlsBinding controls,
      @NonNull ShapeableImageView cover, @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.artist = artist;
    this.controls = controls;
    this.cover = cover;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicSearchMiniPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout params from XML unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicSearchMiniPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done only by the addView below, and only with a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_music_search_mini_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicSearchMiniPlayerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // The checks run as artist, controls, cover, title, with id set before each. A break leaves id
    // on the first absent direct child.
    missingId: {
      id = R.id.artist;
      CustomTextView artist = ViewBindings.findChildViewById(rootView, id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.controls;
      View controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }
      // The nested bind runs before cover is checked. If a button inside controls is missing, its
      // own NullPointerException, naming that button, passes straight out of this method. That
      // happens even if cover or title are missing too, because only null results from the lookups
      // here break to missingId.
      FragmentMusicSearchMiniPlayerControlsBinding binding_controls = FragmentMusicSearchMiniPlayerControlsBinding.bind(controls);

      id = R.id.cover;
      ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; otherwise ClassCastException is thrown.
      return new FragmentMusicSearchMiniPlayerBinding((ConstraintLayout) rootView, artist,
          binding_controls, cover, title);
    }
    // getResourceName turns the missing direct child's id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
