/*
 * Shows the legal-agreement step of enrollment and turns the user's acceptance into a consent
 * submission, an account action or the next screen. In onCreateView it reads the activity-scoped
 * view models and decides which legal content to load and which of two layouts to inflate.
 * onViewCreated then builds the title, the checkbox cards and the accept button, and subscribes to
 * a series of view-model events. Those events move the flow forward: consent submission, account
 * creation or session refresh, PIN setup or biometric setup. The `layout` chosen in onCreateView
 * and `acceptBtn` found at the start of onViewCreated are read by later setup steps, so that order
 * of calls matters.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment

import app.enrollment.viewmodel.EnrollmentViewModel2 as CreateAccountViewModel
import app.enrollment.viewmodel.EnrollmentViewModel
import app.enrollment.viewmodel.ActionBarViewModel as LegalAgreementViewModel
import app.enrollment.viewmodel.SmsEnrollmentViewModel
import app.enrollment.vehicle.EnrollmentViewModel2 as AddNewVehicleViewModel
import app.enrollment.viewmodel.logError
import app.util.TextHelper
import app.util.appendClickable
import app.util.appendStyled as appendLocalized
import app.util.combineLatest
import app.util.gone
import app.util.openUrl
import app.util.applyLabels as setAccessibilityTexts
import app.util.setCheckedSilently
import app.util.show
import app.util.visibleIf as showIf
import app.enrollment.navigation.AccountBaseFragment
import app.alerts.util.AnalyticsTracker
import app.alerts.util.ConsumableValue
import app.alerts.util.DebugLog
import app.alerts.util.PopUpDialogHelper
import app.alerts.util.PreferenceStore
import app.alerts.util.observeEvent
import app.alerts.util.scaleToPixelsCeil

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.zaldetra.global.myuconnect.activity.MainActivity
import com.zaldetra.global.myuconnect.activity.enrollment.EnrollmentFlowId
import com.zaldetra.global.myuconnect.databinding.CardLegalAgreementBinding
import com.zaldetra.global.myuconnect.model.enrollment.LabelledLegalContent
import com.zaldetra.global.myuconnect.model.enrollment.LegalContentAndTerms
import com.zaldetra.global.myuconnect.model.enrollment.LegalContentType
import com.zaldetra.global.myuconnect.model.enrollment.isConnectedVehicle
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.zaldetra.global.myuconnect.view.LocalizedButton
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * Open class whose screen behaviour is driven entirely by flags on the shared view models and by
 * the navigation arguments `enrollmentFlowId` and `isSmsFlow`.
 */
open class LegalAgreementFragment : AccountBaseFragment() {

    /**
     * All five view models come from activityViewModels(), so they belong to the host activity and
     * hold state written by other enrollment screens, such as addNewVehicleViewModel.submitted
     * read in checkFlowID.
     */
    val addNewVehicleViewModel: AddNewVehicleViewModel by activityViewModels()
    val createAccountViewModel: CreateAccountViewModel by activityViewModels()
    val enrollmentViewModel: EnrollmentViewModel by activityViewModels()
    val smsEnrollmentViewModel: SmsEnrollmentViewModel by activityViewModels()
    val viewModel: LegalAgreementViewModel by activityViewModels()
    /**
     * An enrollmentFlowId of -1 is treated throughout as the single-step path; it is the value
     * passed as isSingleStep when errors are logged.
     */
    val args: LegalAgreementFragmentArgs by navArgs()

    /**
     * Stays null until onViewCreated finds it in the inflated layout; setupAcceptButton returns
     * early if it is still null.
     */
    var acceptBtn: LocalizedButton? = null

    /**
     * Set in onCreateView before inflation and compared again in setupCards, so the cards match
     * the inflated layout.
     */
    var layout: Layout = Layout.LEGAL_AGREEMENT

    var tvTitle: LocalizedTextView? = null

    /**
     * Holds the latest value from vinTypeLive as text, which is also forwarded to
     * viewModel.updateUserChoice.
     */
    var vintype: String = ""

    /**
     * Each entry maps to the layout resource that onCreateView inflates.
     */
    enum class Layout(
        @LayoutRes val layoutRes: Int) {
        LEGAL_AGREEMENT(com.fca.myconnect.alfaromeo.iap.R.layout.fragment_legal_agreement),
        LEGAL_AGREEMENT_CONNECTED_VEHICLES(com.fca.myconnect.alfaromeo.iap.R.layout.fragment_legal_agreement_connected_vehicles)
    }

