/*
 * Gives typed access to the mini-player's three image buttons: next, play and previous. The layout
 * can be inflated on its own through inflate. It can also be bound onto an existing view through
 * bind, which is how the mini-player layout attaches it to its controls child. In both cases bind
 * finds all three buttons or throws a NullPointerException naming the first absent one.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.feature_MusicSearchUI.R;

public final class FragmentMusicSearchMiniPlayerControlsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ImageView previous;

  public FragmentMusicSearchMiniPlayerControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView next, @NonNull ImageView play, @NonNull ImageView previous) {
    this.rootView = rootView;
    this.next = next;
    this.play = play;
    this.previous = previous;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicSearchMiniPlayerControlsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicSearchMiniPlayerControlsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_music_search_mini_player_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicSearchMiniPlayerControlsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Checks run next, play, previous, each setting id first. A break therefore leaves id on the
    // first missing button: if play and previous are both absent, the message names play.
    missingId: {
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

      // The cast requires the given root to be a ConstraintLayout. When the mini-player layout
      // calls bind, that is the view found under its controls id; any other type throws
      // ClassCastException.
      return new FragmentMusicSearchMiniPlayerControlsBinding((ConstraintLayout) rootView, next,
          play, previous);
    }
    // The numeric id becomes its resource name so the exception shows which button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
