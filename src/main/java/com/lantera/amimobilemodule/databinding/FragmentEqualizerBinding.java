package com.lantera.amimobilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.EqualizerBandView;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

/**
 * Binds the fragment_equalizer layout: a LinearLayout with the toolbar and the treble, middle and
 * bass bands.
 */
public final class FragmentEqualizerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EqualizerBandView bass;

  @NonNull
  public final EqualizerBandView mid;

  @NonNull
  public final CustomToolbar toolbarView;

  @NonNull
  public final EqualizerBandView treble;

  private FragmentEqualizerBinding(@NonNull LinearLayout rootView, @NonNull EqualizerBandView bass,
      @NonNull EqualizerBandView mid, @NonNull CustomToolbar toolbarView,
      @NonNull EqualizerBandView treble) {
    this.rootView = rootView;
    this.bass = bass;
    this.mid = mid;
    this.toolbarView = toolbarView;
    this.treble = treble;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEqualizerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEqualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_equalizer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEqualizerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bass;
      EqualizerBandView bass = ViewBindings.findChildViewById(rootView, id);
      if (bass == null) {
        break missingId;
      }

      id = R.id.mid;
      EqualizerBandView mid = ViewBindings.findChildViewById(rootView, id);
      if (mid == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.treble;
      EqualizerBandView treble = ViewBindings.findChildViewById(rootView, id);
      if (treble == null) {
        break missingId;
      }

      return new FragmentEqualizerBinding((LinearLayout) rootView, bass, mid, toolbarView, treble);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
