/*
 * Builds the account profile screen by inflating a view binding, filling the name, vehicle count
 * and header from the activity-scoped garage view model, and wiring cards to navigation or
 * click-tracking handlers. The vehicle list is a RecyclerView whose rows pair each VehicleDetails
 * with a flag for whether its VIN matches the selected vehicle, and two LiveData streams both
 * resubmit that list. The list's shown or hidden state lives in garageViewModel.pending, so it
 * outlives this view, and setVehicleListExpanded both applies it and writes it back. The
 * fragment-scoped profile view model drives the progress indicator, navigation to the
 * connected-profile and QR screens, and an alert banner through observers registered in
 * onViewCreated.
 */
package app.zaltetor.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.alerts.util.DebugLog
import app.alerts.util.LiveDataObserver
import app.alerts.util.getGraphicStyle
import app.animation.TransitionPresets
import app.cpa.viewmodel.CpaSettingsViewModel
import app.map.cluster.DialogUtils
import app.ui.adapter.GarageSettingsAdapter
import app.util.TextHelper
import app.util.applyLabel
import app.util.applyLabels
import app.util.gone
import app.util.goneIf
import app.util.visible
import app.util.visibleIf
import app.vehicle.viewmodel.ContactLimitViewModel
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.AccountProfileActivity
import com.zaldetra.global.myuconnect.activity.CPALoggingVehicleQRActivity
import com.zaldetra.global.myuconnect.activity.ConnectedProfileAccountActivity
import com.zaldetra.global.myuconnect.activity.deleteaccount.DeleteAccountActivity
import com.zaldetra.global.myuconnect.activity.enrollment.AddNewVehicleActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.application.SeapWrapper
import com.zaldetra.global.myuconnect.data.local.VehicleDetails
import com.zaldetra.global.myuconnect.databinding.FragmentAccountProfileBinding
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.model.enrollment.isAddNewVinEnrollmentFlowVisible
import com.zaldetra.global.myuconnect.utils.LinkType
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.zaldetra.global.myuconnect.view.LocalizedButton
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig

class AccountProfileFragment : FragmentContainer.BaseFragment() {


    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views between
     * destroying and recreating them.
     */
    private var _binding: FragmentAccountProfileBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Computed once on first access, so later remote-config changes are not seen by this instance;
     * it gates the add-vehicle button and keeps the vehicle card visible when there are no
     * vehicles.
     */
    private val isNewVinFlowEnabled: Boolean by lazy {
        isAddNewVinEnrollmentFlowVisible(Firebase.remoteConfig)
    }
    /**
     * Read when the fragment is constructed, not when its view is created, so it reflects the
     * session's vehicle list at construction time.
     */
    private val vehicleCount: Int? = FcaApplication.sessionHandler().vehicleResponses().size
    /**
     * Read once at construction; together with the demo handler's timestamp it decides whether the
     * connected-driver card is shown.
     */
    private var isRemoteFlagEnabled = Firebase.remoteConfig.getBoolean(
        ""
    )

    override fun onDestroyView() {
        super.onDestroyView()
        // Any later access through binding throws. The observers are bound to viewLifecycleOwner
        // and stop before this point.
        _binding = null
    }

    private var vehicleDetailsList: List<VehicleDetails>? = null
    /**
     * Shared with the host activity, so its state, including pending, survives this fragment's
     * view; profileViewModel below is scoped to this fragment only.
     */
    private val garageViewModel: ContactLimitViewModel by activityViewModels()
    private val profileViewModel: CpaSettingsViewModel by viewModels()

    /**
     * This method and vehicleCountLabel both localize with the count as an argument; pickByFlag on
     * the view model chooses which of the two is shown.
     */
    fun vehicleCountText(count: Int): String = TextHelper.localize("", count)

    fun vehicleCountLabel(count: Int): String = TextHelper.localize("", count)

