/*
 * Builds the vehicle dashboard screen. When the fragment is created, it first sends a pending
 * push-notification tap to the matching screen. It then inflates every dashboard card plus a
 * trailing edit panel into one container. Card order comes from an organizer object stored in
 * shared preferences, read through a liveData builder that emits again whenever that key changes;
 * each new order rebuilds the container and re-attaches the card-visibility observer. Cards, the
 * remote-operations panel, the kiri container and an enrollment message are shown or hidden by
 * observers on two activity-scoped view models, through companion helpers that take the fragment
 * as a parameter.
 */
package app.zaltetor.ui

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import app.alerts.util.DebugLog
import app.alerts.util.PreferenceStore
import app.alerts.util.getGraphicStyle
import app.remote.control.ui.RemoteControlFragment
import app.climate.ui.RemoteOperationsFragment
import app.util.getDateFromUTC
import app.util.getInstanceCode
import app.util.getVehicleNamePair
import app.util.hasAnyService
import app.util.isConnectedTcu
import app.util.isFlightModeBrimeno
import app.util.localize
import app.util.setHidden
import app.util.setText
import app.util.setVisible
import app.vehicle.viewmodel.DashboardViewModel
import app.vehicle.viewmodel2.VehicleViewModel
import com.fca.myconnect.alfaromeo.iap.R
import com.fca.myconnect.utils.VehicleServiceType
import com.zaldetra.global.myuconnect.activity.DashboardOrganizerActivity
import com.zaldetra.global.myuconnect.activity.DkDeleteKeyAuthorizationActivity
import com.zaldetra.global.myuconnect.activity.MainActivity
import com.zaldetra.global.myuconnect.activity.SecureDeliveryServiceActivity
import com.zaldetra.global.myuconnect.activity.ServiceStatusActivity
import com.zaldetra.global.myuconnect.activity.enrollment.AddNewVehicleActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.NotificationData
import com.zaldetra.global.myuconnect.data.local.VehicleDetails
import com.zaldetra.global.myuconnect.databinding.FragmentV2DashboardBinding
import com.zaldetra.global.myuconnect.fragment.DashboardDriveAlertFragment
import com.zaldetra.global.myuconnect.model.DashboardCard
import com.zaldetra.global.myuconnect.model.DashboardOrganizerObj
import com.zaldetra.global.myuconnect.model.pims.TopolinoEntity
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.zaldetra.global.myuconnect.view.FixedAppBarLayoutBehavior
import com.google.android.material.appbar.AppBarLayout
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlinx.coroutines.channels.Channel
import java.util.ArrayList
import kotlin.math.abs

class DashboardFragment : FragmentContainer.BaseFragment() {

    /**
     * Assigned in onCreateView; the companion helpers read it through the fragment, so they must
     * only run while a view exists.
     */
    lateinit var binding: FragmentV2DashboardBinding

    /**
     * Scoped to the activity, so this view model and its LiveData outlive view recreation and are
     * shared with other fragments of the same activity.
     */
    val mViewModel: DashboardViewModel by activityViewModels()
    val cardViewModel: VehicleViewModel by activityViewModels()
    /**
     * Read once when the fragment is constructed; the organizer listener in onViewCreated
     * registers on this same instance.
     */
    val sharedPref: SharedPreferences = PreferenceStore.getPreferences()

