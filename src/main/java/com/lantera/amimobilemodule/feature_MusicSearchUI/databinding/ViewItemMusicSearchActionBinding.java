/*
 * Wraps the inflated action-item layout and its single CustomButton so callers reach the button
 * through a field instead of a lookup. Both inflate overloads inflate the layout and hand its root
 * to bind, which finds the button by id and builds the holder. bind can also be called on a root
 * that was inflated elsewhere.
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
 * This class enables interaction with the individual view used to display a search action
 */
public final class ViewItemMusicSearchActionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CustomButton action;

    public ViewItemMusicSearchActionBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomButton action) {
        this.rootView = rootView;
        this.action = action;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewItemMusicSearchActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewItemMusicSearchActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the item's own root; with true, inflate would
        // return the parent and bind would cast the wrong view. The parent is still passed so the
        // root gets layout parameters from it, and it must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.view_item_music_search_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewItemMusicSearchActionBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported in the exception.
        int id;
        missingId: {
            id = R.id.action;
            CustomButton action = ViewBindings.findChildViewById(rootView, id);
            // This is the only required child, so when the check fails id still holds R.id.action
            // and the exception names that resource.
            if (action == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ViewItemMusicSearchActionBinding((ConstraintLayout) rootView, action);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