    /**
     * Runs each time the fragment returns to the front, for example after a pushed fragment is
     * popped. The casts throw ClassCastException if the host is not AccountProfileActivity.
     */
    override fun onResume() {
        super.onResume()
        (baseActivity as AccountProfileActivity).resetToolbarLeft()
        (baseActivity as AccountProfileActivity).changeToolbarTitle()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned view itself.
        _binding = FragmentAccountProfileBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val graphicStyle = getGraphicStyle("")
        // findViewById returns null when the layout lacks this view, and the safe call then skips
        // the tint.
        val myAlertsNotificationIcon: AppCompatImageView? =
            view.findViewById(R.id.pending_icon)
        myAlertsNotificationIcon?.setColorFilter(graphicStyle.notificationMediumColor)

        SeapWrapper.generateSeapEvent("")

        // The name is rewritten on every preferences emission; a null emission leaves the previous
        // text in place.
        garageViewModel.preferencesLiveData.observe(viewLifecycleOwner) {
            it?.let {
                val fullName: LocalizedTextView =
                    view.findViewById(R.id.user_fullname_profile)
                fullName.text = garageViewModel.formatName(it.firstName, it.lastName)
            }
        }

        val userVehicles: LocalizedTextView =
            view.findViewById(R.id.user_vehicles_profile)

        // This local shadows the field with a non-null value for the three calls below.
        val vehicleCount = vehicleCount!!
        userVehicles.text = garageViewModel.pickByFlag(
            vehicleCount,
            vehicleCountText(vehicleCount),
            vehicleCountLabel(vehicleCount)
        )

        val title: LocalizedTextView =
            view.findViewById(com.lantera.amimobilemodule.R.id.header_title)
        title.text = TextHelper.localize(garageViewModel.headerTitleKey())

        val garageSettingsAdapter =
            GarageSettingsAdapter(
                ::onVehicleItemClick,
                R.layout.row_garage_setting_item,
                showArrow = true,
                insideSettings = true
            )

        with(binding.garageVehiclesSettingsRv) {
            layoutManager = LinearLayoutManager(context)
            adapter = garageSettingsAdapter
        }

        // vehicleDetails rebuilds the rows when the vehicle list changes, and
        // vehicleDetailsLiveData re-marks the selection when the selected vehicle changes; both
        // compare VINs.
        garageViewModel.vehicleDetails.observe(viewLifecycleOwner) { updateVehicleList(garageSettingsAdapter, it) }
        garageViewModel.vehicleDetailsLiveData.observe(viewLifecycleOwner) { updateVehicleSelection(garageSettingsAdapter, it) }

        val addVehicleButton = binding.addVehicleButton
        addVehicleButton.applyLabel("")
        // Only the button's context is used to start the activity; the clicked view is ignored.
        addVehicleButton.setOnClickListener { onAddVehicleClick(addVehicleButton, it) }

        val expandableVehiclesCard = binding.expandableVehicles
        expandableVehiclesCard.applyLabels(expandableVehiclesCard.resources
            .getTextArray(R.array.V_M_009))
        expandableVehiclesCard.setOnClickListener(::onExpandToggle)

        val connectedDriverCard = view.findViewById<View>(R.id.connected_driver_profile_card)
        connectedDriverCard.applyLabels(connectedDriverCard.resources
            .getTextArray(R.array.V_M_014))
        connectedDriverCard.setOnClickListener(::onConnectedDriverClick)
        // Shown only when the remote flag is true and the demo handler has no timestamp; otherwise
        // hidden.
        binding.connectedDriverProfileCard.visibleIf(isRemoteFlagEnabled && !baseActivity.demoHandler.hasTimestamp())

        val settingsOption = view.findViewById<View>(R.id.settings_option_btn)
        settingsOption.applyLabels(settingsOption.resources
            .getTextArray(R.array.V_M_015))


        // The settings option is shown only when there is at least one vehicle and the account
        // info does not contain the checked string; otherwise it is gone and gets no listener.
        val hasVehicles = (sessionHandler().vehicleResponses()).isNullOrEmpty().not()
        val isMfaVehiclePresent = sessionHandler().accountInfo().contains("")
        if (hasVehicles && !isMfaVehiclePresent) {
            settingsOption.setOnClickListener(::onSettingsClick)
        } else {
            settingsOption.gone()
        }

        // The safe call skips this block when the layout has no delete button.
        view.findViewById<View>(R.id.delete_account_btn)?.apply {
            visibleIf(garageViewModel.isRemoteFlagEnabled())
            setOnClickListener(::onDeleteAccountClick)
        }

        val pendingActionsCard = binding.pendingActionsCard
        // If the repository is null, no observer is registered and the card keeps its layout
        // visibility.
        FcaApplication.pendingActionsRepository()?.pendingActions()?.observe(viewLifecycleOwner) { updatePendingActions(pendingActionsCard, it) }


        observeCpaResponse()
        observeConnectionStatus()
        observeQrLoggingEvent()
        observeAlertEvent()

        // Passing the negation keeps pending unchanged, because setVehicleListExpanded stores the
        // negation of its argument. Example: pending true leads to setVehicleListExpanded(false),
        // which shows the list and stores true again.
        setVehicleListExpanded(!(garageViewModel.pending))

    }

