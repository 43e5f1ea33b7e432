/*
 * Shows the detail screen for one vehicle inside the account profile activity as a column of
 * cards: image and VIN, nickname, emergency contact, units, notifications, head unit,
 * subscription, digital key, TAN suppressor, activation status, privacy preferences and delete.
 * onCreate reads the VIN and user id from the arguments and looks the Vehicle up on an IO
 * coroutine, then posts it to vehicleLiveData. onViewCreated wires every card, and the
 * vehicleLiveData observers set card visibility and start the preferences request once the vehicle
 * arrives. The shared companion vin and tanStatusMap, the activity-scoped DetailsViewModel and the
 * activity's tempEmergencyContact carry state between this screen and the screens it opens.
 * Results from repositories come back through callbacks, and several of them apply their UI
 * changes through runOnUiThread.
 */
package app.zaltetor.ui

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.adapter.UnitListAdapter
import app.account.api.Resource.Status
import app.account.api.Result2
import app.map.cluster.DialogUtils
import app.animation.TransitionPresets
import app.util.BiometricHelper
import app.util.TextHelper
import app.util.VehicleHelper
import app.secure.storage.getUnitPreference
import app.util.gone
import app.util.goneIf
import app.util.hasServiceEnabled
import app.util.invisible
import app.util.loadImage
import app.util.applyLabels as setAccessibilityTexts
import app.util.visible
import app.util.visibleIf
import app.account.api.pending.PendingActionsRepository
import app.zaltetor.ui.BaseFragment
import app.remote.control.ui.VehicleSettingsFragment
import app.zaltetor.ui.subscription.SubscriptionFragment
import app.alerts.util.AnalyticsTracker
import app.alerts.util.DateFormatter
import app.alerts.util.fetchCurrentToken
import app.alerts.util.DebouncedClickListener
import app.alerts.util.DebugLog
import app.alerts.util.GraphicsUtilKt
import app.alerts.util.UnitConverter
import app.vehicle.viewmodel.DetailsViewModel
import app.zaltetor.viewmodel.headunit.VehicleDetailsViewModel
import app.zaltetor.viewmodel.home.garage.VehicleViewModel
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.fca.myconnect.alfaromeo.iap.R
import com.fca.myconnect.utils.VehicleServiceType
import com.fca.myconnect.utils.getVehicleNicknameRX
import com.zaldetra.global.myuconnect.activity.AccountProfileActivity
import com.zaldetra.global.myuconnect.activity.DigitalKeyActivity
import com.zaldetra.global.myuconnect.activity.enrollment.EnrollmentActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.connect.request.gson.base.ApiException
import com.zaldetra.global.myuconnect.data.local.Vehicle
import com.zaldetra.global.myuconnect.data.pendingactions.ConnectedTermsStatus
import com.zaldetra.global.myuconnect.databinding.CardActivationStatusBinding
import com.zaldetra.global.myuconnect.databinding.FragmentVehiclesDetailBinding
import com.zaldetra.global.myuconnect.fragment.BannerPosition
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.model.GetPreferencesResponse
import com.zaldetra.global.myuconnect.model.SuppressionStatus
import com.zaldetra.global.myuconnect.model.TanStatusResponse
import com.zaldetra.global.myuconnect.model.VehicleResponse
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.zaldetra.global.myuconnect.view.LocalizedEditText
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.Phonenumber
import java.util.Calendar
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Implements UnitSelectionListener so that the UnitListAdapter built in the unit card can report a
 * pick back through onUnitSelected.
 */
class VehicleDetailFragment : BaseFragment(), UnitListAdapter.UnitSelectionListener {

    /**
     * The cast throws ClassCastException unless the host activity is an AccountProfileActivity,
     * which owns the toolbar helpers and the pending emergency contact used here.
     */
    private val accountActivity: AccountProfileActivity by lazy {
        baseActivity as AccountProfileActivity
    }
    /**
     * Scoped to the host activity, so selectedVehicleDetails, preferencesResponse and the phone
     * helpers set here are shared with the activity's other fragments; onDestroy clears
     * preferencesResponse.
     */
    val vehicleDetailViewModel: DetailsViewModel by activityViewModels()
    /**
     * Scoped to this fragment and only used to deactivate and delete the vehicle in
     * onVehicleDeleted.
     */
    private val vehicleViewModel: VehicleViewModel by viewModels()
    private lateinit var userId: String
    /**
     * The session's selected VIN, read once at construction; onActivityResult puts the session
     * selection back to it.
     */
    private val selectedGarage: String = sessionHandler().selectedVehicle().vin
    /**
     * Stays null until the repository lookup in onCreate finds a match; code that must react to
     * its arrival observes vehicleLiveData instead of reading this field directly.
     */
    var vehicle: Vehicle? = null
    /**
     * Filled with postValue from the IO coroutine, so the observers registered in observeVehicle
     * run on the main thread.
     */
    var vehicleLiveData = MutableLiveData<Vehicle>()
    val headUnitViewModel: VehicleDetailsViewModel by viewModels()
    /**
     * True only when the vehicle has the TA_SUP service and a connected TCU; updateTanCard shows
     * or hides the TAN card from it.
     */
    private var tanSuppressorOn = false
    /**
     * The last image URL emitted by loadLabel, forwarded to VehicleInfoFragment so that screen can
     * show the same picture.
     */
    private var vehicleImageUrl: String? = null
    /**
     * While true, showNicknameLabel leaves the input text alone and the vehicleList observer does
     * not collapse the edit group, so what the user is typing is kept.
     */
    private var isNicknameEditing = false
    /**
     * Holds the preferences request launched in observeVehicle so that cancelEmergencyJob can
     * cancel it while it still runs.
     */
    private lateinit var coroutineJob: Job
    private lateinit var binding: FragmentVehiclesDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Writes the shared companion vin; a missing argument makes the `!!` throw
        // NullPointerException.
        vin = requireArguments().getString(StringDecryptor.decrypt("", ""))!!
        userId = requireArguments().getString(StringDecryptor.decrypt("", ""))!!

