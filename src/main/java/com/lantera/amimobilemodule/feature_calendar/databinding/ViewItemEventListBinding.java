/*
 * Holds typed references for one event list item layout. These cover a BlurShadowLayout root, a
 * card with day, month, time and title text, an arrow icon, a constraint barrier and a nested
 * RecyclerView of event actions. Both inflate overloads create a fresh view tree and pass it to
 * bind, which fetches all nine children by id in a fixed order. It returns a holder only when
 * every child is found. The constructor stores references without checks, so a holder built
 * directly instead of through bind depends on the caller passing the right non-null views.
 */
package com.lantera.amimobilemodule.feature_calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lantera.amimobilemodule.feature_calendar.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.BlurShadowLayout;

public final class ViewItemEventListBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  public final BlurShadowLayout rootView;

  /**
   * Bound like the visible children, so removing the barrier's id from the layout makes bind
   * throw.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * A RecyclerView nested inside the item; no adapter or layout manager is set here, so the code
   * using this holder must supply them.
   */
  @NonNull
  public final RecyclerView eventActions;

  @NonNull
  public final ImageView eventArrow;

  @NonNull
  public final MaterialCardView eventCard;

  @NonNull
  public final TextView eventDay;

  @NonNull
  public final ConstraintLayout eventDayMonthBox;

  @NonNull
  public final TextView eventMonth;

  @NonNull
  public final TextView eventTime;

  @NonNull
  public final TextView eventTitle;

  public ViewItemEventListBinding(@NonNull BlurShadowLayout rootView, @NonNull Barrier barrier,
      @NonNull RecyclerView eventActions, @NonNull ImageView eventArrow,
      @NonNull MaterialCardView eventCard, @NonNull TextView eventDay,
      @NonNull ConstraintLayout eventDayMonthBox, @NonNull TextView eventMonth,
      @NonNull TextView eventTime, @NonNull TextView eventTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.eventActions = eventActions;
    this.eventArrow = eventArrow;
    this.eventCard = eventCard;
    this.eventDay = eventDay;
    this.eventDayMonthBox = eventDayMonthBox;
    this.eventMonth = eventMonth;
    this.eventTime = eventTime;
    this.eventTitle = eventTitle;
  }

  @Override
  @NonNull
  public BlurShadowLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout associated with this binding.
   */
  @NonNull
  public static ViewItemEventListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, giving a detached root the caller adds to
    // a container, such as a list adapter creating an item view.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout associated with this binding.
   *
   * @param parent Optional parent view of the inflated hierarchy.
   * @param attachToParent Whether the root of the inflated hierarchy should be attached to parent.
   */
  @NonNull
  public static ViewItemEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attach to false lets the root take layout params from it
    // without being added yet.
    View view = inflater.inflate(R.layout.view_item_event_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, as addView is called on it without
      // a null check.
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind a new view of the layout associated with this binding.
   */
  @NonNull
  public static ViewItemEventListBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the id of the first missing view survives the break and
    // reaches the error message.
    int id;
    missingId: {
      // Barrier is checked first, so an item layout missing both the barrier and the title reports
      // only the barrier.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.event_actions;
      RecyclerView eventActions = ViewBindings.findChildViewById(rootView, id);
      if (eventActions == null) {
        break missingId;
      }

      id = R.id.event_arrow;
      ImageView eventArrow = ViewBindings.findChildViewById(rootView, id);
      if (eventArrow == null) {
        break missingId;
      }

      id = R.id.event_card;
      MaterialCardView eventCard = ViewBindings.findChildViewById(rootView, id);
      if (eventCard == null) {
        break missingId;
      }

      id = R.id.event_day;
      TextView eventDay = ViewBindings.findChildViewById(rootView, id);
      if (eventDay == null) {
        break missingId;
      }

      id = R.id.event_day_month_box;
      ConstraintLayout eventDayMonthBox = ViewBindings.findChildViewById(rootView, id);
      if (eventDayMonthBox == null) {
        break missingId;
      }

      id = R.id.event_month;
      TextView eventMonth = ViewBindings.findChildViewById(rootView, id);
      if (eventMonth == null) {
        break missingId;
      }

      id = R.id.event_time;
      TextView eventTime = ViewBindings.findChildViewById(rootView, id);
      if (eventTime == null) {
        break missingId;
      }

      id = R.id.event_title;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      // Reaching this line means all nine lookups returned non-null; the cast additionally
      // requires the root to be a BlurShadowLayout or it throws ClassCastException.
      return new ViewItemEventListBinding((BlurShadowLayout) rootView, barrier, eventActions,
          eventArrow, eventCard, eventDay, eventDayMonthBox, eventMonth, eventTime, eventTitle);
    }
    // For a missing event_time view, id equals R.id.event_time here, and the exception message
    // ends with its resource name, for example id/event_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
