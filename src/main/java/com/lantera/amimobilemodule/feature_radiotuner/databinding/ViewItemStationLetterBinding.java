/*
 * Binds the station letter item layout, a FrameLayout holding two text views. inflate creates the
 * root and passes it to bind, while bind alone can wrap a root that was inflated elsewhere. bind
 * resolves the two children by id in order and throws a NullPointerException carrying the missing
 * resource name if either one is absent.
 */
package com.lantera.amimobilemodule.feature_radiotuner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.feature_radiotuner.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;

/**
 * Unlike most bindings in this package, the root type is FrameLayout, so getRoot returns a
 * FrameLayout.
 */
public final class ViewItemStationLetterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CustomTextView stationLetterBoldTextView;

  @NonNull
  public final CustomTextView stationLetterRegularTextView;

  public ViewItemStationLetterBinding(@NonNull FrameLayout rootView,
      @NonNull CustomTextView stationLetterBoldTextView,
      @NonNull CustomTextView stationLetterRegularTextView) {
    this.rootView = rootView;
    this.stationLetterBoldTextView = stationLetterBoldTextView;
    this.stationLetterRegularTextView = stationLetterRegularTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemStationLetterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the view unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemStationLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachment is done below through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_item_station_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemStationLetterBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.stationLetterBoldTextView;
      CustomTextView stationLetterBoldTextView = ViewBindings.findChildViewById(rootView, id);
      if (stationLetterBoldTextView == null) {
        break missingId;
      }

      // This id is looked up under a snake_case name while the bold view's id is camelCase; each
      // must match the layout exactly, or bind throws here.
      id = R.id.station_letter_regular_text_view;
      CustomTextView stationLetterRegularTextView = ViewBindings.findChildViewById(rootView, id);
      if (stationLetterRegularTextView == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException if the layout root is of another type.
      return new ViewItemStationLetterBinding((FrameLayout) rootView, stationLetterBoldTextView,
          stationLetterRegularTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
