/*
 * Shows a form for creating a notification contact or editing an existing one, depending on
 * whether newInstance received a contact model. onViewCreated first picks the primary or secondary
 * contact config and contact filter from the response. Those decide which contact methods, name
 * field and language spinner stay visible and which default name is filled in. It then wires
 * radios, text watchers and spinners, and when editing fills in the stored values. Radio clicks
 * and field checks call validateInput, which turns the toolbar save button on or off only after
 * the ready flag has been cleared; saving writes the chosen locale into the model and runs
 * SaveContactCoroutine with this fragment.
 */
package app.zaltetor.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.alerts.util.getColorFromPalette
import app.network.ActivityBinding
import app.util.TextHelper
import app.util.ViewUtils
import app.core.android.common.util.VehicleNameHelper
import app.vehicle.viewmodel.ContactLimitViewModel
import app.vehicle.viewmodel.CountryCodeViewModel
import app.map.cluster.DialogUtils
import com.android.volley.VolleyError
import com.fca.myconnect.alfaromeo.iap.R
import com.fca.myconnect.utils.notificationContactNameRX
import com.fca.myconnect.utils.phoneRX
import com.zaldetra.global.myuconnect.databinding.NotificationProfilesCreateFragmentBinding
import com.zaldetra.global.myuconnect.databinding.ToolbarMainBinding
import com.zaldetra.global.myuconnect.model.CountryCode
import com.zaldetra.global.myuconnect.model.NotificationContact
import com.zaldetra.global.myuconnect.model.VehiclePreferenceList
import com.zaldetra.global.myuconnect.view.LocalizedEditText
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.Phonenumber
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.apache.commons.lang3.LocaleUtils
import org.apache.commons.text.WordUtils
import java.util.Locale

/**
 * Notification profiles Create Fragment
 */
class ContactDetailFragment() : FragmentContainer.BaseFragment() {

  companion object {

    /**
     * Fills the fields directly on a new instance: a null model puts the form in create mode and a
     * non-null one in edit mode, while the response supplies the existing contacts and configs
     * that decide limits and the default name.
     */
    fun newInstance(sessionId: String, model: NotificationContact.Get.Model? = null, response: NotificationContact.Get.Response?): ContactDetailFragment {
      val fragment = ContactDetailFragment()
      fragment.run {
        this.sessionId = sessionId
        this.contactModel = model
        this.contactResponse = response
      }
      return fragment
    }
  }

  /**
   * Binding object of fragment
   */
  lateinit var binding: NotificationProfilesCreateFragmentBinding
  /**
   * Null while creating; set while editing, in which case onViewCreated fills the form from it and
   * saveContact writes the chosen locale back into it.
   */
  var contactModel: NotificationContact.Get.Model? = null
  var contactResponse: NotificationContact.Get.Response? = null
  /**
   * Either the primary or the secondary config from the response, chosen by
   * configureExistingContact or configureNewContact; the limit checks and applyContactOptions read
   * it, so it has to be set before they run.
   */
  var contactConfig: NotificationContact.Get.ContactConfig? = null

  /**
   * Its characters are indexed by the number of existing contacts of the chosen kind to give the
   * default name's suffix; with two such contacts the character at index 2 is appended.
   */
  private val prefix = StringDecryptor.decrypt("", "")
  private val disabledColor = getColorFromPalette(StringDecryptor.decrypt("", ""))
  private val enabledColor = getColorFromPalette(StringDecryptor.decrypt("", ""))

