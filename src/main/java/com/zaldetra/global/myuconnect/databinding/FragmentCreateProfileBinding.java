package com.zaldetra.global.myuconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;

/**
 * Binding for R.layout.fragment_create_profile: name, e-mail, country and language of the new account.
 */
public abstract class FragmentCreateProfileBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout containerlanguage;

  @NonNull
  public final android.widget.LinearLayout countryContainer;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedEditText countryLocalizedEditText;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextInputEditText emailEditText;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextInputLayout emailLayout;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextInputLayout firstNameLayout;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedEditText languageLocalizedEditText;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextInputLayout lastNameLayout;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton loginBtn;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton nextBtn;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton retryBtn;

  @NonNull
  public final android.widget.Spinner spinnerCountry;

  @NonNull
  public final android.widget.Spinner spinnerLanguage;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView subtitleTv;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView titleTv;

  protected FragmentCreateProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout containerlanguage, android.widget.LinearLayout countryContainer, com.zaldetra.global.myuconnect.view.LocalizedEditText countryLocalizedEditText, com.zaldetra.global.myuconnect.view.LocalizedTextInputEditText emailEditText, com.zaldetra.global.myuconnect.view.LocalizedTextInputLayout emailLayout, com.zaldetra.global.myuconnect.view.LocalizedTextInputLayout firstNameLayout, com.zaldetra.global.myuconnect.view.LocalizedEditText languageLocalizedEditText, com.zaldetra.global.myuconnect.view.LocalizedTextInputLayout lastNameLayout, com.zaldetra.global.myuconnect.view.LocalizedButton loginBtn, com.zaldetra.global.myuconnect.view.LocalizedButton nextBtn, com.zaldetra.global.myuconnect.view.LocalizedButton retryBtn, android.widget.Spinner spinnerCountry, android.widget.Spinner spinnerLanguage, com.zaldetra.global.myuconnect.view.LocalizedTextView subtitleTv, com.zaldetra.global.myuconnect.view.LocalizedTextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerlanguage = containerlanguage;
    this.countryContainer = countryContainer;
    this.countryLocalizedEditText = countryLocalizedEditText;
    this.emailEditText = emailEditText;
    this.emailLayout = emailLayout;
    this.firstNameLayout = firstNameLayout;
    this.languageLocalizedEditText = languageLocalizedEditText;
    this.lastNameLayout = lastNameLayout;
    this.loginBtn = loginBtn;
    this.nextBtn = nextBtn;
    this.retryBtn = retryBtn;
    this.spinnerCountry = spinnerCountry;
    this.spinnerLanguage = spinnerLanguage;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  /** Inflates fragment_create_profile; root and attachToRoot mean what they mean for LayoutInflater.inflate. */
  @NonNull
  public static FragmentCreateProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentCreateProfileBinding>inflateInternal(inflater, R.layout.fragment_create_profile, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates detached: the caller adds the root to a parent. */
  @NonNull
  public static FragmentCreateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The view must be the root of an inflated fragment_create_profile layout. */
  public static FragmentCreateProfileBinding bind(@NonNull View view) {
    return (FragmentCreateProfileBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_create_profile);
  }
}
