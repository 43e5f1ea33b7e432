/*
 * Binds one recent-call list item layout to one object: a ConstraintLayout root holding a nested
 * ConstraintLayout, two ImageViews and three TextViews. inflate builds the item from
 * view_item_smart_audio_recent_call and optionally attaches it to a parent before calling bind.
 * bind resolves the six children by id in order and returns the binding only if all are found. The
 * first missing one makes it throw a NullPointerException with that id's resource name.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.R;

public final class ViewItemSmartAudioRecentCallBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout barrier;

    @NonNull
    public final TextView callDate;

    @NonNull
    public final ImageView callType;

    @NonNull
    public final TextView caller;

    @NonNull
    public final ImageView callerIcon;

    @NonNull
    public final TextView numberType;

    /**
     * Stores the six child references and the root unchecked; bind is the route that ensures each
     * is non-null.
     */
    public ViewItemSmartAudioRecentCallBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout barrier, @NonNull TextView callDate,
            @NonNull ImageView callType, @NonNull TextView caller, @NonNull ImageView callerIcon,
            @NonNull TextView numberType) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.callDate = callDate;
        this.callType = callType;
        this.caller = caller;
        this.callerIcon = callerIcon;
        this.numberType = numberType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewItemSmartAudioRecentCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Three-argument form for inflating against a parent, such as a list container. Passing false
     * to the inflater gives the item the parent's layout parameters without attaching it.
     */
    @NonNull
    public static ViewItemSmartAudioRecentCallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_item_smart_audio_recent_call, parent, false);
        // The item is attached only when asked; a null parent with attachToParent true fails at
        // this call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewItemSmartAudioRecentCallBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Order is barrier, call_date, call_type, caller, caller_icon, number_type. id always
        // holds the id of the lookup just made, so a break reports exactly the first absent view.
        missingId: {
            id = R.id.barrier;
            // Looked up as a ConstraintLayout; because findChildViewById is generic, a view with
            // this id of another type throws ClassCastException on this assignment.
            ConstraintLayout barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.call_date;
            TextView callDate = ViewBindings.findChildViewById(rootView, id);
            if (callDate == null) {
                break missingId;
            }

            id = R.id.call_type;
            ImageView callType = ViewBindings.findChildViewById(rootView, id);
            if (callType == null) {
                break missingId;
            }

            id = R.id.caller;
            TextView caller = ViewBindings.findChildViewById(rootView, id);
            if (caller == null) {
                break missingId;
            }

            id = R.id.caller_icon;
            ImageView callerIcon = ViewBindings.findChildViewById(rootView, id);
            if (callerIcon == null) {
                break missingId;
            }

            id = R.id.number_type;
            TextView numberType = ViewBindings.findChildViewById(rootView, id);
            if (numberType == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed; any other root type
            // throws ClassCastException.
            return new ViewItemSmartAudioRecentCallBinding((ConstraintLayout) rootView, barrier, callDate,
                    callType, caller, callerIcon, numberType);
        }
        // For instance, if barrier through caller are found but caller_icon is not, the exception
        // names caller_icon and number_type is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