        // The lookup runs on Dispatchers.IO; when no vehicle matches, nothing is posted and the
        // vehicleLiveData observers never run.
        GlobalScope.launch(Dispatchers.IO) {
            FcaApplication.vehicleRepository().findVehicle(vin)?.vehicle?.also { vehicle ->
                this@VehicleDetailFragment.vehicle = vehicle
                vehicleLiveData.postValue(vehicle)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        baseActivity
        // The country of the first configured locale becomes the default region for phone numbers
        // that carry no country code.
        vehicleDetailViewModel.selectedCountryCode = requireContext().resources.configuration.locales[0].country
        // The library instance is handed to the shared view model, which this fragment later asks
        // to parse and format emergency contact numbers.
        val phoneUtil = PhoneNumberUtil.createInstance(requireContext())
        vehicleDetailViewModel.phoneNumberUtil = phoneUtil

        binding = FragmentVehiclesDetailBinding.inflate(inflater, container, false).also {
            // Binding to the view lifecycle stops the layout's LiveData expressions from updating
            // after onDestroyView.
            it.lifecycleOwner = this@VehicleDetailFragment.viewLifecycleOwner
            it.viewModel = this@VehicleDetailFragment.vehicleDetailViewModel
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        accountActivity.resetToolbarLeft()
        accountActivity.setBackStyle()

        // Any change to the shared TAN map, for example a VIN being marked after a suppression
        // change, reloads the TAN status for this vehicle.
        tanStatusMap.observe(viewLifecycleOwner) {
            loadTanStatus()
        }

        // A non-null tempEmergencyContact is an edit waiting to be applied when this screen comes
        // back into view.
        if (accountActivity.tempEmergencyContact != null) {
            if (accountActivity.isEmergencyNumberInvalid == true || accountActivity.isEmergencyNumberBlank == true) {
                // A blank number takes precedence over an invalid one when the dialog message is
                // chosen.
                val message = if (accountActivity.isEmergencyNumberBlank == true) {
                    TextHelper.localize(StringDecryptor.decrypt("", ""))
                } else {
                    TextHelper.localize(StringDecryptor.decrypt("", ""))
                }

                DialogUtils.showDialog(
                    baseActivity,
                    StringDecryptor.decrypt("", ""),
                    message,
                    TextHelper.localize(StringDecryptor.decrypt("", ""))
                )
                // Cleared so that the same rejected contact does not bring up the dialog again on
                // the next resume.
                accountActivity.tempEmergencyContact = null
            } else {
                // A contact that is neither blank nor invalid is sent to the server by
                // updateEmergencyContact.
                updateEmergencyContact()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The session selection goes back to the VIN held at construction, because the dealer card
        // may have switched it through selectVehicleByVin.
        if (requestCode == REQUEST_CODE) {
            selectVehicleByVin(selectedGarage)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The activity-scoped view model outlives this fragment, so the cached preferences are
        // cleared to keep a later screen from starting with this vehicle's contact.
        vehicleDetailViewModel.preferencesResponse = null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shared vin is this screen's again when its view comes back from the back stack
        vin = requireArguments().getString(StringDecryptor.decrypt("", ""))!!
        binding.apply {
            // Puts the emergency card into its spinner state until the preferences callbacks
            // replace it.
            showEmergencyContactView()
            observeNickname()
            observeVehicle(this)
            cardDetailImage.apply {
                // The label is a localized prefix, a separator and the VIN.
                selectableVinTv.text = TextHelper.localize(StringDecryptor.decrypt("", "")) +
                        StringDecryptor.decrypt("", "") + vin
                // Returning true marks the long press as handled; the copy bubble then waits for a
                // tap or for a scroll, which hides it.
                selectableVinTv.setOnLongClickListener {
                    copyBubble.visible()
                    true
                }
                copyBubble.setOnClickListener {
                    // Copies only the VIN, without the prefix, then hides the bubble.
                    val clipboard = baseActivity.getSystemService(StringDecryptor.decrypt("", "")) as ClipboardManager
                    val clip: ClipData =
                        ClipData.newPlainText(StringDecryptor.decrypt("", ""), vin)
                    clipboard.setPrimaryClip(clip)
                    it.gone()
                }
                // True only when no demo timestamp exists, the remote flag is on and the vehicle
                // is known to be non-PIMS. If the vehicle has not loaded yet, null == false is
                // false, so the dealer card stays hidden.
                val isEnrolled =
                    !baseActivity.demoHandler.hasTimestamp() && Firebase.remoteConfig.getBoolean(
                        StringDecryptor.decrypt("", "")
                    ) && vehicle?.isPIMSVehicle == false
                cardMyDealer.goneIf(isEnrolled.not())
                vehicleDetailViewModel.vehicleList.observe(viewLifecycleOwner) {
                    // Picks the list entry whose VIN matches this screen, or null when there is
                    // none; updateEmergencyContact and the nickname update later read the user id
                    // and VIN from it.
                    vehicleDetailViewModel.selectedVehicleDetails = it?.firstOrNull { item -> item.vehicle?.vin == vin }?.also { details ->
                        mainModelTv.text = vehicleDetailViewModel.buildVehicleTitle(details.vehicle)
                        if (TextHelper.hasText(details.vehicle?.nickname)) {
                            showNicknameLabel(details.vehicle?.nickname)
                            vehicleDetailViewModel.setLabel(details.vehicle?.nickname)
                            // A list refresh that arrives while the user is editing leaves the
                            // edit group open.
                            if (isNicknameEditing.not()) hideNicknameEditing()
                        } else cardNickname.nicknameValueLabel.gone()
                    }
                }

                // When make is null, the icon is looked up under a fixed default make key.
                val modelIcon = GraphicsUtilKt.modelGraphic(
                    vehicle?.make ?: StringDecryptor.decrypt("", ""),
                    vehicle?.subMake
                )
                val icon = modelIcon.icons[StringDecryptor.decrypt("", "")]
                val iconToUse = GraphicsUtilKt.iconDrawable(icon)
                // mutate() detaches the drawable's state, so the tint does not change other users
                // of the same resource.
                iconToUse?.mutate()?.setTint(BiometricHelper.getColor(requireContext(), R.color.mainColor))

                unitImage.setImageDrawable(iconToUse)

                // The URL comes back as LiveData; the tinted model icon is passed twice as the
                // fallback drawables for the picture.
                vehicleDetailViewModel.loadLabel(
                    vin,
                    vehicle?.isPIMSVehicle,
                    vehicle?.vehicleImageURL
                ).observe(viewLifecycleOwner) {
                    vehicleImageUrl = it
                    unitImage.loadImage(it, iconToUse, iconToUse)
                }
            }

            cardNickname.root.setOnClickListener { onNicknameEditClick(this, it) }

            // Any touch on the scroll view closes nickname editing and the copy bubble; returning
            // false lets the scroll itself go ahead.
            scrollVehicle.setOnTouchListener { _, _ ->
                hideNicknameEditing()
                cardDetailImage.copyBubble.gone()
                false
            }
            cardMyDealer.apply {
                setAccessibilityTexts(resources.getTextArray(R.array.V_M_018))
                setOnClickListener {
                    baseActivity.trackClickEvent(
                        TrackedClickType.ACC_MY_DEALER_CLICK,
                        StringDecryptor.decrypt("", "")
                    )
                    baseActivity.showProgress()
                    (baseActivity as? AccountProfileActivity)?.setLoading(true)
                    // The session selection is switched first, because ensureLocation reads the
                    // location of the session's selected vehicle, not of this screen's vehicle.
                    selectVehicleByVin(vin)
                    ensureLocation { openVehicleInfo() }
                }
            }
            cardNickname.apply {
                nicknameUpdateButton.setOnClickListener {
                    nicknameInputEdit.hideKeyboard()
                    baseActivity.trackClickEvent(
                        TrackedClickType.ACCOUNT_EDIT_CONFIRM,
                        StringDecryptor.decrypt("", ""),
                        StringDecryptor.decrypt("", "")
                    )
                    disableNicknameEditing()
                    // The ids come from the vehicleList entry matched for this VIN, not from the
                    // vehicle field.
                    val userId =
                        vehicleDetailViewModel.selectedVehicleDetails?.vehicle?.userId
                    val vin =
                        vehicleDetailViewModel.selectedVehicleDetails?.vehicle?.vin
                    if (userId != null || vin != null) {
                        val nick = nicknameInputEdit.text.toString()
                        // The nickname must be non-empty and match the shared nickname pattern;
                        // otherwise handleNicknameError re-enables the input, and a dialog appears
                        // only for an empty value.
                        if (nick.isNotEmpty() && nick.matches(getVehicleNicknameRX())) {
                            // PIMS vehicles are renamed by VIN alone through submitVehicleUpdate;
                            // the others go through submitNickname with both the user id and the
                            // VIN.
                            if (vehicle?.isPIMSVehicle == true) {
                                if (vin != null) {
                                    submitVehicleUpdate(nick, vin)
                                }
                            } else {
                                submitNickname(nick, userId, vin)
                            }
                        } else {
                            handleNicknameError(nick.isEmpty())
                        }
                    }
                }
                // A view holds one focus listener, so this one is replaced as soon as
                // showNicknameEditing sets its own.
                nicknameInputEdit.setOnFocusChangeListener { editText, hasFocus ->
                    if (!hasFocus && editText is LocalizedEditText && editText.text.toString().isNotEmpty()) {
                        editText.hideKeyboard()
                    }
                }
            }
            cardEmergencyContact.apply {
                root.setOnClickListener {
                    // The emergency contact screen returns its edit through the activity's
                    // tempEmergencyContact, which onResume applies.
                    baseActivity.addFragmentWithAnimation(
                        EmergencyContactFragment.newInstance(),
                        customAnimations = TransitionPresets.slideIos
                    )
                }
                emergencyUpdateButton.setOnClickListener {
                    baseActivity.addFragmentWithAnimation(
                        EmergencyContactFragment.newInstance(),
                        customAnimations = TransitionPresets.slideIos
                    )
                }
            }
            cardUnit.apply {
                // Swaps the unit label for the edit group and builds the list from the view
                // model's units, marked with the stored unit preference; the pick comes back
                // through onUnitSelected.
                unitEditButton.setOnClickListener {
                    unitValue.gone()
                    unitEditGroup.visible()
                    unitEditButton.gone()
                    // Both the edit-click and the edit-confirm events are tracked when the list
                    // opens, before any unit is picked.
                    baseActivity.trackClickEvent(
                        TrackedClickType.ACCOUNT_EDIT_CLICK,
                        StringDecryptor.decrypt("", ""),
                        StringDecryptor.decrypt("", "")
                    )
                    unitRv.layoutManager = LinearLayoutManager(unitRv.context)
                    baseActivity.trackClickEvent(
                        TrackedClickType.ACCOUNT_EDIT_CONFIRM,
                        StringDecryptor.decrypt("", ""),
                        StringDecryptor.decrypt("", "")
                    )
                    unitRv.adapter =
                        UnitListAdapter(
                            vehicleDetailViewModel.units,
                            this@VehicleDetailFragment,
                            requireContext().getUnitPreference()
                        )
                }
                setUnitText(unitValue)
            }
            cardNotification.root.apply {
                setAccessibilityTexts(resources.getTextArray(R.array.V_M_021))
                setOnClickListener {
                    baseActivity.addFragmentWithAnimation(
                        NotificationSettingsFragment.newInstance(vin),
                        customAnimations = TransitionPresets.slideIos
                    )
                }
            }
            cardHeadunit.apply {
                // The head unit card appears only when the view model reports a head unit, and the
                // arrow gives way to a progress view while it loads.
                headUnitViewModel.isHeadUnitAvailable().observe(viewLifecycleOwner) { setVisible ->
                    root.goneIf(!setVisible)
                }

                headUnitViewModel.isLoading().observe(viewLifecycleOwner) { setVisible ->
                    headhunitArrowIcon.goneIf(setVisible)
                    headunitProgressView.goneIf(!setVisible)
                }
                root.setAccessibilityTexts(resources.getTextArray(R.array.V_M_022))
                root.setOnClickListener {
                    baseActivity.addFragmentWithAnimation(
                        VehicleSettingsFragment.newInstance(vin),
                        customAnimations = TransitionPresets.slideIos
                    )
                }
            }
            // Starts the head unit request whose LiveData the card above observes.
            headUnitViewModel.loadHeadUnit(vin)

            bindSubscriptionCard()

            loadVehicleDetails()

            bindDigitalKeyCard()

            showPreferencesView()
            // Only PIMS vehicles get the delete card; its dialog calls onVehicleDeleted on the
            // positive button and just cancels on the negative one.
            cardDeleteTopolino.apply {
                visibleIf(vehicle?.isPIMSVehicle == true)
                setOnClickListener {
                    DialogUtils.showDialog(
                        context,
                        title = StringDecryptor.decrypt("", ""),
                        titleText = TextHelper.localize(StringDecryptor.decrypt("", "")),
                        subTitleText = TextHelper.localize(StringDecryptor.decrypt("", "")),
                        btnPositiveText = TextHelper.localize(StringDecryptor.decrypt("", "")),
                        positiveAction = { _, _ ->
                            onVehicleDeleted()
                        },
                        negativeAction = { dialog, _ ->
                            dialog.cancel()
                        },
                        iconRes = 0,
                        isCancelable = true
                    )
                }
            }
        }
    }

    /**
     * Registers two observers on the same LiveData: the first updates the view model and card
     * visibility, and the second starts the emergency preferences request.
     */
    private fun observeVehicle(binding: FragmentVehiclesDetailBinding) {
        vehicleLiveData.observe(viewLifecycleOwner) {
            vehicleDetailViewModel.updateVehicle(it)
            val connected = VehicleHelper.isConnectedTcu(it)
            // A vehicle without the TA_SUP service or without a connected TCU hides the TAN card
            // in updateTanCard.
            tanSuppressorOn = it.hasServiceEnabled(VehicleServiceType.TA_SUP) && connected
            updateTanCard()
            it?.also {
                // The emergency card is hidden in demo mode, for either of two sdp values, when
                // the TCU is not connected, or for PIMS vehicles.
                binding.cardEmergencyContact.root.goneIf(baseActivity.demoHandler.hasTimestamp() ||
                        it.sdp == StringDecryptor.decrypt("", "") ||
                        it.sdp == StringDecryptor.decrypt("", "") ||
                        connected.not() || it.isPIMSVehicle
                )
                binding.cardNotification.root.goneIf(
                    baseActivity.demoHandler.hasTimestamp() || connected.not() || it.isPIMSVehicle
                )
                // updateActivationStatus reads the vehicle field, which onCreate assigns before
                // posting, so it matches the vehicle delivered here.
                updateActivationStatus()
            }
        }
        vehicleLiveData.observe(viewLifecycleOwner) {
            // Preferences are not requested in demo mode or for either of the two excluded sdp
            // values, so the emergency card keeps the state it already has.
            if (it != null &&
                baseActivity.demoHandler.hasTimestamp().not() &&
                it.sdp != StringDecryptor.decrypt("", "") &&
                it.sdp != StringDecryptor.decrypt("", "")
            ) {
                // The request runs on Dispatchers.IO; success goes to onPreferencesLoaded, and
                // failure switches the card to its create-contact prompt.
                coroutineJob = GlobalScope.launch(Dispatchers.IO) {
                    (FcaApplication.pendingActionsRepository() as PendingActionsRepository).getPreferences(userId, vin, ::onPreferencesLoaded) {
                        hideEmergencyContactView()
                        showEmergencyContactUi()
                    }
                }
            }
        }
    }

    /**
     * Shows the card and starts a status load only while tanSuppressorOn is set; otherwise the
     * whole card is gone.
     */
    fun updateTanCard() {
        binding.cardTanSuppressor.apply {
            if (tanSuppressorOn) {
                root.visible()
                loadTanStatus()
            } else root.gone()
        }
    }

    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // Adds a single entry that reuses the clicked view's id as its item id.
        menu.add(0, v.id, 0, StringDecryptor.decrypt("", ""))
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        return super.onContextItemSelected(item)
    }

    private fun updateEmergencyContact() {
        if (accountActivity.tempEmergencyContact != null) {
            // Requires selectedVehicleDetails and its vehicle to be set, which happens once the
            // vehicleList observer has matched this VIN.
            val userId = vehicleDetailViewModel.selectedVehicleDetails!!.vehicle!!.userId
            val vin = vehicleDetailViewModel.selectedVehicleDetails!!.vehicle!!.vin
            showEmergencyContactLoading()
            vehicleDetailViewModel.updatePreference(userId, vin, accountActivity.tempEmergencyContact!!)
                .observe(viewLifecycleOwner) {
                    // LOADING and null statuses are ignored; only SUCCESS and ERROR end the
                    // request.
                    when (it?.status) {
                        Status.SUCCESS -> {
                            showBanner(
                                Status.SUCCESS,
                                StringDecryptor.decrypt("", "")
                            )
                            // After a save, the card goes back to its spinner and the preferences
                            // are fetched again, so it shows the contact as the server stored it.
                            showEmergencyContactView()
                            (FcaApplication.pendingActionsRepository() as PendingActionsRepository)
                                .getPreferences(userId, vin, ::onPreferencesLoaded, ::onPreferencesError)
                            // Both outcomes clear the pending contact, so onResume will not apply
                            // it a second time.
                            accountActivity.tempEmergencyContact = null
                        }
                        Status.ERROR -> {
                            showBanner(
                                Status.ERROR,
                                StringDecryptor.decrypt("", "")
                            )
                            accountActivity.tempEmergencyContact = null
                        }
                        else -> {
                        }
                    }
                }
        }
    }

    /**
     * Caches the response in the shared view model; with no contacts it shows the create prompt
     * and stops there.
     */
    private fun onPreferencesLoaded(response: GetPreferencesResponse) {
        hideEmergencyContactView()
        vehicleDetailViewModel.preferencesResponse = response
        val emergencyContact = response.emergencyContacts.firstOrNull() ?: return showEmergencyContactUi()
        // A number that cannot be parsed skips the country lookup, and the contact is still shown
        // with a null phone.
        val phoneNumber = vehicleDetailViewModel.parsePhoneNumber(emergencyContact.phone)
        if (phoneNumber != null) {
            // The dial code is turned into a country index, which the activity receives together
            // with the parsed number.
            vehicleDetailViewModel.findCountryIndexByDial(phoneNumber.countryCode).let {
                accountActivity.getPhoneCountry(phoneNumber, it)
            }
        }
        setEmergencyContact(emergencyContact.name, phoneNumber)
    }

    /**
     * Leaves the spinner state and shows the API failure banner.
     */
    private fun onPreferencesError(exception: VolleyError) {
        hideEmergencyContactView()
        showLoadError()
    }

    fun loadTanStatus() {
        // Shows the loader with a no-op listener, so taps do nothing while the status is unknown;
        // when the map marks this VIN true, no request is made and the card keeps this loader
        // state.
        updateTanSuppressorCard(loaderOn = true, suppressorOn = false, clickListener = DebouncedClickListener { })
        val statusMap = tanStatusMap.value
        // The TAN status is only requested while this vehicle is not marked in the shared map
        if (statusMap == null || statusMap[vin] != true) {
            (FcaApplication.pendingActionsRepository() as PendingActionsRepository)
                .getTanStatus(sessionHandler().userId(), vin, ::onTanStatusLoaded, ::onTanStatusError)
        }
    }

    /**
     * The expiration date is applied first; for SUPPRESSED the card reads as on and keeps the date
     * visible, and for any other status it reads as off and hides the date.
     */
    private fun onTanStatusLoaded(response: TanStatusResponse) {
        baseActivity.runOnUiThread {
            showSuppressionTimestamp(response)
        }
        val disableSuppressor = response.suppressionStatus == SuppressionStatus.SUPPRESSED
        updateTanSuppressorCard(false, disableSuppressor, !disableSuppressor,
            DebouncedClickListener {
                baseActivity.addFragmentWithAnimation(
                    TanSuppressFragment.newInstance(response, vin),
                    customAnimations = TransitionPresets.slideIos
                )
            })
    }

    private fun onTanStatusError(exception: VolleyError) {
        // A failed load hides the date and leaves the card enabled as not suppressed, opening the
        // suppress screen with a NOTSUPPRESSED response and a zero timestamp.
        showTanExpiration(null)
        updateTanSuppressorCard(false, false, true, DebouncedClickListener {
            baseActivity.addFragmentWithAnimation(
                TanSuppressFragment.newInstance(
                    TanStatusResponse(SuppressionStatus.NOTSUPPRESSED, null, 0L), vin
                ),
                customAnimations = TransitionPresets.slideIos
            )
        })
        val fragment = baseActivity.supportFragmentManager.findFragmentById(android.R.id.content)

        // No new banner is shown when the fragment in android.R.id.content is already a banner at
        // the top, so a second one is not stacked over it.
        if (!(fragment is BannerFragment && fragment.bannerPosition == BannerPosition.TOP)) {
            showStatusBanner(Status.ERROR, isTimeoutError(exception))
        }
    }

    private fun showSuppressionTimestamp(response: TanStatusResponse) {
        // Zero means the response carries no suppression time, so the date line keeps its current
        // state.
        if (response.suppressionTimestamp != 0L) {
            showTanExpiration(response.suppressionTimestamp.toDouble())
        }
    }

    @SuppressLint("")
    fun showTanExpiration(suppressionTimeStamp: Double?) {
        binding.cardTanSuppressor.tanCardExpiration.apply {
            if (suppressionTimeStamp != null) {
                val suppressionCalendar = Calendar.getInstance()
                suppressionCalendar.timeInMillis = suppressionTimeStamp.toLong()
                visible()
                text = TextHelper.localize(
                    StringDecryptor.decrypt("", ""),
                    DateFormatter.formatDate(context, suppressionCalendar.time, false)
                )
            } else {
                invisible()
            }
        }
    }

    fun showConfirmDialog(
        title: String = StringDecryptor.decrypt("", ""),
        subtitle: String = StringDecryptor.decrypt("", "")
    ) {
        // The alert is tracked before the dialog opens; the dialog's only action cancels it.
        baseActivity.trackAlert(StringDecryptor.decrypt("", ""))
        DialogUtils.showDialog(
            requireContext(), StringDecryptor.decrypt("", ""), TextHelper.localize(title), TextHelper.localize(subtitle),
            positiveAction = { dialog, _ ->
                dialog.cancel()
            },
            iconRes = 0,
            isCancelable = true
        )
    }

    /**
     * Only an empty nickname brings up the dialog, with the default subtitle; a pattern mismatch
     * just returns the input to an editable state.
     */
    fun handleNicknameError(isEmptyNickname: Boolean) {
        if (isEmptyNickname) {
            showConfirmDialog(StringDecryptor.decrypt("", ""))
        }
        enableNicknameEditing()
    }

    fun showStatusBanner(status: Status?, isTimeout: Boolean) {
        // Analytics are recorded before the banner is chosen: a timeout gives an ALERT banner, and
        // any other error gives an ERROR banner.
        updatePartialState(status, StringDecryptor.decrypt("", ""))
        val title: String
        val subtitle: String
        val type: BannerType
        if (isTimeout) {
            title = TextHelper.localize(StringDecryptor.decrypt("", ""))
            subtitle = TextHelper.localize(StringDecryptor.decrypt("", ""))
            type = BannerType.ALERT
        } else {
            title = TextHelper.localize(StringDecryptor.decrypt("", ""))
            subtitle = TextHelper.localize(StringDecryptor.decrypt("", ""))
            type = BannerType.ERROR
        }
        DialogUtils.showBanner(baseActivity.supportFragmentManager, type, title, subtitle)
    }

    fun showBanner(status: Status?, actionNickname: String) {
        updatePartialState(status, actionNickname)
        // A null status builds the banner as LOADING, and a null title is shown as an empty
        // string.
        vehicleDetailViewModel.buildBanner(status ?: Status.LOADING, actionNickname).apply {
            DialogUtils.showBanner(
                baseActivity.supportFragmentManager,
                type, title.orEmpty(), subtitle
            )
        }
    }

    fun updatePartialState(status: Status?, actionName: String) {
        // partialMap lives on the activity, so it is emptied before each event to keep entries
        // from earlier events out of this one.
        if (baseActivity.partialMap.isNotEmpty()) baseActivity.partialMap.clear()
        val success = status == Status.SUCCESS
        val nicknamePartialState: String
        // The outcome is picked by matching actionName against known action names, with a fallback
        // for any other name; success knows two names and failure knows three.
        val nicknameOutcome = if (success) {
            nicknamePartialState = StringDecryptor.decrypt("", "")
            when (actionName) {
                StringDecryptor.decrypt("", "") -> StringDecryptor.decrypt("", "")
                StringDecryptor.decrypt("", "") -> StringDecryptor.decrypt("", "")
                else -> StringDecryptor.decrypt("", "")
            }
        } else {
            nicknamePartialState = StringDecryptor.decrypt("", "")
            when (actionName) {
                StringDecryptor.decrypt("", "") -> StringDecryptor.decrypt("", "")
                StringDecryptor.decrypt("", "") -> StringDecryptor.decrypt("", "")
                StringDecryptor.decrypt("", "") -> StringDecryptor.decrypt("", "")
                else -> StringDecryptor.decrypt("", "")
            }
        }
        baseActivity.partialMap.put(StringDecryptor.decrypt("", ""), nicknameOutcome)
        baseActivity.partialMap.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
        // Sends the state chosen above together with the two map entries.
        AnalyticsTracker.trackState(
            baseActivity,
            this, nicknamePartialState, baseActivity.partialMap
        )
    }

    fun submitNickname(nickname: String, userId: String?, vin: String?) {
        // The `!!` calls require both ids; the caller reaches here for non-PIMS vehicles.
        vehicleDetailViewModel.updateNickname(userId!!, vin!!, nickname).observe(viewLifecycleOwner) {
            val status = it?.status
            when (status) {
                Status.SUCCESS -> {
                    showNicknameResult(nickname, status)
                    // After a rename, the view model rediscovers the user's vehicles with an empty
                    // callback.
                    vehicleDetailViewModel.discoverVehicles(userId) { }
                }
                Status.ERROR -> {
                    showBanner(status, StringDecryptor.decrypt("", ""))
                    // On error the input opens again so the user can retry with the same text.
                    showNicknameEditing()
                }
                else -> {
                }
            }
        }
    }

    fun observeNickname() {
        binding.cardNickname.apply {
            // The watcher receives this fragment so it can act on the screen while the nickname is
            // typed.
            nicknameInputEdit.addTextChangedListener(InputTextWatcher(this@VehicleDetailFragment))

            vehicleDetailViewModel.label.observe(viewLifecycleOwner) { nickname ->
                nickname?.also {
                    // The accessibility text is refreshed with each non-null nickname label.
                    root.setAccessibilityTexts(resources.getTextArray(R.array.V_M_016), it)
                }
            }
        }
    }

    fun ensureLocation(function: () -> Unit) {
        // A stored location with valid coordinates runs function straight away; otherwise the last
        // location is fetched for the session's selected vehicle, and function is handed to the
        // LocationSaveHandler passed to that request.
        if (sessionHandler().selectedVehicle().location != null &&
            sessionHandler().selectedVehicle().location?.isValidCoords == true
        ) {
            function()
        } else {
            FcaApplication.vehicleRepository()
                .fetchLastLocation(
                    sessionHandler().userId(),
                    sessionHandler().selectedVehicle().vin,
                    true,
                    sessionHandler().selectedVehicle().isPIMSVehicle,
                    LocationSaveHandler(function)
                )
        }
    }

    fun selectVehicleByVin(vin: String) {
        // Nothing changes when the VIN is blank or already selected; a VIN that matches no vehicle
        // response also leaves the selection as it is.
        if (vin != sessionHandler().selectedVehicle().vin && !vin.isBlank()) {
            val vehicleResponse = sessionHandler().vehicleResponses().find { vehicleResponse1: VehicleResponse -> vehicleResponse1.vin == vin }
            if (vehicleResponse != null) {
                sessionHandler().selectVehicle(vehicleResponse)
            } else {
                val secondaryVehicleResponse = sessionHandler().vehicleResponses()
                    .find { secondaryVehicleResponse1: VehicleResponse -> secondaryVehicleResponse1.vin == vin }
                if (secondaryVehicleResponse != null) {
                    sessionHandler().selectVehicle(secondaryVehicleResponse)
                }
            }
        }
    }

    fun setEmergencyContact(name: String?, nationalPhone: Phonenumber.PhoneNumber?) {
        binding.cardEmergencyContact.apply {
            // Formats the number in international form; the accessibility array has one variant
            // with a phone and one without.
            val phone = vehicleDetailViewModel.formatInternational(nationalPhone)
            root.setAccessibilityTexts(
                resources.getTextArray(if (nationalPhone != null) R.array.V_M_104 else R.array.V_M_017),
                name ?: StringDecryptor.decrypt("", ""),
                phone
            )
            emergencyContactCreate.gone()
            emergencyValueLabel.text = name
            emergencyNumberTv.text = phone
        }
    }

    fun setUnitText(unitValue: LocalizedTextView) {
        // The label is built from the unit system that is currently active, not from a value
        // passed in.
        vehicleDetailViewModel.unitLabel(UnitConverter.currentUnitSystem())
            .also { unitValue.text = it }
    }

    fun showNicknameLabel(nickname: String?) {
        binding.cardNickname.apply {
            // The label always updates; the input only takes the formatted name when no edit is in
            // progress.
            val nicknameName = vehicleDetailViewModel.formatNickname(nickname)
            nicknameValueLabel.text = nicknameName
            if (isNicknameEditing.not())
                nicknameInputEdit.setText(nicknameName)
        }
    }

    /**
     * Returns to read-only mode: the label and edit button come back, and the edit group, spinner
     * and update button are hidden.
     */
    fun hideNicknameEditing() {
        binding.cardNickname.apply {
            view ?: return
            isNicknameEditing = false
            nicknameEditGroup.gone()
            nicknameTitleLabel.visible()
            nicknameEditButton.visible()
            nicknameValueLabel.visible()
            nicknameLoading.gone()
            nicknameUpdateButton.gone()
        }
    }

    fun showNicknameEditing() {
        binding.cardNickname.apply {
            view ?: return
            isNicknameEditing = true
            nicknameEditGroup.visible()
            nicknameEditButton.gone()
            nicknameValueLabel.gone()
            nicknameLoading.gone()
            nicknameUpdateButton.visible()
            nicknameInputEdit.isEnabled = true
            // Replaces the focus listener set in onViewCreated: gaining focus moves the cursor to
            // the end, and any other focus change validates the text.
            nicknameInputEdit.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus && view is LocalizedEditText) {
                    view.setSelection(view.text!!.length)
                } else {
                    validateNickname()
                }
            }
        }
    }

    /** The vehicle's preferences could not be loaded. */
    private fun showLoadError() {
        DialogUtils.showBanner(baseActivity.supportFragmentManager, BannerType.ERROR_API_FAIL, getString(R.string.p3_error_title), null)
    }

    /** Closes the keyboard that edits this view. */
    private fun View.hideKeyboard() {
        (context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as? android.view.inputmethod.InputMethodManager)
            ?.hideSoftInputFromWindow(windowToken, 0)
    }

    /** The text of [editText] is shorter than [minLength]. */
    private fun isTooShort(editText: EditText?, minLength: Int): Boolean = (editText?.text?.length ?: 0) < minLength

    /**
     * Shows an error only when the pattern fails; under two characters gives the too-short
     * message, and anything else gives the format message.
     */
    fun validateNickname() {
        binding.cardNickname.apply {
            val nickname = nicknameInputEdit.text.toString()
            if (!nickname.matches(getVehicleNicknameRX())) {
                nicknameTextInputLayout.isErrorEnabled = true
                nicknameTextInputLayout.error = if (
                    isTooShort(nicknameTextInputLayout.editText, 2)
                ) TextHelper.localize(StringDecryptor.decrypt("", "")) else TextHelper.localize(StringDecryptor.decrypt("", ""))
            } else {
                nicknameTextInputLayout.isErrorEnabled = false
            }
        }
    }

    /**
     * Restores the input after a rejected nickname without hiding the edit group.
     */
    fun enableNicknameEditing() {
        binding.cardNickname.apply {
            nicknameLoading.gone()
            nicknameUpdateButton.visible()
            nicknameInputEdit.isEnabled = true
        }
    }

    /**
     * Keeps the edit group on screen but locks the input and shows the spinner while the nickname
     * request runs.
     */
    fun disableNicknameEditing() {
        binding.cardNickname.apply {
            view ?: return
            nicknameEditGroup.visible()
            nicknameEditButton.gone()
            nicknameValueLabel.gone()
            nicknameLoading.visible()
            nicknameUpdateButton.gone()
            nicknameInputEdit.isEnabled = false
        }
    }

    /**
     * Despite its name, this puts the card into a spinner state with every contact field hidden.
     */
    fun showEmergencyContactView() {
        binding.cardEmergencyContact.apply {
            view ?: return
            emergencyEditButton.gone()
            emergencyValueLabel.gone()
            emergencyLoading.visible()
            emergencyUpdateButton.gone()
            emergencyNumberTv.gone()
            emergencyCollapsedSpace.visible()
        }
    }

    /**
     * Shows the name, number and edit button and removes the spinner and the create prompt.
     */
    fun hideEmergencyContactView() {
        binding.cardEmergencyContact.apply {
            view ?: return
            emergencyEditButton.visible()
            emergencyValueLabel.visible()
            emergengyTitleLabel.visible()
            emergencyNumberTv.visible()
            emergencyLoading.gone()
            emergencyUpdateButton.gone()
            emergencyCollapsedSpace.gone()
            emergencyContactCreate.gone()
        }
    }

    /**
     * Like the spinner state of showEmergencyContactView, but without the collapsed spacer, while
     * a save is in flight.
     */
    fun showEmergencyContactLoading() {
        binding.cardEmergencyContact.apply {
            view ?: return
            emergencyUpdateButton.gone()
            emergencyLoading.visible()
            emergencyEditButton.gone()
            emergencyValueLabel.gone()
            emergencyNumberTv.gone()
            emergencyCollapsedSpace.gone()
        }
    }

    fun showEmergencyContactUi() {
        binding.cardEmergencyContact.apply {
            // It is reached from repository callbacks as well as from onPreferencesLoaded, so the
            // changes are posted through runOnUiThread.
            baseActivity.runOnUiThread {
                emergengyTitleLabel.gone()
                rightCornerLayout.gone()
                emergencyContactShow.gone()
                emergencyEditButton.gone()
                emergencyContactCreate.visible()
                root.setAccessibilityTexts(resources.getTextArray(R.array.V_M_107))
                // In the create state the whole card opens the emergency contact screen.
                root.setOnClickListener {
                    baseActivity.addFragmentWithAnimation(
                        EmergencyContactFragment.newInstance(),
                        customAnimations = TransitionPresets.slideIos
                    )
                }
            }
        }
    }

    /**
     * unitType is not read; the label is rebuilt from UnitConverter.currentUnitSystem() after the
     * edit group closes.
     */
    override fun onUnitSelected(unitType: String?) {
        binding.cardUnit.apply {
            view ?: return
            unitEditGroup.gone()
            unitValue.visible()
            unitEditButton.visible()
            setUnitText(unitValue)
        }
    }

    /**
     * Closes editing before the label is set, so showNicknameLabel also writes the saved name into
     * the input.
     */
    fun showNicknameResult(nickname: String, status: Status?) {
        hideNicknameEditing()
        showNicknameLabel(nickname)
        showBanner(status, StringDecryptor.decrypt("", ""))
    }

    fun updateTanSuppressorCard(
        loaderOn: Boolean, suppressorOn: Boolean, hideExpiration: Boolean = false,
        clickListener: DebouncedClickListener
    ) {
        baseActivity.runOnUiThread {
            binding.cardTanSuppressor.apply {
                // Empty click listener while loading, so taps are swallowed until a result
                // attaches the real listener.
                if (loaderOn) {
                    suppressorOnOff.gone()
                    tanCardExpiration.gone()
                    tanSuppressorLoader.visible()
                    root.setOnClickListener { }
                    tanSuppressorArrowIcon.gone()
                } else {
                    tanSuppressorLoader.gone()
                    root.setOnClickListener(clickListener)
                    tanSuppressorArrowIcon.visible()
                    suppressorOnOff.visible()
                    tanCardExpiration.visible()
                }
                // suppressorOn drives the enabled state, the label and the accessibility text
                // together.
                suppressorOnOff.isEnabled = suppressorOn
                suppressorOnOff.text = TextHelper.localize(
                    if (suppressorOn) StringDecryptor.decrypt("", "") else StringDecryptor.decrypt("", "")
                ).uppercase()
                root.setAccessibilityTexts(
                    resources.getTextArray(
                        if (suppressorOn) {
                            R.array.V_M_019
                        } else R.array.V_M_020
                    )
                )
                // Applied last so that it overrides the visible() call in the non-loader branch.
                if (hideExpiration) {
                    tanCardExpiration.gone()
                }
            }
        }
    }

    fun isTimeoutError(volleyError: VolleyError): Boolean {
        // True only when the error's cause is an ApiException that wraps a Volley TimeoutError;
        // the cast expects the cause to be an ApiException.
        if ((volleyError.cause as ApiException).exception != null) {
            if ((volleyError.cause as ApiException).exception is TimeoutError) {
                return true
            }
        }
        return false
    }

    private fun onNicknameEditClick(binding: FragmentVehiclesDetailBinding, view: View) {
        showNicknameEditing()
        baseActivity.trackClickEvent(
            TrackedClickType.ACCOUNT_EDIT_CLICK,
            StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")
        )
        // Editing mode is set and tracked before the input is made focusable.
        binding.cardNickname.nicknameInputEdit.isFocusable = true
    }

    fun submitVehicleUpdate(nick: String, vin: String) {
        // Starts the PIMS rename, then observes its status LiveData; each value goes to
        // onVehicleUpdateSuccess, which ignores everything but SUCCESS and ERROR.
        vehicleDetailViewModel.updatePimsNickname(nick, vin)
        vehicleDetailViewModel.pimsNicknameStatus().observe(viewLifecycleOwner) {
            onVehicleUpdateSuccess(nick, it)
        }
    }

    fun onVehicleUpdateSuccess(nick: String, status: Status?) {
        // Same outcome handling as submitNickname, except that no vehicle rediscovery follows a
        // success.
        when (status) {
            Status.SUCCESS -> {
                showNicknameResult(nick, status)
            }
            Status.ERROR -> {
                showBanner(status, StringDecryptor.decrypt("", ""))
                showNicknameEditing()
            }
            else -> {
            }
        }
    }

    private fun onPrivacyClick(view: View) {
        // Opens the TAN settings screen for this VIN without custom animations.
        baseActivity.addFragmentWithAnimation(TanSettingsFragment.newInstance(vin))
    }

    private fun showPreferencesView() {
        binding.cardMyPrivacyPreferences.apply {
            // Shown only when the remote flag is on and the vehicle carries a third-party
            // profiling consent; a vehicle that has not loaded yet hides the card.
            visibleIf(
                Firebase.remoteConfig.getBoolean(StringDecryptor.decrypt("", "")) &&
                        vehicle?.consents?.thirdPartyProfiling != null
            )
            setOnClickListener { onPrivacyClick(it) }
        }
    }

    fun onVehicleDeleted() {
        baseActivity.showProgress()
        val selectedVin = sessionHandler().selectedVehicle().vin
        // Deactivation applies only when this vehicle is the session's selected one and the view
        // model reports it as active.
        if (selectedVin == vin) {
            if (vehicleViewModel.isActive().value == true) {
                vehicleViewModel.deactivate()
            }
        }
        vehicleViewModel.deleteVehicle(vin)
        DialogUtils.showBanner(
            baseActivity.supportFragmentManager,
            BannerType.SUCCESS,
            TextHelper.localize(StringDecryptor.decrypt("", "")),
            TextHelper.localize(StringDecryptor.decrypt("", ""))
        )
        // Returns to home and clears the task, so the back stack does not lead back to this
        // screen.
        baseActivity.goToHome(needClearTask = true)
    }

    fun updateActivationStatus() {
        // TC_PENDING and TC_DECLINED show the status chip, and every other status, including null,
        // hides the card.
        val termsTracker = FcaApplication.pendingActionsRepository()?.termsStatus(vehicle)
        val cardActivationStatusBinding: CardActivationStatusBinding =
            binding.cardActivationStatus
        when (termsTracker) {
            ConnectedTermsStatus.TC_PENDING -> {
                cardActivationStatusBinding.root.visible()
                cardActivationStatusBinding.activationStatusSpinnerPending.visible()
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // A 5 dp right margin on a full-height chip, the same in both branches.
                layoutParams.rightMargin = GraphicsUtilKt.dpToPx(5)
                cardActivationStatusBinding.activationStatusSpinnerPending.layoutParams =
                    layoutParams
                cardActivationStatusBinding.activationStatusSpinnerPending.text =
                    TextHelper.localize(StringDecryptor.decrypt("", ""))
                cardActivationStatusBinding.activationStatusSpinnerPending.background = GraphicsUtilKt.getDrawable(
                    cardActivationStatusBinding.activationStatusSpinnerPending.context,
                    R.drawable.ic_garage_pending
                )
                // A pending status opens enrollment, while a declined one opens vehicle info.
                cardActivationStatusBinding.root.setOnClickListener {
                    openEnrollmentPending()
                }
                cardActivationStatusBinding.root.setAccessibilityTexts(
                    resources.getTextArray(R.array.V_M_108), termsTracker
                )
            }
            ConnectedTermsStatus.TC_DECLINED -> {
                cardActivationStatusBinding.root.visible()
                cardActivationStatusBinding.activationStatusSpinnerPending.visible()
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                layoutParams.rightMargin = GraphicsUtilKt.dpToPx(5)
                cardActivationStatusBinding.activationStatusSpinnerPending.layoutParams =
                    layoutParams
                cardActivationStatusBinding.activationStatusSpinnerPending.text =
                    TextHelper.localize(StringDecryptor.decrypt("", ""))
                cardActivationStatusBinding.activationStatusSpinnerPending.background = GraphicsUtilKt.getDrawable(
                    cardActivationStatusBinding.activationStatusSpinnerPending.context,
                    R.drawable.ic_garage_not_connected
                )
                cardActivationStatusBinding.root.setOnClickListener {
                    openVehicleInfo()
                }
                cardActivationStatusBinding.root.setAccessibilityTexts(
                    resources.getTextArray(R.array.V_M_108), termsTracker
                )
            }
            else -> cardActivationStatusBinding.root.gone()
        }
    }

    private fun openEnrollmentPending() {
        baseActivity.trackClickEvent(
            TrackedClickType.ENROLLMENT_PENDING_ACTIVATION_CLICK,
            StringDecryptor.decrypt("", "")
        )
        // Finds the pending action whose id equals this VIN; with no match, null is passed on to
        // EnrollmentActivity.
        val tcPendingVehicleData = FcaApplication.pendingActionsRepository()?.pendingActions()?.value
            ?.firstOrNull { pendingActionData -> pendingActionData?.id == vin }
        startActivity(
            EnrollmentActivity.newIntent(
                context,
                false,
                fetchCurrentToken(),
                false,
                tcPendingVehicleData?.vehiclePendingActionData,
                isTCPending = true
            )
        )
        baseActivity.overridePendingTransition(R.anim.slide_in_left_ios, R.anim.no_animation)
    }

    private fun openVehicleInfo() {
        // Passes the loaded vehicle, which may still be null, together with its separate fields
        // and the last image URL.
        baseActivity.addFragmentWithAnimation(
            VehicleInfoFragment.newInstance(
                vehicle, vin, vehicle?.subMakeOrMake,
                vehicle?.modelDescription, vehicle?.year, vehicleImageUrl
            ),
            customAnimations = TransitionPresets.slideIos
        )
    }

    fun bindSubscriptionCard() {
        binding.cardSubscriptionPayment.root.setOnClickListener {
            baseActivity.addFragmentWithAnimation(
                SubscriptionFragment.newInstance(vin),
                customAnimations = TransitionPresets.slideIos
            )
        }
    }

    fun bindDigitalKeyCard() {
        binding.cardDigitalKey.root.setOnClickListener {
            // Opens the digital key screen only when the last status is Success, whether or not
            // its data is true.
            if (vehicleDetailViewModel.digitalKeyStatus().value is Result2.Success)
                openDigitalKey()
        }
    }

    fun openDigitalKey() {
        // Any exception raised while starting the activity is logged, and the screen stays as it
        // is.
        try {
            val intent =
                Intent(baseActivity, DigitalKeyActivity::class.java)
            intent.putExtra(StringDecryptor.decrypt("", ""), vin)
            startActivity(intent)
            baseActivity.overridePendingTransition(
                R.anim.anim_slide_in_left,
                R.anim.no_animation
            )
        } catch (ex: Exception) {
            DebugLog.log("[" + VehicleDetailFragment::class.java.simpleName + StringDecryptor.decrypt("", ""))
            DebugLog.logError(ex)
        }
    }

    fun loadVehicleDetails() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Only Success with data true shows the paired style; loading, errors and false all
            // show the unpaired style.
            vehicleDetailViewModel.digitalKeyStatus().observe(viewLifecycleOwner) { pairingStatus ->
                if (pairingStatus is Result2.Success && pairingStatus.data == true) {
                    showDigitalKeyStatus(StringDecryptor.decrypt("", ""), R.drawable.background_approved_status)
                } else {
                    showDigitalKeyStatus(StringDecryptor.decrypt("", ""), R.drawable.background_decline_status)
                }
            }
        }
    }

