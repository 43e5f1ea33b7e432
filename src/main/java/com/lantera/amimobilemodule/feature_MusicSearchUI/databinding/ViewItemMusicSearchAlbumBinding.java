/*
 * Holds the inflated album-item layout with its cover image, shadow layout and the text views for
 * album title and artist. inflate produces the root and passes it to bind. bind looks up the four
 * children one after another and returns a holder only when all of them are found; otherwise it
 * throws, naming the first id it could not find.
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
 * This class enables interaction with the individual view used to display an album
 */
public final class ViewItemMusicSearchAlbumBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView albumCover;

    @NonNull
    public final BlurShadowLayout albumShadow;

    @NonNull
    public final TextView albumTitle;

    @NonNull
    public final TextView artistName;

    public ViewItemMusicSearchAlbumBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView albumCover, @NonNull BlurShadowLayout albumShadow,
            @NonNull TextView albumTitle, @NonNull TextView artistName) {
        this.rootView = rootView;
        this.albumCover = albumCover;
        this.albumShadow = albumShadow;
        this.albumTitle = albumTitle;
        this.artistName = artistName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewItemMusicSearchAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewItemMusicSearchAlbumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the item root rather than the parent, which is what bind
        // expects to cast. Attaching happens just below, so a null parent with attachToParent true
        // throws from addView.
        View root = inflater.inflate(R.layout.view_item_music_search_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewItemMusicSearchAlbumBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported in the exception.
        int id;
        // findChildViewById searches below rootView, and id is reassigned before each lookup in
        // the order cover, shadow, title, artist. For example, a layout that has a cover and a
        // shadow but lacks both album_title and artist_name throws naming album_title, because
        // that check fails first.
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

            id = R.id.album_title;
            TextView albumTitle = ViewBindings.findChildViewById(rootView, id);
            if (albumTitle == null) {
                break missingId;
            }

            id = R.id.artist_name;
            TextView artistName = ViewBindings.findChildViewById(rootView, id);
            if (artistName == null) {
                break missingId;
            }

            // This point is reached only when all four lookups succeeded, so every field is
            // non-null. rootView must be a ConstraintLayout or the cast throws ClassCastException.
            return new ViewItemMusicSearchAlbumBinding((ConstraintLayout) rootView, albumCover,
                    albumShadow, albumTitle, artistName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
