/*
 * Wraps the dialog_loading layout so callers reach its ConstraintLayout root and its progress bar
 * through typed final fields instead of repeated lookups. Both inflate overloads build the view
 * tree and pass it to bind, which looks up the one required child by ID and builds the holder.
 * bind can also be called directly on a tree that already exists.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.tool_widgetcomponents.R;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loadingProgressBarView;

  public DialogLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loadingProgressBarView) {
    this.rootView = rootView;
    this.loadingProgressBarView = loadingProgressBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so the parent, when given, only supplies layout params. Attaching
    // happens through the addView call below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump past the constructor to the error path, with id
    // still holding the ID that was not found.
    missingId: {
      id = R.id.loadingProgressBarView;
      ProgressBar loadingProgressBarView = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBarView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new DialogLoadingBinding((ConstraintLayout) rootView, loadingProgressBarView);
    }
    // getResourceName turns the numeric ID into its resource name, so the exception message names
    // the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
