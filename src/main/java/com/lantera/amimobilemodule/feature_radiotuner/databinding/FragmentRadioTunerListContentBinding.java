/*
 * Holds typed references to the views of the fragment_radio_tuner_list_content layout, under a
 * ConstraintLayout root. The children are a custom toolbar and custom text view, a divider, a
 * RecyclerView, an ImageView, a FrameLayout, and an included layout exposed through its own
 * ViewItemRadioTunerBandButtonBinding. Inflate builds the hierarchy and hands its root to bind.
 * Bind resolves each child by id, wraps the included one, and only then constructs the binding; it
 * throws if any child is absent.
 */
package com.lantera.amimobilemodule.feature_radiotuner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.feature_radiotuner.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

/**
 * The class representing fragment_radio_tuner_list_content.xml
 * <p>
 * This class defines the UI structure for FragmentRadioTunerListContent
 */
public final class FragmentRadioTunerListContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view, so the included layout's inner views are reached through
   * band's own fields, and its root through band.getRoot().
   */
  @NonNull
  public final ViewItemRadioTunerBandButtonBinding band;

  @NonNull
  public final CustomTextView cancel;

  /**
   * Typed only as View, so anything beyond the View API needs a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView loadingBand;

  @NonNull
  public final FrameLayout refresh;

  @NonNull
  public final CustomToolbar toolbarView;

  public FragmentRadioTunerListContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewItemRadioTunerBandButtonBinding band, @NonNull CustomTextView cancel,
      @NonNull View divider, @NonNull RecyclerView list, @NonNull ImageView loadingBand,
      @NonNull FrameLayout refresh, @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.band = band;
    this.cancel = cancel;
    this.divider = divider;
    this.list = list;
    this.loadingBand = loadingBand;
    this.refresh = refresh;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRadioTunerListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadioTunerListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's root and not the parent;
    // the parent only lends LayoutParams. Passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_radio_tuner_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRadioTunerListContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id names the missing view.
    int id;
    missingId: {
      id = R.id.band;
      // Found as a plain View and wrapped right away; if the nested bind throws, the lookups below
      // never run and no missing-id message is built for them.
      View band = ViewBindings.findChildViewById(rootView, id);
      if (band == null) {
        break missingId;
      }
      ViewItemRadioTunerBandButtonBinding binding_band = ViewItemRadioTunerBandButtonBinding.bind(band);

      id = R.id.cancel;
      CustomTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loadingBand;
      ImageView loadingBand = ViewBindings.findChildViewById(rootView, id);
      if (loadingBand == null) {
        break missingId;
      }

      id = R.id.refresh;
      FrameLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // Every lookup passed; the cast requires the layout's root to be a ConstraintLayout.
      return new FragmentRadioTunerListContentBinding((ConstraintLayout) rootView, binding_band,
          cancel, divider, list, loadingBand, refresh, toolbarView);
    }
    // Only reached through a break, with id set to the first lookup that returned null; the
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
