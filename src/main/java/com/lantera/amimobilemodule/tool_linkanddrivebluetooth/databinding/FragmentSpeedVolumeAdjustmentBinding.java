/*
 * Binds the speed-volume-adjustment fragment layout to one object: a ConstraintLayout root with a
 * description text, a divider, a RadioGroup, three RadioButtons and a CustomToolbar. Both inflate
 * overloads build the tree and pass its root to bind. bind resolves the seven children by id in a
 * fixed sequence and builds the binding only when every one is found. Otherwise it throws a
 * NullPointerException naming the first missing id. Callers read the radio views straight from
 * these fields after binding.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentSpeedVolumeAdjustmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CustomTextView description;

    @NonNull
    public final View divider;

    /**
     * Held alongside the three buttons below. Each of the four is looked up on its own under the
     * root, so the binding gives direct access to the group and to every button.
     */
    @NonNull
    public final RadioGroup speedVolumeAdjustmentGroup;

    @NonNull
    public final RadioButton speedVolumeAdjustmentOff;

    @NonNull
    public final RadioButton speedVolumeAdjustmentOn1;

    @NonNull
    public final RadioButton speedVolumeAdjustmentOn2;

    @NonNull
    public final CustomToolbar toolbarView;

    /**
     * Stores all eight references with no checks of its own; the non-null guarantee comes from
     * bind, which only calls this after every lookup succeeds.
     */
    public FragmentSpeedVolumeAdjustmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomTextView description, @NonNull View divider,
            @NonNull RadioGroup speedVolumeAdjustmentGroup,
            @NonNull RadioButton speedVolumeAdjustmentOff,
            @NonNull RadioButton speedVolumeAdjustmentOn1,
            @NonNull RadioButton speedVolumeAdjustmentOn2, @NonNull CustomToolbar toolbarView) {
        this.rootView = rootView;
        this.description = description;
        this.divider = divider;
        this.speedVolumeAdjustmentGroup = speedVolumeAdjustmentGroup;
        this.speedVolumeAdjustmentOff = speedVolumeAdjustmentOff;
        this.speedVolumeAdjustmentOn1 = speedVolumeAdjustmentOn1;
        this.speedVolumeAdjustmentOn2 = speedVolumeAdjustmentOn2;
        this.toolbarView = toolbarView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSpeedVolumeAdjustmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is neither attached nor given a container's
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSpeedVolumeAdjustmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; the parent only shapes layout parameters. addView then
        // attaches on request, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_speed_volume_adjustment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSpeedVolumeAdjustmentBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Lookups go description, divider, group, off, on_1, on_2, toolbar. Each sets id first, so
        // a break carries the id of the first view that was not found.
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

            id = R.id.speed_volume_adjustment_group;
            // findChildViewById is generic, so the result is cast to RadioGroup on assignment; a
            // view with this id of another type would throw ClassCastException rather than be
            // treated as missing.
            RadioGroup speedVolumeAdjustmentGroup = ViewBindings.findChildViewById(rootView, id);
            if (speedVolumeAdjustmentGroup == null) {
                break missingId;
            }

            id = R.id.speed_volume_adjustment_off;
            RadioButton speedVolumeAdjustmentOff = ViewBindings.findChildViewById(rootView, id);
            if (speedVolumeAdjustmentOff == null) {
                break missingId;
            }

            id = R.id.speed_volume_adjustment_on_1;
            RadioButton speedVolumeAdjustmentOn1 = ViewBindings.findChildViewById(rootView, id);
            if (speedVolumeAdjustmentOn1 == null) {
                break missingId;
            }

            id = R.id.speed_volume_adjustment_on_2;
            RadioButton speedVolumeAdjustmentOn2 = ViewBindings.findChildViewById(rootView, id);
            if (speedVolumeAdjustmentOn2 == null) {
                break missingId;
            }

            id = R.id.toolbarView;
            CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }

            // Requires the layout root to be a ConstraintLayout, or the cast throws
            // ClassCastException.
            return new FragmentSpeedVolumeAdjustmentBinding((ConstraintLayout) rootView, description,
                    divider, speedVolumeAdjustmentGroup, speedVolumeAdjustmentOff,
                    speedVolumeAdjustmentOn1, speedVolumeAdjustmentOn2, toolbarView);
        }
        // Example: if the three buttons before speed_volume_adjustment_on_2 are all found but on_2
        // is not, the message carries the resource name of that id and the toolbar lookup never
        // runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
