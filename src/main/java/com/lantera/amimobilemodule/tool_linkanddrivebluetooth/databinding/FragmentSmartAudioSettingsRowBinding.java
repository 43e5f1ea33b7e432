/*
 * Binds the settings-row layout to one object: a LinearLayout root with two CustomTextView labels
 * and a SwitchCompat, each held in a field. Either inflate overload builds the view tree and hands
 * its root to bind. bind fetches the three children by id in a fixed order and returns the binding
 * only when all three are present. Otherwise it throws with the name of the first absent id.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;

public final class FragmentSmartAudioSettingsRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CustomTextView autoLaunchLabel;

    @NonNull
    public final CustomTextView autoLaunchLabel1;

    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchAutoLaunch;

    /**
     * Keeps the view references exactly as passed; nothing here checks them, so any caller other
     * than bind must supply real, non-null views.
     */
    public FragmentSmartAudioSettingsRowBinding(@NonNull LinearLayout rootView,
            @NonNull CustomTextView autoLaunchLabel, @NonNull CustomTextView autoLaunchLabel1,
            @NonNull androidx.appcompat.widget.SwitchCompat switchAutoLaunch) {
        this.rootView = rootView;
        this.autoLaunchLabel = autoLaunchLabel;
        this.autoLaunchLabel1 = autoLaunchLabel1;
        this.switchAutoLaunch = switchAutoLaunch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSmartAudioSettingsRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSmartAudioSettingsRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the root gets the parent's layout parameters
        // without being added to it. addView then attaches it only on request; a null parent with
        // attachToParent true fails at that call.
        View root = inflater.inflate(R.layout.fragment_smart_audio_settings_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSmartAudioSettingsRowBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Lookups run first label, second label, then switch. id always holds the last id tried,
        // so after a break it names the view that was not found, and later lookups are skipped.
        missingId: {
            id = R.id.auto_launch_label;
            CustomTextView autoLaunchLabel = ViewBindings.findChildViewById(rootView, id);
            if (autoLaunchLabel == null) {
                break missingId;
            }

            id = R.id.auto_launch_label_1;
            CustomTextView autoLaunchLabel1 = ViewBindings.findChildViewById(rootView, id);
            if (autoLaunchLabel1 == null) {
                break missingId;
            }

            id = R.id.switch_auto_launch;
            androidx.appcompat.widget.SwitchCompat switchAutoLaunch = ViewBindings.findChildViewById(rootView, id);
            if (switchAutoLaunch == null) {
                break missingId;
            }

            // Casting to LinearLayout means a layout whose root is another type throws
            // ClassCastException here rather than the missing-view exception.
            return new FragmentSmartAudioSettingsRowBinding((LinearLayout) rootView, autoLaunchLabel,
                    autoLaunchLabel1, switchAutoLaunch);
        }
        // For example, if both labels are found but switch_auto_launch is not, the resource name
        // of the switch id is what appears in the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
