/*
 * Binds the clearable library list header layout, view_item_library_list_header_clearable, to its
 * root and three required children: clear, divider and header. inflate builds the tree and calls
 * bind on its root. bind resolves clear first, then divider, then header, and throws naming the
 * first one absent. The constructor only stores the resolved views.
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
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;

/**
 * View {@code Library List Header} with a clear action
 */
public final class ViewItemLibraryListHeaderClearableBinding implements ViewBinding {
    /**
     * A CustomTextView rather than a plain TextView, so bind's cast fails if the layout uses
     * another type for this id.
     */
    @NonNull
    public final CustomTextView clear;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView header;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Arguments are stored unchecked; the non-null guarantee comes from bind.
     */
    public ViewItemLibraryListHeaderClearableBinding(@NonNull ConstraintLayout rootView,
                                                      @NonNull CustomTextView clear,
                                                      @NonNull View divider,
                                                      @NonNull TextView header) {
        this.rootView = rootView;
        this.clear = clear;
        this.divider = divider;
        this.header = header;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewItemLibraryListHeaderClearableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewItemLibraryListHeaderClearableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the result is the inflated root, which bind needs, while
        // parent gives layout params.
        View root = inflater.inflate(R.layout.view_item_library_list_header_clearable, parent, false);
        // Attachment is manual, so a non-null parent is needed whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewItemLibraryListHeaderClearableBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // clear is checked first, so a layout missing both clear and header reports only
            // clear.
            id = R.id.clear;
            CustomTextView clear = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (clear == null) {
                break missingId;
            }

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

            // Reached only when clear, divider and header all exist; the root must also be a
            // ConstraintLayout.
            return new ViewItemLibraryListHeaderClearableBinding((ConstraintLayout) rootView, clear, divider, header);
        }
        // Looks up the name of the id left by the failed lookup, such as the clear id, for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
