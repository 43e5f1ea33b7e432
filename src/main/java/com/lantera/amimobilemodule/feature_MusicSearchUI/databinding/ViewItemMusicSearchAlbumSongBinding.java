/*
 * Binds the album-song item layout: cover image, shadow, a divider view, and the text views for
 * song info, song title and track number. Callers either use an inflate overload, which inflates
 * the layout and then calls bind, or pass an existing root straight to bind. bind resolves all six
 * children and either returns a holder whose fields are all non-null or throws naming the first
 * child it could not find.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.lantera.amimobilemodule.feature_MusicSearchUI.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.BlurShadowLayout;

/**
 * This class enables interaction with the individual view used to display a song of an album
 */
public final class ViewItemMusicSearchAlbumSongBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView albumCover;

    @NonNull
    public final BlurShadowLayout albumShadow;

    /**
     * The divider is typed as a plain View, so only View operations such as setVisibility are
     * available without a cast.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView songInfo;

    @NonNull
    public final TextView songTitle;

    @NonNull
    public final TextView trackNumber;

    public ViewItemMusicSearchAlbumSongBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView albumCover, @NonNull BlurShadowLayout albumShadow,
            @NonNull View divider, @NonNull TextView songInfo, @NonNull TextView songTitle,
            @NonNull TextView trackNumber) {
        this.rootView = rootView;
        this.albumCover = albumCover;
        this.albumShadow = albumShadow;
        this.divider = divider;
        this.songInfo = songInfo;
        this.songTitle = songTitle;
        this.trackNumber = trackNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewItemMusicSearchAlbumSongBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the root carries no layout parameters
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewItemMusicSearchAlbumSongBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the item root; true would return the parent, which bind
        // would then cast. A null parent combined with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.view_item_music_search_album_song, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewItemMusicSearchAlbumSongBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported in the exception.
        int id;
        // Lookups run in the order cover, shadow, divider, song_info, song_title, track_number,
        // and id is updated before each one. For example, if only track_number is absent, the
        // first five checks pass, the sixth breaks out, and the message ends with the resource
        // name of R.id.track_number.
        missingId: {
            id = R.id.album_cover;
            ShapeableImageView albumCover = ViewBindings.findChildViewById(rootView, id);
            if (albumCover == null) {
                break missingId;
            }

            id = R.id.album_shadow;
            BlurShadowLayout albumShadow = ViewBindings.findChildViewById(rootView, id);
            if (albumShadow == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.song_info;
            TextView songInfo = ViewBindings.findChildViewById(rootView, id);
            if (songInfo == null) {
                break missingId;
            }

            id = R.id.song_title;
            TextView songTitle = ViewBindings.findChildViewById(rootView, id);
            if (songTitle == null) {
                break missingId;
            }

            id = R.id.track_number;
            TextView trackNumber = ViewBindings.findChildViewById(rootView, id);
            if (trackNumber == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; any other view type throws
            // ClassCastException here.
            return new ViewItemMusicSearchAlbumSongBinding((ConstraintLayout) rootView, albumCover,
                    albumShadow, divider, songInfo, songTitle, trackNumber);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
