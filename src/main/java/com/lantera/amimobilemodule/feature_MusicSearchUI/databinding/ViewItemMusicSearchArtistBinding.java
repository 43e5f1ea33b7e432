/*
 * Binds the artist-item layout: artist image, info and name text views, a shadow layout and a
 * divider. The inflate overloads inflate the layout and pass the root to bind. bind resolves the
 * five children in a fixed order and either returns a fully populated holder or throws, naming the
 * first id it could not find.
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
 * This class enables interaction with the individual view used to display a specific artist
 */
public final class ViewItemMusicSearchArtistBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView artistImage;

    @NonNull
    public final TextView artistInfo;

    @NonNull
    public final TextView artistName;

    @NonNull
    public final BlurShadowLayout artistShadow;

    /**
     * Typed as a plain View, so the divider exposes only View methods without a cast.
     */
    @NonNull
    public final View divider;

    public ViewItemMusicSearchArtistBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView artistImage, @NonNull TextView artistInfo,
            @NonNull TextView artistName, @NonNull BlurShadowLayout artistShadow,
            @NonNull View divider) {
        this.rootView = rootView;
        this.artistImage = artistImage;
        this.artistInfo = artistInfo;
        this.artistName = artistName;
        this.artistShadow = artistShadow;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewItemMusicSearchArtistBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root gets no container layout parameters and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewItemMusicSearchArtistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the item's own root rather than the parent, so bind gets the
        // view it casts. If attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.view_item_music_search_artist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewItemMusicSearchArtistBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported in the exception.
        int id;
        // findChildViewById looks among the descendants of rootView, and id is set before every
        // lookup in the order image, info, name, shadow, divider. For example, a layout missing
        // artist_shadow passes the first three checks and then throws naming artist_shadow;
        // divider is never looked up.
        missingId: {
            id = R.id.artist_image;
            ShapeableImageView artistImage = ViewBindings.findChildViewById(rootView, id);
            if (artistImage == null) {
                break missingId;
            }

            id = R.id.artist_info;
            TextView artistInfo = ViewBindings.findChildViewById(rootView, id);
            if (artistInfo == null) {
                break missingId;
            }

            id = R.id.artist_name;
            TextView artistName = ViewBindings.findChildViewById(rootView, id);
            if (artistName == null) {
                break missingId;
            }

            id = R.id.artist_shadow;
            BlurShadowLayout artistShadow = ViewBindings.findChildViewById(rootView, id);
            if (artistShadow == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // Reached only after all five lookups returned a view. The root must be a
            // ConstraintLayout or the cast throws ClassCastException.
            return new ViewItemMusicSearchArtistBinding((ConstraintLayout) rootView, artistImage,
                    artistInfo, artistName, artistShadow, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
