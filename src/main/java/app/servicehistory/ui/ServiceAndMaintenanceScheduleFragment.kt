/*
 * Shows a vehicle's maintenance schedule: mileage, last service date, a choice of maintenance
 * plan, the service intervals of the chosen plan, and entry points for scheduling service, finding
 * a dealer, the body shop and a partner loyalty card. Views are bound in onViewCreated, and then
 * setupSchedule and the observe methods attach LiveData observers on activity-scoped view models,
 * so the screen redraws whenever those models publish new data. The plan shown is resolved through
 * the schedule view model in showPlan, which also refreshes the services and ancillary lists that
 * interval clicks and the tips card later read. The engine section's expanded state lives in the
 * schedule view model, and setEngineExpanded always stores the inverse of what it just drew so
 * that the next card click toggles it.
 */
package app.servicehistory.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alerts.util.DateFormatter
import app.alerts.util.GraphicStyleSpan
import app.alerts.util.LiveDataObserver
import app.alerts.util.UnitConverter
import app.alerts.util.loadAttributeDrawable
import app.zaltetor.ui.BaseFragment
import app.map.cluster.DialogUtils
import app.notification.list.ActivityLauncherHelper
import app.reminder.viewmodel.ServiceScheduleViewModel
import app.servicescheduler.history.ServiceDetailViewModel
import app.util.ColorHelper
import app.util.TextHelper
import app.util.ViewUtils
import app.util.appendHintText
import app.util.parseChannelFeatures
import app.util.resolveServiceSchedulerCase
import app.vehicle.viewmodel.JeepWaveInfoViewModel
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.ServiceSchedulerActivity
import com.zaldetra.global.myuconnect.activity.VehicleFinderMapActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.fragment.serviceandmaintenance.ServiceAndMaintenanceServiceDetailFragmentArgs
import com.zaldetra.global.myuconnect.model.MarketplaceModel
import com.zaldetra.global.myuconnect.model.dealer.hasServiceScheduler
import com.zaldetra.global.myuconnect.model.jeepwave.GetJeepWaveInfo
import com.zaldetra.global.myuconnect.model.servicescheduler.MaintenanceAncillaryResponse
import com.zaldetra.global.myuconnect.model.servicescheduler.MaintenanceIntervalResponse
import com.zaldetra.global.myuconnect.model.servicescheduler.MaintenancePlansResponse
import com.zaldetra.global.myuconnect.model.servicescheduler.MaintenanceRecommendedResponse
import com.zaldetra.global.myuconnect.model.servicescheduler.MaintenanceServiceResponse
import com.zaldetra.global.myuconnect.model.servicescheduler.ServiceSchedulerCase
import com.zaldetra.global.myuconnect.utils.LinkType
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.zaldetra.global.myuconnect.view.CustomScrollView
import com.zaldetra.global.myuconnect.view.LocalizedButton
import com.zaldetra.global.myuconnect.view.LocalizedImageView
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.util.ArrayList

/**
 * Hosts the maintenance schedule screen and receives interval clicks from its own adapter, turning
 * each click into navigation to the service detail screen.
 */
class ServiceAndMaintenanceScheduleFragment : BaseFragment(), MaintenanceIntervalAdapter.OnIntervalClickListener {

    private lateinit var maintenanceScheduleCard: CardView
    private lateinit var changeEngineText: LocalizedTextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var navController: NavController
    /**
     * Activity-scoped, so the vehicle details and dealer are shared with the other screens of the
     * same activity.
     */
    private val vehicleViewModel by activityViewModels<ServiceDetailViewModel>()
    /**
     * Activity-scoped as well, which lets the engine-expanded state and the partners-requested
     * flag outlive this fragment's view.
     */
    private val scheduleViewModel by activityViewModels<ServiceScheduleViewModel>()
    /**
     * Fragment-scoped, so its partner data is tied to this fragment instance only.
     */
    private val jeepWaveViewModel by viewModels<JeepWaveInfoViewModel>()
    /**
     * Services of the plan that is currently shown; each interval refers to its services by index
     * into this list, so it must be replaced whenever the plan changes.
     */
    private var services: List<MaintenanceServiceResponse>? = null
    /**
     * Ancillary items of the shown plan; the tips card navigates only once this is non-null, which
     * happens after the first showPlan.
     */
    private var ancillaryItems: List<MaintenanceAncillaryResponse>? = null
    private var recommendedResponse: MaintenanceRecommendedResponse? = null
    /**
     * The plan picked in the number picker; it is kept across maintenanceDetail updates so a new
     * emission does not reset the user's choice to the first plan.
     */
    private var selectedPlan: MaintenancePlansResponse? = null

