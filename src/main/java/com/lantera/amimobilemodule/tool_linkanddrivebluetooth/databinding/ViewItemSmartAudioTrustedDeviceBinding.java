/*
 * Binds one trusted-device list item layout to one object: a ConstraintLayout root with two
 * CustomTextViews, a divider View and an ImageView. Either inflate overload builds the item and
 * hands the root to bind. bind checks the four children by id in a fixed order and returns a
 * binding holding all of them. If one is absent, it throws a NullPointerException naming the first
 * such id instead.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;

public final class ViewItemSmartAudioTrustedDeviceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CustomTextView connectedLabel;

    @NonNull
    public final CustomTextView deviceName;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView favorite;

    /**
     * Assigns the four views and the root as passed, without checks; bind supplies only views it
     * actually found.
     */
    public ViewItemSmartAudioTrustedDeviceBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomTextView connectedLabel, @NonNull CustomTextView deviceName,
            @NonNull View divider, @NonNull ImageView favorite) {
        this.rootView = rootView;
        this.connectedLabel = connectedLabel;
        this.deviceName = deviceName;
        this.divider = divider;
        this.favorite = favorite;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewItemSmartAudioTrustedDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent leaves the item unattached and without a container's layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewItemSmartAudioTrustedDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, so the parent only shapes layout parameters.
        // addView attaches when requested, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.view_item_smart_audio_trusted_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewItemSmartAudioTrustedDeviceBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Checks run connectedLabel, deviceName, divider, favorite. id is set before each lookup,
        // so a break leaves the id of the first missing view.
        missingId: {
            id = R.id.connectedLabel;
            CustomTextView connectedLabel = ViewBindings.findChildViewById(rootView, id);
            if (connectedLabel == null) {
                break missingId;
            }

            id = R.id.deviceName;
            CustomTextView deviceName = ViewBindings.findChildViewById(rootView, id);
            if (deviceName == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.favorite;
            ImageView favorite = ViewBindings.findChildViewById(rootView, id);
            if (favorite == null) {
                break missingId;
            }

            // Casting to ConstraintLayout requires the item layout's root to be one, or a
            // ClassCastException is thrown here.
            return new ViewItemSmartAudioTrustedDeviceBinding((ConstraintLayout) rootView, connectedLabel,
                    deviceName, divider, favorite);
        }
        // Example: if connectedLabel and deviceName are found but divider is not, the message
        // gives the divider id's resource name and favorite is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
