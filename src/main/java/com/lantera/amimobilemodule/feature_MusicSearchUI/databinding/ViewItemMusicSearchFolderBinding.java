/*
 * Wraps the inflated folder-item layout and its single CustomButton so callers use a field instead
 * of an id lookup. The inflate overloads inflate the layout and pass its root to bind, which can
 * also be called on a root inflated elsewhere.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.feature_MusicSearchUI.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomButton;

/**
 * This class enables interaction with the individual view used to display a folder
 */
public final class ViewItemMusicSearchFolderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CustomButton folderButtonView;

    public ViewItemMusicSearchFolderBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomButton folderButtonView) {
        this.rootView = rootView;
        this.folderButtonView = folderButtonView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewItemMusicSearchFolderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout parameters from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewItemMusicSearchFolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the item root, which bind casts, and attaching is done
        // separately. A null parent with attachToParent true throws from addView.
        View root = inflater.inflate(R.layout.view_item_music_search_folder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewItemMusicSearchFolderBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported in the exception.
        int id;
        missingId: {
            id = R.id.folderButtonView;
            CustomButton folderButtonView = ViewBindings.findChildViewById(rootView, id);
            // With only one required child, a failed check leaves id at R.id.folderButtonView, so
            // that is the name reported.
            if (folderButtonView == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ViewItemMusicSearchFolderBinding((ConstraintLayout) rootView,
                    folderButtonView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