    /**
     * Container of the plan picker; it is hidden after a new plan is confirmed and on every call
     * to setEngineExpanded.
     */
    var engineLayout: View? = null

    private lateinit var totalMileageText: LocalizedTextView
    private var currentMileageText: LocalizedTextView? = null
    private var tipsText: LocalizedTextView? = null
    private var errorLayout: ConstraintLayout? = null
    private var recommendedAlertLayout: ConstraintLayout? = null
    private var dataLayout: CustomScrollView? = null
    private var vehicleImageView: AppCompatImageView? = null
    private var lastServiceSubtitle : LocalizedTextView? = null

    private val serviceSchedulerLauncher =
        ActivityLauncherHelper.registerServiceSchedulerLauncher(this)

    /**
     * Built with this fragment as its click listener, so row taps arrive in onIntervalClick.
     */
    private var intervalAdapter = MaintenanceIntervalAdapter(this)

    /**
     * Titles of the current plans, in the same order as the picker indices; setupPlanPicker
     * replaces it on every plan update.
     */
    private var planTitles: Array<String> = emptyArray()

    /**
     * Maps a picker index to a plan title and falls back to a fixed decrypted string when there
     * are no titles. The same lambda formats the picker and, in the done button, picks the plan
     * that matches the chosen index.
     */
    private val planTitleFormatter: (Int) -> String = { value ->
        when {
            planTitles.isNotEmpty() && value <= planTitles.size -> planTitles[value]
            else -> StringDecryptor.decrypt("", "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_service_and_maintenance_schedule, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stored for the click handlers, which navigate long after this method returns.
        navController = findNavController()
        // The request-once flag lives in the activity-scoped schedule model, so the partner info
        // is fetched only once even when this view is recreated. A null partners value never
        // triggers a fetch.
        jeepWaveViewModel.partners.observe(viewLifecycleOwner) {
            if (!scheduleViewModel.isPartnersRequested() && it != null) {
                jeepWaveViewModel.fetchJeepWaveInfo()
                scheduleViewModel.setPartnersRequested(true)
            }
        }

        // All views are bound before setupSchedule and the observers run, because those read the
        // fields straight away or from callbacks that may fire at once.
        changeEngineText = requireView().findViewById(R.id.tv_change_engine)
        maintenanceScheduleCard = requireView().findViewById(R.id.cv_maintenance_schedule)
        totalMileageText = requireView().findViewById(R.id.tv_total_mileage)
        engineLayout = requireView().findViewById(R.id.engine_layout)
        errorLayout = requireView().findViewById(R.id.error_layout)
        dataLayout = requireView().findViewById(R.id.data_layout)
        currentMileageText = requireView().findViewById(R.id.tv_current_mileage)
        vehicleImageView = requireView().findViewById(R.id.iv_vehicle)
        tipsText = requireView().findViewById(R.id.tips_id)
        lastServiceSubtitle = requireView().findViewById(R.id.last_service_sub_title)
        recommendedAlertLayout = requireView().findViewById(R.id.service_recommended_alert)
        setupSchedule()
        observeJeepWave()
        observeErrorState()
        observeViewModelEvents()
        observeVehicleImage()

        // Called last so the section starts collapsed; because it stores the inverse, the flag in
        // the view model becomes true and the first card click expands the section.
        setEngineExpanded(false)
    }

    private fun observeVehicleImage() {
        // A null URL falls back to a brand icon, tinted with the main colour. The drawable is
        // mutated before tinting so the tint stays on this copy.
        scheduleViewModel.vehicleImageUrl.observe(viewLifecycleOwner) {
            if (it == null) {
                val vehicleImage = FcaApplication.brandGraphics.icons.get(StringDecryptor.decrypt("", ""))
                val drawable = loadAttributeDrawable(vehicleImage)
                drawable?.mutate()?.setTint(ColorHelper.getColor(context, R.color.mainColor))
                vehicleImageView?.setImageDrawable(drawable)
            } else {
                vehicleImageView?.let { imageView -> ViewUtils.setImageUrl(imageView, it) }
            }
        }
    }

    @SuppressLint("")
    private fun setupSchedule() {
        val scheduleServiceBtn = requireView().findViewById<LocalizedButton>(R.id.schedule_service_button)
        val carListItem = vehicleViewModel.vehicleDetails.value
        // The scheduler case is computed once from the vehicle's channel features, and an empty
        // list is used when the vehicle details are not loaded yet. Later dealer updates reuse
        // this value.
        val serviceCase = (carListItem?.vehicle?.channelFeatures ?: emptyList()).parseChannelFeatures().resolveServiceSchedulerCase()
        val isRemoteConfigEnabled = Firebase.remoteConfig.getBoolean(StringDecryptor.decrypt("", ""))

        // Runs again on every dealer update and reassigns the button's text and click action each
        // time.
        vehicleViewModel.myDealer.observe(viewLifecycleOwner) { myDealer ->
            val isServiceSchedulerEnabled = myDealer.hasServiceScheduler(serviceCase)

            when (serviceCase) {
                // In the V1 case the button is changed only when the remote flag is on; otherwise
                // it keeps whatever the layout gave it.
                ServiceSchedulerCase.V1 -> if (isRemoteConfigEnabled) {
                    setupFindDealerButton(scheduleServiceBtn)
                }

                else -> {
                    when {
                        // A dealer that is not preferred, or a null dealer, sends the user to the
                        // dealer dialog before any scheduler check.
                        myDealer?.preferred != true -> setupDealerDialogButton(scheduleServiceBtn)
                        (!isServiceSchedulerEnabled && serviceCase != ServiceSchedulerCase.MASERATI && isRemoteConfigEnabled) ||
                            (serviceCase == ServiceSchedulerCase.MASERATI && myDealer?.serviceScheduling == false) -> {
                            // Falls back to the dealer finder in two cases: a non-brand-specific
                            // case where the dealer has no scheduler and the remote flag is on, or
                            // the brand-specific case where the dealer has scheduling turned off.
                            setupFindDealerButton(scheduleServiceBtn)
                        }
                        else -> {
                            scheduleServiceBtn?.setOnClickListener {
                                baseActivity.trackClickEvent(
                                    clickType = TrackedClickType.GENERIC_CLICK,
                                    clickName = StringDecryptor.decrypt("", ""),
                                    linkType = LinkType.CTA
                                )
                                // The dealer is read again at click time, so the scheduler opens
                                // with the latest dealer value, and nothing happens if that value
                                // has become null.
                                vehicleViewModel.myDealer.value?.let { dealer ->
                                    serviceSchedulerLauncher.launch(
                                        ServiceSchedulerActivity.StartArgs(
                                            dealer,
                                            true
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }


        ViewUtils.applyTextArray(maintenanceScheduleCard, resources.getTextArray(R.array.V_SM_057))

        // The stored flag is always the inverse of the state on screen, so passing it straight
        // through toggles the section. For example, when collapsed the flag is true, the click
        // expands, and setEngineExpanded stores false.
        maintenanceScheduleCard.setOnClickListener {
            setEngineExpanded(scheduleViewModel.isEngineExpanded())
        }

        // If the list view is missing, the rest of the setup is skipped, including the observers
        // and the card setup below.
        recyclerView = requireView().findViewById(R.id.rv_schedule_miles) ?: return
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.setHasFixedSize(true)

        scheduleViewModel.maintenanceDetail.observe(viewLifecycleOwner) { maintenanceDetailData ->
            recommendedResponse = maintenanceDetailData?.maintenanceRecommendedResponse
            // The change-engine link is hidden only when there is exactly one plan. A null
            // response or null plans gives a size of null, which is not 1, so the link stays
            // visible.
            changeEngineText.isVisible = recommendedResponse?.maintenancePlans?.size != 1
            if (recommendedResponse != null && recommendedResponse?.maintenancePlans?.size == 1) {
                ViewUtils.hide(requireView().findViewById(R.id.cl_engine))
                ViewUtils.hide(requireView().findViewById(R.id.engine_title_divider))
            } else {
                ViewUtils.show(requireView().findViewById(R.id.cl_engine))
                ViewUtils.show(requireView().findViewById(R.id.engine_title_divider))
            }
            // A null detail means loading failed or returned nothing, so the error layout replaces
            // the data layout.
            if (maintenanceDetailData == null) {
                errorLayout?.let { ViewUtils.show(it) }
                dataLayout?.let { ViewUtils.hide(it) }
            } else {
                errorLayout?.let { ViewUtils.hide(it) }
                dataLayout?.let { ViewUtils.show(it) }
            }
            maintenanceDetailData?.odometer?.value?.let { odometerValue ->
                currentMileageText?.let { ViewUtils.show(it) }
                ViewUtils.show(totalMileageText)
                vehicleImageView?.let { ViewUtils.show(it) }
                tipsText?.let { ViewUtils.hide(it) }
                // The raw odometer value is converted to a double for the unit conversion, then
                // shown as value and unit with the unit in lower case. When there is no odometer,
                // the mileage and vehicle image are hidden and the tips text is shown instead.
                val convertedOdometerValue = UnitConverter.convertUnitValue(
                        odometerValue.toDouble(),
                        StringDecryptor.decrypt("", ""),
                        format = StringDecryptor.decrypt("", "")
                )

                totalMileageText.text = "${convertedOdometerValue?.value} ${convertedOdometerValue?.unit?.lowercase()}"
            } ?: run {
                currentMileageText?.let { ViewUtils.hide(it) }
                ViewUtils.hide(totalMileageText)
                vehicleImageView?.let { ViewUtils.hide(it) }
                tipsText?.let { ViewUtils.show(it) }
            }

            // A plan is drawn only when at least one exists. The user's earlier pick wins over the
            // first plan, and the picker is rebuilt from the new list.
            if (maintenanceDetailData?.maintenanceRecommendedResponse?.maintenancePlans?.firstOrNull() != null) {
                showPlan(selectedPlan ?: recommendedResponse?.maintenancePlans?.get(0))
                setupPlanPicker(recommendedResponse)
                lastServiceSubtitle?.text = scheduleViewModel.lastServiceDate.value
            }
        }

        scheduleViewModel.lastServiceDate.observe(viewLifecycleOwner) { lastServiceDate ->
            val shouldShowList = !lastServiceDate.isNullOrEmpty()

            view?.findViewById<View?>(R.id.calendar_image_view)
                ?.also { calendarImageView ->
                    ViewUtils.setVisible(
                        view = calendarImageView,
                        condition = !shouldShowList
                    )
                }

            view?.findViewById<View?>(R.id.last_service_title)
                ?.also { lastServiceTitle ->
                    ViewUtils.setVisible(
                        view = lastServiceTitle,
                        condition = !shouldShowList
                    )
                }

            view?.findViewById<View?>(R.id.last_service_sub_title)
                ?.also { lastServiceSubTitle ->
                    ViewUtils.setVisible(
                        view = lastServiceSubTitle,
                        condition = !shouldShowList
                    )
                }

            if (shouldShowList) lastServiceSubtitle?.text = lastServiceDate
        }

        scheduleViewModel.recommendedAlert.observe(viewLifecycleOwner) { isRecommendedAlert ->
            if (isRecommendedAlert) {
                // The recommended-service alert simply follows the boolean published by the
                // schedule view model.
                recommendedAlertLayout?.let { ViewUtils.show(it) }
            } else {
                recommendedAlertLayout?.let { ViewUtils.hide(it) }
            }
        }

        val textView = changeEngineText
        // Lets the clickable span that appendHintText adds respond to taps; without a link
        // movement method the span would show but never fire.
        textView.movementMethod = LinkMovementMethod.getInstance()
        val spannableStringBuilder = SpannableStringBuilder()

        spannableStringBuilder.appendHintText(
            text = AppendHintText,
            color = HideAnchorAction(this)
        )
        textView.text = SpannedString(spannableStringBuilder)

        // These two are set up after the schedule observers and do not depend on the data loaded
        // above.
        setupServiceSchedulerCard()
        setupBodyShopEntry()
    }

    /**
     * Sets up [button] so that it opens the [VehicleFinderMapActivity].
     *
     * @param button [LocalizedButton] to be updated and set up.
     */
    private fun setupFindDealerButton(button: LocalizedButton) {
        button.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
        button.setOnClickListener {
            // The boolean extra is passed to the finder map so it opens in the mode that this flag
            // selects.
            val intent = Intent(button.context, VehicleFinderMapActivity::class.java).apply {
                putExtra(StringDecryptor.decrypt("", ""), true)
            }
            startActivity(intent)
        }
    }

    /**
     * Sets up [button] so that it shows the dealer dialog.
     *
     * @param button [LocalizedButton] to be updated and set up.
     */
    private fun setupDealerDialogButton(button: LocalizedButton) {
        button.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
        button.setOnClickListener {
            showDealerDialog()
        }
    }

    private fun showDealerDialog() {
        // The dialog cannot be cancelled, so the user must choose a button. Only the positive
        // action is given a handler, and it opens the dealer finder.
        DialogUtils.showAlertDialog(baseActivity,
            TextHelper.localize(StringDecryptor.decrypt("", "")),
            TextHelper.localize(StringDecryptor.decrypt("", "")),
            TextHelper.localize(StringDecryptor.decrypt("", "")),
            TextHelper.localize(StringDecryptor.decrypt("", "")),
            null, null,
            { _, _ ->
                val intent = VehicleFinderMapActivity.newIntent(context)
                startActivity(intent)
            },
            cancellable = false)
    }

    /**
     * Handle body shop EntryPoint.
     */
    private fun setupBodyShopEntry() {
        view?.apply {
            findViewById<CardView>(R.id.maintenance_body_shop_entry_point)?.apply {
                // The card is shown only when the remote flag is false and the demo handler has no
                // timestamp; in every other case it is hidden.
                ViewUtils.setVisible(
                    view = this,
                    condition = Firebase.remoteConfig.getBoolean("bodyShopVisibility").not() && baseActivity.demoHandler.hasTimestamp().not()
                )

                setOnClickListener {
                    val intent = Intent(requireContext(), VehicleFinderMapActivity::class.java).apply {
                        putExtra(StringDecryptor.decrypt("", ""), true)
                    }
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Sets up the service scheduler card.
     */
    private fun setupServiceSchedulerCard() {
        // On large devices the whole scheduler card is the tap target, while on smaller ones only
        // the arrow image is.
        if (DateFormatter.isLargeDevice(context)) {
            requireView().findViewById<View>(R.id.service_scheduler_card_view).also {
                setupCardClick(it)
            }
        } else {
            requireView().findViewById<View>(R.id.arrow_image_view).also {
                setupCardClick(it)
            }
        }
    }

    private fun setupCardClick(view: View) {
        view.also { cardView ->
            ViewUtils.applyTextArray(cardView, resources.getTextArray(R.array.V_SM_087))
            cardView.setOnClickListener {
                baseActivity.trackClickEvent(
                    clickType = TrackedClickType.GENERIC_CLICK,
                    clickName = StringDecryptor.decrypt("", ""),
                    linkType = LinkType.CONTENT
                )

                // Before any plan has been shown the ancillary list is null, so the click is
                // tracked but no navigation happens.
                ancillaryItems?.let {
                    val action = ServiceDirections.maintenanceTips(it.toTypedArray())
                    navController.navigate(action)
                }
            }
        }
    }


    private fun observeJeepWave() {
        // The busy value is treated as the enrollment state. The first partner check that matches
        // sets the card's background and logo; when no partner matches, or the user is not
        // enrolled, the card is hidden.
        jeepWaveViewModel.busy.observe(viewLifecycleOwner) { enrolled ->
            val jeepWaveCardView = requireView().findViewById<CardView>(R.id.jeep_wave_card_view)
            when {
                enrolled && jeepWaveViewModel.hasJeepWavePartner() -> {
                    requireView().findViewById<LocalizedImageView>(R.id.loyalty_program_service_maintenance_background)
                        .setImageResource(R.drawable.jeep_wave_background)
                    requireView().findViewById<LocalizedImageView>(R.id.loyalty_program_logo)
                        .setImageResource(R.drawable.ic_jeep_wave_header_white)
                    ViewUtils.show(jeepWaveCardView)
                }
                enrolled && jeepWaveViewModel.hasWagoneerClientServicesPartner() -> {
                    requireView().findViewById<LocalizedImageView>(R.id.loyalty_program_service_maintenance_background)
                        .setImageResource(R.drawable.wagoneer_client_service_background)
                    requireView().findViewById<LocalizedImageView>(R.id.loyalty_program_logo)
                        .setImageResource(R.drawable.ic_wagoneer_client_services_header_white)
                    ViewUtils.show(jeepWaveCardView)
                }
                else -> ViewUtils.hide(jeepWaveCardView)
            }
        }

        // The button is shown before the status is read. A status code that matches no branch
        // leaves the previous text and click action in place.
        jeepWaveViewModel.jeepWaveInfo.observe(viewLifecycleOwner) { jeepWaveInfo ->
            ViewUtils.show(requireView().findViewById<View>(R.id.jeep_wave_button))
            when (jeepWaveInfo.enrollmentStatusCode) {
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "") -> showJeepWaveEnrollment(jeepWaveInfo)
                StringDecryptor.decrypt("", "") -> showJeepWaveOffer()
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "") -> showJeepWaveEnrollmentPrompt()
            }
        }
    }

    private fun observeErrorState() {
        // Loading hides both the error layout and the data layout, so neither stale state shows
        // under the progress indicator.
        scheduleViewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                errorLayout?.let { ViewUtils.hide(it) }
                dataLayout?.let { ViewUtils.hide(it) }
                showProgress()
            } else {
                hideProgress()
            }
        }
        // The partner model drives the same progress indicator, but it does not touch the schedule
        // layouts.
        jeepWaveViewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                showProgress()
            } else {
                hideProgress()
            }
        }
    }

    @SuppressLint("")
    private fun observeViewModelEvents() {
        // Error events from both view models go to handlers bound to this fragment and observed
        // with the view lifecycle.
        LiveDataObserver.observe(
            scheduleViewModel.scheduleError,
            viewLifecycleOwner,
            ShowErrorBanner(this)
        )
        LiveDataObserver.observe(jeepWaveViewModel.error, viewLifecycleOwner, ShowWaveText(this))
    }

    @SuppressLint("")
    private fun showJeepWaveEnrollment(jeepWaveInfo: GetJeepWaveInfo) {
        // Sums the remaining counts over every option of every contract, with null counts taken as
        // zero. For example, options with 2 and 1 oil changes give 3.
        var oilChanges = 0
        var tireRotations = 0
        jeepWaveInfo.contracts?.forEach { contract ->
            contract.optionDetails?.forEach { optionDetail ->
                oilChanges += optionDetail.remainingOilChanges?.toInt() ?: 0
                tireRotations += optionDetail.remainingTireRotation?.toInt() ?: 0
            }
        }

        val jeepWaveText = requireView().findViewById<LocalizedTextView>(R.id.jeep_wave_text)
        val spannable = SpannableStringBuilder()
        // Three lines are built, a heading followed by the oil-change count and the tire-rotation
        // count, and each line carries its own style span.
        spannable.append(
            "${TextHelper.localize(StringDecryptor.decrypt("", ""))}\n",
            GraphicStyleSpan(StringDecryptor.decrypt("", "")),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.append(
            "$oilChanges ${TextHelper.localize(StringDecryptor.decrypt("", ""))}\n",
            GraphicStyleSpan(StringDecryptor.decrypt("", "")),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.append(
            "$tireRotations ${TextHelper.localize(StringDecryptor.decrypt("", ""))}",
            GraphicStyleSpan(StringDecryptor.decrypt("", "")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        jeepWaveText.text = SpannedString(spannable)

        requireView().findViewById<AppCompatImageView>(R.id.jeep_wave_button)
            .setOnClickListener {
                // Passes the whole enrollment info to the customer-care screen.
                val action = ServiceDirections.jeepWaveCustomerCare(jeepWaveInfo)
                navController.navigate(action)
            }
    }

    @SuppressLint("")
    private fun showJeepWaveEnrollmentPrompt() {
        requireView().findViewById<LocalizedTextView>(R.id.jeep_wave_text).text =
            TextHelper.localize(StringDecryptor.decrypt("", ""))
        requireView().findViewById<AppCompatImageView>(R.id.jeep_wave_button)
            .setOnClickListener {
                openMarketplace()
            }
    }

    @SuppressLint("")
    private fun showJeepWaveOffer() {
        requireView().findViewById<LocalizedTextView>(R.id.jeep_wave_text).text =
            TextHelper.localize(StringDecryptor.decrypt("", ""))
        requireView().findViewById<AppCompatImageView>(R.id.jeep_wave_button)
            .setOnClickListener {
                openMarketplace()
            }
    }

    private fun openMarketplace() {
        // Opens the marketplace page of the first partner found; if neither partner is present,
        // nothing happens.
        when {
            jeepWaveViewModel.hasJeepWavePartner() -> {
                baseActivity.openMarketplaceDetailsPage(MarketplaceModel.Partner.JEEPWAVE.id)
            }
            jeepWaveViewModel.hasWagoneerClientServicesPartner() -> {
                baseActivity.openMarketplaceDetailsPage(MarketplaceModel.Partner.WAGONEER_CLIENT_SERVICES.id)
            }
        }
    }

    override fun onIntervalClick(item: MaintenanceIntervalResponse) {
        val titles = ArrayList<String>()

        // Each service entry is parsed as an index into the shown plan's services, and the
        // matching descriptions are collected in order. Entries whose service has no description
        // are skipped.
        item.services?.forEach {
            val idx = it.toInt()
            services?.get(idx)?.description?.let { description ->
                titles += description
            }
        }

        // The interval distance is stored in the shared vehicle model before navigating, so the
        // detail screen can read it from there.
        vehicleViewModel.setDistance(item.distance)

        val bundle = ServiceAndMaintenanceServiceDetailFragmentArgs(titles.toTypedArray()).toBundle()
        navController.navigate(R.id.openServiceAndMaintenanceServiceDetailFragment, bundle)
    }

    private fun setupPlanPicker(recommendedResponse: MaintenanceRecommendedResponse?) {
        if (recommendedResponse == null) return
        var selectedIndex = 0
        // Returns early when there are no plans. Titles are kept in plan order so that picker
        // indices match positions in the plan list.
        val titles = recommendedResponse.maintenancePlans?.map { it.title }?.toTypedArray() ?: return
        planTitles = titles
        if (selectedPlan != null) {
            // indexOfFirst gives -1 when the earlier pick is no longer in the list. The picker
            // then falls back to 0, so with titles A, B and C a kept title of D selects A.
            selectedIndex = titles.indexOfFirst { it == selectedPlan?.title }
        }

        engineLayout?.findViewById<NumberPicker>(R.id.picker)?.also { picker ->
            picker.minValue = 0
            // The last index equals the plan count minus one, so three plans give values 0 to 2.
            picker.maxValue = planTitles.size - 1
            picker.displayedValues = planTitles
            picker.setFormatter(planTitleFormatter)
            picker.value = if (selectedIndex in 0..picker.maxValue) selectedIndex else 0

            engineLayout?.findViewById<LocalizedTextView>(R.id.item_picker_done_button)?.setOnClickListener {
                // Confirming the title that is already shown does nothing. Otherwise the first
                // plan with the chosen title becomes the selection, is drawn, and the picker is
                // hidden.
                if (planTitleFormatter(picker.value) != selectedPlan?.title) {
                    selectedPlan = recommendedResponse.maintenancePlans?.find { it.title == planTitleFormatter(picker.value) }
                    showPlan(selectedPlan)
                    engineLayout?.let { ViewUtils.hide(it) }
                }
            }

        }
    }

    private fun showPlan(item: MaintenancePlansResponse?) {
        // The plan is looked up again by title in the schedule view model, and the fields below
        // are updated only when that lookup finds a plan.
        val selectedPlan = scheduleViewModel.findPlan(item?.title)
        selectedPlan?.also { theSelectedPlan ->
            requireView().findViewById<LocalizedTextView>(R.id.tv_engine_value)?.text = theSelectedPlan.title
            intervalAdapter.submitList(theSelectedPlan.maintenance?.intervals)
            // Services and ancillary items are replaced together with the interval list, so
            // interval indices and tips always refer to the plan on screen.
            services = theSelectedPlan.maintenance?.services
            ancillaryItems = theSelectedPlan.ancillary
            recyclerView.adapter = intervalAdapter
        }
    }

    private fun setEngineExpanded(expanded: Boolean) {
        // The arrow is turned to 360 degrees when expanded and 180 when collapsed, and the
        // divider, engine value and interval list are shown only while expanded.
        requireView().findViewById<AppCompatImageView>(R.id.iv_expandable_view).rotation = if (expanded) 360f else 180f
        requireView().findViewById<View>(R.id.maintenance_title_divider).visibility = if (expanded) View.VISIBLE else View.GONE
        requireView().findViewById<LocalizedTextView>(R.id.tv_engine_value).visibility = if (expanded) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.engine_title_divider).visibility = if (expanded) View.VISIBLE else View.GONE
        requireView().findViewById<RecyclerView>(R.id.rv_schedule_miles).visibility = if (expanded) View.VISIBLE else View.GONE
        changeEngineText.isVisible = recommendedResponse?.maintenancePlans?.size != 1

        recommendedResponse?.let {
            // The engine picker row is shown only when the section is expanded and there is more
            // than one plan; with one plan or none it is hidden.
            if (it.maintenancePlans != null && it.maintenancePlans?.size!! > 1 && expanded) {
                ViewUtils.show(requireView().findViewById<ConstraintLayout>(R.id.cl_engine))
                ViewUtils.show(requireView().findViewById<View>(R.id.engine_title_divider))
            } else {
                ViewUtils.hide(requireView().findViewById<ConstraintLayout>(R.id.cl_engine))
                ViewUtils.hide(requireView().findViewById<View>(R.id.engine_title_divider))
            }
        } ?: run {
            ViewUtils.hide(requireView().findViewById<ConstraintLayout>(R.id.cl_engine))
            ViewUtils.hide(requireView().findViewById<View>(R.id.engine_title_divider))
        }

        engineLayout?.let { ViewUtils.hide(it) }
        // Stores the inverse of the drawn state, which is the value that the next card click
        // passes back in.
        scheduleViewModel.setEngineExpanded(!expanded)
    }
}