    fun showDigitalKeyStatus(statusKey: String, backgroundRes: Int) {
        binding.cardDigitalKey.statusPairedUnpaired.apply {
            // The status key is localized and upper-cased before being shown on the chip.
            text = TextHelper.localize(statusKey).uppercase()
            setBackgroundResource(backgroundRes)
        }
    }

    override fun cancelEmergencyJob() {
        // Cancels the preferences request only while it is still running.
        if (coroutineJob.isCompleted.not()) coroutineJob.cancel()
        super.cancelEmergencyJob()
    }

    companion object {
        /**
         * Request code checked in onActivityResult to restore the session's selected vehicle.
         */
        const val REQUEST_CODE = 6655
        /**
         * Shared by every instance: each onCreate and onViewCreated writes it from the arguments,
         * so it holds the VIN of whichever detail screen last set it.
         */
        lateinit var vin: String

        /**
         * Stores the two strings under the keys that onCreate reads back as vin and userId; both
         * must be present.
         */
        fun newInstance(param1: String, param2: String) =
            VehicleDetailFragment().apply {
                arguments = bundleOf(
                    StringDecryptor.decrypt("", "") to param1,
                    StringDecryptor.decrypt("", "") to param2
                )
            }

        /**
         * Shared across instances and keyed by VIN; an entry of true stops loadTanStatus from
         * requesting that VIN, and any change to the map triggers a reload in onResume's observer.
         */
        var tanStatusMap = MutableLiveData<HashMap<String, Boolean>>()
    }
}
