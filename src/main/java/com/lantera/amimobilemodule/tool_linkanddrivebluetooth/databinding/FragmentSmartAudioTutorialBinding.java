/*
 * Binds the tutorial fragment layout to one object: a ConstraintLayout root with a CustomButton, a
 * divider View, a ViewPager2, a TabLayout and a CustomToolbar. inflate builds the tree from
 * fragment_smart_audio_tutorial and passes the root to bind. bind looks up the five children one
 * after another by id and constructs the binding only if every lookup succeeds. A missing child
 * ends the search and raises a NullPointerException that names its id.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomButton;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentSmartAudioTutorialBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CustomButton button;

    @NonNull
    public final View divider;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final CustomToolbar toolbarView;

    /**
     * Takes the views as already found and stores them without checking; bind guarantees they are
     * non-null before calling this.
     */
    public FragmentSmartAudioTutorialBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomButton button, @NonNull View divider, @NonNull ViewPager2 pager,
            @NonNull TabLayout tabLayout, @NonNull CustomToolbar toolbarView) {
        this.rootView = rootView;
        this.button = button;
        this.divider = divider;
        this.pager = pager;
        this.tabLayout = tabLayout;
        this.toolbarView = toolbarView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSmartAudioTutorialBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment, so the root stands alone until
        // the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSmartAudioTutorialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching, while the parent still supplies layout
        // parameters. The explicit addView attaches only on request, and it needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_smart_audio_tutorial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSmartAudioTutorialBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // The order is button, divider, pager, tabLayout, toolbarView. id is reassigned before
        // each lookup, so a break leaves it pointing at the first view that was absent.
        missingId: {
            id = R.id.button;
            CustomButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbarView;
            CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a layout with a different root type throws
            // ClassCastException here.
            return new FragmentSmartAudioTutorialBinding((ConstraintLayout) rootView, button,
                    divider, pager, tabLayout, toolbarView);
        }
        // Example: if button, divider and pager are found but tabLayout is not, the loop of checks
        // stops there and the message gives the resource name of tabLayout; toolbarView is never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
