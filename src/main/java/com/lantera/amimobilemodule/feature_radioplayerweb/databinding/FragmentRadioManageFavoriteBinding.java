/*
 * Collects the views of the favourites management layout: a RecyclerView, a search view and a
 * toolbar under a LinearLayout root. inflate reads the layout and hands it to bind. bind looks up
 * the three children in a fixed order and constructs the instance only when all are present.
 * Fields are final and assigned once in the constructor.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.feature_radioplayerweb.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomSearchView;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentRadioManageFavoriteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CustomSearchView searchView;

  @NonNull
  public final CustomToolbar toolbarView;

  public FragmentRadioManageFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView list, @NonNull CustomSearchView searchView,
      @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.list = list;
    this.searchView = searchView;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRadioManageFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the tree is returned detached, and its root layout params are not derived
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadioManageFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params at this point. Attaching happens on the next lines and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_radio_manage_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRadioManageFavoriteBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with the id of that view for the error below.
    int id;
    missingId: {
      id = R.id.list;
      // The lookup order is list, searchView, toolbarView. With searchView and toolbarView both
      // missing, the message names searchView.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.searchView;
      // The result is assigned straight to CustomSearchView; a view of another type under this id
      // would fail with ClassCastException.
      CustomSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentRadioManageFavoriteBinding((LinearLayout) rootView, list, searchView,
          toolbarView);
    }
    // The resource name, such as package:id/searchView, makes the missing view identifiable in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
