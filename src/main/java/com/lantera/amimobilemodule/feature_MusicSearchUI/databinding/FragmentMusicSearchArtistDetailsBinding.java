/*
 * Gives typed access to the views of the artist-details layout: a recycler held as albums, a
 * divider and a toolbar. Either inflate overload inflates the layout and hands the root to bind.
 * bind resolves every view before constructing the binding, so a returned binding never holds a
 * null field. A layout missing any of the three views ends in a NullPointerException naming the
 * first absent id instead.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.feature_MusicSearchUI.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentMusicSearchArtistDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView albums;

  @NonNull
  public final View divider;

  @NonNull
  public final CustomToolbar toolbarView;

  public FragmentMusicSearchArtistDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView albums, @NonNull View divider, @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.albums = albums;
    this.divider = divider;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicSearchArtistDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's XML layout params unresolved; callers with a container
    // should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicSearchArtistDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the addView below does it only when asked. That path
    // needs a non-null parent, or it fails with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_music_search_artist_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicSearchArtistDetailsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Lookups run in a fixed order: albums, divider, toolbarView. The first absent view stops the
    // search, so with only toolbarView missing, both earlier views are found and the exception
    // names toolbarView.
    missingId: {
      id = R.id.albums;
      RecyclerView albums = ViewBindings.findChildViewById(rootView, id);
      if (albums == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // Casting assumes the inflated root is a ConstraintLayout; a different root type throws
      // ClassCastException.
      return new FragmentMusicSearchArtistDetailsBinding((ConstraintLayout) rootView, albums,
          divider, toolbarView);
    }
    // The raw int id is mapped to its resource name so the message reads as a name rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
