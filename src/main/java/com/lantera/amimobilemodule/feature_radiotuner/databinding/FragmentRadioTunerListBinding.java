/*
 * Holds typed references to the views of the fragment_radio_tuner_list layout: a LinearLayout
 * root, a ConstraintLayout, two ImageViews, a ShapeableImageView, two TextViews and a
 * FragmentContainerView. Both inflate overloads build the hierarchy and pass its root to bind.
 * Bind finds every required child by id and only then calls the constructor. Bind can also be
 * called on its own for a view already inflated from this layout. All fields are final and set
 * once, so a binding reflects the hierarchy as it was when bind ran.
 */
package com.lantera.amimobilemodule.feature_radiotuner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.lantera.amimobilemodule.feature_radiotuner.R;

/**
 * The class representing fragment_radio_tuner_list.xml
 * <p>
 * This class defines the UI structure for FragmentRadioTunerList
 */
public final class FragmentRadioTunerListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so the layout's root must be
   * one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout miniPlayer;

  @NonNull
  public final ImageView miniPlayerFavourite;

  @NonNull
  public final ShapeableImageView miniPlayerLogo;

  @NonNull
  public final ImageView miniPlayerPlay;

  @NonNull
  public final TextView miniPlayerSubtitle;

  @NonNull
  public final TextView miniPlayerTitle;

  @NonNull
  public final FragmentContainerView nestedFragmentContainerView;

  /**
   * Stores the references without checking them; going through bind is what guarantees that none
   * of them is missing.
   */
  public FragmentRadioTunerListBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout miniPlayer, @NonNull ImageView miniPlayerFavourite,
      @NonNull ShapeableImageView miniPlayerLogo, @NonNull ImageView miniPlayerPlay,
      @NonNull TextView miniPlayerSubtitle, @NonNull TextView miniPlayerTitle,
      @NonNull FragmentContainerView nestedFragmentContainerView) {
    this.rootView = rootView;
    this.miniPlayer = miniPlayer;
    this.miniPlayerFavourite = miniPlayerFavourite;
    this.miniPlayerLogo = miniPlayerLogo;
    this.miniPlayerPlay = miniPlayerPlay;
    this.miniPlayerSubtitle = miniPlayerSubtitle;
    this.miniPlayerTitle = miniPlayerTitle;
    this.nestedFragmentContainerView = nestedFragmentContainerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent: the root gets no LayoutParams from a parent and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentRadioTunerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadioTunerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater returns the layout's own root rather than the parent, which
    // is what bind needs; the parent still supplies LayoutParams. Attaching is done by hand below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_radio_tuner_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups use ViewBindings.findChildViewById, which searches the views below rootView. The first
   * id not found leaves the labeled block with id still holding it, so only that one is reported.
   * Example: if miniPlayerLogo is absent, the two earlier lookups succeed and the exception names
   * miniPlayerLogo, even if later views are missing too.
   */
  @NonNull
  public static FragmentRadioTunerListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id names the missing view.
    int id;
    missingId: {
      id = R.id.miniPlayer;
      ConstraintLayout miniPlayer = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayer == null) {
        break missingId;
      }

      id = R.id.miniPlayerFavourite;
      ImageView miniPlayerFavourite = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerFavourite == null) {
        break missingId;
      }

      id = R.id.miniPlayerLogo;
      ShapeableImageView miniPlayerLogo = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerLogo == null) {
        break missingId;
      }

      id = R.id.miniPlayerPlay;
      ImageView miniPlayerPlay = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerPlay == null) {
        break missingId;
      }

      id = R.id.miniPlayerSubtitle;
      TextView miniPlayerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerSubtitle == null) {
        break missingId;
      }

      id = R.id.miniPlayerTitle;
      TextView miniPlayerTitle = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerTitle == null) {
        break missingId;
      }

      id = R.id.nestedFragmentContainerView;
      FragmentContainerView nestedFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (nestedFragmentContainerView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new FragmentRadioTunerListBinding((LinearLayout) rootView, miniPlayer,
          miniPlayerFavourite, miniPlayerLogo, miniPlayerPlay, miniPlayerSubtitle, miniPlayerTitle,
          nestedFragmentContainerView);
    }
    // Reached only through a break. getResourceName returns the full "package:type/entry" name, so
    // the message ends in a form like "<package>:id/miniPlayerTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