  internal val viewModel: CountryCodeViewModel by viewModels()
  private val activityViewModel: ContactLimitViewModel by activityViewModels()
  internal var contactType: String = StringDecryptor.decrypt("", "")
  /**
   * Starts true, so validateInput does nothing and the save button stays disabled as setupToolbar
   * left it until setReadyFlag(false) is called.
   */
  private var ready = true
  /**
   * Set by the configure methods to one of two keys; the default-name branch in onViewCreated
   * compares against it, so configuration has to run first.
   */
  private var contactFilter: String = StringDecryptor.decrypt("", "")
  /**
   * Built on first use, which happens when an existing contact of the phone-parsing kind is loaded
   * in onViewCreated.
   */
  private val phoneUtil: PhoneNumberUtil by lazy {
    PhoneNumberUtil.createInstance(baseActivity)
  }
  internal var sessionId: String = StringDecryptor.decrypt("", "")
  /**
   * One watcher instance is shared by the name, email and phone fields.
   */
  private val textWatcher: TextWatcher by lazy {
    ProfileNameWatcher(this)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = NotificationProfilesCreateFragmentBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onResume() {
    super.onResume()
    // The toolbar belongs to the activity, so its title and save action are set again each time
    // this fragment resumes.
    setupToolbar()
  }

  @SuppressLint("")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Set Specific contact config info
    if (contactModel != null) configureExistingContact() else {
      // Runs before the default name is built below, because that branch depends on the
      // contactFilter these methods set.
      configureNewContact()
    }

    // Set listener to Email radio
    this.binding.radioEmail.setOnClickListener {
      onEmailRadioClick(binding, it)
    }

    // Set listener to Phone radio
    this.binding.radioPhone.setOnClickListener {
      onPhoneRadioClick(binding, it)
    }

    // Set value of EditText for name
    with(binding.profileNameText) {
      // We need to set a default name for new contacts, so we take this information from the response
      val default = when (contactFilter) {
        StringDecryptor.decrypt("", "") -> {
          // The primary list is counted when contactFilter equals the first key, otherwise the
          // non-primary list; the name is fixed text plus the prefix character at that count, so
          // with no existing contacts of that kind index 0 is used.
          val primaryList = ArrayList<NotificationContact.Get.Model>()
          contactResponse?.contacts?.filter { it.isPrimary }?.let { primaryList.addAll(it) }
          "${StringDecryptor.decrypt("", "")}${prefix[primaryList.size]}"
        }
        else -> {
          val secondaryList = ArrayList<NotificationContact.Get.Model>()
          contactResponse?.contacts?.filter { !it.isPrimary }?.let { secondaryList.addAll(it) }
          "${StringDecryptor.decrypt("", "")}${prefix[secondaryList.size]}"
        }
      }
      // For an existing contact this default is overwritten by the stored name further down.
      setText(default.toString())
      addTextChangedListener(textWatcher)
      // Losing focus strips spaces from the text through LocalizedEditText.removeTextSpaces.
      onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        onNameFocusChanged(v, hasFocus)
      }
    }

    // Observe Contact Name for any modification
    ViewUtils.observeText(binding.profileCreationName) { text ->
      validateName(binding.profileNameText.text.toString())
    }

