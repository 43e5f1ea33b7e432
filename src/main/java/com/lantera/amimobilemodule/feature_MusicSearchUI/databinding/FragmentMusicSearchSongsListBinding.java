/*
 * Binds the songs list layout, fragment_music_search_songs_list, to its root and three required
 * children: divider, songs and toolbarView. inflate creates the view tree and calls bind on its
 * root. bind finds each child in that order and stops with a NullPointerException at the first
 * missing one. A successfully bound object has no null fields.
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
 * Fragment {@code Music Search Songs List}
 */
public final class FragmentMusicSearchSongsListBinding implements ViewBinding {
    @NonNull
    public final View divider;

    /**
     * Reference to the songs list as found by bind; nothing here configures it.
     */
    @NonNull
    public final RecyclerView songs;

    @NonNull
    public final CustomToolbar toolbarView;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Plain field assignment with no checks; use bind to get the presence guarantees.
     */
    public FragmentMusicSearchSongsListBinding(@NonNull ConstraintLayout rootView,
                                                @NonNull View divider,
                                                @NonNull RecyclerView songs,
                                                @NonNull CustomToolbar toolbarView) {
        this.rootView = rootView;
        this.divider = divider;
        this.songs = songs;
        this.toolbarView = toolbarView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMusicSearchSongsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMusicSearchSongsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Forcing attachToRoot false makes inflate return the inflated root, not parent, while
        // parent still shapes its layout params.
        View root = inflater.inflate(R.layout.fragment_music_search_songs_list, parent, false);
        // Attaching by hand means attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMusicSearchSongsListBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The order divider, songs, toolbarView decides which id is reported when several are
            // missing: only the first one absent in this order.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.songs;
            RecyclerView songs = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (songs == null) {
                break missingId;
            }

            id = R.id.toolbarView;
            CustomToolbar toolbarView = (CustomToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only after all lookups pass.
            return new FragmentMusicSearchSongsListBinding((ConstraintLayout) rootView, divider, songs, toolbarView);
        }
        // id still holds the failed lookup's id here; getResourceName turns it into a readable
        // name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
