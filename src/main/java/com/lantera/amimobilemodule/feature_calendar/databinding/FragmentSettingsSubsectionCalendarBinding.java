/*
 * Binds the calendar settings subsection layout into one holder of typed references: a
 * LinearLayout root with a toolbar, a notification switch and its text, and a label above a
 * RecyclerView. Callers either inflate the layout through one of the two inflate overloads or hand
 * an existing root to bind. Both overloads finish in bind, which resolves the five children by id
 * and constructs the holder only when all are present. A missing child stops binding with a
 * NullPointerException naming that id, so a layout edit that drops or renames one of these ids
 * shows up at the first bind.
 */
package com.lantera.amimobilemodule.feature_calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.feature_calendar.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentSettingsSubsectionCalendarBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomTextView navAppFavoriteLabel;

  @NonNull
  public final RecyclerView navAppFavoriteSelectorRecyclerView;

  @NonNull
  public final SwitchCompat switchCalendarNotification;

  @NonNull
  public final CustomTextView switchCalendarNotificationText;

  @NonNull
  public final CustomToolbar toolbarView;

  public FragmentSettingsSubsectionCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView navAppFavoriteLabel,
      @NonNull RecyclerView navAppFavoriteSelectorRecyclerView,
      @NonNull SwitchCompat switchCalendarNotification,
      @NonNull CustomTextView switchCalendarNotificationText,
      @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.navAppFavoriteLabel = navAppFavoriteLabel;
    this.navAppFavoriteSelectorRecyclerView = navAppFavoriteSelectorRecyclerView;
    this.switchCalendarNotification = switchCalendarNotification;
    this.switchCalendarNotificationText = switchCalendarNotificationText;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout associated with this binding.
   */
  @NonNull
  public static FragmentSettingsSubsectionCalendarBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and no attach request, so the returned root is detached and the caller must
    // add it to a container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout associated with this binding.
   *
   * @param parent Optional parent view of the inflated hierarchy.
   * @param attachToParent Whether the root of the inflated hierarchy should be attached to parent.
   */
  @NonNull
  public static FragmentSettingsSubsectionCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only shapes the root's layout params, and attaching is
    // left to the explicit step below.
    View view = inflater.inflate(R.layout.fragment_settings_subsection_calendar, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails here, because addView is invoked
      // on parent without a check.
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind a new view of the layout associated with this binding.
   */
  @NonNull
  public static FragmentSettingsSubsectionCalendarBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block to the throw below; only the return inside it
    // avoids the throw.
    missingId: {
      id = R.id.navAppFavoriteLabel;
      CustomTextView navAppFavoriteLabel = ViewBindings.findChildViewById(rootView, id);
      if (navAppFavoriteLabel == null) {
        break missingId;
      }

      id = R.id.navAppFavoriteSelectorRecyclerView;
      // The id variable is overwritten before every lookup, so at a break it names exactly the
      // view being searched for.
      RecyclerView navAppFavoriteSelectorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (navAppFavoriteSelectorRecyclerView == null) {
        break missingId;
      }

      id = R.id.switch_calendar_notification;
      SwitchCompat switchCalendarNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchCalendarNotification == null) {
        break missingId;
      }

      id = R.id.switch_calendar_notification_text;
      CustomTextView switchCalendarNotificationText = ViewBindings.findChildViewById(rootView, id);
      if (switchCalendarNotificationText == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSettingsSubsectionCalendarBinding((LinearLayout) rootView,
          navAppFavoriteLabel, navAppFavoriteSelectorRecyclerView, switchCalendarNotification,
          switchCalendarNotificationText, toolbarView);
    }
    // If the switch text view were the missing one, id would still be
    // R.id.switch_calendar_notification_text at this point, and the message would name that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