    /**
     * Picks the legal content request and the layout from the vehicle and region flags. For
     * example, a connected vehicle with isCountryDefault loads with the KOREA selector and gets
     * the connected-vehicles layout. A non-connected vehicle outside NAFTA with a flow id other
     * than -1 loads nothing and submits consent at once.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs first because it may replace enrollmentViewModel.vehicleDetails, which every branch
        // below reads.
        checkFlowID()
        // Country and state entered on account creation take precedence over the registration params
        val country = createAccountViewModel.country.takeUnless { it.isNullOrEmpty() }
            ?: enrollmentViewModel.registerParams?.country

        // Same fallback as country: an empty or null state from account creation falls back to the
        // registration params.
        val state = createAccountViewModel.state.takeUnless { it.isNullOrEmpty() }
            ?: enrollmentViewModel.registerParams?.state

        // A null vehicleDetails compares unequal to true, so a missing vehicle takes the
        // non-connected branch.
        if (enrollmentViewModel.vehicleDetails?.isConnectedVehicle() == true) {
            if (createAccountViewModel.isCountryDefault) {
                viewModel.loadLegalContent(
                    vehicle = enrollmentViewModel.vehicleDetails,
                    regionCode = country,
                    languageCode = state,
                    selector = LegalContentType.Selector.KOREA
                )
                layout = Layout.LEGAL_AGREEMENT_CONNECTED_VEHICLES
            } else if (createAccountViewModel.isEmeaVisible || enrollmentViewModel.isAddingVehicle() || addNewVehicleViewModel.canSubmit()) {
                viewModel.loadTerms(
                    enrollmentViewModel.vehicleDetails,
                    LegalContentType.ConnectedTC,
                    enrollmentViewModel.vehicleDetails?.tcCountryCode,
                    null
                )
                layout = Layout.LEGAL_AGREEMENT
            } else {
                // Connected-terms-only also loads the connected terms alone, but unlike the branch
                // above it still gets the connected-vehicles layout.
                if (createAccountViewModel.isConnectedTermsOnly()) {
                    viewModel.loadTerms(
                        enrollmentViewModel.vehicleDetails,
                        LegalContentType.ConnectedTC,
                        enrollmentViewModel.vehicleDetails?.tcCountryCode,
                        null
                    )
                } else {
                    // NAFTA uses its own selector. Elsewhere the AppTerms acceptance is first set
                    // to the pre-accepted flag, so the AppTerms checkbox and the accept-button
                    // observers start from that value.
                    val selector = if (enrollmentViewModel.isNaftaRegion()) {
                        LegalContentType.Selector.NAFTA
                    } else {
                        val preAccepted = enrollmentViewModel.isAppTermsPreAccepted()
                        if (preAccepted) {
                            enrollmentViewModel.setLegalAccepted(LegalContentType.AppTerms, true)
                        } else if (!preAccepted) {
                            enrollmentViewModel.setLegalAccepted(LegalContentType.AppTerms, false)
                        }
                        LegalContentType.Selector.CONNECTED
                    }
                    viewModel.loadLegalContent(
                    vehicle = enrollmentViewModel.vehicleDetails,
                    regionCode = country,
                    languageCode = state,
                        selector = selector
                    )
                }
                layout = Layout.LEGAL_AGREEMENT_CONNECTED_VEHICLES
            }
        } else {
            // Outside NAFTA on a multi-step flow no content is loaded. The content is built with
            // the combined acceptance of ConnectedTC and TermsAndConditionsBasic and submitted
            // right away.
            if (!enrollmentViewModel.isNaftaRegion() && args.enrollmentFlowId != -1) {
                viewModel.buildLegalContent(
                    enrollmentViewModel.areAllLegalAccepted(
                        LegalContentType.ConnectedTC,
                        LegalContentType.TermsAndConditionsBasic
                    )
                ).also {
                    // The raw country and state from createAccountViewModel are sent here, not the
                    // fallback values computed above.
                    enrollmentViewModel.submitLegalConsent(
                        currentContent = it,
                        country = createAccountViewModel.country,
                        stateOrProvince = createAccountViewModel.state
                    )
                }
            } else {
                // Reached for NAFTA or the single-step flow (id -1): the app-level legal content
                // is loaded.
                viewModel.loadLegalContent(
                    vehicle = enrollmentViewModel.vehicleDetails,
                    regionCode = country,
                    languageCode = state,
                    selector = LegalContentType.Selector.APP
                )
            }
            layout = Layout.LEGAL_AGREEMENT
        }
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(layout.layoutRes, container, false)
    }

    /**
     * Observes with the fragment as lifecycle owner rather than viewLifecycleOwner. A null VIN
     * type becomes the text "null" through toString.
     */
    fun checkIfUserSelectQRCode() {
        enrollmentViewModel.vinTypeLive.observe(this) {
            vintype = it.toString()
            viewModel.updateUserChoice(vintype)
        }
    }


    /**
     * Only the CHANGEACCOUNT and CONNECTEDEXISTINGUSERCA flows are matched, by comparing the
     * argument with the enum ordinals. A stored code is applied only when it is non-empty; the
     * default is empty, so a missing key does nothing.
     */
    fun checkSmsCodeFromSharedPrefs() {
        if (args.enrollmentFlowId == EnrollmentFlowId.CHANGEACCOUNT.ordinal || args.enrollmentFlowId == EnrollmentFlowId.CONNECTEDEXISTINGUSERCA.ordinal) {
            val sms = PreferenceStore.getPreferences()
                .getString("SMS_CODE_FOR_ASSOCIATE", "")
            if (!sms.isNullOrEmpty()) {
                enrollmentViewModel.applySmsCode(true, sms)
            }
        }
    }

    /**
     * Each validation result triggers a read of the code the user entered, not of the result value
     * itself. An empty or null entered code is ignored.
     */
    fun checkIfSmsFlow() {
        smsEnrollmentViewModel.validationResult.observe(this) {
            val sms = smsEnrollmentViewModel.getEnteredCode()
            if (!sms.isNullOrEmpty()) {
                enrollmentViewModel.applySmsCode(true, sms)
            }
        }
    }

