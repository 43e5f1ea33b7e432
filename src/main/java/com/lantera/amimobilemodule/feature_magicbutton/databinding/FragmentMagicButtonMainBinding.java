/*
 * Binds the fragment_magic_button_main layout, a LinearLayout whose single required child is a
 * FragmentContainerView, which can host fragments. inflate creates the tree, and bind checks that
 * the container exists, so the field is never null on a constructed instance.
 */
package com.lantera.amimobilemodule.feature_magicbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.feature_magicbutton.R;

public final class FragmentMagicButtonMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView nestedFragmentContainerView;

  public FragmentMagicButtonMainBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView nestedFragmentContainerView) {
    this.rootView = rootView;
    this.nestedFragmentContainerView = nestedFragmentContainerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMagicButtonMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMagicButtonMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params during inflation, and attaching happens afterward, so
    // bind gets the inflated root and never parent.
    View root = inflater.inflate(R.layout.fragment_magic_button_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMagicButtonMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one view is looked up, so if the block is left, id is necessarily
      // R.id.nestedFragmentContainerView and the message names it.
      id = R.id.nestedFragmentContainerView;
      FragmentContainerView nestedFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (nestedFragmentContainerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentMagicButtonMainBinding((LinearLayout) rootView,
          nestedFragmentContainerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
