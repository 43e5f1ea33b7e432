package com.lantera.amimobilemodule.feature_calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.feature_calendar.R;

/**
 * Typed handles to the views of dialog_fragment_event_list. Once bind returns, every field is
 * non-null.
 */
public final class DialogFragmentEventListBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout close;

  @NonNull
  public final RecyclerView eventList;

  public DialogFragmentEventListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout close, @NonNull RecyclerView eventList) {
    this.rootView = rootView;
    this.close = close;
    this.eventList = eventList;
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
  public static DialogFragmentEventListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout associated with this binding.
   *
   * @param parent Optional parent view of the inflated hierarchy.
   * @param attachToParent Whether the root of the inflated hierarchy should be attached to parent.
   */
  @NonNull
  public static DialogFragmentEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. Parent only supplies layout params for the
    // root, and addView below does the attaching. With attachToParent true, parent must be
    // non-null.
    View view = inflater.inflate(R.layout.dialog_fragment_event_list, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind a new view of the layout associated with this binding.
   */
  @NonNull
  public static DialogFragmentEventListBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the first view that was missing.
    int id;
    missingId: {
      id = R.id.close;
      FrameLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.event_list;
      RecyclerView eventList = ViewBindings.findChildViewById(rootView, id);
      if (eventList == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new DialogFragmentEventListBinding((LinearLayout) rootView, close, eventList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
