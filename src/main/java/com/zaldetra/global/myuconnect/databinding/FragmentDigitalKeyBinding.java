/*
 * Typed handle to the digital key screen's layout: one final field per view or included layout
 * that the data binding library locates, plus a bindable slot for the screen's view model. The
 * static inflate and bind methods pass this layout resource to the library, which builds the
 * concrete subclass, and that subclass's constructor fills every field in one call. After
 * creation, callers hand over a view model through setViewModel, which the subclass implements,
 * and getViewModel reads back mViewModel. The view fields are final, so each is set once, at
 * construction.
 */
package com.zaldetra.global.myuconnect.databinding;

import app.vehicle.viewmodel.DigitalKeyViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fca.myconnect.alfaromeo.iap.R;
import com.zaldetra.global.myuconnect.view.CustomScrollView;
import com.zaldetra.global.myuconnect.view.LocalizedButton;
import com.zaldetra.global.myuconnect.view.LocalizedNoteView;
import com.zaldetra.global.myuconnect.view.LocalizedTextView;

/**
 * Abstract because the dirty tracking, view model wiring and rebind logic live in the subclass;
 * this type carries only the view fields, the view model slot and the factory methods.
 */
public abstract class FragmentDigitalKeyBinding extends ViewDataBinding {
  /**
   * Nested binding for an included layout rather than a View; reach its views through its own
   * fields. The subclass forwards invalidation, lifecycle owner and rebinds to it.
   */
  @NonNull
  public final DigitalKeyListItemBinding digitalKeyOwnerKey;

  @NonNull
  public final View divider2;

  @NonNull
  public final LocalizedTextView dkIncompatibleBody;

  @NonNull
  public final ImageView dkIncompatibleIcon;

  /**
   * The subclass sets no visibility or value on any of the incompatible-state views, so whatever
   * it shows comes from the layout itself.
   */
  @NonNull
  public final LinearLayout dkIncompatibleLinearLayout;

  @NonNull
  public final LocalizedTextView dkIncompatibleTitle;

  @NonNull
  public final LocalizedTextView dkInfoText;

  @NonNull
  public final LocalizedButton dkLearnMoreButton;

  @NonNull
  public final View dkLineSeparator;

  @NonNull
  public final LocalizedTextView dkPairedBody;

  /**
   * The subclass shows this only when the vehicle state equals PAIRED. It is also the container
   * that holds the two included layouts behind digitalKeyOwnerKey and expandableListHeader.
   */
  @NonNull
  public final LinearLayout dkPairedKeyListLayout;

  /**
   * Toggled together with dkPairedKeyListLayout and dkWalletButton: VISIBLE for PAIRED, GONE
   * otherwise.
   */
  @NonNull
  public final LinearLayout dkPairedLinearLayout;

  @NonNull
  public final LocalizedNoteView dkPairedNoteView;

  @NonNull
  public final LocalizedTextView dkPairedSmallBody1;

  @NonNull
  public final LocalizedTextView dkPairedSmallBody1Bullet;

  @NonNull
  public final LinearLayout dkPairedSmallBody1LinearLayout;

  @NonNull
  public final LocalizedTextView dkPairedSmallBody2;

  @NonNull
  public final LocalizedTextView dkPairedSmallBody2Bullet;

  @NonNull
  public final LinearLayout dkPairedSmallBody2LinearLayout;

  @NonNull
  public final LocalizedTextView dkPairedSmallBody3;

  @NonNull
  public final LocalizedTextView dkPairedSmallBody3Bullet;

  @NonNull
  public final LinearLayout dkPairedSmallBody3LinearLayout;

  @NonNull
  public final LocalizedTextView dkPairedTitle;

  /**
   * Visibility is the inverse of the paired group. It is shown for any state other than PAIRED,
   * including when there is no view model or no state value yet.
   */
  @NonNull
  public final LocalizedButton dkPairingButton;

  @NonNull
  public final LinearLayout dkPairingButtonLayout;

  @NonNull
  public final CustomScrollView dkScrollView;

  @NonNull
  public final ImageView dkTooltipInfo;

  @NonNull
  public final LocalizedTextView dkUnpairedBody;

  /**
   * Toggled together with dkPairingButton, so it is visible exactly when the paired group is gone.
   */
  @NonNull
  public final LinearLayout dkUnpairedLinearLayout;

  @NonNull
  public final LocalizedTextView dkUnpairedSmallBody1;

  @NonNull
  public final LinearLayout dkUnpairedSmallBody1LinearLayout;