    private fun onVehicleItemClick(view: View) {
        // Rows must carry their VIN string as the view tag. A missing tag throws
        // NullPointerException and a non-String tag throws ClassCastException.
        val vin: String = (view.tag ?: throw NullPointerException("")) as String
        val commandClickType = ""
        baseActivity.addFragmentWithAnimation(VehicleDetailFragment.newInstance(vin, commandClickType), 0, TransitionPresets.slideIos)
    }

    private fun updateVehicleList(adapter: GarageSettingsAdapter, vehicleDetails: List<VehicleDetails>?) {
        // Cached for the emptiness check in setVehicleListExpanded; a null emission clears the
        // cache and leaves the adapter as it was.
        vehicleDetailsList = vehicleDetails
        if (vehicleDetails != null) {
            // Null VINs on both sides compare equal, so a vehicle without a VIN is marked as
            // selected when the selected vehicle also has none.
            val adapterList = vehicleDetails.map { vehicle ->
                vehicle to (garageViewModel.vehicleDetailsLiveData.value?.vehicle?.vin == vehicle.vehicle?.vin)
            }
            adapter.submitList(adapterList)
            // The card is hidden only when the list is empty and the new VIN flow is off; with the
            // flow on it stays, so the add button can still be reached.
            binding.expandableVehicles.goneIf(vehicleDetails.isEmpty() &&
                        !isNewVinFlowEnabled)
        }
    }

    private fun updateVehicleSelection(adapter: GarageSettingsAdapter, selectedDetail: VehicleDetails?) {
        // Rebuilds the rows from the current list value and passes null to the adapter if no list
        // has been loaded yet.
        val detail = garageViewModel.vehicleDetails.value
        adapter.submitList(detail?.map {
            it to (selectedDetail?.vehicle?.vin == it.vehicle?.vin)
        })
    }

    private fun onAddVehicleClick(addVehicleButton: LocalizedButton, view: View) {
        startActivity(Intent(addVehicleButton.context, AddNewVehicleActivity::class.java))
    }

    private fun onExpandToggle(view: View) {
        // Passing the current pending value flips the state. Example: pending true hides the list
        // and stores false, and the next click shows it again and stores true.
        setVehicleListExpanded(garageViewModel.pending)
    }

    private fun onConnectedDriverClick(view: View) {
        baseActivity.trackClickEvent(TrackedClickType.GENERIC_CLICK, "", null, LinkType.CONTENT)
        // Results arrive through the responseEvent, loading, saveSuccess and saveFailure observers
        // registered in onViewCreated.
        profileViewModel.loadCpaData()
    }

    private fun onSettingsClick(view: View) {
        trackAccountSettingsClick()
        baseActivity.addFragmentWithAnimation(SecuritySettingsFragment(), 0, TransitionPresets.slideIos)
    }

    private fun onDeleteAccountClick(view: View) {
        baseActivity.trackClickEvent(TrackedClickType.GENERIC_CLICK, "", null, LinkType.TOP_NAV)
        baseActivity.startActivity(Intent(baseActivity, DeleteAccountActivity::class.java))
    }

    /**
     * Any non-empty list shows the card and attaches its click handler; an empty list hides it.
     * The listener is set again on each emission.
     */
    private fun updatePendingActions(pendingActionsCard: FrameLayout, it: List<*>) {
        if (it.isNotEmpty()) {
            pendingActionsCard.visible()
            pendingActionsCard.setOnClickListener(::onPendingActionsClick)
        } else {
            pendingActionsCard.gone()
        }
    }

