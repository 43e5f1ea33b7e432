/*
 * Gives typed access to the views of the folder-content layout: a divider, a recycler named
 * folderContent and a toolbar. Both inflate overloads send the inflated root to bind. bind
 * resolves every view and constructs the binding only if all are present. Fields are final and set
 * once, so each binding stays tied to one view tree, and its getRoot returns that tree's top
 * ConstraintLayout.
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

public final class FragmentMusicSearchFolderContentListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * The field is named folderContent, but bind looks it up under the id folder_content.
   */
  @NonNull
  public final RecyclerView folderContent;

  @NonNull
  public final CustomToolbar toolbarView;

  public FragmentMusicSearchFolderContentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull RecyclerView folderContent,
      @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.divider = divider;
    this.folderContent = folderContent;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicSearchFolderContentListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicSearchFolderContentListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is done with attachToRoot false, so the parent gains the root only through the
    // addView below. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_music_search_folder_content_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicSearchFolderContentListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Unlike the other list layouts, the order here starts with divider: divider, folder_content,
    // toolbarView. id is updated before each search, so if divider and folder_content are both
    // absent, the message names divider.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.folder_content;
      RecyclerView folderContent = ViewBindings.findChildViewById(rootView, id);
      if (folderContent == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or it throws ClassCastException. Constructor
      // arguments follow the divider, folderContent, toolbar order.
      return new FragmentMusicSearchFolderContentListBinding((ConstraintLayout) rootView, divider,
          folderContent, toolbarView);
    }
    // The missing id is converted to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
