/*
 * Binds the playlists list layout, fragment_music_search_playlists_list, to its root and three
 * required children: divider, playlists and toolbarView. inflate builds the tree, then bind
 * resolves each child by id in that order. bind throws a NullPointerException naming the first
 * child it cannot find. The constructor only stores what it receives.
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

/**
 * Fragment {@code Music Search Playlists List}
 */
public final class FragmentMusicSearchPlaylistsListBinding implements ViewBinding {
    @NonNull
    public final View divider;

    /**
     * Holds the list view as found; adapter and layout setup are not done in this class.
     */
    @NonNull
    public final RecyclerView playlists;

    @NonNull
    public final CustomToolbar toolbarView;

    /**
     * The same view passed to bind, after its cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    public FragmentMusicSearchPlaylistsListBinding(@NonNull ConstraintLayout rootView,
                                                    @NonNull View divider,
                                                    @NonNull RecyclerView playlists,
                                                    @NonNull CustomToolbar toolbarView) {
        this.rootView = rootView;
        this.divider = divider;
        this.playlists = playlists;
        this.toolbarView = toolbarView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMusicSearchPlaylistsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMusicSearchPlaylistsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent for layout params but never attaches, so the returned view is
        // the new root that bind expects.
        View root = inflater.inflate(R.layout.fragment_music_search_playlists_list, parent, false);
        // Manual attachment; parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMusicSearchPlaylistsListBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Each required lookup first records its id, so a break leaves id pointing at the
            // absent view; with only divider missing, the message names divider.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.playlists;
            RecyclerView playlists = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (playlists == null) {
                break missingId;
            }

            id = R.id.toolbarView;
            CustomToolbar toolbarView = (CustomToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }

            // Built only when all three lookups succeed; the cast requires the root element to be
            // a ConstraintLayout.
            return new FragmentMusicSearchPlaylistsListBinding((ConstraintLayout) rootView, divider, playlists, toolbarView);
        }
        // Converts the recorded id to its package:id/name resource name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
