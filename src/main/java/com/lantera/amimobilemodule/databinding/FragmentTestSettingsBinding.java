package com.lantera.amimobilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

/**
 * Binds the fragment_test_settings layout: a LinearLayout with the toolbar, the home button text
 * size bar and its value, and the frequency arrows switch.
 */
public final class FragmentTestSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar homeButtonTextSizeSeekBar;

  @NonNull
  public final TextView homeButtonTextSizeValueTextView;

  @NonNull
  public final SwitchCompat switchTestFrequencyArrow;

  @NonNull
  public final CustomToolbar toolbarView;

  private FragmentTestSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar homeButtonTextSizeSeekBar,
      @NonNull TextView homeButtonTextSizeValueTextView,
      @NonNull SwitchCompat switchTestFrequencyArrow, @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.homeButtonTextSizeSeekBar = homeButtonTextSizeSeekBar;
    this.homeButtonTextSizeValueTextView = homeButtonTextSizeValueTextView;
    this.switchTestFrequencyArrow = switchTestFrequencyArrow;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_test_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.homeButtonTextSizeSeekBar;
      SeekBar homeButtonTextSizeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (homeButtonTextSizeSeekBar == null) {
        break missingId;
      }

      id = R.id.homeButtonTextSizeValueTextView;
      TextView homeButtonTextSizeValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (homeButtonTextSizeValueTextView == null) {
        break missingId;
      }

      id = R.id.switchTestFrequencyArrow;
      SwitchCompat switchTestFrequencyArrow = ViewBindings.findChildViewById(rootView, id);
      if (switchTestFrequencyArrow == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      return new FragmentTestSettingsBinding((LinearLayout) rootView, homeButtonTextSizeSeekBar,
          homeButtonTextSizeValueTextView, switchTestFrequencyArrow, toolbarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
