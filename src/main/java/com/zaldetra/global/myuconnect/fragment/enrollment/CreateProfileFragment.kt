/*
 * Collects the profile details for enrollment: first name, last name, email and, when enabled,
 * country and language. Every field is mirrored into the EnrollmentViewModel, which is shared with
 * the activity. The view model's LiveData fills the inputs, text watchers send edits back, and
 * validation observers style each input. setupIsValid ties the next button to canSubmit and to
 * whether country and language are filled. The next button picks a destination by SMS flow, social
 * login, session, biometrics and IAP visibility. The IAP path runs registration from this screen
 * and reacts to the view model's session, error and loading events.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.account.api.Result2 as Result
import app.enrollment.navigation.AccountBaseFragment
import app.enrollment.navigation.EnrollmentDirections
import app.util.updateValidation
import app.util.BiometricHelper
import app.util.appendStyled
import app.util.createLottieDrawable
import app.util.hide
import app.util.localize
import app.util.onInputTextChange
import app.util.onTextChange
import app.util.setInputText
import app.util.show
import app.map.cluster.DialogUtils
import app.alerts.util.CountryRegions
import app.alerts.util.CountryRegions.Countries
import app.alerts.util.getColorFromPalette
import app.util.observeNonNull
import app.alerts.util.observeEvent
import app.enrollment.viewmodel.logError
import app.enrollment.viewmodel.EnrollmentViewModel2 as EnrollmentViewModel
import app.enrollment.viewmodel.EnrollmentViewModel2.LegalTermsCase
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.LoginActivity
import com.zaldetra.global.myuconnect.databinding.FragmentCreateProfileBinding
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.model.enrollment.checkEnrollmentVisibility
import com.zaldetra.global.myuconnect.model.enrollment.isEnrollmentVisibleIap
import com.zaldetra.global.myuconnect.view.LocalizedButton
import com.zaldetra.global.myuconnect.viewmodel.enrollment.EmailValidation
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.util.Locale
import org.apache.commons.text.WordUtils

class CreateProfileFragment : AccountBaseFragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView, so the fragment does not
     * keep a destroyed view hierarchy alive.
     */
    private var _binding: FragmentCreateProfileBinding? = null
    /**
     * Using binding before onCreateView or after onDestroyView throws a NullPointerException, so
     * callbacks must be tied to viewLifecycleOwner.
     */
    private val binding get() = _binding!!

    private val args: CreateProfileFragmentArgs by navArgs()
    /**
     * Activity-scoped, so names, email and country typed here stay available to the other
     * enrollment fragments in the same activity.
     */
    private val viewModel: EnrollmentViewModel by activityViewModels()
    /**
     * Set once in onViewCreated from checkEnrollmentVisibility; setupIsValid and the legal-terms
     * observer only show or require country and language when it is true.
     */
    private var showCountryLanguage: Boolean = false
    /**
     * Keeps the latest legal-terms case delivered by legalTermsStateLive.
     */
    private var legalTermsCase : LegalTermsCase? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCreateProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passes two styles to the button, one per enabled state, so the isEnabled changes in
        // setupIsValid also change how the button looks.
        binding.nextBtn.setStyles(LocalizedButton.Style.BLACK_SEMIBOLD, LocalizedButton.Style.GREY_SEMIBOLD)

        showCountryLanguage = checkEnrollmentVisibility()

        // An existing session that was not restored hides the whole email section, including its
        // login and retry links, and uses localized title and subtitle text instead, so none of
        // the email observers are wired in that case.
        if (viewModel.hasSession() && !viewModel.isSessionRestored()) {
            binding.emailLayout.hide()
            binding.loginBtn.hide()
            binding.retryBtn.hide()
            binding.titleTv.text = localize("ENR_296")
            binding.subtitleTv.text = localize("ENR_297")
        } else {
            setupEmail()
            setupEmailEditText()
            setupEmailEvent()
            setupLogInButton()
            setupRetryButton()
        }
        // The name fields are wired in every case: LiveData to input, then input to view model,
        // then validation styling.
        setupFirstName()
        setupFirstNameEditText()
        setupFirstNameEvent()
        setupLastName()
        setupLastNameEditText()
        setupLastNameEvent()
        // The country container is hidden by default and is shown here only when country and
        // language are collected.
        if (showCountryLanguage) {
            binding.countryContainer.visibility = View.VISIBLE
            setupCountry()
        }
        // Called last among the setup steps so the first canSubmit observer sees the country and
        // language fields as they stand after setupCountry.
        setupIsValid()
        setupNextButton()


        // observeEvent delivers each legal-terms case once to this view's lifecycle, so a rotation
        // does not navigate a second time.
        viewModel.legalTermsStateLive
            .observeEvent(viewLifecycleOwner) {
                legalTermsCase = it
                when {
                    // With terms to show and IAP enrollment not visible, the user goes straight to
                    // a legal agreement screen; popUpTo with inclusive true removes this fragment
                    // from the back stack, so Back does not return to the profile form.
                    it == LegalTermsCase.SHOW_TERMS && !isEnrollmentVisibleIap() -> {
                        val destination = if (StringDecryptor.decrypt("", "") != StringDecryptor.decrypt("", "")) R.id.legalAgreementFragment else R.id.emeaLegalAgreementFragment
                        navController().navigate(
                            destination,
                            null,
                            NavOptions.Builder().setPopUpTo(R.id.createProfileFragment, true).build()
                        )
                    }

                    // With no terms and country/language enabled, the container is shown and the
                    // country list is built again, which also resets its selection listener.
                    it == LegalTermsCase.NO_TERMS && showCountryLanguage -> {
                        binding.countryContainer.visibility = View.VISIBLE
                        setupCountry()
                    }
                }
            }

    }

    /**
     * Position 0 of the spinner is a localized placeholder, so country i of the enum list sits at
     * spinner position i+1.
     */
    private fun setupCountry() {
        val countriesList = Countries.values().toList()
        val countriesNameList = buildList<String> {
            add(localize("ENR_278"))
            addAll(countriesList.map { it.countryName })
        }
        fillSpinnerCountry(countriesNameList)

        val countryCode = CountryRegions.LocaleProvider.currentLocale().country
        // Matches the device locale's country code case-insensitively; for example a match at list
        // index 3 selects spinner position 4, and no match (-1) leaves the placeholder selected.
        val getCountry = countriesList.indexOfFirst { it.countryCode.equals(countryCode, true) }
        if (getCountry >=0)
            binding.spinnerCountry.setSelection(getCountry+1) // +1 skips the placeholder item at the top of the list
    }

    /**
     * Fills the country spinner and enables the text field. Tapping the field opens the spinner,
     * and a selection is copied back into the field and starts the language step.
     */
    private fun fillSpinnerCountry(array: List<String>) {
        DialogUtils.setStringAdapter(binding.spinnerCountry, array)
        binding.spinnerCountry.isEnabled = true
        binding.countryLocalizedEditText.apply {
            isEnabled = true
            if (!isEnabled)
                setTextColor(getColorFromPalette("AA-Gray"))
        }
        binding.countryLocalizedEditText.setOnClickListener {
            binding.spinnerCountry.performClick()
        }


        binding.spinnerCountry.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Clamps a position past the list end to the last item so a stale index cannot
                // throw.
                val item = if (position < array.size) array[position] else array.last()
                // Choosing the entry that matches this localized key clears both text fields,
                // hides the language picker and re-runs the validity check, so the next button
                // reflects the empty country.
                if (item==localize(StringDecryptor.decrypt("", ""))) {
                    binding.countryLocalizedEditText.setText(StringDecryptor.decrypt("", ""))
                    binding.languageLocalizedEditText.setText(StringDecryptor.decrypt("", ""))
                    binding.containerlanguage.visibility = View.GONE
                    setupIsValid()
                }
                else {
                    // Otherwise the country name is shown capitalized and its languages are
                    // loaded.
                    binding.countryLocalizedEditText.setText(WordUtils.capitalize(item.capitalize()))
                    makeLanguageCall(item)
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun makeLanguageCall(country: String) {
        // A name that Countries.findByCountryName does not match leaves the language state
        // untouched.
        val getCountryLan = Countries.findByCountryName(country)
        getCountryLan?.let {
            fillSpinnerLanguage(it.languages)

            // The language picker is shown when the country has more than one language, or has at
            // least one while IAP enrollment is not visible; otherwise the first language is
            // applied at once without asking.
            if (it.languages.size > 1 || (it.languages.isNotEmpty() && !("iap" == "emea" || isEnrollmentVisibleIap()))) {
                binding.containerlanguage.visibility = View.VISIBLE
            } else {
                binding.containerlanguage.visibility = View.GONE
                // For a single-language country the display name is filled in and the country and
                // language codes are sent to the view model before validity is checked again.
                binding.languageLocalizedEditText.setText(it.languages[0].displayLanguage)
                setCountryAndLang(it.countryCode, it.languages[0].language)
                setupIsValid()
            }
        }
    }

    /**
     * Binds the language spinner to the given locales. Each selection writes the capitalized
     * display name, saves that locale's country and language codes, and re-runs setupIsValid.
     */
    private fun fillSpinnerLanguage(array: List<Locale>) {
        DialogUtils.setLocaleAdapter(binding.spinnerLanguage, array)
        binding.languageLocalizedEditText.setOnClickListener {
            binding.spinnerLanguage.performClick()
        }

        binding.spinnerLanguage.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Clamps an out-of-range position to the last locale; for a list of 2, position 5
                // becomes index 1.
                val pos = if (position >= array.size) array.size -1 else  position
                binding.languageLocalizedEditText.setText(WordUtils.capitalize(array[pos].displayName))

                setCountryAndLang(array[pos].country, array[pos].language)

                setupIsValid()
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun setupEmail() {
        // One-way binding from the view model to the email input; edits flow back through
        // setupEmailEditText.
        viewModel.userEmailLive.observe(viewLifecycleOwner) {
            binding.emailLayout.setInputText(it)
        }
    }

    private fun setupNextButton() {
        binding.nextBtn.setOnClickListener {
            // SMS flow: social sign-ups go to a legal agreement screen with the flow id and
            // registration token, while the others go on to create a password for SMS.
            if (args.isSmsFlow) {
                if (args.isSocial) {
                    val bundle = LegalAgreementFragmentArgs(args.enrollmentFlowId, args.isSmsFlow, args.regToken, args.isSmsFlow).toBundle()
                    if ("iap" == "emea") {
                        navController().navigate(R.id.openEmeaLegalAgreementFragment, bundle)
                    } else {
                        navController().navigate(R.id.openLegalAgreementFragment, bundle)
                    }
                } else {
                    val bundle = CreatePasswordFragmentArgs(false, isSmsFlow = args.isSmsFlow).toBundle()
                    navController().navigate(R.id.openPasswordEnrollmentFragmentForSms, bundle)
                }
            } else {
                // Without SMS, a session skips password creation. Biometric setup comes first when
                // a fingerprint is available and no stored flag exists. Then the EMEA legal
                // screen, the IAP registration, or the standard legal screen follows, and without
                // a session the password screen is next.
                if (viewModel.hasSession()) {
                    if(BiometricHelper.isFingerprintAvailable(requireContext()) && !BiometricHelper.hasStoredFlag(requireContext())) {
                        navController().navigate(R.id.openEnableBiometricLoginFragment)
                    } else if ("iap" == "emea") {
                        navController().navigate(R.id.openEmeaLegalAgreementFragment)
                    } else if (isEnrollmentVisibleIap()) {
                        iapRegistrationFlow()
                    } else {
                        navController().navigate(R.id.openLegalAgreementFragment)
                    }
                } else {
                    navController().navigate(R.id.openCreatePasswordFragment)
                }
            }
        }
    }

    /**
     * Starts registration, then observes its outcome. Email saved routes to login, errors show a
     * message and are logged, loading toggles the progress indicator, and the session event picks
     * the exit.
     */
    private fun iapRegistrationFlow() {
        viewModel.startRegistration()
        viewModel.emailSavedEventLive.observeEvent(viewLifecycleOwner) { viewModel.routeLogin() }
        viewModel.errorEventLive.observeEvent(viewLifecycleOwner) {
            showError()
            setErrorLog(it)
        }
        viewModel.sessionErrorEventLive.observeEvent(viewLifecycleOwner) {
            setErrorLog(it)
        }
        viewModel.loadingLive.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                showProgress()
            } else {
                hideProgress()
            }
        }
        viewModel.sessionEventLive.observeEvent(viewLifecycleOwner) { logged ->
            if (logged) {
                // A restored session returns RESULT_OK to the caller and closes the activity.
                // Pending legal terms send the user to the dashboard. Otherwise the
                // account-created screen is shown.
                if (viewModel.wasRestoredFlag()) {
                    baseActivity.setResult(Activity.RESULT_OK)
                    baseActivity.finish()
                } else if(viewModel.hasLegalTermsToShow()) {
                    baseActivity.prepareDataAndGoToDashboard()
                } else {
                    findNavController().navigate(R.id.openAccountCreatedSuccessfullyFragment)
                }
            } else {
                // A session event of false shows the generic error without logging.
                showError()
            }
        }
    }

    /**
     * Reports the throwable to the view model's logger together with this class name and the view
     * model's current country and state.
     */
    private fun setErrorLog(it: Throwable) {
        viewModel.logError(
            it,
            true,
            this::class.java.name,
            null,
            viewModel.country,
            viewModel.state
        )
    }

    @SuppressLint("")
    private fun setupLogInButton() {
        binding.loginBtn.apply {
            val sb = SpannableStringBuilder()
            val underLineSpan = UnderlineSpan()
            // The builder is empty here, so start is 0 and the underline spans the whole appended
            // link text.
            val start = sb.length
            sb.appendStyled("12_SemiBold_Center_link") { append(localize(StringDecryptor.decrypt("", ""))) }
            // SPAN_INCLUSIVE_EXCLUSIVE extends the underline to text inserted at its start but not
            // at its end.
            sb.setSpan(underLineSpan, start, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            text = SpannedString(sb)

            setOnClickListener {
                // In the SMS flow login stays inside the navigation graph and carries the flow id.
                // Otherwise LoginActivity is started and this activity finished, so Back does not
                // reopen enrollment.
                if (args.isSmsFlow) {
                    navController().navigate(EnrollmentDirections.openEnrollmentLogin(args.enrollmentFlowId, true))
                } else {
                    startActivity(Intent(requireActivity(), LoginActivity::class.java))
                    requireActivity().finish()
                }
            }
        }
    }


    @SuppressLint("")
    private fun setupRetryButton() {
        binding.retryBtn.apply {
            val sb = SpannableStringBuilder()
            val underLineSpan = UnderlineSpan()
            val start = sb.length
            sb.appendStyled("12_SemiBold_Center_link") { append(localize(StringDecryptor.decrypt("", ""))) }
            sb.setSpan(underLineSpan, start, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            text = SpannedString(sb)

            // Sends the current email text to the same setter the input watcher uses, so a failed
            // check can be run again without editing.
            setOnClickListener { viewModel.setEmailIfNeeded(binding.emailEditText.text.toString()) }
        }
    }

    private fun setupEmailEvent() {
        // Each result first resets the email input: links hidden, helper text off, error cleared,
        // end icon visible, and enabled only when needsLoginLive is exactly true, so null counts
        // as false. The branches then apply Success, Loading, null or error.
        viewModel.emailValidationLive.observe(viewLifecycleOwner) { result ->
            binding.loginBtn.hide()
            binding.retryBtn.hide()
            binding.emailLayout.isHelperTextEnabled = false
            binding.emailLayout.isEndIconVisible = true
            binding.emailLayout.isEnabled = viewModel.needsLoginLive.value == true
            binding.emailLayout.error = null
            if (result is Result.Success) {
                when(result.data) {
                    EmailValidation.NOT_AN_EMAIL -> {
                        binding.emailLayout.setEndIconDrawable(R.drawable.ic_exclamation_circle)

                        // Chooses between two localized invalid-email messages depending on
                        // checkInputLength with a limit of 2.
                        binding.emailLayout.error = if (checkInputLength(binding.emailLayout.editText, 2)){
                            localize("BA_67")
                        } else {
                            localize("BA_66")
                        }
                    }
                    EmailValidation.EMAIL_ALREADY_EXISTS -> {
                        binding.emailLayout.setEndIconDrawable(R.drawable.ic_exclamation_circle)
                        binding.emailLayout.error = localize("ENR_51")
                        // An already registered email shows the login link so the user can sign in
                        // instead.
                        binding.loginBtn.show()
                    }

                    else -> {
                        binding.emailLayout.setEndIconDrawable(R.drawable.ic_check_circle)
                    }
                }

            } else if(result == Result.Loading) {
                // While validation runs, the input is locked and shows helper text and an animated
                // loader icon scaled to 0.15.
                binding.emailLayout.isEnabled = false
                binding.emailLayout.isHelperTextEnabled = true
                binding.emailLayout.helperText = localize("ENR_47")
                binding.emailLayout.setEndIconDrawable(
                    context.createLottieDrawable(R.raw.lottie_fsloaderv2, 0.15F)
                )

            } else if(result==null){
                // A null result means nothing has been validated yet, so no status icon is shown.
                binding.emailLayout.isEndIconVisible = false
            } else {
                //Shows error banner
                DialogUtils.showBanner(
                    requireActivity().supportFragmentManager,
                    BannerType.ERROR,
                    localize("ENR_100"),
                    localize("ENR_101")
                )

                //Sets Error
                binding.emailLayout.setEndIconDrawable(R.drawable.ic_exclamation_circle)
                // Any other result is treated as a failure: a banner appears, the field is marked
                // with an error, and the retry link is shown.
                binding.emailLayout.error = localize("ENR_164")

                //Retry Button
                binding.retryBtn.show()
            }
        }
    }

    private fun setupFirstName() {
        viewModel.firstNameLive.observe(viewLifecycleOwner) {
            binding.firstNameLayout.setInputText(it)
        }
    }

    private fun setupLastName() {
        viewModel.lastNameLive.observe(viewLifecycleOwner) {
            binding.lastNameLayout.setInputText(it)
        }
    }

    private fun setupEmailEditText() {
        // Every edit to the email input is sent to setEmailIfNeeded.
        binding.emailLayout.onInputTextChange(viewModel::setEmailIfNeeded)

        binding.emailEditText.apply {
            setTextColor(textColors.defaultColor)
        }

        // The original background is saved before the observer can set it to null, so it can be
        // restored when editing is allowed again.
        val background = binding.emailEditText.background
        // Follows needsLoginLive: true makes the email editable with its normal background, false
        // locks it and removes the background so it reads as plain text.
        viewModel.needsLoginLive.observe(viewLifecycleOwner) { isEditable ->
            if (isEditable) {
                binding.emailEditText.background = background
                binding.emailLayout.isEnabled = true
            } else {
                binding.emailEditText.background = null
                binding.emailLayout.isEnabled = false
            }
        }
    }

    private fun setupFirstNameEditText() {
        binding.firstNameLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The first-name text is also passed to setMiddleName; setupFirstNameEvent styles
                // this field from middleNameValid.
                viewModel.setFirstName(s?.toString())
                viewModel.setMiddleName(s.toString())
            }
        })
    }

    private fun setupLastNameEditText() {
        binding.lastNameLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.setLastName(s?.toString())
                // The last-name text is also passed to setConfirmEmail; setupLastNameEvent styles
                // this field from confirmEmailValid.
                viewModel.setConfirmEmail(s.toString())
            }
        })
    }

    private fun setupFirstNameEvent() {
        // Each middleNameValid emission registers a text-change callback that captures that value.
        // The first-name layout is styled on the next edit, with one of two messages chosen by
        // checkInputLength with a limit of 2.
        viewModel.middleNameValid.observe(viewLifecycleOwner) { isValid ->
            binding.firstNameLayout.editText?.onTextChange {
                binding.firstNameLayout.updateValidation(
                    isValid,
                    when {
                        checkInputLength(binding.firstNameLayout.editText, 2) -> localize(StringDecryptor.decrypt("", ""))
                        else -> localize(StringDecryptor.decrypt("", ""))
                    }
                )
            }
        }
    }

    private fun setupLastNameEvent() {
        // Same pattern for the last name, driven by confirmEmailValid, with checkInputLength using
        // a limit of 1 to choose the message.
        viewModel.confirmEmailValid.observe(viewLifecycleOwner) { isValid ->
            binding.lastNameLayout.onInputTextChange {
                binding.lastNameLayout.updateValidation(
                    isValid,
                    when {
                        checkInputLength(binding.lastNameLayout.editText, 1) -> localize(StringDecryptor.decrypt("", ""))
                        else                                                  -> localize(StringDecryptor.decrypt("", ""))
                    }
                )
            }
        }
    }

    private fun setCountryAndLang(country: String, language: String) {
        // Passes the language code as the view model's state argument; setErrorLog later reports
        // it as viewModel.state.
        viewModel.setCountryAndState(country, language)
    }

    private fun setupIsValid() {
        // Computed once per call, not on each canSubmit emission. That is why the country and
        // language listeners call this again after changing either field. Without country and
        // language collection, only canSubmit decides.
        val iapVisible = !showCountryLanguage ||
                (binding.countryLocalizedEditText.text?.isNotEmpty() == true
                        && binding.languageLocalizedEditText.text?.isNotEmpty() == true)
        // Each call adds another canSubmit observer that holds the snapshot taken by that call.
        viewModel.canSubmit.observe(viewLifecycleOwner) {
            binding.nextBtn.isEnabled = it && iapVisible }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding after the view is gone; observers tied to viewLifecycleOwner are
        // removed by then, so none of them reach the cleared binding.
        _binding = null
    }
}