    /**
     * When the add-vehicle form was submitted, its vehicle is copied into the enrollment state:
     * currentVin becomes the VIN, or empty when details are missing. country and state are set
     * from vin and customerName, with nulls passed as empty text, and vehicleDetails is replaced.
     */
    fun checkFlowID() {
        with(addNewVehicleViewModel) {
            if (submitted) {
                val response = vehicleDetails

                enrollmentViewModel.currentVin = response?.vin ?: ""

                createAccountViewModel.setCountryAndState(vin ?: "", customerName ?: "")

                enrollmentViewModel.updateVehicleDetails(response)
            }
        }

    }


    /**
     * The two view lookups come first because setupAcceptButton and setupLegalContentNafta both
     * read acceptBtn. setupCards relies on `layout` from onCreateView.
     */
    @SuppressLint("")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.acceptBtn = view.findViewById(com.fca.myconnect.alfaromeo.iap.R.id.accept_btn)
        tvTitle = view.findViewById(com.fca.myconnect.alfaromeo.iap.R.id.title_tv)

        // The title uses the same conditions as onCreateView. In the country-default case its
        // second part depends on whether exactly one legal content type is listed.
        tvTitle?.let {
            it.text = if (!createAccountViewModel.isCountryDefault) {
                if (createAccountViewModel.isEmeaVisible || enrollmentViewModel.isAddingVehicle() || addNewVehicleViewModel.canSubmit()) {
                    TextHelper.localize("")
                } else {
                    "${TextHelper.localize("")} ${TextHelper.localize("")}"
                }
            } else {
                "${TextHelper.localize("")} ${
                    TextHelper.localize(
                        if (enrollmentViewModel.legalContentTypes.size == 1) "" else ""
                    )
                }"
            }
        }

        setupAcceptButton()
        setupCards()

        // Registers the combined loading source before the event observers below can start
        // requests.
        combineLoading()

        // Multi-step flows show the vehicle label. The single-step flow instead pads the top of
        // the main container by 25 scaled units.
        if (args.enrollmentFlowId != -1) {
            setupVehicleName(view)
        } else {
            view.findViewById<android.view.View>(com.google.android.material.R.id.container)?.let {
                it.setPadding(
                    it.paddingLeft,
                    25.scaleToPixelsCeil(),
                    it.paddingRight,
                    it.paddingBottom
                )
            }
        }

        // Swaps the containers. When none of EMEA, adding a vehicle or a submittable add-vehicle
        // form applies, the NAFTA container is shown and the button setup for it runs; otherwise
        // the main container shows the HTML legal copy.
        if (!createAccountViewModel.isEmeaVisible && !enrollmentViewModel.isAddingVehicle() && !addNewVehicleViewModel.canSubmit()) {
            view.findViewById<android.view.View>(com.google.android.material.R.id.container)?.let { it.gone() }
            view.findViewById<android.view.View>(com.fca.myconnect.alfaromeo.iap.R.id.containerNafta)?.let { it.show() }
            setupLegalContentNafta()
        } else {
            view.findViewById<android.view.View>(com.google.android.material.R.id.container)?.let { it.show() }
            view.findViewById<android.view.View>(com.fca.myconnect.alfaromeo.iap.R.id.containerNafta)?.let { it.gone() }
            setupLegalContent()
        }

        // Overrides the label that setupLegalContentNafta may have set, because it runs
        // afterwards.
        if (createAccountViewModel.isCountryDefault) {
            acceptBtn?.text = TextHelper.localize("")
        }

        // Each setup below subscribes to one or more view-model streams; most use
        // viewLifecycleOwner, so they stop when the view is destroyed.
        setupProgressView()
        setupErrorEvents()
        setupAddedSuccessfullyEvent()
        setupPopUpListener()
        setupAccountEvent()
        setupFinalizeEvent()
        setNextButtonEvent()
        setDeclineButtonEvent()
        setUpPinEvent()
        checkIfUserSelectQRCode()
        checkSmsCodeFromSharedPrefs()
        checkIfSmsFlow()
    }

    /**
     * The enrollment loading state is true while any of the three sources is true. A source with
     * no value yet, or with false, counts as not loading.
     */
    fun combineLoading() {
        enrollmentViewModel.setLoadingSource(
            combineLatest(
                arrayOf(
                    viewModel.loading,
                    enrollmentViewModel.connectedLive,
                    createAccountViewModel.loadingLive
                )
            ) { values -> values.any { it == true } }
        )
    }


    /**
     * The content view is found in the current layout; if it is absent, no observer is registered
     * and the copy never shows.
     */
    fun setupLegalContent() {
        val contentTextView =
            requireView().findViewById<TextView>(com.fca.myconnect.alfaromeo.iap.R.id.content_text_view)
        contentTextView?.let { tv ->
            viewModel.copyHtml.observe(viewLifecycleOwner) {
                tv.text = it
            }
        }
    }

    /**
     * Marks the terms accepted before anything is shown. It relabels and disables the accept
     * button, with accessibility texts taken from a string-array resource.
     */
    @SuppressLint("")
    fun setupLegalContentNafta() {
        createAccountViewModel.setTermsAccepted(true)
        val naftaTextView = acceptBtn
        naftaTextView?.let { tv ->
            tv.text = TextHelper.localize("")
            tv.resources.getTextArray(com.fca.myconnect.alfaromeo.iap.R.array.V_ENR_035).also {
                tv.setAccessibilityTexts(it)
            }
            tv.isEnabled = false
        }
    }

    /**
     * Maps the boolean progress stream onto the base fragment's progress indicator.
     */
    fun setupProgressView() {
        enrollmentViewModel.progressLive.observe(viewLifecycleOwner) {
            if (it) {
                showProgress()
            } else {
                hideProgress()
            }
        }
    }

    /**
     * Four error sources are handled differently. Account errors track analytics, show the error
     * and log; session errors are only logged; viewModel.done only shows the error; enrollment
     * errors show, track and log through the enrollment view model.
     */
    fun setupErrorEvents() {
        createAccountViewModel.errorEventLive.observeEvent(viewLifecycleOwner) {
            AnalyticsTracker.track(baseActivity, this,
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", ""))
            showError()
            setErrorLog(it)
        }

        createAccountViewModel.sessionErrorEventLive.observeEvent(viewLifecycleOwner) {
            setErrorLog(it)
        }

        viewModel.done.observeEvent(viewLifecycleOwner) {
            showError()
        }

        enrollmentViewModel.errorResultLive.observeEvent(viewLifecycleOwner) {
            showError()
            AnalyticsTracker.track(baseActivity, this,
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("","")
            )

            // this::class.java.name gives the runtime class name, which can be a subclass because
            // the class is open. setErrorLog always logs LegalAgreementFragment's own name.
            enrollmentViewModel.logError(
                throwable = it,
                isSingleStep = args.enrollmentFlowId == -1,
                screenName = this::class.java.name,
                selector = enrollmentViewModel.vehicleDetails,
                country = createAccountViewModel.country,
                state = createAccountViewModel.state
            )
        }
    }

    /**
     * Shared by account and session errors; it passes the same context as the enrollment logging:
     * single-step flag, vehicle details, country and state.
     */
    fun setErrorLog(it: Throwable?) {
        createAccountViewModel.logError(
            throwable = it,
            isSingleStep = args.enrollmentFlowId == -1,
            screenName = LegalAgreementFragment::class.java.name,
            selector = enrollmentViewModel.vehicleDetails,
            country = createAccountViewModel.country,
            state = createAccountViewModel.state
        )
    }

    /**
     * Pop-up results arrive here after a dialog opened with a payload, such as the one from the
     * accept button.
     */
    fun setupPopUpListener() {
        enrollmentViewModel.popUpResultLive.observeEvent(viewLifecycleOwner) {
            proceedOrDecline(it)
        }
    }

    /**
     * popupID is compared by value with boxed Ints. 1010 continues with account creation, 1011
     * submits consent with acceptance forced to false, and any other value is ignored.
     */
    fun proceedOrDecline(popupID: Any?) {
        if (popupID == 1010) {
            setInfoOrCreateAccount()
        } else if (popupID == 1011) {
            viewModel.buildLegalContent(
                false
            ).also {
                enrollmentViewModel.submitLegalConsent(
                        currentContent = it,
                        country = createAccountViewModel.country,
                        stateOrProvince = createAccountViewModel.state
                )
            }
        }
    }

    /**
     * Passes true only when the user already has an account and the flow is not single-step (id
     * -1).
     */
    fun handleAccountEvent() {
        createAccountViewModel.routeLogin(
            enrollmentViewModel.hasAccount() && args.enrollmentFlowId != -1
        )
    }

    /**
     * Fires once the account email has been saved; after analytics it routes on to login.
     */
    fun setupAccountEvent() {
        createAccountViewModel.emailSavedEventLive.observeEvent(viewLifecycleOwner) {
            AnalyticsTracker.track(baseActivity, this,
                StringDecryptor.decrypt("",
                    ""),
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", ""))
            handleAccountEvent()
        }
    }

    /**
     * Only a true session event acts. On the single-step flow the checks run in order: restored
     * session returns RESULT_OK and finishes; pending legal terms go to the dashboard; the SMS
     * flow submits consent; otherwise the account-created screen opens. Multi-step flows always
     * submit consent.
     */
    fun setupFinalizeEvent() {
        createAccountViewModel.sessionEventLive.observeEvent(viewLifecycleOwner) {
            if (it) {
                if (args.enrollmentFlowId == -1) {
                    if (createAccountViewModel.wasRestoredFlag()) {
                        baseActivity.setResult(Activity.RESULT_OK)
                        baseActivity.finish()
                    } else if (createAccountViewModel.hasLegalTermsToShow()) {
                        baseActivity.prepareDataAndGoToDashboard()
                    } else if (args.isSmsFlow) {
                        viewModel.buildLegalContent(
                            enrollmentViewModel.areAllLegalAccepted(
                                LegalContentType.ConnectedTC,
                                LegalContentType.TermsAndConditionsBasic
                            )
                        ).also { legalContentAndTerms ->
                            enrollmentViewModel.submitLegalConsent(
                        currentContent = legalContentAndTerms,
                        country = createAccountViewModel.country,
                        stateOrProvince = createAccountViewModel.state
                            )
                        }
                    } else {
                        findNavController().navigate(
                            com.fca.myconnect.alfaromeo.iap.R.id.openAccountCreatedSuccessfullyFragment
                        )
                    }
                } else {
                    viewModel.buildLegalContent(
                        enrollmentViewModel.areAllLegalAccepted(
                            LegalContentType.ConnectedTC,
                            LegalContentType.TermsAndConditionsBasic
                        )
                    ).also { legalContentAndTerms ->
                        enrollmentViewModel.submitLegalConsent(
                        currentContent = legalContentAndTerms,
                        country = createAccountViewModel.country,
                        stateOrProvince = createAccountViewModel.state
                        )
                    }
                }
            }

        }
    }


    /**
     * The bottom buttons show only for a connected vehicle that also has EMEA, adding a vehicle or
     * a submittable add-vehicle form. `view` is already set here because onViewCreated runs after
     * onCreateView returns.
     */
    fun setupAcceptButton() {
        enrollmentViewModel.vehicleDetails.let {
            val showBottomButtons = it?.isConnectedVehicle() == true &&
                (createAccountViewModel.isEmeaVisible || enrollmentViewModel.isAddingVehicle() || addNewVehicleViewModel.canSubmit())

            view?.findViewById<ConstraintLayout>(com.fca.myconnect.alfaromeo.iap.R.id.button_bottom_container)
                ?.let { constraintLayout ->
                    constraintLayout.showIf(showBottomButtons)
                }
        }
        // Local non-null copy, so the listeners below capture a stable reference instead of the
        // mutable field.
        val acceptBtn = acceptBtn ?: return

        // Up to three observers write isEnabled: AppTerms always, ConnectedTC when
        // connected-terms-only, allAccepted when country-default. Whichever emits last decides the
        // button state.
        enrollmentViewModel.getLegalAcceptedLive(LegalContentType.AppTerms).observe(viewLifecycleOwner) {
            acceptBtn.isEnabled = it
        }

        if (createAccountViewModel.isConnectedTermsOnly()) {
            enrollmentViewModel.getLegalAcceptedLive(LegalContentType.ConnectedTC).observe(viewLifecycleOwner) {
                acceptBtn.isEnabled = it
            }
        }

        if (createAccountViewModel.isCountryDefault) {
            enrollmentViewModel.allAccepted.observe(viewLifecycleOwner) {
                acceptBtn.isEnabled = it
            }
        }

        acceptBtn.setStyles(
            LocalizedButton.Style.BLACK,
            LocalizedButton.Style.GREY
        )

        // A connected vehicle with neither ConnectedTC nor TermsAndConditionsBasic accepted, and
        // none of EMEA, submittable add-vehicle, adding a vehicle or country-default, gets a
        // pop-up. Every other case goes straight on through account creation or consent
        // submission.
        acceptBtn.setOnClickListener {
            baseActivity.trackClickEvent(
                TrackedClickType.REGISTER_ACCEPT_LEGAL_AGREEMENT_CLICK,
                "accept-legal-agreement"
            )
            if (enrollmentViewModel.vehicleDetails?.isConnectedVehicle() == true &&
                !enrollmentViewModel.isLegalAccepted(LegalContentType.ConnectedTC) &&
                !enrollmentViewModel.isLegalAccepted(LegalContentType.TermsAndConditionsBasic) &&
                !createAccountViewModel.isEmeaVisible && (addNewVehicleViewModel.canSubmit().not()) && enrollmentViewModel.isAddingVehicle().not() && !createAccountViewModel.isCountryDefault) {
                if ("" == "nafta") {
                    val message = buildString {
                        append("")
                        appendLine(TextHelper.localize(""))
                        appendLine()
                        append("")
                        appendLine(TextHelper.localize(""))
                        appendLine()
                    }
                    // The item pairs join a localized label with a string-array resource, in the
                    // same way as the accessibility texts in setupLegalContentNafta.
                    PopUpDialogHelper.showPopUpWithContentDescription(
                        title = TextHelper.localize(""),
                        description = message,
                        items = arrayListOf(
                            Pair(
                                TextHelper.localize(""),
                                com.fca.myconnect.alfaromeo.iap.R.array.V_ENR_055
                            ),
                            Pair(
                                TextHelper.localize(""),
                                com.fca.myconnect.alfaromeo.iap.R.array.V_ENR_020
                            )
                        ),
                        payload = 1010
                    )
                } else {
                    val message = buildString {
                        append("")
                        appendLine(TextHelper.localize(""))
                        appendLine()
                        append("")
                        appendLine(TextHelper.localize(""))
                        appendLine()
                        append("")
                        append(TextHelper.localize(""))
                        appendLine()
                    }
                    // Both pop-up variants use payload 1010, which comes back through
                    // popUpResultLive into proceedOrDecline.
                    PopUpDialogHelper.showPopUpWithStrings(
                        TextHelper.localize(""),
                        message,
                        arrayListOf(
                            TextHelper.localize(""),
                            TextHelper.localize("")
                        ),
                        payload = 1010
                    )
                }
            } else {
                // The single-step flow always goes through account creation. Multi-step flows
                // submit consent only for EMEA, connected-terms-only, adding a vehicle or a
                // submittable add-vehicle form.
                if (args.enrollmentFlowId == -1) {
                    setInfoOrCreateAccount()
                } else {
                    if (createAccountViewModel.isEmeaVisible || createAccountViewModel.isConnectedTermsOnly() || enrollmentViewModel.isAddingVehicle() || addNewVehicleViewModel.canSubmit()) {
                        viewModel.buildLegalContent(
                            enrollmentViewModel.areAllLegalAccepted(
                                LegalContentType.ConnectedTC,
                                LegalContentType.TermsAndConditionsBasic
                            )
                        ).also {
                            enrollmentViewModel.submitLegalConsent(
                        currentContent = it,
                        country = createAccountViewModel.country,
                        stateOrProvince = createAccountViewModel.state
                            )
                        }
                    } else
                        setInfoOrCreateAccount()
                }
            }
        }
    }

    /**
     * A next event always submits consent with acceptance set to true, whatever the checkbox
     * states.
     */
    fun setNextButtonEvent() {
        enrollmentViewModel.nextEventLive.observeEvent(viewLifecycleOwner) {
            viewModel.buildLegalContent(
                true
            ).also {
                enrollmentViewModel.submitLegalConsent(
                        currentContent = it,
                        country = createAccountViewModel.country,
                        stateOrProvince = createAccountViewModel.state
                )
            }
        }
    }

    fun setDeclineButtonEvent() {
        enrollmentViewModel.declineEventLive.observeEvent(viewLifecycleOwner) { }
    }

    /**
     * After a successful enrollment, the last pop-up result is read with peek so it stays
     * unconsumed, and that result picks the exit. 1010 restarts MainActivity with the push data of
     * the current intent and no transition. 1011 goes to the dashboard. Anything else fetches a
     * PIN for connected vehicles or opens biometric setup.
     */
    fun setupAddedSuccessfullyEvent() {
        enrollmentViewModel.enrollResultLive.observeEvent(viewLifecycleOwner) {
            AnalyticsTracker.track(baseActivity, this,
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("",
                    ""))
            DebugLog.log(StringDecryptor.decrypt("",
                ""))
            val popUpId = (enrollmentViewModel.popUpResultLive.value as ConsumableValue<Any>?)?.peek()

            if (popUpId == 1010) {
                DebugLog.log(StringDecryptor.decrypt("", ""))
                // The dashboard intent gets the current activity's push intent data before
                // starting, and then this activity finishes.
                val dashboardIntent = Intent(baseActivity, MainActivity::class.java)
                baseActivity.addPushIntentToActivity(baseActivity.intent, dashboardIntent)
                startActivity(dashboardIntent)
                baseActivity.overridePendingTransition(0, 0)
                baseActivity.finish()
            } else {
                if (popUpId == 1011) {
                    baseActivity.prepareDataAndGoToDashboard()
                } else {
                    DebugLog.log(StringDecryptor.decrypt("",
                        ""))
                    if (enrollmentViewModel.vehicleDetails?.isConnectedVehicle() == true) {
                        // The PIN result is handled in setUpPinEvent, which chooses between PIN
                        // entry and biometric setup.
                        enrollmentViewModel.fetchPin()
                    } else {
                        val bundle = EnableBiometricLoginFragmentArgs(
                            enrollmentFlowId = args.enrollmentFlowId,
                            isSmsFlow = args.isSmsFlow
                        ).toBundle()
                        findNavController().navigate(com.fca.myconnect.alfaromeo.iap.R.id.openEnableBiometricLoginFragment, bundle)
                    }
                }
            }
        }
    }

    /**
     * Acts only when no email-saved event has been produced yet and the flow is NAFTA or
     * single-step; otherwise it routes straight to the login handling. For example, a single-step
     * SMS sign-up with social login and a non-empty regToken updates the token instead of creating
     * an account.
     */
    fun setInfoOrCreateAccount() {
        if (createAccountViewModel.emailSavedEventLive.value == null &&
            (enrollmentViewModel.isNaftaRegion() || args.enrollmentFlowId == -1)) {
            if (args.enrollmentFlowId == -1) {
                if (args.isSmsFlow && !args.regToken.isNullOrEmpty() && args.isSocial) {
                    createAccountViewModel.updateToken(args.regToken)
                } else {
                    createAccountViewModel.createAccount()
                }
            } else {
                // On a NAFTA multi-step flow, profile fields and register params are copied into
                // the account view model before the session refresh. The refresh gets true when
                // the user has no account yet.
                createAccountViewModel.applyProfileFields(
                    enrollmentViewModel.registerParams?.firstName,
                    enrollmentViewModel.registerParams?.lastName,
                    enrollmentViewModel.email
                )
                createAccountViewModel.applyRegisterParams(enrollmentViewModel.registerParams)
                createAccountViewModel.refreshSession(!enrollmentViewModel.hasAccount())
            }
        } else {
            handleAccountEvent()
        }
    }


    /**
     * A configured PIN skips PIN entry and goes to biometric setup. Both targets receive the same
     * flow id and SMS flag.
     */
    fun setUpPinEvent() {
        enrollmentViewModel.pinResultLive
            .observeEvent(viewLifecycleOwner) { pin ->
                if (pin.pinConfigured) {
                    val bundle = EnableBiometricLoginFragmentArgs(
                        enrollmentFlowId = args.enrollmentFlowId,
                        isSmsFlow = args.isSmsFlow
                    ).toBundle()
                    findNavController().navigate(com.fca.myconnect.alfaromeo.iap.R.id.openEnableBiometricLoginFragment, bundle)
                } else {
                    val bundle = EnrollmentPinFragmentArgs(
                        enrollmentFlowId = args.enrollmentFlowId,
                        isSmsFlow = args.isSmsFlow
                    ).toBundle()
                    findNavController().navigate(
                        com.fca.myconnect.alfaromeo.iap.R.id.openEnrollmentPinFragment, bundle
                    )
                }
            }
    }

    /**
     * Fills the cards container. Country-default with the connected layout gets one card per legal
     * content type and returns early. Otherwise up to two cards are added: AppTerms for NAFTA or
     * single-step flows that are not connected-terms-only, and ConnectedTC for the connected
     * layout without EMEA or vehicle adding. A missing container adds nothing.
     */
    fun setupCards() {
        val container =
            view?.findViewById<LinearLayout>(com.fca.myconnect.alfaromeo.iap.R.id.ll_legal_documents_cards) ?: return

        if (createAccountViewModel.isCountryDefault && layout == Layout.LEGAL_AGREEMENT_CONNECTED_VEHICLES) {
            // These checkboxes write acceptance on every change, with no pressed check, and no
            // observer pushes state back into them.
            enrollmentViewModel.legalContentTypes.forEach { type ->
                CardLegalAgreementBinding.inflate(layoutInflater, container, false).also { binding ->
                    binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
                        enrollmentViewModel.setLegalAccepted(type, isChecked)
                    }

                    with(binding.tv) {
                        // Make URL clickable
                        movementMethod = LinkMovementMethod.getInstance()
                        // Set TextView content
                        text = SpannedString(SpannableStringBuilder().apply {
                            append(TextHelper.localize("")).append("\n")

                            // Legal link
                            appendClickable(
                                { append(TextHelper.localize(type.title)) },
                                { openLegalTermsDialog(type) },
                                true
                            )
                            // Only the two personal-information and location-information types get
                            // the asterisk that marks them mandatory.
                            if (listOf(
                                    LegalContentType.CollectAndUseOfPersonalInformation,
                                    LegalContentType.CollectAndUseOfLocationInformation
                                ).contains(type)
                            ) {
                                // Mandatory LegalContent check
                                append(" *")
                            }
                        })
                    }
                    container.addView(binding.root)
                }
            }

            view?.run {
                findViewById<LocalizedTextView>(com.fca.myconnect.alfaromeo.iap.R.id.tv_bottom_text)?.run {
                    show()
                    text = TextHelper.localize("")
                }
            }
            // Returning here keeps the single-card branches below from adding duplicates to the
            // per-type list.
            return
        }

        if (!createAccountViewModel.isConnectedTermsOnly() && (enrollmentViewModel.isNaftaRegion() || args.enrollmentFlowId == -1)) {
            CardLegalAgreementBinding.inflate(layoutInflater, container, false).also { binding ->
                // Check
                binding.checkBox.apply {
                    // The observer sets the box without firing the listener. The listener writes
                    // only while the view is pressed, so state coming from the view model is not
                    // echoed back into it.
                    enrollmentViewModel.getLegalAcceptedLive(LegalContentType.AppTerms).observe(viewLifecycleOwner) { checked -> setCheckedSilently(checked) }

                    setOnCheckedChangeListener { v, isChecked -> if (v.isPressed) enrollmentViewModel.setLegalAccepted( LegalContentType.AppTerms, isChecked) }
                }

                with(binding.tv) {
                    // Make URL clickable
                    movementMethod = LinkMovementMethod.getInstance()
                    // Set TextView content
                    text = SpannedString(SpannableStringBuilder().apply {
                        // Produces one sentence with three separate links, each opening its own
                        // content type in openLegalTermsDialog.
                        append(TextHelper.localize("")).append(" ")

                        appendClickable(
                            { append(TextHelper.localize(LegalContentType.AppTerms.title)) },
                            { openLegalTermsDialog(LegalContentType.AppTerms) },
                            true
                        )

                        append(", ")

                        appendClickable(
                            { append(TextHelper.localize(LegalContentType.WebTerms.title)) },
                            { openLegalTermsDialog(LegalContentType.WebTerms) },
                            true
                        )

                        append(" & ")

                        appendClickable(
                            { append(TextHelper.localize(LegalContentType.Privacy.title)) },
                            { openLegalTermsDialog(LegalContentType.Privacy) },
                            true
                        )
                    })
                }
                container.addView(binding.root)
            }
        }

        if (!createAccountViewModel.isEmeaVisible && !enrollmentViewModel.isAddingVehicle() && layout == Layout.LEGAL_AGREEMENT_CONNECTED_VEHICLES) {
            CardLegalAgreementBinding.inflate(layoutInflater, container, false).also { binding ->
                // Check
                binding.checkBox.apply {
                    // Same two-way binding as the AppTerms card, here for the ConnectedTC
                    // acceptance.
                    enrollmentViewModel.getLegalAcceptedLive(LegalContentType.ConnectedTC).observe(viewLifecycleOwner) { checked -> setCheckedSilently(checked) }

                    setOnCheckedChangeListener { v, isChecked -> if (v.isPressed) enrollmentViewModel.setLegalAccepted( LegalContentType.ConnectedTC, isChecked) }
                }

                with(binding.tv) {
                    // Make URL clickable
                    movementMethod = LinkMovementMethod.getInstance()
                    // Set TextView content
                    text = SpannedString(SpannableStringBuilder().apply {
                        append(TextHelper.localize("")).append(" ")

                        appendClickable(
                            { append(TextHelper.localize(LegalContentType.ConnectedTC.title)) },
                            { openLegalTermsDialog(LegalContentType.ConnectedTC) },
                            true
                        )

                        // Connected-terms-only shows just the terms link; otherwise the privacy
                        // link and a grey trailing note are added.
                        if (!createAccountViewModel.isConnectedTermsOnly()) {
                            append(" & ")

                            appendClickable(
                                { append(TextHelper.localize(LegalContentType.ConnectedPP.title)) },
                                { openLegalTermsDialog(LegalContentType.ConnectedPP) },
                                true
                            )

                            append('\n')

                            // Trailing note in light grey
                            val customColor =
                                resources.getColor(com.fca.myconnect.alfaromeo.iap.R.color.grey_medium_light2, null)
                            val colorSpan = ForegroundColorSpan(customColor)

                            // Records the length before appending, so the span covers only the
                            // note: start is the old length and end is the new one.
                            val startIndex = length
                            appendLocalized("13_Reg_DeepGray") { }
                            setSpan(colorSpan, startIndex, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                    })
                }
                container.addView(binding.root)
            }
        }
    }


    /**
     * Does nothing unless loading is exactly false, which also blocks taps before the loading
     * stream has any value. Connected-terms-only wraps the single terms value with the tapped
     * type; otherwise the matching type is looked up in the loaded list. Both values are read with
     * peek, which leaves them unconsumed.
     */
    fun openLegalTermsDialog(contentType: LegalContentType) {
        if (viewModel.loading.value != false) return

        val labelledLegalContent: LabelledLegalContent?
        if (createAccountViewModel.isConnectedTermsOnly()) {
            val connectedTermsCondition =
                (viewModel.tcTerms.value as ConsumableValue<LegalContentAndTerms?>?)?.peek()
            labelledLegalContent = connectedTermsCondition?.let { LabelledLegalContent(it, contentType) }
        } else {
            val legalContentDataList =
                (viewModel.legalContents.value as ConsumableValue<List<LabelledLegalContent?>>?)?.peek()
            labelledLegalContent = legalContentDataList?.find { it?.contentType == contentType }
        }

        labelledLegalContent?.let {
            // A URL in mode "BROWSER" opens externally. Otherwise inline content opens the dialog,
            // and if there is neither a browser URL nor inline content, only a log line is
            // written.
            if (it.legalContentAndTerms.legalTerms.url != null && it.legalContentAndTerms.legalTerms.mode == "BROWSER") {
                openUrl(it.legalContentAndTerms.legalTerms.url)
            } else if (it.legalContentAndTerms.legalContent != null) {
                // Set before navigating, so the view model knows the legal dialog is being shown.
                viewModel.show = true

                val bundle = DialogActionBarFragmentArgs(
                    contentText = it.legalContentAndTerms.legalContent.copy,
                    title = TextHelper.localize(it.contentType.title)
                ).toBundle()
                navController().navigate(
                    com.fca.myconnect.alfaromeo.iap.R.id.openDialogLegalTerms,
                    bundle
                )
            } else {
                DebugLog.log(
                    "ERROR: ${TextHelper.localize(it.contentType.title)} URL NOT AVAILABLE"
                )
            }
        }
    }

    /**
     * Connected vehicles get title margins of 40, 25 and 40 scaled units with no bottom margin.
     * The vehicle label is filled from buildVehicleLabel(true) in every case.
     */
    fun setupVehicleName(view: android.view.View) {
        enrollmentViewModel.vehicleDetails?.let {
            if (it.isConnectedVehicle()) {
                val params =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                params.setMargins(
                    40.scaleToPixelsCeil(),
                    25.scaleToPixelsCeil(),
                    40.scaleToPixelsCeil(),
                    0
                )
                tvTitle?.layoutParams = params
            }
        }

        val vehicleNameYear = view.findViewById<TextView>(com.fca.myconnect.alfaromeo.iap.R.id.vehicle_name_year)
        vehicleNameYear?.text = enrollmentViewModel.buildVehicleLabel(true)
        vehicleNameYear.show()
    }

    /**
     * Clears the stored SMS code when the view goes away, so checkSmsCodeFromSharedPrefs does not
     * apply a stale code the next time this screen opens.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        with(PreferenceStore.getPreferences().edit()) {
            remove("SMS_CODE_FOR_ASSOCIATE")
            apply()
        }
    }
}
