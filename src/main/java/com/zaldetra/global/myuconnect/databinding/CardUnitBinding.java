package com.zaldetra.global.myuconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fca.myconnect.alfaromeo.iap.R;
import com.zaldetra.global.myuconnect.view.LocalizedTextView;

/**
 * Binding for R.layout.card_unit: the unit-of-measure card of the vehicle detail screen, with its list of choices.
 */
public abstract class CardUnitBinding extends ViewDataBinding {
  @NonNull
  public final ImageView unitEditButton;

  @NonNull
  public final LinearLayout unitEditGroup;

  @NonNull
  public final RecyclerView unitRv;

  @NonNull
  public final LocalizedTextView unitValue;

  protected CardUnitBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView unitEditButton, LinearLayout unitEditGroup, RecyclerView unitRv, LocalizedTextView unitValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.unitEditButton = unitEditButton;
    this.unitEditGroup = unitEditGroup;
    this.unitRv = unitRv;
    this.unitValue = unitValue;
  }

  /** Inflates card_unit; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static CardUnitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CardUnitBinding>inflateInternal(inflater, R.layout.card_unit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static CardUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated card_unit layout. */
  public static CardUnitBinding bind(@NonNull View view) {
    return (CardUnitBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.card_unit);
  }
}
