package com.zaldetra.global.myuconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zaldetra.global.myuconnect.view.LocalizedButton;
import com.zaldetra.global.myuconnect.view.LocalizedTextView;

/**
 * Binding for R.layout.card_nickname: the vehicle nickname card of the vehicle detail screen, shown or edited in place.
 */
public abstract class CardNicknameBinding extends ViewDataBinding {
  @NonNull
  public final ImageView nicknameEditButton;

  @NonNull
  public final LinearLayout nicknameEditGroup;

  @NonNull
  public final TextInputEditText nicknameInputEdit;

  @NonNull
  public final ProgressBar nicknameLoading;

  @NonNull
  public final TextInputLayout nicknameTextInputLayout;

  @NonNull
  public final LocalizedTextView nicknameTitleLabel;

  @NonNull
  public final LocalizedButton nicknameUpdateButton;

  @NonNull
  public final LocalizedTextView nicknameValueLabel;

  protected CardNicknameBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView nicknameEditButton, LinearLayout nicknameEditGroup, TextInputEditText nicknameInputEdit, ProgressBar nicknameLoading, TextInputLayout nicknameTextInputLayout, LocalizedTextView nicknameTitleLabel, LocalizedButton nicknameUpdateButton, LocalizedTextView nicknameValueLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nicknameEditButton = nicknameEditButton;
    this.nicknameEditGroup = nicknameEditGroup;
    this.nicknameInputEdit = nicknameInputEdit;
    this.nicknameLoading = nicknameLoading;
    this.nicknameTextInputLayout = nicknameTextInputLayout;
    this.nicknameTitleLabel = nicknameTitleLabel;
    this.nicknameUpdateButton = nicknameUpdateButton;
    this.nicknameValueLabel = nicknameValueLabel;
  }

  /** Inflates card_nickname; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static CardNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CardNicknameBinding>inflateInternal(inflater, R.layout.card_nickname, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static CardNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated card_nickname layout. */
  public static CardNicknameBinding bind(@NonNull View view) {
    return (CardNicknameBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.card_nickname);
  }
}