    private fun onPendingActionsClick(view: View) {
        baseActivity.addFragmentWithAnimation(PendingActionsFragment(), 0, TransitionPresets.slideIos)
    }

    private fun trackAccountSettingsClick() {
        baseActivity.trackClickEvent(
            TrackedClickType.ACCOUNT_SETTINGS_CLICK, ""
        )
    }

    fun setVehicleListExpanded(expand: Boolean) {
        // A false argument shows the list. The list itself is hidden while the cached list is null
        // or empty, even in this state. The add button and second separator appear only with the
        // new VIN flow enabled, and the arrow points at 270 degrees.
        if (!expand) {
            binding.expandableVehicles.applyLabels(resources
                .getTextArray(R.array.V_M_010))
            if (vehicleDetailsList.isNullOrEmpty()) {
                binding.garageVehiclesSettingsRv.gone()
            } else {
                binding.garageVehiclesSettingsRv.visible()
            }
            binding.expandableListHeader.lineSeparator.visible()
            if (isNewVinFlowEnabled) {
                binding.lineSeparator2.visible()
                binding.addVehicleButton.visible()
            }
            binding.expandableListHeader.arrowSettingExpandable.rotation = 270f
        } else {
            // A true argument hides the list, both separators and the add button and turns the
            // arrow to 90 degrees.
            binding.expandableVehicles.applyLabels(resources
                .getTextArray(R.array.V_M_009))
            binding.garageVehiclesSettingsRv.gone()
            binding.expandableListHeader.lineSeparator.gone()
            binding.lineSeparator2.gone()
            binding.addVehicleButton.gone()
            binding.expandableListHeader.arrowSettingExpandable.rotation = 90f
        }
        // Persisted in the activity-scoped view model, so onViewCreated restores the same state
        // after the view is recreated.
        garageViewModel.pending = !(expand)
    }

    fun observeCpaResponse() {
        // A failure while starting the activity is logged rather than thrown, leaving the user on
        // this screen.
        LiveDataObserver.observe(profileViewModel.responseEvent, viewLifecycleOwner) { response ->
            try {
                val intent = Intent(
                    baseActivity,
                    ConnectedProfileAccountActivity::class.java
                )
                intent.putExtra("", response)
                baseActivity.startActivity(intent)
                // Slides the new screen in from the left with no exit animation for this one.
                baseActivity.overridePendingTransition(
                    R.anim.anim_slide_in_left,
                    R.anim.no_animation
                )
            } catch (e: Exception) {
                DebugLog.log(
                    "[" + AccountProfileFragment::class.java.simpleName + ""
                )
                DebugLog.logError(e)
            }
        }
    }

    fun observeConnectionStatus() {
        // A true value shows the progress indicator and false hides it.
        profileViewModel.loading.observe(viewLifecycleOwner, Observer { isConnected ->
            if (isConnected) {
                showProgress()
            } else {
                hideProgress()
            }
        })
    }

    fun observeQrLoggingEvent() {
        LiveDataObserver.observe(profileViewModel.saveSuccess, viewLifecycleOwner) {
            val intent = Intent(
                context,
                CPALoggingVehicleQRActivity::class.java
            )
            // Carries the navigation destination id logIntoVehicleUsingQRFragment and a boolean
            // flag to the QR activity.
            intent.putExtra("", R.id.logIntoVehicleUsingQRFragment)
            intent.putExtra("", true)
            baseActivity.startActivity(intent)
            baseActivity.overridePendingTransition(
                R.anim.anim_slide_in_left,
                R.anim.no_animation
            )
        }
    }

    fun observeAlertEvent() {
        LiveDataObserver.observe(profileViewModel.saveFailure, viewLifecycleOwner) {
            // The banner goes on the activity's fragment manager rather than this fragment's child
            // manager.
            DialogUtils.showBanner(
                requireActivity().supportFragmentManager,
                BannerType.ALERT,
                TextHelper.localize(""),
                TextHelper.localize("")
            )
        }
    }

}
