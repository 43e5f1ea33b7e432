/*
 * Binds the tooltip layout, a LinearLayout with two CustomTextView children, cta and label, to one
 * object with typed fields. Both inflate overloads end in bind. bind looks up each child by id in
 * a fixed order and either returns the filled binding or throws, naming the first id it could not
 * find.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.tool_widgetcomponents.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;

public final class SpsLayoutTooltipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomTextView cta;

  @NonNull
  public final CustomTextView label;

  public SpsLayoutTooltipBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView cta,
      @NonNull CustomTextView label) {
    this.rootView = rootView;
    this.cta = cta;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpsLayoutTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpsLayoutTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters and is not attached here, so the returned
    // view is the new layout's own root, which bind expects.
    View root = inflater.inflate(R.layout.sps_layout_tooltip, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpsLayoutTooltipBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id set to
    // the first missing view. For example, if cta is found but label is not, id equals R.id.label.
    missingId: {
      id = R.id.cta;
      CustomTextView cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.label;
      CustomTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new SpsLayoutTooltipBinding((LinearLayout) rootView, cta, label);
    }
    // Turns the numeric id into its resource name so the exception message shows which child the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