    // Set value of EditText for email
    with(binding.profileEmailText) {
      onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        onEmailFocusChanged(v, hasFocus)
      }
      addTextChangedListener(textWatcher)
    }
    // Add listener to phone number validation
    this.binding.profilePhoneText.addTextChangedListener(textWatcher)

    // Observe Contact Email Address for any modification
    ViewUtils.observeText(binding.profileCreationEmail) {
      validateEmail(binding.profileEmailText.text.toString())
    }

    // Observe Contact PhoneNumber for any modification
    ViewUtils.observeText(binding.profileCreationPhone) {
      validatePhone(binding.profilePhoneText.text.toString())
    }

    // Setup country code for phone number
    setCountryCode()

    // Setup preferred language
    loadVehiclePreferences()

    // Set Specific contact info
    contactModel?.let {
      // Assign the contact's name
      binding.profileNameText.setText(it.name)

      // Set Radio Button and ContactType
      when (it.contactType) {
        StringDecryptor.decrypt("", "") -> {
          binding.radioEmail.isChecked = true
          // performClick runs the listener set above, which swaps the visible fields, sets
          // contactType and revalidates; setting isChecked alone would not do that.
          binding.radioEmail.performClick()
          binding.profileEmailText.setText(it.contact)
        }
        StringDecryptor.decrypt("", "") -> {
          binding.radioPhone.isChecked = true
          binding.radioPhone.performClick()

          // libphonenumber splits the stored string into country code and national number, using
          // the given region only when the string has no international prefix; parse throws
          // NumberParseException on text it cannot read.
          val number: Phonenumber.PhoneNumber = phoneUtil.parse(it.contact, StringDecryptor.decrypt("", ""))

          // Only the national part goes into the field, while the country code selects the spinner
          // entry; buildContactAddress later joins a dial code and this text again.
          binding.profilePhoneText.setText(number.nationalNumber.toString())

          // Set country code based on country
          setCountryCode("${number.countryCode}")
        }
      }

      // Set Preferred language
      setLanguages(arrayListOf())
    }
    // New contacts get the radio matching the contactType left by applyContactOptions, or its
    // initial value, clicked so the matching fields show.
    if (contactModel == null) {
      if (contactType == StringDecryptor.decrypt("", "")) {
        binding.radioEmail.performClick()
      } else {
        binding.radioPhone.performClick()
      }
    }
  }

  private fun onEmailRadioClick(binding: NotificationProfilesCreateFragmentBinding, view: View) {
    // Hide Phone
    ViewUtils.hide(binding.profileInputLayoutSpinner)
    ViewUtils.hide(binding.profileCreationPhone)
    // Show Email
    ViewUtils.show(binding.profileCreationEmail)
    ViewUtils.show(binding.profileEmailText)
    contactType = StringDecryptor.decrypt("", "")
    validateInput()
  }

  private fun onPhoneRadioClick(binding: NotificationProfilesCreateFragmentBinding, view: View) {
    // Show Phone
    ViewUtils.show(binding.profileInputLayoutSpinner)
    ViewUtils.show(binding.profileCreationPhone)
    // Hide Email
    ViewUtils.hide(binding.profileCreationEmail)
    ViewUtils.hide(binding.profileEmailText)
    contactType = StringDecryptor.decrypt("", "")
    validateInput()
  }

  private fun onNameFocusChanged(view: View, hasFocus: Boolean) {
    if (view is LocalizedEditText) {
      if (!hasFocus) {
        view.removeTextSpaces()
      }
    }
  }

  private fun onEmailFocusChanged(view: View, hasFocus: Boolean) {
    if (view is LocalizedEditText) {
      if (!hasFocus) {
        view.removeTextSpaces()
      }
    }
  }

  /**
   * Determine which kind of contact is the user trying to modify, select the specific contact config
   * and apply the custom conditions to the UI
   */
  private fun configureExistingContact() {
    // Contacts with the same type as one key are checked against primaryContact limits, all others
    // against secondaryContact; isEdit true lets a full list still allow the edited contact's own
    // method.
    val filteredContacts = arrayListOf<NotificationContact.Get.Model>()
    when (this.contactModel?.type) {
      StringDecryptor.decrypt("", "") -> {
        contactResponse?.contacts?.filter { it.type == StringDecryptor.decrypt("", "") }?.let { filteredContacts.addAll(it) }
        this.contactFilter = StringDecryptor.decrypt("", "")
        this.contactConfig = contactResponse?.config?.primaryContact
      }
      else -> {
        contactResponse?.contacts?.filter { it.type != StringDecryptor.decrypt("", "") }?.let { filteredContacts.addAll(it) }
        this.contactFilter = StringDecryptor.decrypt("", "")
        this.contactConfig = contactResponse?.config?.secondaryContact
      }
    }

    applyContactOptions(canAddSmsContact(filteredContacts, true), canAddEmailContact(filteredContacts, true), this.contactConfig)

  }

  /**
   * Determine which kind of contact is the user trying to add, select the specific contact config
   * and apply the custom conditions to the UI
   */
  private fun configureNewContact() {
    // Use the primary contact config when its allowed operations include the required one
    val filteredContacts = arrayListOf<NotificationContact.Get.Model>()
    // The primary config is used only when its operationsAllowed explicitly contains the operation
    // key; a null response, config or list falls to the secondary branch.
    if (this.contactResponse?.config?.primaryContact?.operationsAllowed?.contains(StringDecryptor.decrypt("", "")) == true) {
      contactResponse?.contacts?.filter { it.type == StringDecryptor.decrypt("", "") }?.let { filteredContacts.addAll(it) }
      this.contactFilter = StringDecryptor.decrypt("", "")
      this.contactConfig = contactResponse?.config?.primaryContact
    } else {
      contactResponse?.contacts?.filter { it.type != StringDecryptor.decrypt("", "") }?.let { filteredContacts.addAll(it) }
      this.contactFilter = StringDecryptor.decrypt("", "")
      this.contactConfig = contactResponse?.config?.secondaryContact
    }

    // isEdit is false here, so a list already at its limit hides that method for the new contact.
    applyContactOptions(canAddSmsContact(filteredContacts, false), canAddEmailContact(filteredContacts, false), this.contactConfig)
  }

  /**
   * Verify if the current contact list can accept a sms contact
   */
  private fun canAddSmsContact(contactList: ArrayList<NotificationContact.Get.Model>, isEdit: Boolean): Boolean {
    val smsContacts = contactList.filter {
      it.contactType == StringDecryptor.decrypt("", "")
    }

    // When the activity-level view model allows fallback this returns false, so
    // applyContactOptions hides the chooser. Otherwise a null smsLimit means no limit; with
    // smsLimit 2, one matching contact gives true, and two give true only when editing a contact
    // of the matching contactType.
    val isFallbackAllowed = activityViewModel.fallbackAllowed

    // Does current config allow fallback numbers?
    if (!isFallbackAllowed) {
      // Is the Sms limit null?
      if (null == contactConfig?.smsLimit) return true
      // Does total number of sms contacts reach the sms limit?
      else if (smsContacts.size < contactConfig?.smsLimit!!) return true
      // Is the user editing an existing sms contact?
      else if (StringDecryptor.decrypt("", "") == contactModel?.contactType && isEdit) return true
    }
    return false
  }

  /**
   * Verify if the current contact list can accept a email contact
   */
  private fun canAddEmailContact(contactList: ArrayList<NotificationContact.Get.Model>, isEdit: Boolean): Boolean {
    // Same rules as canAddSmsContact without the fallback check: a null emailLimit allows, fewer
    // matching contacts than the limit allows, and at the limit only editing a contact of the
    // matching contactType allows.
    val emailContacts = contactList.filter {
      it.contactType == StringDecryptor.decrypt("", "")
    }

    // Is the Email limit null?
    if (null == contactConfig?.emailLimit) return true
    // Does total number of email contacts reach the email limit?
    else if (emailContacts.size < contactConfig?.emailLimit!!) return true
    // Is the user editing an existing email contact?
    else if (StringDecryptor.decrypt("", "") == contactModel?.contactType && isEdit) return true
    return false
  }

  /**
   * Apply invisibility to the available [NotificationContact] contact types
   */
  private fun applyContactOptions(canAddSms: Boolean, canAddEmail: Boolean, contactConfig: NotificationContact.Get.ContactConfig?) {
    // User cannot add one or another, set contact option type
    if (!canAddSms || !canAddEmail) {
      // When either method is unavailable the chooser is hidden and contactType is fixed:
      // canAddSms true picks the first key, otherwise the second, which is also chosen when both
      // are false.
      ViewUtils.hide(binding.profileContactMethod)
      ViewUtils.hide(binding.radioGroup)
      contactType = if (canAddSms) StringDecryptor.decrypt("", "") else StringDecryptor.decrypt("", "")
    }

    // LANGUAGE OPTION : Check if Language modification is allowed
    if (contactConfig?.localeUpdateAllowed == false) {
      // Only an explicit false hides the spinner; a null config leaves it shown.
      ViewUtils.hide(binding.spinnerLanguageLayout)
    }

    // If name capture is not allowed
    val nameCaptureAllowed = contactResponse?.config?.nameCaptureAllowed == false
    // The local is true when the config sets nameCaptureAllowed to false; the name field is then
    // hidden, and isFormValid and validateName accept any name.
    if (nameCaptureAllowed) {
      ViewUtils.hide(binding.profileCreationName)
    }
  }

  //region Toolbar logic
  @SuppressLint("")
  private fun setupToolbar() {
    val toolbarMain = getToolbarBinding() ?: return
    val title = toolbarMain.toolbarTitle
    ViewUtils.show(title)
    ViewUtils.applyTextArray(title, title.resources.getTextArray(R.array.V_M_035))
    title.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
    title.setOnClickListener { onToolbarTitleClick(it) }
    val save = toolbarMain.toolbarSave
    ViewUtils.show(save)
    // Save starts disabled; only validateInput, through setSaveEnabled, turns it on.
    save.isEnabled = false
    save.setTextColor(disabledColor)
    // Edit and create differ only in label and handler; both handlers save with isEdit taken from
    // contactModel.
    if (contactModel != null) {

      ViewUtils.applyTextArray(save, save.resources.getTextArray(R.array.V_M_046))
      save.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
      save.setOnClickListener {
        onSaveEditClick(it)
      }
    } else {
      ViewUtils.applyTextArray(save, save.resources.getTextArray(R.array.V_M_045))
      save.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
      save.setOnClickListener {
        onSaveCreateClick(it)
      }
    }
    // The back arrow is hidden; leaving the form goes through the title click, which navigates
    // back.
    ViewUtils.animateLayout(ViewUtils.hide(toolbarMain.toolbarBackArrow))
  }

  private fun onToolbarTitleClick(view: View) {
    handleTitleClick()
  }

  /** The toolbar's title leaves the form, as the back key does. */
  private fun handleTitleClick() = navigateBack()

  /** Before a contact is saved: the keyboard goes and the progress shows until the backend answers (SaveContactCoroutine hides it). */
  private fun beforeSave() {
    VehicleNameHelper.hideSoftKeyboard(baseActivity)
    showProgress()
  }

  private fun onSaveEditClick(view: View) {
    beforeSave()
    saveContact(contactModel != null)
  }

  private fun onSaveCreateClick(view: View) {
    beforeSave()
    saveContact(contactModel != null)
  }

  private fun saveContact(isEdit: Boolean) {
    // Only an existing contact gets the locale written here, since contactModel is null when
    // creating; the spinner holds Locale values from setLanguages, and one character sequence in
    // the tag is replaced by another.
    contactModel?.locale = (binding.spinnerLanguage?.selectedItem as Locale).toLanguageTag()
      .replace(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))

    // SaveContactCoroutine receives the fragment and the edit flag; GlobalScope.launch without a
    // context runs it on Dispatchers.Default.
    GlobalScope.launch {
      SaveContactCoroutine(this@ContactDetailFragment, isEdit).run()
    }
  }

  private fun setSaveEnabled(enabled: Boolean) {
    // Does nothing when the activity's toolbar has no data binding.
    getToolbarBinding()?.let { mainBinding ->
      mainBinding.toolbarSave.run {
        isEnabled = enabled
        setTextColor(if (enabled) enabledColor else disabledColor)
      }
    }
  }
  //endregion

  //region COUNTRY CODE
  private fun setCountryCode(currentCountry: String? = null) {
    // With a code, each spinner entry ending in a fixed separator, the code and a closing
    // parenthesis is selected, so code 44 matches an entry ending in that separator then 44), and
    // a later match overrides an earlier one. Without a code the adapter and listeners are
    // installed; onViewCreated does this before any edit-mode call.
    if (null != currentCountry) {
      val countries = viewModel.countryCodes
      countries.forEachIndexed { idx, item ->
        val current = binding.spinnerCountryCode.adapter.getItem(idx).toString()
        if (current.endsWith("${StringDecryptor.decrypt("", "")}$currentCountry)")) {
          binding.spinnerCountryCode.setSelection(idx, true)
        }
      }
    } else {
      DialogUtils.setStringAdapter(this@ContactDetailFragment.binding.spinnerCountryCode, viewModel.getFormattedCountries())
      this@ContactDetailFragment.binding.countryCodeLocalizedEditText.setOnClickListener { onCountryCodeClick(it) }
      this@ContactDetailFragment.binding.spinnerCountryCode.onItemSelectedListener = CountryCodeSelectionListener(this@ContactDetailFragment, binding)
    }
  }

  private fun onCountryCodeClick(view: View) {
    this.binding.spinnerCountryCode.performClick()
  }

  /**
   * Checks the contact name and, depending on the contact type, the email address or the phone number.
   */
  private fun isFormValid(type: String, name: String, number: String, email: String): Boolean {
    // The name passes if it matches notificationContactNameRX and has text, or if the config
    // forbids name capture. The rest depends on type: with the second key and an empty number the
    // form is invalid, and an unknown type only needs a valid name.
    var ret = false
    val isProfileNameValid = if ((name.matches(notificationContactNameRX) && TextHelper.hasText(name)) || this.contactResponse?.config?.nameCaptureAllowed == false)
            true else false

    val hasNumber = number.length > 0
    val isNumberValid = phoneRX.matches(number)
    // The email pattern is a localized string from TextHelper, compiled into a Regex on every
    // call.
    val isEmailValid = email.length > 0 && Regex(TextHelper.localize(StringDecryptor.decrypt("", ""))).matches(email)
    ret = when (type) {
      StringDecryptor.decrypt("", "") -> {
        isProfileNameValid && isEmailValid
      }
      StringDecryptor.decrypt("", "") -> {
        isProfileNameValid && hasNumber && isNumberValid
      }
      else -> {
        isProfileNameValid
      }
    }
    return ret
  }

  private fun validatePhone(phoneValue: String) {
    val profileNumberLayout = this.binding.profileCreationPhone
    if (!phoneRX.matches(phoneValue)) {
      // The message differs by whether requiredFieldEmpty reports the field empty for the given
      // argument; a matching value clears both the error text and the error state.
      profileNumberLayout.error = if (requiredFieldEmpty(profileNumberLayout.editText, 5)) {
        TextHelper.localize(StringDecryptor.decrypt("", ""))
      } else {
        TextHelper.localize(StringDecryptor.decrypt("", ""))
      }
      profileNumberLayout.isErrorEnabled = true
    } else {
      profileNumberLayout.error = null
      profileNumberLayout.isErrorEnabled = false
    }
  }

  private fun validateEmail(emailValue: String) {
    val profileEmailLayout = this.binding.profileCreationEmail
    if (!emailValue.matches(Regex(TextHelper.localize(StringDecryptor.decrypt("", ""))))) {
      profileEmailLayout.error = if (requiredFieldEmpty(profileEmailLayout.editText, 2)) {
        TextHelper.localize(StringDecryptor.decrypt("", ""))
      } else {
        TextHelper.localize(StringDecryptor.decrypt("", ""))
      }
      profileEmailLayout.isErrorEnabled = true
    } else {
      profileEmailLayout.error = null
      profileEmailLayout.isErrorEnabled = false
    }
  }

  private fun validateName(nameValue: String) {
    // Unlike isFormValid, TextHelper.hasText is not checked here, so only the regex and the
    // name-capture config decide the error.
    val isValid = nameValue.matches(notificationContactNameRX) || this.contactResponse?.config?.nameCaptureAllowed == false
    val profileNameLayout = this.binding.profileCreationName
    if (!isValid) {
      profileNameLayout.error = if (requiredFieldEmpty(profileNameLayout.editText, 2)) {
        TextHelper.localize(StringDecryptor.decrypt("", ""))
      } else {
        TextHelper.localize(StringDecryptor.decrypt("", ""))
      }
      profileNameLayout.isErrorEnabled = true
    } else {
      profileNameLayout.error = null
      profileNameLayout.isErrorEnabled = false
    }
  }

  fun validateInput() {
    // Runs only after setReadyFlag(false); before that, radio clicks and field checks leave the
    // save button as it is.
    if (!ready) {
      val res = isFormValid(this.contactType, binding.profileNameText.text.toString(), this.binding.profilePhoneText.text.toString(), this.binding.profileEmailText.text.toString())
      setSaveEnabled(res)
    }
  }
  //endregion

  //region SETS
  internal fun buildContactAddress(): String = when {
    // The first key returns the typed email text. The second looks for countries whose dialFormat
    // of name and dial_code equals the country code field and puts the first match's dial_code
    // before the typed number, so dial code D and digits N give D followed by N. Any other type
    // gets a fixed string.
    this.contactType == StringDecryptor.decrypt("", "") -> {
      this.binding.profileEmailText.text.toString()
    }
    this.contactType == StringDecryptor.decrypt("", "") -> {
      val phoneNumber = StringBuilder()
      val countryCodes: Array<CountryCode> = viewModel.countryCodes
      val listValues = ArrayList<CountryCode>()
      countryCodes.forEach { country ->
        if (binding.countryCodeLocalizedEditText.text.toString() == viewModel.dialFormat.format(country.name, country.dial_code)) {
          listValues.add(country)
        }
      }
      phoneNumber.append(listValues[0].dial_code)
      phoneNumber.append(binding.profilePhoneText.text)
      phoneNumber.toString()
    }
    else -> {
      StringDecryptor.decrypt("", "")
    }
  }
  //endregion

  //region Language section
  private fun loadVehiclePreferences() {
    val activity = this@ContactDetailFragment.activityBinding()
    // Languages are loaded for the session's selected vehicle; both callbacks end in setLanguages,
    // replacing the empty list set while editing.
    activity.fetchVehiclePreferences(this@ContactDetailFragment.sessionHandler().selectedVehicle().vin, this@ContactDetailFragment.sessionId, { onVehiclePreferencesLoaded(it) }, { onVehiclePreferencesError(it) })
  }

  private fun onVehiclePreferencesLoaded(languages: VehiclePreferenceList) {
    // Falls back to English when the preference or its values are missing
    val languageList = languages.firstOrNull { it.key == StringDecryptor.decrypt("", "") }?.values?.map {
      Locale.forLanguageTag(it.replace(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")))
    } ?: listOf(Locale.ENGLISH)
    this@ContactDetailFragment.setLanguages(languageList)
  }

  private fun onVehiclePreferencesError(e: VolleyError) = this@ContactDetailFragment.setLanguages(listOf(Locale.ENGLISH))

  private fun setLanguages(languages: List<Locale>) {

    DialogUtils.setLocaleAdapter(this@ContactDetailFragment.binding.spinnerLanguage, languages)

    if (null != this.contactModel?.locale) {
      // The stored locale is normalized the same way before LocaleUtils parses it, and its
      // capitalized display name is shown even when the list lacks it; the spinner moves only when
      // indexOf finds an equal Locale.
      val locale = LocaleUtils.toLocale(this.contactModel?.locale?.replace(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")))
      val languageText = WordUtils.capitalize(locale.displayName)
      binding.languageLocalizedEditText.setText(languageText)

      // Determine selected language
      val selectedId = languages.indexOf(locale)
      if (selectedId != -1) {
        binding.spinnerLanguage.setSelection(selectedId, true)
      }
    }
    // Enable spinner
    binding.spinnerLanguage.isEnabled = true
    // Enable edit text
    with(binding.languageLocalizedEditText) {

      isEnabled = true
      if (!isEnabled) {
        setTextColor(disabledColor)
      }

      // Add on click button to edit text
      setOnClickListener { onLanguageClick(it) }
    }

    // Add listener
    binding.spinnerLanguage.onItemSelectedListener = LanguageSelectionListener(languages, this, binding)
  }

  private fun onLanguageClick(view: View) {
    this.binding.spinnerLanguage.performClick()
  }
  //endregion

  //region Short access functions
  private fun getToolbarBinding(): ToolbarMainBinding? = DataBindingUtil.getBinding(baseActivity.findViewById(R.id.toolbar))
  //endregion

  // p3
  /** Whether the form counts as ready (validateInput then leaves the save button alone); editing a field clears it. */
  fun setReadyFlag(value: Boolean) {
    ready = value
  }
}
