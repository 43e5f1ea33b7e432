/*
 * Gives typed access to the views of the albums-list layout so callers avoid repeated id lookups.
 * Both inflate overloads inflate the layout and pass its root to bind. bind looks up the recycler,
 * the divider and the toolbar, and builds the binding only when all three are found. Otherwise it
 * throws an exception naming the first id that is missing. The fields are final and set once in
 * the constructor, so each binding stays tied to the one view tree it was built from.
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

public final class FragmentMusicSearchAlbumsListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView albums;

  @NonNull
  public final View divider;

  @NonNull
  public final CustomToolbar toolbarView;

  public FragmentMusicSearchAlbumsListBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentMusicSearchAlbumsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params from XML are not resolved against any
    // container. Use the three-argument form when the future parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicSearchAlbumsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so attaching happens only through the explicit addView
    // below. With attachToParent true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_music_search_albums_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicSearchAlbumsListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // id is set before each search, so a break leaves it on the view just found absent. Checks run
    // as albums, divider, toolbarView: if divider and toolbarView are both absent, the message
    // names divider.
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

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentMusicSearchAlbumsListBinding((ConstraintLayout) rootView, albums, divider,
          toolbarView);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