  @NonNull
  public final LocalizedTextView dkUnpairedSmallBody2;

  @NonNull
  public final LinearLayout dkUnpairedSmallBody2LinearLayout;

  @NonNull
  public final LocalizedTextView dkUnpairedSmallBody3;

  @NonNull
  public final LinearLayout dkUnpairedSmallBody3LinearLayout;

  @NonNull
  public final LocalizedTextView dkUnpairedSmallBody4;

  @NonNull
  public final LinearLayout dkUnpairedSmallBody4LinearLayout;

  @NonNull
  public final LocalizedTextView dkUnpairedSmallNumber1;

  @NonNull
  public final LocalizedTextView dkUnpairedSmallNumber2;

  @NonNull
  public final LocalizedTextView dkUnpairedSmallNumber3;

  @NonNull
  public final LocalizedTextView dkUnpairedSmallNumber4;

  @NonNull
  public final LocalizedTextView dkUnpairedSmallTitle;

  @NonNull
  public final LocalizedTextView dkUnpairedTitle;

  /**
   * Part of the paired group; shown only when the state equals PAIRED.
   */
  @NonNull
  public final LocalizedButton dkWalletButton;

  /**
   * Second nested binding, for the other included layout; like digitalKeyOwnerKey, it is
   * invalidated, rebound and given the lifecycle owner by the subclass.
   */
  @NonNull
  public final ExpandableListHeaderBinding expandableListHeader;

  @NonNull
  public final RecyclerView keysRv;

  /**
   * Written by the subclass's setViewModel, which also marks the binding dirty and requests a
   * rebind. Assigning this public field directly skips both steps, so the views keep their old
   * state until something else triggers a rebind.
   */
  @Bindable
  public DigitalKeyViewModel mViewModel;

