/*
 * Holds the playlist-item layout with its cover image, shadow layout and playlist name text view.
 * inflate produces the root and passes it to bind. bind checks the three children in turn and
 * returns a holder only if all are present; otherwise it throws, naming the first id it could not
 * find.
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
 * This class enables interaction with the individual view used to display a specific playlist
 */
public final class ViewItemMusicSearchPlaylistBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView albumCover;

    @NonNull
    public final BlurShadowLayout albumShadow;

    @NonNull
    public final TextView playlistName;

    public ViewItemMusicSearchPlaylistBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView albumCover, @NonNull BlurShadowLayout albumShadow,
            @NonNull TextView playlistName) {
        this.rootView = rootView;
        this.albumCover = albumCover;
        this.albumShadow = albumShadow;
        this.playlistName = playlistName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewItemMusicSearchPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the root has no container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewItemMusicSearchPlaylistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the item root rather than the parent, which is the view bind
        // casts. attachToParent true requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.view_item_music_search_playlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewItemMusicSearchPlaylistBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported in the exception.
        int id;
        // id is updated before each lookup in the order cover, shadow, playlist_name, so the
        // message names the first absent child. For example, if album_shadow and playlist_name are
        // both missing, the shadow check fails first and only album_shadow is reported.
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

            id = R.id.playlist_name;
            TextView playlistName = ViewBindings.findChildViewById(rootView, id);
            if (playlistName == null) {
                break missingId;
            }

            // All three lookups succeeded at this point. The root must be a ConstraintLayout or
            // the cast throws ClassCastException.
            return new ViewItemMusicSearchPlaylistBinding((ConstraintLayout) rootView, albumCover,
                    albumShadow, playlistName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
