/*
 * Gives typed access to the views of the main music-search layout: a recycler named actions, a
 * divider and a toolbar. inflate always ends in bind, which finds each view by id and returns a
 * binding only when all three exist. A missing view is reported by a NullPointerException carrying
 * that view's resource name. The binding keeps final references, so it stays tied to the view tree
 * passed to bind.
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

public final class FragmentMusicSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView actions;

  @NonNull
  public final View divider;

  @NonNull
  public final CustomToolbar toolbarView;

  public FragmentMusicSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView actions, @NonNull View divider, @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.actions = actions;
    this.divider = divider;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params from XML are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does so only on request. attachToParent true
    // needs a non-null parent, or a NullPointerException follows.
    View root = inflater.inflate(R.layout.fragment_music_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicSearchBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Searches go actions, then divider, then toolbarView, each setting id first. A break
    // therefore leaves id on the first view not found: with actions present and divider absent,
    // the message names divider.
    missingId: {
      id = R.id.actions;
      RecyclerView actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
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

      // This cast holds only if the layout's root is a ConstraintLayout; any other type throws
      // ClassCastException.
      return new FragmentMusicSearchBinding((ConstraintLayout) rootView, actions, divider,
          toolbarView);
    }
    // The numeric id is turned into its resource name so the exception states which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