  /**
   * Each view argument is stored unchanged. The subclass passes entries of its mapped bindings
   * array positionally, so the parameter order here must match its argument list exactly, or views
   * land in the wrong fields or fail the casts.
   */
  public FragmentDigitalKeyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DigitalKeyListItemBinding digitalKeyOwnerKey, View divider2,
      LocalizedTextView dkIncompatibleBody, ImageView dkIncompatibleIcon,
      LinearLayout dkIncompatibleLinearLayout, LocalizedTextView dkIncompatibleTitle,
      LocalizedTextView dkInfoText, LocalizedButton dkLearnMoreButton, View dkLineSeparator,
      LocalizedTextView dkPairedBody, LinearLayout dkPairedKeyListLayout,
      LinearLayout dkPairedLinearLayout, LocalizedNoteView dkPairedNoteView,
      LocalizedTextView dkPairedSmallBody1, LocalizedTextView dkPairedSmallBody1Bullet,
      LinearLayout dkPairedSmallBody1LinearLayout, LocalizedTextView dkPairedSmallBody2,
      LocalizedTextView dkPairedSmallBody2Bullet, LinearLayout dkPairedSmallBody2LinearLayout,
      LocalizedTextView dkPairedSmallBody3, LocalizedTextView dkPairedSmallBody3Bullet,
      LinearLayout dkPairedSmallBody3LinearLayout, LocalizedTextView dkPairedTitle,
      LocalizedButton dkPairingButton, LinearLayout dkPairingButtonLayout,
      CustomScrollView dkScrollView, ImageView dkTooltipInfo, LocalizedTextView dkUnpairedBody,
      LinearLayout dkUnpairedLinearLayout, LocalizedTextView dkUnpairedSmallBody1,
      LinearLayout dkUnpairedSmallBody1LinearLayout, LocalizedTextView dkUnpairedSmallBody2,
      LinearLayout dkUnpairedSmallBody2LinearLayout, LocalizedTextView dkUnpairedSmallBody3,
      LinearLayout dkUnpairedSmallBody3LinearLayout, LocalizedTextView dkUnpairedSmallBody4,
      LinearLayout dkUnpairedSmallBody4LinearLayout, LocalizedTextView dkUnpairedSmallNumber1,
      LocalizedTextView dkUnpairedSmallNumber2, LocalizedTextView dkUnpairedSmallNumber3,
      LocalizedTextView dkUnpairedSmallNumber4, LocalizedTextView dkUnpairedSmallTitle,
      LocalizedTextView dkUnpairedTitle, LocalizedButton dkWalletButton,
      ExpandableListHeaderBinding expandableListHeader, RecyclerView keysRv) {
    // _localFieldCount tells the base class how many observable sources the subclass may register
    // (three in the subclass: the state flow and the two nested bindings).
    super(_bindingComponent, _root, _localFieldCount);
    this.digitalKeyOwnerKey = digitalKeyOwnerKey;
    this.divider2 = divider2;
    this.dkIncompatibleBody = dkIncompatibleBody;
    this.dkIncompatibleIcon = dkIncompatibleIcon;
    this.dkIncompatibleLinearLayout = dkIncompatibleLinearLayout;
    this.dkIncompatibleTitle = dkIncompatibleTitle;
    this.dkInfoText = dkInfoText;
    this.dkLearnMoreButton = dkLearnMoreButton;
    this.dkLineSeparator = dkLineSeparator;
    this.dkPairedBody = dkPairedBody;
    this.dkPairedKeyListLayout = dkPairedKeyListLayout;
    this.dkPairedLinearLayout = dkPairedLinearLayout;
    this.dkPairedNoteView = dkPairedNoteView;
    this.dkPairedSmallBody1 = dkPairedSmallBody1;
    this.dkPairedSmallBody1Bullet = dkPairedSmallBody1Bullet;
    this.dkPairedSmallBody1LinearLayout = dkPairedSmallBody1LinearLayout;
    this.dkPairedSmallBody2 = dkPairedSmallBody2;
    this.dkPairedSmallBody2Bullet = dkPairedSmallBody2Bullet;
    this.dkPairedSmallBody2LinearLayout = dkPairedSmallBody2LinearLayout;
    this.dkPairedSmallBody3 = dkPairedSmallBody3;
    this.dkPairedSmallBody3Bullet = dkPairedSmallBody3Bullet;
    this.dkPairedSmallBody3LinearLayout = dkPairedSmallBody3LinearLayout;
    this.dkPairedTitle = dkPairedTitle;
    this.dkPairingButton = dkPairingButton;
    this.dkPairingButtonLayout = dkPairingButtonLayout;
    this.dkScrollView = dkScrollView;
    this.dkTooltipInfo = dkTooltipInfo;
    this.dkUnpairedBody = dkUnpairedBody;
    this.dkUnpairedLinearLayout = dkUnpairedLinearLayout;
    this.dkUnpairedSmallBody1 = dkUnpairedSmallBody1;
    this.dkUnpairedSmallBody1LinearLayout = dkUnpairedSmallBody1LinearLayout;
    this.dkUnpairedSmallBody2 = dkUnpairedSmallBody2;
    this.dkUnpairedSmallBody2LinearLayout = dkUnpairedSmallBody2LinearLayout;
    this.dkUnpairedSmallBody3 = dkUnpairedSmallBody3;
    this.dkUnpairedSmallBody3LinearLayout = dkUnpairedSmallBody3LinearLayout;
    this.dkUnpairedSmallBody4 = dkUnpairedSmallBody4;
    this.dkUnpairedSmallBody4LinearLayout = dkUnpairedSmallBody4LinearLayout;
    this.dkUnpairedSmallNumber1 = dkUnpairedSmallNumber1;
    this.dkUnpairedSmallNumber2 = dkUnpairedSmallNumber2;
    this.dkUnpairedSmallNumber3 = dkUnpairedSmallNumber3;
    this.dkUnpairedSmallNumber4 = dkUnpairedSmallNumber4;
    this.dkUnpairedSmallTitle = dkUnpairedSmallTitle;
    this.dkUnpairedTitle = dkUnpairedTitle;
    this.dkWalletButton = dkWalletButton;
    this.expandableListHeader = expandableListHeader;
    this.keysRv = keysRv;
  }

  /**
   * Implemented by the subclass, which stores the value, sets its view model dirty bit and
   * schedules a rebind; null is allowed and leads to the unpaired views being shown.
   */
  public abstract void setViewModel(@Nullable DigitalKeyViewModel viewModel);

  @Nullable
  public DigitalKeyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDigitalKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDigitalKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout resource and returns the binding created for it; root
    // only serves as the parent when attachToRoot is true.
    return ViewDataBinding.<FragmentDigitalKeyBinding>inflateInternal(inflater, R.layout.fragment_digital_key, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDigitalKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDigitalKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentDigitalKeyBinding>inflateInternal(inflater, R.layout.fragment_digital_key, null, false, component);
  }

  public static FragmentDigitalKeyBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from this same layout, because the lookup is
    // keyed on the layout resource.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDigitalKeyBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call resolves the binding for the layout id, and the cast narrows it to this
    // type.
    return (FragmentDigitalKeyBinding)bind(component, view, R.layout.fragment_digital_key);
  }
}
