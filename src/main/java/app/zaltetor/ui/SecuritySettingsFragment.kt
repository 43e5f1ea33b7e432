/*
 * Builds the security settings screen shown inside AccountProfileActivity. It inflates the layout,
 * adjusts that activity's toolbar, and wires the rows for unit preferences, PIN
 * create/change/reset, fingerprint unlock, calendar sync, secure delivery and virtual code. Row
 * visibility follows LiveData from two view models: the fragment-scoped PinViewModel drives pin
 * actions, calendar, virtual code and voice code status, and the activity-scoped
 * SecureDeliveryViewModel drives partner loading, progress and error banners. Taps either open
 * other screens or go through the two result launchers held as fields, whose callbacks report the
 * outcome as banners. Every observer is bound to viewLifecycleOwner, so all wiring happens in
 * onViewCreated.
 */
package app.zaltetor.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.alert.navigation.AppIds
import calendarsync.registerCalendarSyncLauncher
import app.map.cluster.DialogUtils
import app.animation.TransitionPresets
import app.auth.prefs.SharedPrefsTimestampStore
import app.auth.prefs.TimestampStore
import app.alerts.util.AnalyticsTracker
import app.alerts.util.observeEvent
import app.alerts.util.setSwitchCheckedSilently
import app.zaltetor.ui.BaseFragment
import app.util.BiometricHelper
import app.util.TextHelper
import app.util.VehicleHelper
import app.util.combineWith
import app.util.hide
import app.util.applyTextArray as setTextArray
import app.util.setVisible
import app.util.show
import app.vehicle.viewmodel.PinViewModel
import com.zaldetra.global.myuconnect.application.FcaApplication
import app.vehicle.viewmodel.SecureDeliveryViewModel
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.AccountProfileActivity
import com.zaldetra.global.myuconnect.activity.ChangePinActivity
import com.zaldetra.global.myuconnect.activity.OverlayActivity
import com.zaldetra.global.myuconnect.activity.OverlayActivity.OverlayContent.OverlayActivityContent
import com.zaldetra.global.myuconnect.activity.PinActivity
import com.zaldetra.global.myuconnect.activity.VoiceCodeActivity
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.model.voicecode.VoicePinStatus
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.zaldetra.global.myuconnect.viewmodel.PinPossibleActions
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * Must be hosted by AccountProfileActivity, because several methods cast baseActivity to it and
 * would throw a ClassCastException under any other host.
 */
class SecuritySettingsFragment : BaseFragment() {

    /**
     * Scoped to this fragment, so its LiveData and state are created again each time the fragment
     * is created, and go away with it.
     */
    private val settingsViewModel: PinViewModel by viewModels()

    /**
     * Scoped to the activity, so it is shared with SecureDeliveryFragment, which is opened from
     * here once the partner list arrives.
     */
    private val pinViewModel: SecureDeliveryViewModel by activityViewModels()

    // The vehicle specific settings are only shown if the user has vehicles.
    private val hasVehicles = FcaApplication.sessionHandler().vehicleResponses()?.isNotEmpty() == true

    /**
     * Its hasTimestamp result decides two things: whether the calendar button starts hidden, and
     * whether onResume refreshes the pin status.
     */
    private val networkStatus: TimestampStore = SharedPrefsTimestampStore()

    /**
     * Registered as a property initializer so registration happens before the fragment starts, as
     * result launchers require. Only a result of 2 shows the error banner; any other result is
     * ignored.
     */
    private val confirmLauncher = registerCalendarSyncLauncher {
        if (it == 2) {
            DialogUtils.showBanner(
                requireActivity().supportFragmentManager,
                BannerType.ERROR,
                TextHelper.localize(StringDecryptor.decrypt("", "")),
                StringDecryptor.decrypt("", ""),
            )
        }
    }

    private var pinSet = false

