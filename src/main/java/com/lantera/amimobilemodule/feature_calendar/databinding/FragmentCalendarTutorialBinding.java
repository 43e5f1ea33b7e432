/*
 * Wraps the inflated calendar tutorial layout: a ConstraintLayout root plus typed references to a
 * button, a divider, a pager, a tab layout and a toolbar, so callers avoid repeated view lookups.
 * Both inflate overloads end in bind, which looks up each child by id in a fixed order. It either
 * builds the holder or throws naming the first id it could not find. All fields are final and set
 * once in the constructor, so a holder keeps pointing at the tree it was bound to.
 */
package com.lantera.amimobilemodule.feature_calendar.databinding;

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
import com.lantera.amimobilemodule.feature_calendar.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomButton;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentCalendarTutorialBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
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

  public FragmentCalendarTutorialBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Inflate a new instance of the layout associated with this binding.
   */
  @NonNull
  public static FragmentCalendarTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout associated with this binding.
   *
   * @param parent Optional parent view of the inflated hierarchy.
   * @param attachToParent Whether the root of the inflated hierarchy should be attached to parent.
   */
  @NonNull
  public static FragmentCalendarTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params suited to it, but attachment is always
    // false here and done separately below; a null parent is therefore fine while attachToParent
    // is false.
    View view = inflater.inflate(R.layout.fragment_calendar_tutorial, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, since addView is called on
      // it directly.
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind a new view of the layout associated with this binding.
   */
  @NonNull
  public static FragmentCalendarTutorialBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the view
    // that was not found.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so if both button and pager were
      // absent the error would name only button.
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

      // The cast expects the layout's root to be a ConstraintLayout; a root of another type fails
      // here with ClassCastException instead of the missing-id message.
      return new FragmentCalendarTutorialBinding((ConstraintLayout) rootView, button, divider,
          pager, tabLayout, toolbarView);
    }
    // getResourceName turns the integer id into a package:type/name string, so a missing divider
    // gives a message ending in id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
