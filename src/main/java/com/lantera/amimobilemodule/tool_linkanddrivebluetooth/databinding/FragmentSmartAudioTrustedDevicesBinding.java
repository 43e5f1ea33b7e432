/*
 * Gathers the trusted-devices fragment's views into one binding object: a ConstraintLayout root, a
 * description CustomTextView, a divider View, a CustomToolbar and a RecyclerView. Both inflate
 * overloads end in bind, which resolves each child by id in the order the fields are declared.
 * bind returns a filled binding only when all four children exist. The first lookup that comes
 * back null stops the search and becomes a NullPointerException carrying that id's resource name.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentSmartAudioTrustedDevicesBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CustomTextView description;

    @NonNull
    public final View divider;

    @NonNull
    public final CustomToolbar toolbarView;

    @NonNull
    public final RecyclerView trustedDevicesList;

    /**
     * Stores the five views unchecked; the null checks live in bind, which is the path that calls
     * this.
     */
    public FragmentSmartAudioTrustedDevicesBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomTextView description, @NonNull View divider,
            @NonNull CustomToolbar toolbarView, @NonNull RecyclerView trustedDevicesList) {
        this.rootView = rootView;
        this.description = description;
        this.divider = divider;
        this.toolbarView = toolbarView;
        this.trustedDevicesList = trustedDevicesList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout that bind received, so the binding and whoever shows
        // the root share one view tree.
        return rootView;
    }

    @NonNull
    public static FragmentSmartAudioTrustedDevicesBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSmartAudioTrustedDevicesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView so it happens only on request; attachToParent true with a
        // null parent fails at that call.
        View root = inflater.inflate(R.layout.fragment_smart_audio_trusted_devices, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSmartAudioTrustedDevicesBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // The order is description, divider, toolbar, list. A null from any lookup leaves id at
        // that view's id and jumps to the throw below, skipping the remaining lookups.
        missingId: {
            id = R.id.description;
            CustomTextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.toolbarView;
            CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }

            id = R.id.trustedDevicesList;
            RecyclerView trustedDevicesList = ViewBindings.findChildViewById(rootView, id);
            if (trustedDevicesList == null) {
                break missingId;
            }

            // The root must really be a ConstraintLayout, or this cast throws ClassCastException.
            return new FragmentSmartAudioTrustedDevicesBinding((ConstraintLayout) rootView, description,
                    divider, toolbarView, trustedDevicesList);
        }
        // If description, divider and toolbar are all found but trustedDevicesList is not, the
        // exception text carries the resource name of the trustedDevicesList id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
