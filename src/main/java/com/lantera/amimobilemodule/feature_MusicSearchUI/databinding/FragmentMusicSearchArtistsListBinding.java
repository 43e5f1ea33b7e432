/*
 * Gives typed access to the views of the artists-list layout: a recycler named artists, a divider
 * and a toolbar. Inflating goes through bind, which resolves each view by id and builds the
 * binding only if none is missing. Otherwise it throws a NullPointerException that names the first
 * absent id. The fields are final and assigned only in the constructor, so a binding always
 * reflects the single view tree it was made from.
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

public final class FragmentMusicSearchArtistsListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView artists;

  @NonNull
  public final View divider;

  @NonNull
  public final CustomToolbar toolbarView;

  public FragmentMusicSearchArtistsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView artists, @NonNull View divider, @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.artists = artists;
    this.divider = divider;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicSearchArtistsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no container is used to resolve the root's layout params from
    // XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicSearchArtistsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the explicit addView below is the only way the root joins the
    // parent. attachToParent true with a null parent throws a NullPointerException at that call.
    View root = inflater.inflate(R.layout.fragment_music_search_artists_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicSearchArtistsListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Order of checks is artists, divider, toolbarView, and id is updated before each one. After a
    // break, id therefore names the first view that is missing: if artists is absent, later views
    // are never searched.
    missingId: {
      id = R.id.artists;
      RecyclerView artists = ViewBindings.findChildViewById(rootView, id);
      if (artists == null) {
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

      // The root must be a ConstraintLayout for this cast to succeed; otherwise ClassCastException
      // is thrown.
      return new FragmentMusicSearchArtistsListBinding((ConstraintLayout) rootView, artists, divider,
          toolbarView);
    }
    // getResourceName converts the id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
