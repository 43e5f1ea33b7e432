/*
 * Binds the song-item layout: cover image, shadow, a divider view, and the text views for song
 * info and title. The inflate overloads inflate the layout and hand the root to bind; bind can
 * also take a root inflated elsewhere. bind resolves the five children in a fixed order and either
 * returns a holder whose fields are all non-null or throws, naming the first child it could not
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
 * This class enables interaction with the individual view used to display a song
 */
public final class ViewItemMusicSearchSongBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView albumCover;

    @NonNull
    public final BlurShadowLayout albumShadow;

    /**
     * The divider is a plain View, so only View methods such as setVisibility are available
     * without a cast.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView songInfo;

    @NonNull
    public final TextView songTitle;

    public ViewItemMusicSearchSongBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView albumCover, @NonNull BlurShadowLayout albumShadow,
            @NonNull View divider, @NonNull TextView songInfo, @NonNull TextView songTitle) {
        this.rootView = rootView;
        this.albumCover = albumCover;
        this.albumShadow = albumShadow;
        this.divider = divider;
        this.songInfo = songInfo;
        this.songTitle = songTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewItemMusicSearchSongBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root gets no layout parameters from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewItemMusicSearchSongBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the item root for bind to cast; true would return the
        // parent. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.view_item_music_search_song, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewItemMusicSearchSongBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported in the exception.
        int id;
        // findChildViewById searches below rootView, in the order cover, shadow, divider,
        // song_info, song_title, and id is set before each lookup. For example, if divider is
        // absent, the cover and shadow checks pass, the third breaks out, and song_info and
        // song_title are never looked up.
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

            // Reached only when all five children were found. The root must be a ConstraintLayout
            // or the cast throws ClassCastException.
            return new ViewItemMusicSearchSongBinding((ConstraintLayout) rootView, albumCover,
                    albumShadow, divider, songInfo, songTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
