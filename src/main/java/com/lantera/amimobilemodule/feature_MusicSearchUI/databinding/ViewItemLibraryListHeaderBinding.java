/*
 * Binds the library list header layout, view_item_library_list_header, to its root, a divider and
 * a header text view. inflate builds the tree and bind looks up divider, then header. bind throws
 * on the first one missing, so a bound object has both fields non-null.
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

import com.lantera.amimobilemodule.feature_MusicSearchUI.R;

/**
 * View {@code Library List Header}
 */
public final class ViewItemLibraryListHeaderBinding implements ViewBinding {
    /**
     * Any view type with this id is accepted, since bind does not cast it.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView header;

    @NonNull
    public final ConstraintLayout rootView;

    public ViewItemLibraryListHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull View divider, @NonNull TextView header) {
        this.rootView = rootView;
        this.divider = divider;
        this.header = header;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewItemLibraryListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewItemLibraryListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the inflated root rather than parent because attachToRoot is false; parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.view_item_library_list_header, parent, false);
        // parent must be non-null when attachToParent is true, as it is dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewItemLibraryListHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // If divider is missing, the break leaves id as R.id.divider and header is never
            // looked up.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.header;
            TextView header = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            // The root view must be a ConstraintLayout for this cast to succeed.
            return new ViewItemLibraryListHeaderBinding((ConstraintLayout) rootView, divider, header);
        }
        // Turns the failed id into its resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