    /**
     * Receives the result of the overlay opened by launchOverlay. A result with no data intent
     * shows nothing at all. RESULT_OK shows a success banner, and any other code with data shows
     * an error banner.
     */
    private val overlayLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.data != null) {
            if (it.resultCode == Activity.RESULT_OK) {
                DialogUtils.showBanner(
                    baseActivity.supportFragmentManager,
                    BannerType.SUCCESS,
                    TextHelper.localize(StringDecryptor.decrypt("", "")),
                    TextHelper.localize(
                        StringDecryptor.decrypt("", ""),
                        TextHelper.localize(StringDecryptor.decrypt("", "")),
                    ),
                )
            } else {
                DialogUtils.showBanner(
                    baseActivity.supportFragmentManager,
                    BannerType.ERROR,
                    TextHelper.localize(StringDecryptor.decrypt("", "")),
                    TextHelper.localize(
                        StringDecryptor.decrypt("", ""),
                        TextHelper.localize(StringDecryptor.decrypt("", "")),
                    ),
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val v = inflater.inflate(R.layout.fragment_settings_biometric, container, false)
        return v
    }

    @SuppressLint("")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the title variant of the activity's shared toolbar and hides the settings variant;
        // onResume makes the toolbar visible again.
        val toolbar = (baseActivity as AccountProfileActivity).findViewById<Toolbar>(R.id.toolbar)
        val toolbarSetting = toolbar.findViewById<ConstraintLayout>(AppIds.ViewIds.toolbarSetting)
        toolbarSetting.hide()
        val toolbarSettingTitle = toolbar.findViewById<ConstraintLayout>(AppIds.ViewIds.toolbarSettingTitle)
        toolbarSettingTitle.show()

        (baseActivity as AccountProfileActivity).changeToolbarTitle(TextHelper.localize(StringDecryptor.decrypt("", "")))
        view.findViewById<LocalizedTextView>(R.id.messageFingerprintSecurityPinTv)?.text =
            TextHelper.localize(
                StringDecryptor.decrypt("", ""),
                TextHelper.localize(StringDecryptor.decrypt("", "")),
            )

        // Remember the state of a pin.
        pinSet = !TextHelper.hasText(FcaApplication.sessionHandler().pin?.token)
        // pinSet is first true when the session pin token has no text. Otherwise it becomes true
        // only when the token equals the decrypted value.
        if (!pinSet) {
            pinSet = FcaApplication.sessionHandler().pin?.token == StringDecryptor.decrypt("", "")
        }

        // Registered before the rows are set up, so the visibility of the create, change, forgot
        // and biometric rows always follows pinActions.
        observePinActions()

        setupVehicleRows()
        setupPinRows()

        val syncCalendarButton = view.findViewById<View>(R.id.calendar_button)
        // With a stored timestamp the button starts hidden and gets no click listener. Without
        // one, its visibility follows the vehicle details and a tap launches calendar sync.
        if (networkStatus.hasTimestamp()) {
            syncCalendarButton.hide()
        } else {
            settingsViewModel.vehicleDetailsLiveData.observe(viewLifecycleOwner) { vehicleDetails ->
                syncCalendarButton.setVisible(VehicleHelper.isNavCalIntEnabled(vehicleDetails))
            }
            syncCalendarButton.setOnClickListener {
                confirmLauncher.launch(Unit)
            }
        }
        // Observed in both branches, so a later calendarVisibility value can override the hide
        // above; whichever observer emits last decides.
        settingsViewModel.calendarVisibility.observe(viewLifecycleOwner) { visible ->
            syncCalendarButton.setVisible(visible)
        }

        val secureDeliverySettings = view.findViewById<View>(R.id.secure_delivery_button)
        secureDeliverySettings.setTextArray(secureDeliverySettings.resources.getTextArray(R.array.V_SDS_000))
        // Each tap adds an observer and then asks for partners and consent. The observer removes
        // every observer this view lifecycle has on the list before opening
        // SecureDeliveryFragment, so repeated taps don't stack fragments.
        secureDeliverySettings.setOnClickListener {
            pinViewModel.mergedPartnerList.observe(viewLifecycleOwner) { _ ->
                // The screen opens once, on the first list that comes after a tap
                pinViewModel.mergedPartnerList.removeObservers(viewLifecycleOwner)
                baseActivity.addFragmentWithAnimation(
                    SecureDeliveryFragment(),
                    customAnimations = TransitionPresets.slideIos,
                )
            }
            pinViewModel.loadPartners()
            pinViewModel.loadVehicleConsent()
        }
        // Read once here rather than observed, so changes made later in the view model don't
        // update the row until the view is built again.
        val visible = settingsViewModel.isSecureDeliveryEnabled()
        secureDeliverySettings.setVisible(visible)

        // Despite its name, this wires progress display and the partner, revoke and vehicle error
        // banners of the shared view model.
        observeVoiceCode()

        val virtualCodeSettings = view.findViewById<View>(R.id.virtual_code_button)
        settingsViewModel.virtualCodeVisibility.observe(viewLifecycleOwner) { visible ->
            virtualCodeSettings.setVisible(visible)
        }
        virtualCodeSettings.setTextArray(virtualCodeSettings.resources.getTextArray(R.array.V_HV_000))
        // The tap only makes the request; the outcome is not handled in this listener.
        virtualCodeSettings.setOnClickListener {
            settingsViewModel.requestVirtualCode()
        }

        // Opens the voice code screen for any status except VOICE_PIN_IS_LOCKED; a locked status
        // is dropped silently.
        settingsViewModel.voiceCodeStatus.observeEvent(viewLifecycleOwner) { response ->
            if (response.voicePinStatus != VoicePinStatus.VOICE_PIN_IS_LOCKED) {
                startActivity(
                    VoiceCodeActivity.createIntent(
                        requireContext(),
                        response,
                    ),
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val toolbar = (baseActivity as AccountProfileActivity).findViewById<View>(R.id.toolbar)
        toolbar.show()
        // Uses the same timestamp check as the calendar button, so the pin status is refreshed
        // quietly only when no timestamp is stored.
        if (!networkStatus.hasTimestamp()) {
            settingsViewModel.refreshPinStatus(showLoader = false)
        }
        // So, if we update the fingerprint state elsewhere we need to refresh it here.
        view?.findViewById<SwitchCompat>(R.id.enable_fingerprint_security_pin_switch)?.let {
            // Re-syncs the switch with BiometricHelper's stored value each time the screen returns
            // to the foreground.
            it.setSwitchCheckedSilently(BiometricHelper.hasStoredValue(it.context))
        }
    }

    private fun observePinActions() {
        // The result is indexed by PinPossibleActions ordinals, so it must hold at least one entry
        // per action used here. The biometric row also needs fingerprint hardware to be available,
        // even when the action allows it.
        settingsViewModel.pinActions.observe(viewLifecycleOwner) { result ->
            view?.findViewById<ConstraintLayout>(R.id.createSecurityPinLayout)?.setVisible(
                result[PinPossibleActions.CreatePin.ordinal],
            )

            view?.findViewById<ConstraintLayout>(R.id.changeSecurityPinLayout)?.setVisible(
                result[PinPossibleActions.ChangePin.ordinal],
            )

            view?.findViewById<ConstraintLayout>(R.id.forgotSecurityPinLayout)?.setVisible(
                result[PinPossibleActions.ForgotPin.ordinal],
            )

            view?.findViewById<ConstraintLayout>(R.id.enableSecurityPinLayout)?.setVisible(
                result[PinPossibleActions.BiometricPin.ordinal] && BiometricHelper.isFingerprintAvailable(
                    baseActivity,
                ),
            )
        }
    }

    /**
     * hasVehicles is read once, when the fragment is constructed, so vehicles added while the
     * fragment exists are not reflected.
     */
    private fun setupVehicleRows() {
        // Only show the specific settings if we have at least one vehicle
        if (hasVehicles) {
            view?.findViewById<LinearLayout>(R.id.atLeastOneVehicleLayout)?.let {
                it.show()
            }
            view?.findViewById<ConstraintLayout>(R.id.unitUserPreferences)?.let {
                it.setTextArray(it.resources.getTextArray(R.array.V_M_079))
                it.setOnClickListener {
                    baseActivity.addFragmentWithAnimation(
                        UnitPreferencesFragment(),
                        customAnimations = TransitionPresets.slideIos,
                    )
                }
            }
        } else {
            view?.findViewById<LinearLayout>(R.id.atLeastOneVehicleLayout)?.let {
                it.hide()
            }
        }
    }

    /**
     * Without vehicles no PIN row gets a click listener, yet observePinActions may still make
     * those rows visible.
     */
    private fun setupPinRows() {
        // Only set up the PIN rows if we have at least one vehicle
        if (hasVehicles) {
            val fingerprintSwitch = view?.findViewById<SwitchCompat>(R.id.enable_fingerprint_security_pin_switch)
            val enableSecurityPinLayout = view?.findViewById<ConstraintLayout>(R.id.enableSecurityPinLayout)
            fingerprintSwitch?.let {
                // Every change is tracked and relabels the row. The overlay opens only when the
                // new state differs from the stored one, for example turning the switch on while
                // no biometric value is stored. If the new state already matches the stored value,
                // no overlay opens.
                it.setOnCheckedChangeListener { _, checking ->
                    // If the value stored is not set to the new changed value then we need to perform a password check to update/store the values.
                    if (checking != BiometricHelper.hasStoredValue(it.context)) {
                        launchOverlay(OverlayActivityContent.FINGERPRINT_PIN_ENABLE)
                    }
                    trackFingerprintToggle(checking)
                    // Once we have updated lets change the text of the rows title.
                    enableSecurityPinLayout?.setTextArray(
                        it.resources.getTextArray(if (checking) R.array.V_M_076 else R.array.V_M_077),
                    )
                }
            }
            // The user can enable/disable pin access via biometrics by clicking the full row.
            // So lets forward this onto the switch.
            enableSecurityPinLayout?.let {
                // The initial label comes from the switch's current checked state, using V_M_076
                // when it is checked and V_M_077 otherwise, the same choice the change listener
                // makes.
                it.setTextArray(
                    it.resources.getTextArray(
                        if (fingerprintSwitch?.isChecked == true) R.array.V_M_076 else R.array.V_M_077,
                    ),
                )
                // performClick toggles the switch, which fires the change listener above, so a tap
                // on the row and a tap on the switch behave the same.
                it.setOnClickListener { _ ->
                    fingerprintSwitch?.performClick()
                }
            }
            view?.findViewById<ConstraintLayout>(R.id.changeSecurityPinLayout)?.let {
                it.setTextArray(it.resources.getTextArray(R.array.V_M_080))
                it.setOnClickListener { _ ->
                    openChangePin()
                }
            }
            view?.findViewById<ConstraintLayout>(R.id.forgotSecurityPinLayout)?.let {
                it.setTextArray(it.resources.getTextArray(R.array.V_M_081))
                it.setOnClickListener { _ ->
                    openResetPin()
                }
            }
            view?.findViewById<ConstraintLayout>(R.id.createSecurityPinLayout)?.let {
                it.setOnClickListener { _ ->
                    openCreatePin()
                }
            }
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP reuses an existing OverlayActivity in the task instead of stacking a
     * new one. The result comes back through overlayLauncher.
     */
    private fun launchOverlay(content: OverlayActivityContent) {
        val intent = Intent(context, OverlayActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra(StringDecryptor.decrypt("", ""), content)
        intent.putExtra(StringDecryptor.decrypt("", ""), true)
        overlayLauncher.launch(intent)
        // Called right after launching, so the slide-in animation applies to the activity that was
        // just started.
        baseActivity.overridePendingTransition(R.anim.slide_in_left_ios, R.anim.no_animation)
    }

    /**
     * Sets one of two entries depending on the new switch state, then two fixed entries, and sends
     * them all as a single event.
     */
    private fun trackFingerprintToggle(checking: Boolean) {
        val trackParams: HashMap<String, String> = hashMapOf()
        if (checking) {
            trackParams[StringDecryptor.decrypt("", "")] = StringDecryptor.decrypt("", "")
        } else {
            trackParams[StringDecryptor.decrypt("", "")] = StringDecryptor.decrypt("", "")
        }
        trackParams[StringDecryptor.decrypt("", "")] = StringDecryptor.decrypt("", "")
        trackParams[StringDecryptor.decrypt("", "")] = StringDecryptor.decrypt("", "")
        AnalyticsTracker.trackEvent(
            baseActivity,
            this@SecuritySettingsFragment,
            StringDecryptor.decrypt("", ""),
            trackParams,
        )
    }

    private fun observeVoiceCode() {
        // A true value shows the progress indicator and false hides it, so loads started from the
        // secure delivery tap show progress.
        pinViewModel.readyState.observe(viewLifecycleOwner) { ready ->
            if (ready) {
                showProgress()
            } else {
                hideProgress()
            }
        }

        val errorEvent = pinViewModel.partnerErrorEvent
        // The case-insensitive match on the error text picks the banner type together with its
        // title and description, so all three change as a set.
        errorEvent.observeEvent(viewLifecycleOwner) { error ->
            val isAlert =
                error.contains(StringDecryptor.decrypt("", ""), true)
            DialogUtils.showBanner(
                requireActivity().supportFragmentManager,
                if (isAlert) BannerType.ALERT else BannerType.ERROR,
                title = if (isAlert) {
                    TextHelper.localize(StringDecryptor.decrypt("", ""))
                } else {
                    TextHelper.localize(
                        StringDecryptor.decrypt("", ""),
                    )
                },
                description = if (isAlert) {
                    TextHelper.localize(StringDecryptor.decrypt("", ""))
                } else {
                    TextHelper.localize(
                        StringDecryptor.decrypt("", ""),
                    )
                },
            )
        }
        // Both lambda values are passed through toString, so a null value becomes the text "null"
        // and simply fails the matches. When neither pair of texts matches, no banner appears.
        pinViewModel.revokeErrorEvent.combineWith(pinViewModel.vehicleErrorEvent) { l1, l2 ->
            when {
                l1.toString().contains(StringDecryptor.decrypt("", ""), true) &&
                    l2.toString().contains(StringDecryptor.decrypt("", ""), true)
                -> {
                    DialogUtils.showBanner(
                        requireActivity().supportFragmentManager,
                        BannerType.ALERT,
                        title = TextHelper.localize(StringDecryptor.decrypt("", "")),
                        description = TextHelper.localize(StringDecryptor.decrypt("", "")),
                    )
                }
                l1.toString().contains(StringDecryptor.decrypt("", ""), true) &&
                    l2.toString().contains(StringDecryptor.decrypt("", ""), true)
                -> {
                    DialogUtils.showBanner(
                        requireActivity().supportFragmentManager,
                        BannerType.ERROR,
                        title = TextHelper.localize(StringDecryptor.decrypt("", "")),
                        description = TextHelper.localize(StringDecryptor.decrypt("", "")),
                    )
                }
            }
            // When calling combineWith it requires a return type in this lambda.
            // but, we don't need a return type as we're using our code above.
            Unit
        }.observe(viewLifecycleOwner) {
        }
    }

    private fun openChangePin() {
        (baseActivity as AccountProfileActivity).startActivity(Intent(baseActivity, ChangePinActivity::class.java))
    }

    private fun openResetPin() {
        (baseActivity as AccountProfileActivity).startResetPinActivity(PinActivity.ResetPinParams().apply {
            // Reset mode 0 is passed unchanged to startResetPinActivity.
            setResetMode(0)
        })
    }

    private fun openCreatePin() {
        (baseActivity as AccountProfileActivity).startCreatePinActivity()
    }
}