    /**
     * One slot per DashboardCard value plus one extra slot, always the last, for the
     * edit-dashboard panel; filled in onViewCreated.
     */
    lateinit var cardViews: Array<View?>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate rather than in onViewCreated, so the notification is routed once per
        // fragment creation, not on every view rebuild.
        handlePushNotification()
    }

    fun handlePushNotification() {
        // Only a MainActivity host carries the first-time flag and navigation helpers, so any
        // other host skips routing entirely.
        val baseActivity  = baseActivity as? MainActivity ?: return
        if (baseActivity.isFirstTimeFromPushNotification) {
           val notificationData = baseActivity.intent?.extras?.getSerializable(StringDecryptor.decrypt("", "")) as? NotificationData
           // A notification without a vin is ignored and leaves the flag set.
           if (notificationData?.vin == null)
               return
           // The action comes from clickAction and falls back to the in-app action; a value that
           // matches no branch leaves the first-time flag set.
           when (val clickAction = notificationData.notification?.clickAction ?: notificationData.notification?.inApp?.action) {
               StringDecryptor.decrypt("", "") -> {
                   // Each branch clears the flag before navigating so the same notification is not
                   // replayed when the fragment is created again.
                   baseActivity.isFirstTimeFromPushNotification = false
                   baseActivity.goToCouponsList(null)
               }
               StringDecryptor.decrypt("", "") -> {
                   baseActivity.isFirstTimeFromPushNotification = false
                   val intent = Intent(baseActivity.applicationContext, ServiceStatusActivity::class.java)
                   baseActivity.startActivity(intent)
               }
               StringDecryptor.decrypt("", "") -> {
                   baseActivity.isFirstTimeFromPushNotification = false
                   baseActivity.goToServiceAndMaintenance(baseActivity)
               }
               StringDecryptor.decrypt("", "") -> {
                   baseActivity.isFirstTimeFromPushNotification = false
                   notificationData.notification?.let { baseActivity.goToCallNow(it) }
               }
               StringDecryptor.decrypt("", "") -> {
                   baseActivity.isFirstTimeFromPushNotification = false
                   val date = getDateFromUTC(notificationData)
                   baseActivity.goToServiceAppointmentDetail(
                       null,
                       notificationData.notification?.data?.appointmentId,
                       notificationData.notification?.data?.departmentId, date )
               }
               // Two actions share this branch; the boolean extra below records which of the two
               // matched so the target activity can tell them apart.
               StringDecryptor.decrypt("", ""),
               StringDecryptor.decrypt("", "") -> {
                   baseActivity.isFirstTimeFromPushNotification = false
                   val intent = Intent(baseActivity.applicationContext, DkDeleteKeyAuthorizationActivity::class.java)
                   intent.putExtra(StringDecryptor.decrypt("", ""), notificationData)
                   intent.putExtra(StringDecryptor.decrypt("", ""),
                       clickAction == StringDecryptor.decrypt("", ""))
                   baseActivity.startActivity(intent)
               }
               StringDecryptor.decrypt("", "") -> {
                   baseActivity.isFirstTimeFromPushNotification = false
                   val intent = Intent(baseActivity.applicationContext, SecureDeliveryServiceActivity::class.java)
                   intent.putExtra(StringDecryptor.decrypt("", ""), notificationData.notification)
                   baseActivity.startActivity(intent)
               }
               StringDecryptor.decrypt("", "") -> {
                   baseActivity.isFirstTimeFromPushNotification = false
                   baseActivity.goToRecallHistory(null, notificationData.vin)
               }
               StringDecryptor.decrypt("", "") -> {
                   baseActivity.isFirstTimeFromPushNotification = false
                   baseActivity.goToVehicleInfoActivity(notificationData.vin)
               }
               StringDecryptor.decrypt("", "") -> {
                   baseActivity.isFirstTimeFromPushNotification = false
                   val partnerId = notificationData.notification?.data?.partnerId
                   val vin = notificationData.vin
                   DebugLog.log(StringDecryptor.decrypt("", "") + partnerId)
                   // A missing partnerId opens nothing; a non-numeric one makes toLong throw, and
                   // the exception is only logged.
                   if (partnerId != null) {
                       try {
                           val partnerIdLong = partnerId.toLong()
                           baseActivity.loadPromoNotificationMarketPlace(vin, partnerIdLong, true)
                       } catch (ex: NumberFormatException) {
                           DebugLog.logError(ex)
                       }
                   }
               }
               StringDecryptor.decrypt("", "") -> {
                   baseActivity.isFirstTimeFromPushNotification = false
                   // Uses the fragment's context here, unlike the other branches, which use the
                   // activity's application context.
                   val intent = Intent(context, AddNewVehicleActivity::class.java)
                   baseActivity.startActivity(intent)
               }
           }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentV2DashboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar background takes its colour from the graphic style's navigation bar colour.
        val colorId =  getGraphicStyle(StringDecryptor.decrypt("", "")).navigationBarColor
        binding.toolbarBackground.setBackgroundColor(colorId)

        // On AppBar scroll change the window background transparency.
        binding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset -> updateWindowBackgroundAlpha(this, layout, verticalOffset) })

        // Every vehicle-details emission re-expands the app bar, so switching vehicles scrolls the
        // header back into full view.
        FcaApplication.vehicleRepository().getVehicleDetails().observe(viewLifecycleOwner) { data -> expandAppBar(this, data) }

        // All possible dashboard cards.
        val cardLayouts = DashboardCard.values()

        // Inflate all views.
        val cardContainer = binding.cardsContainerLayout

        // Sized one larger than the number of cards so the edit panel always sits at lastIndex;
        // the loop below fills the other slots in comparator order.
        cardViews = arrayOfNulls(cardLayouts.size + 1)

        for ((i, card) in cardLayouts.sortedWith(DashboardCardComparator()).withIndex()) {
            cardViews[i] = layoutInflater.inflate(card.getLayoutId(), cardContainer, false)
            cardViews[i]?.let { cardContainer.addView(it) }
        }
        // The edit panel is inflated separately so it can be re-added last after each reorder in
        // refreshCardsLayout.
        cardViews[cardViews.lastIndex] = layoutInflater.inflate(R.layout.edit_dashboard_layout, cardContainer, false)
        cardViews[cardViews.lastIndex]?.let { cardContainer.addView(it) }

        // Add click listener to edit button.
        val editBtn = cardViews[cardViews.lastIndex]?.findViewById<LinearLayout>(R.id.edit_dashboard_btn)
        // The click listener is set on the button inside the panel, and the same reference is
        // passed to updateCardVisibility to show or hide it.
        editBtn?.setOnClickListener{ onEditDashboardClick(it) }

        // Layout / behaviour modifications depending on visible cards.
        val appBarLayoutBehavior = ((view as CoordinatorLayout).getChildAt(0)?.layoutParams
                as? CoordinatorLayout.LayoutParams)?.behavior as? FixedAppBarLayoutBehavior

        // Observer for visible cards change
        // The app bar is draggable if any card is visible; the edit panel is shown only if more than one card is visible
        val visibilityObserver = Observer<Array<Boolean>> {
            // The behaviour may be null when the first child of the root is not using
            // FixedAppBarLayoutBehavior; updateCardVisibility then only skips the draggable
            // toggle.
            updateCardVisibility(view, appBarLayoutBehavior, editBtn, it)
        }
        // Handle changes in preferred dashboard organization.
        val organizationKey = StringDecryptor.decrypt("", "")
        val defaultOrganization = DashboardOrganizerObj.getDefault()
        // The builder's block runs while the result has an active observer; when it is cancelled,
        // the finally below unregisters the preference listener.
        liveData<DashboardOrganizerObj> {
            // A conflated channel keeps only the newest pending value, so a burst of preference
            // writes produces one emission of the latest order.
            val changes = Channel<DashboardOrganizerObj>(Channel.CONFLATED)
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
                if (organizationKey == changedKey) {
                    val value = readPreference(sharedPref, organizationKey, defaultOrganization)
                    // Comparing with latestValue drops writes that store an equal organizer, so
                    // the layout is not rebuilt without a change.
                    if (latestValue != value) {
                        // trySend does not suspend, which lets the listener callback hand values
                        // to the coroutine; on a conflated channel it replaces any value not yet
                        // taken.
                        changes.trySend(value)
                    }
                }
            }
            val initialValue = readPreference(sharedPref, organizationKey, defaultOrganization)
            // The stored value, or the default when the key is absent, is emitted only if it
            // differs from what was last emitted, so restarting the block does not rebuild an
            // unchanged layout.
            if (latestValue == null || latestValue != initialValue) {
                emit(initialValue)
            }
            sharedPref.registerOnSharedPreferenceChangeListener(listener)
            try {
                // Suspends on the channel until the builder is cancelled; each received value
                // becomes a new emission.
                for (value in changes) {
                    emit(value)
                }
            } finally {
                sharedPref.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }.observe(viewLifecycleOwner) {
                // Each emitted organizer reorders the card container.
                refreshCardsLayout(this, visibilityObserver, cardContainer, it)
            }

        // Vehicle changes refresh the remote-operations panel and, for PIMS vehicles, reload the
        // entity that drives updateSpsVisibility.
        mViewModel.vehicleDetailsLiveData.observe(viewLifecycleOwner) { onVehicleChanged(this, it)
        }

        cardViewModel.entityData.observe(viewLifecycleOwner) {
            // This observer and updateCardVisibility both set the SPS card's visibility, so
            // whichever callback runs last decides it.
            updateSpsVisibility(view, this, it)
        }

        val kiriContainer = view.findViewById<View>(R.id.kiriFragment)
        mViewModel.kiriDataAvailable2.observe(viewLifecycleOwner) {
            updateKiriVisibility(kiriContainer, it)
        }


        // The enrollment observer is attached only when, at view creation, the enrollment status
        // matches one of two values or the vehicle has no connected TCU; a later change of vehicle
        // does not attach it.
        if (mViewModel.vehicleDetailsLiveData.value?.vehicle?.enrollmentStatus == StringDecryptor.decrypt("", "") ||
            mViewModel.vehicleDetailsLiveData.value?.vehicle?.enrollmentStatus == StringDecryptor.decrypt("", "") ||
            ! mViewModel.vehicleDetailsLiveData.value?.vehicle.isConnectedTcu) {
            observeEnrollmentStatus()
        }
    }

    /**
     * Each call adds another observer on dashboardCardsVisible, so it is meant to be called once
     * per view.
     */
    fun observeEnrollmentStatus() {
        mViewModel.dashboardCardsVisible.observe(viewLifecycleOwner) { displayCards ->
            updateEnrollmentStatusMessage(this, displayCards)
        }
    }

    /**
     * Called from onResume and on every vehicle change, so the panel is rebuilt each time either
     * happens.
     */
    fun updateRocContainer(detailsObj: VehicleDetails?) {
        // The panel is available only when the view model allows enrollment for the vehicle and
        // the vehicle is not in flight mode; null details still go through isEnrollmentVisible
        // with a null vehicle.
        val rocAvaliable = mViewModel.isEnrollmentVisible(detailsObj?.vehicle) && !(detailsObj != null && detailsObj.vehicle?.isFlightModeBrimeno() == true)

        // The loading flag is set to the same value as panel availability, so it stays off when no
        // panel is shown.
        mViewModel.setLoading(rocAvaliable)
        binding.rocContainer.setVisible(rocAvaliable)

        if (rocAvaliable) {
            // Vehicles offering the ROC2 service get RemoteOperationsFragment; all others,
            // including null details, get RemoteControlFragment.
            val fragment = if (detailsObj?.hasAnyService(VehicleServiceType.ROC2) == true)
                RemoteOperationsFragment()
            else
                RemoteControlFragment()

            // replace, not add, so repeated calls swap the child fragment instead of stacking
            // copies in the container.
            childFragmentManager
                .beginTransaction()
                .replace(R.id.roc_container, fragment)
                .commit()
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onEditDashboardClick(view: View) {
        val activity = requireActivity()
        baseActivity.trackClickEvent(TrackedClickType.DASHBOARD_EDIT_CLICK, "")
        val intent = Intent(activity, DashboardOrganizerActivity::class.java)
        // Requires cardVisibility to already hold a value; when it is empty the !! throws.
        val cardVisibility = mViewModel.cardVisibility.value!!
        // Sends the cards whose visibility flag is false, looked up by ordinal, so the organizer
        // screen receives the hidden cards.
        intent.putExtra(StringDecryptor.decrypt("", ""), ArrayList(DashboardCard.values().filterNot{cardVisibility[it.ordinal]}))
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.no_animation)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded to the drive-alert fragment's static instance when one exists;
        // otherwise nothing else handles them.
        DashboardDriveAlertFragment.instance?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // Reads the current vehicle directly, so the panel is rebuilt on each resume even without
        // a new LiveData emission.
        updateRocContainer(mViewModel.vehicleDetailsLiveData.value)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val STATE_DEFAULT = 1

        // Reads a stored value of the given type; other types are stored as JSON.
        private inline fun <reified T : Any> readPreference(preferences: SharedPreferences, key: String, defaultValue: T): T =
            when (T::class) {
                String::class -> preferences.getString(key, defaultValue as? String) as T
                Int::class -> preferences.getInt(key, (defaultValue as? Int) ?: -1) as T
                Boolean::class -> preferences.getBoolean(key, (defaultValue as? Boolean) ?: false) as T
                Float::class -> preferences.getFloat(key, (defaultValue as? Float) ?: -1f) as T
                Long::class -> preferences.getLong(key, (defaultValue as? Long) ?: -1L) as T
                else -> preferences.getString(key, null)?.let { PreferenceStore.gson.fromJson(it, T::class.java) } ?: defaultValue
            }

        /**
         * The offset runs from 0 when fully expanded to minus totalScrollRange when collapsed, so
         * the alpha goes from 0 to 1; a range of 200 and an offset of -50 give 0.25.
         */
        private fun updateWindowBackgroundAlpha(fragment: DashboardFragment, layout: AppBarLayout, i: Int) {
            // Offset callbacks can arrive after the fragment is detached; the isAdded check avoids
            // touching the binding then.
            if (fragment.isAdded) {
                fragment.binding.windowBackground.alpha = abs(i / layout.totalScrollRange.toFloat())
            }
        }

        /**
         * The details are not used; any emission, including null, expands the app bar with
         * animation.
         */
        private fun expandAppBar(fragment: DashboardFragment, data: VehicleDetails?) {
            fragment.binding.appbar.setExpanded(true)
        }

        /**
         * cardVisibility is indexed by DashboardCard ordinal, and each card's fragment container
         * is looked up by its own id, so a missing id only skips that card.
         */
        private fun updateCardVisibility(view: View, behaviour: FixedAppBarLayoutBehavior?, editBtn: LinearLayout?, cardVisibility: Array<Boolean>) {
            with (view as CoordinatorLayout) {
                findViewById<View>(R.id.spsFragment)?.setVisible(cardVisibility[DashboardCard.Sps.ordinal])
                findViewById<View>(R.id.serviceSchedulerFragment)?.setVisible(cardVisibility[DashboardCard.ServiceScheduler.ordinal])
                findViewById<View>(R.id.mapFragment)?.setVisible(cardVisibility[DashboardCard.Map.ordinal])
                findViewById<View>(R.id.driveAlertFragment)?.setVisible(cardVisibility[DashboardCard.DriverAlerts.ordinal])
                findViewById<View>(R.id.offRoadPagesFragment)?.setVisible(cardVisibility[DashboardCard.OffRoadPages.ordinal])
                findViewById<View>(R.id.marketplaceFragment)?.setVisible(cardVisibility[DashboardCard.MobilityServices.ordinal])
                findViewById<View>(R.id.xevoMarketplaceFragment)?.setVisible(cardVisibility[DashboardCard.XevoMarket.ordinal])
                findViewById<View>(R.id.scheduleV1Fragment)?.setVisible(cardVisibility[DashboardCard.ChargeSchedule.ordinal])
                findViewById<View>(R.id.scheduleV2Fragment)?.setVisible(cardVisibility[DashboardCard.EventSchedule.ordinal])
                findViewById<View>(R.id.brimenoFragment)?.setVisible(cardVisibility[DashboardCard.BrimenoSchedule.ordinal])
                findViewById<View>(R.id.tripReportFragment)?.setVisible(cardVisibility[DashboardCard.TripReport.ordinal])
                findViewById<View>(R.id.noSubscriptionFragment)?.setVisible(cardVisibility[DashboardCard.NoSubscription.ordinal])
                findViewById<View>(R.id.calendarSyncFragment)?.setVisible(cardVisibility[DashboardCard.CalendarSync.ordinal])
                findViewById<View>(R.id.scheduleVentilationFragment)?.setVisible(cardVisibility[DashboardCard.VentilationSchedule.ordinal])
            }
            // The app bar can be dragged only if at least one card is visible.
            behaviour?.setIsDraggable(cardVisibility.any { it })
            val count = cardVisibility.count { it }
            // The edit button needs at least two visible cards, since reordering a single card
            // changes nothing; one or zero hides it.
            editBtn?.setVisible(count > 1)
        }

        /**
         * The observer is detached during the rebuild and attached again at the end, so visibility
         * updates apply only to the finished layout.
         */
        private fun refreshCardsLayout(fragment: DashboardFragment, observer: Observer<Array<Boolean>>, cardContainer:LinearLayout, readDashboardObj: DashboardOrganizerObj?) {
            // Remove visibility observer while the layout is rebuilt.
            fragment.mViewModel.cardVisibility.removeObserver(observer)

            // Follow the order of the stored organization.
            cardContainer.removeAllViews()
            // A null organizer leaves the container with only the edit panel.
            if (readDashboardObj != null) {
                for (card in readDashboardObj.toReadObj().cards) {
                    // Views are looked up in cardViews by each card's ordinal, and cards absent
                    // from the organizer are not re-added.
                    fragment.cardViews[card.ordinal]?.let { cardContainer.addView(it) }
                }
            }
            // Edit button always at last position.
            fragment.cardViews.last()?.let { cardContainer.addView(it) }
            // Attaching again with the view lifecycle owner delivers the current visibility array
            // straight away, so the rebuilt layout shows the right cards.
            fragment.mViewModel.cardVisibility.observe(fragment.viewLifecycleOwner, observer)
        }

        private fun onVehicleChanged(fragment: DashboardFragment, details: VehicleDetails?) {
            fragment.updateRocContainer(details)
            // Only PIMS vehicles load the entity, with forcePrimary set; for other vehicles
            // entityData is left as it is.
            val isPIMSVehicle = details != null && details.vehicle?.isPIMSVehicle() == true
            if (isPIMSVehicle) {
                fragment.cardViewModel.loadEntity(forcePrimary = true)
            }
        }

        private fun updateSpsVisibility(view: View, fragment: DashboardFragment, it: TopolinoEntity?){
            // The card shows only when the entity's spsVisibility is true; a null entity or null
            // data hides it.
            view.findViewById<View>(R.id.spsFragment)?.setVisible(it?.data?.spsVisibility == true)
            // The entity is also passed back to the view model to sync the vehicle version,
            // including when it is null.
            fragment.cardViewModel.syncVehicleVersion(it)
        }

        private fun updateKiriVisibility(kiriContainer: View, it: Boolean) {
            // The container is hidden whenever kiri data is not available.
            kiriContainer.setHidden(!it)
        }

        /**
         * When cards are hidden, a connected-TCU vehicle gets the status message text and the
         * partners flag is left as it was; otherwise the partners flag is set to true. When cards
         * are shown, the message is hidden and the flag is set to false.
         */
        private fun updateEnrollmentStatusMessage(fragment: DashboardFragment, displayCards: Boolean) {
            with(fragment.binding) {
                dashboardEnrollmentStatusMessage.setVisible(!displayCards)
                if (!displayCards) {
                    if(fragment.mViewModel.vehicleDetailsLiveData.value?.vehicle.isConnectedTcu) {
                        val vehicleObj = fragment.mViewModel.vehicleDetailsLiveData.value
                        val vehicleName =  getVehicleNamePair(vehicleObj)
                        // Falls back to the app's country in lower case when the vehicle gives no
                        // instance code, including when details are null.
                        val instanceCode = vehicleObj?.getInstanceCode() ?: FcaApplication.getCountry().lowercase()
                        val requestKey = if (StringDecryptor.decrypt("", "") == StringDecryptor.decrypt("", ""))
                            localize(StringDecryptor.decrypt("", ""), instanceCode)
                        else
                            localize(StringDecryptor.decrypt("", ""))
                        // The localized text is filled with the second element of the vehicle name
                        // pair.
                        dashboardEnrollmentStatusMessage.setText(requestKey, vehicleName.second)
                    }else {
                        // Only non-connected vehicles with hidden cards set the partners flag to
                        // true.
                        fragment.mViewModel.setPartnersFlag(true)
                    }
                } else {
                    fragment.mViewModel.setPartnersFlag(false)
                }
            }
        }
    }
}
