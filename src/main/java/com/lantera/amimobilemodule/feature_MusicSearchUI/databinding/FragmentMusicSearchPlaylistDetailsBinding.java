/*
 * Binds the playlist details layout, fragment_music_search_playlist_details, to three required
 * child views and its root. inflate creates the tree and passes its root to bind. bind looks up
 * divider, playlistEntries and toolbarView in that order and throws on the first one missing. With
 * no optional views, every field is non-null when the object comes from bind.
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
 * Fragment {@code Music Search Playlist Details}
 */
public final class FragmentMusicSearchPlaylistDetailsBinding implements ViewBinding {
    @NonNull
    public final View divider;

    /**
     * Only the reference is held; this class sets no adapter or layout manager on the list.
     */
    @NonNull
    public final RecyclerView playlistEntries;

    @NonNull
    public final CustomToolbar toolbarView;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Stores its arguments without checks; non-null values are guaranteed only when bind builds
     * the object.
     */
    public FragmentMusicSearchPlaylistDetailsBinding(@NonNull ConstraintLayout rootView,
                                                      @NonNull View divider,
                                                      @NonNull RecyclerView playlistEntries,
                                                      @NonNull CustomToolbar toolbarView) {
        this.rootView = rootView;
        this.divider = divider;
        this.playlistEntries = playlistEntries;
        this.toolbarView = toolbarView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMusicSearchPlaylistDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMusicSearchPlaylistDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is forced false so the call returns the inflated root, not parent, while
        // parent still supplies layout params; attachment happens next and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_music_search_playlist_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMusicSearchPlaylistDetailsBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is set before each lookup so that after a break it names the missing view; if
            // divider is absent, the message ends with divider's resource name.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.playlist_entries;
            RecyclerView playlistEntries = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (playlistEntries == null) {
                break missingId;
            }

            id = R.id.toolbarView;
            CustomToolbar toolbarView = (CustomToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }

            // The root is cast here, so the layout's top element must be a ConstraintLayout or a
            // ClassCastException follows.
            return new FragmentMusicSearchPlaylistDetailsBinding((ConstraintLayout) rootView, divider, playlistEntries, toolbarView);
        }
        // getResourceName turns the numeric id left in id into its readable package:id/name form
        // for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
