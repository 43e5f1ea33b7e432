/*
 * Wraps the fragment_magic_button_bridge layout and gives typed access to its two CustomButtons,
 * its BlurShadowLayout, its description text and its toolbar. Both inflate overloads build the
 * view tree and pass its root to bind, which looks up each child once so callers can read fields
 * instead of searching the tree. If any child is absent, bind throws, so every constructed
 * instance has all five fields set.
 */
package com.lantera.amimobilemodule.feature_magicbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.feature_magicbutton.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.BlurShadowLayout;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomButton;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentMagicButtonBridgeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomButton buyButton;

  @NonNull
  public final CustomButton connectButton;

  @NonNull
  public final BlurShadowLayout magicbuttonDrawable;

  @NonNull
  public final CustomTextView mbDescription;

  @NonNull
  public final CustomToolbar toolbarView;

  public FragmentMagicButtonBridgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton buyButton, @NonNull CustomButton connectButton,
      @NonNull BlurShadowLayout magicbuttonDrawable, @NonNull CustomTextView mbDescription,
      @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.connectButton = connectButton;
    this.magicbuttonDrawable = magicbuttonDrawable;
    this.mbDescription = mbDescription;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMagicButtonBridgeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached, and the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMagicButtonBridgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the layout's own root rather than parent, while
    // a given parent still supplies layout params. Attaching afterward, by hand, means bind always
    // receives that root.
    View root = inflater.inflate(R.layout.fragment_magic_button_bridge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMagicButtonBridgeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Because id is
    // assigned before each lookup, it still holds the unfound id after a break. For example, if
    // buy_button is found but connect_button is not, id ends as R.id.connect_button and the
    // message names it.
    missingId: {
      id = R.id.buy_button;
      CustomButton buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.connect_button;
      CustomButton connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      id = R.id.magicbutton_drawable;
      BlurShadowLayout magicbuttonDrawable = ViewBindings.findChildViewById(rootView, id);
      if (magicbuttonDrawable == null) {
        break missingId;
      }

      id = R.id.mb_description;
      CustomTextView mbDescription = ViewBindings.findChildViewById(rootView, id);
      if (mbDescription == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // This line is reached only when all five lookups returned non-null. The cast assumes a
      // ConstraintLayout root; any other root type throws ClassCastException.
      return new FragmentMagicButtonBridgeBinding((ConstraintLayout) rootView, buyButton,
          connectButton, magicbuttonDrawable, mbDescription, toolbarView);
    }
    // Converts the numeric id to its resource name so the exception identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
