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
 * Holds the views of R.layout.notification_profiles_create_fragment (a notification contact's form) that its code reads.
 */
public abstract class NotificationProfilesCreateFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextView profileContactMethod;

  @NonNull
  public final android.widget.RadioGroup radioGroup;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedRadioButton radioEmail;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedRadioButton radioPhone;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextInputLayout profileCreationName;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextInputEditText profileNameText;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextInputLayout profileCreationEmail;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextInputEditText profileEmailText;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextInputLayout profileInputLayoutSpinner;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedEditText countryCodeLocalizedEditText;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.CustomSpinner spinnerCountryCode;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextInputLayout profileCreationPhone;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedTextInputEditText profilePhoneText;

  @NonNull
  public final android.widget.LinearLayout spinnerLanguageLayout;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedEditText languageLocalizedEditText;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.CustomSpinner spinnerLanguage;

  protected NotificationProfilesCreateFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zaldetra.global.myuconnect.view.LocalizedTextView profileContactMethod, android.widget.RadioGroup radioGroup, com.zaldetra.global.myuconnect.view.LocalizedRadioButton radioEmail, com.zaldetra.global.myuconnect.view.LocalizedRadioButton radioPhone, com.zaldetra.global.myuconnect.view.LocalizedTextInputLayout profileCreationName, com.zaldetra.global.myuconnect.view.LocalizedTextInputEditText profileNameText, com.zaldetra.global.myuconnect.view.LocalizedTextInputLayout profileCreationEmail, com.zaldetra.global.myuconnect.view.LocalizedTextInputEditText profileEmailText, com.zaldetra.global.myuconnect.view.LocalizedTextInputLayout profileInputLayoutSpinner, com.zaldetra.global.myuconnect.view.LocalizedEditText countryCodeLocalizedEditText, com.zaldetra.global.myuconnect.view.CustomSpinner spinnerCountryCode, com.zaldetra.global.myuconnect.view.LocalizedTextInputLayout profileCreationPhone, com.zaldetra.global.myuconnect.view.LocalizedTextInputEditText profilePhoneText, android.widget.LinearLayout spinnerLanguageLayout, com.zaldetra.global.myuconnect.view.LocalizedEditText languageLocalizedEditText, com.zaldetra.global.myuconnect.view.CustomSpinner spinnerLanguage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileContactMethod = profileContactMethod;
    this.radioGroup = radioGroup;
    this.radioEmail = radioEmail;
    this.radioPhone = radioPhone;
    this.profileCreationName = profileCreationName;
    this.profileNameText = profileNameText;
    this.profileCreationEmail = profileCreationEmail;
    this.profileEmailText = profileEmailText;
    this.profileInputLayoutSpinner = profileInputLayoutSpinner;
    this.countryCodeLocalizedEditText = countryCodeLocalizedEditText;
    this.spinnerCountryCode = spinnerCountryCode;
    this.profileCreationPhone = profileCreationPhone;
    this.profilePhoneText = profilePhoneText;
    this.spinnerLanguageLayout = spinnerLanguageLayout;
    this.languageLocalizedEditText = languageLocalizedEditText;
    this.spinnerLanguage = spinnerLanguage;
  }

  @NonNull
  public static NotificationProfilesCreateFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<NotificationProfilesCreateFragmentBinding>inflateInternal(inflater, R.layout.notification_profiles_create_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NotificationProfilesCreateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<NotificationProfilesCreateFragmentBinding>inflateInternal(inflater, R.layout.notification_profiles_create_fragment, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static NotificationProfilesCreateFragmentBinding bind(@NonNull View view) {
    return (NotificationProfilesCreateFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.notification_profiles_create_fragment);
  }
}
