/*
 * Gives typed access to the home-screen calendar event layout: a ConstraintLayout root containing
 * an inner ConstraintLayout, a card, day, month, time and title text views and an image view for
 * multiple events. Inflation goes through the two inflate overloads, the shorter one delegating to
 * the longer, and both end in bind. bind resolves the seven children by id one after another and
 * builds the holder only if none is null. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.lantera.amimobilemodule.feature_calendar.databinding;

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

import com.google.android.material.card.MaterialCardView;
import com.lantera.amimobilemodule.feature_calendar.R;

public final class ViewPartHomeCalendarEventBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up by R.id.constraintLayout under the root, separately from rootView, which holds the
   * root passed into bind.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final MaterialCardView eventCard;

  @NonNull
  public final TextView eventDay;

  @NonNull
  public final TextView eventMonth;

  @NonNull
  public final ImageView eventMultiple;

  @NonNull
  public final TextView eventTime;

  @NonNull
  public final TextView eventTitle;

  public ViewPartHomeCalendarEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull MaterialCardView eventCard,
      @NonNull TextView eventDay, @NonNull TextView eventMonth, @NonNull ImageView eventMultiple,
      @NonNull TextView eventTime, @NonNull TextView eventTitle) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.eventCard = eventCard;
    this.eventDay = eventDay;
    this.eventMonth = eventMonth;
    this.eventMultiple = eventMultiple;
    this.eventTime = eventTime;
    this.eventTitle = eventTitle;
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
  public static ViewPartHomeCalendarEventBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is detached and carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout associated with this binding.
   *
   * @param parent Optional parent view of the inflated hierarchy.
   * @param attachToParent Whether the root of the inflated hierarchy should be attached to parent.
   */
  @NonNull
  public static ViewPartHomeCalendarEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater here; the parent only guides the root's layout
    // params.
    View view = inflater.inflate(R.layout.view_part_home_calendar_event, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since this call has no null
      // check.
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind a new view of the layout associated with this binding.
   */
  @NonNull
  public static ViewPartHomeCalendarEventBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it identifies the missing view for the
    // message below.
    int id;
    missingId: {
      // The seven lookups run in this order and the first null ends the block, so later views are
      // not searched once one is missing.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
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

      id = R.id.event_month;
      TextView eventMonth = ViewBindings.findChildViewById(rootView, id);
      if (eventMonth == null) {
        break missingId;
      }

      id = R.id.event_multiple;
      ImageView eventMultiple = ViewBindings.findChildViewById(rootView, id);
      if (eventMultiple == null) {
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

      // Every lookup succeeded; the cast expects the root to be a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new ViewPartHomeCalendarEventBinding((ConstraintLayout) rootView, constraintLayout,
          eventCard, eventDay, eventMonth, eventMultiple, eventTime, eventTitle);
    }
    // getResourceName converts the stored id into a readable package:type/name form, so a missing
    // event_multiple view is reported by that name instead of its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
