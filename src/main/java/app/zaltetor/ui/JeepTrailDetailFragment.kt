/*
 * Shows a bottom-sheet detail panel on the vehicle finder map for one destination, chosen by what
 * the argument bundle holds: a place search result, a charge station, a jeep trail, a custom
 * extension or a shared send-and-go object. Lazy properties read the arguments, and onViewCreated
 * picks one of three setup branches, wires the send, save, share and route actions, and observes
 * the activity view model for range, last known location and route results. Route results go to
 * onRoutingStateChanged, which draws a route summary or falls back to the detail view for the
 * argument type (updateStationView, populateTrailDetails or fetchPlaceDetails). The fragment works
 * directly on the host VehicleFinderMapActivity's sheet behaviour, map, marker list and sendGo
 * flag, so it has to be hosted there. Flags such as highlightStatus, isSheetExpanded and
 * isRouteFetching are set by the range checks and read later by routing, labelling and button
 * layout.
 */
package app.zaltetor.ui

import app.alert.navigation.AppIds
import app.alerts.util.DebugLog
import app.alerts.util.LocationTextLoader
import app.util.ViewUtils
import android.view.ViewGroup
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.google.maps.model.DistanceMatrix
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlin.jvm.internal.Ref
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.alerts.util.getColorFromPalette
import app.alerts.util.scaleToPixelsCeil
import app.util.allServicesEnabled
import app.util.hasText
import app.vehicle.viewmodel.RoutingViewModel
import app.vehicle.viewmodel.VehicleMapViewModel
import com.fca.myconnect.alfaromeo.iap.R
import com.fca.myconnect.utils.VehicleServiceType
import com.zaldetra.global.myuconnect.activity.VehicleFinderMapActivity
import com.zaldetra.global.myuconnect.data.local.CustomExtension
import com.zaldetra.global.myuconnect.model.AlvoToLocatorModel
import com.zaldetra.global.myuconnect.model.PlaceResultDistance
import com.zaldetra.global.myuconnect.model.csl.ChargeStationLocatorModel
import com.zaldetra.global.myuconnect.model.csl.CslProvider
import com.zaldetra.global.myuconnect.model.sendandgo.PoiInfoProvider
import com.zaldetra.global.myuconnect.model.sendandgo.SendAndGoObject
import com.zaldetra.global.myuconnect.model.sendandgo.SendAndGoSearchType
import com.zaldetra.global.myuconnect.model.sendandgo.SendAndGoType
import com.zaldetra.global.myuconnect.view.LocalizedImageView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Polyline
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.model.LatLng
import com.google.android.gms.maps.model.LatLng as CnsLatLng
import android.annotation.SuppressLint
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import com.fca.myconnect.alfaromeo.iap.R as AppR
import app.util.TextHelper
import app.util.VehicleHelper
import app.util.VehicleHelper.northEastBound
import app.util.VehicleHelper.southWestBound
import app.util.VehicleHelper.toRoutePoints
import app.alerts.util.PlacesService
import app.alerts.util.formatDistance
import app.zaltetor.ui.BaseFragment
import app.alerts.util.MapsRequests
import app.alerts.util.UnitConverter
import app.alerts.util.createMarkerIcon
import app.locale2.UnitSettings
import com.fca.myconnect.utils.PrivacyMode
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.zaldetra.global.myuconnect.view.LocalizedButton
import com.lantera.amimobilemodule.R as ModuleR
import kotlinx.coroutines.flow.first
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Handler
import app.account.api.Resource
import app.map.cluster.DialogUtils
import app.zaltetor.util.ContextUtils
import com.zaldetra.global.myuconnect.data.local.LastKnownLocation
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.fragment.GenericDialogFragment
import com.zaldetra.global.myuconnect.model.dynamicRangeMap.DisplayMap
import com.zaldetra.global.myuconnect.model.routing.RoutingObj
import com.zaldetra.global.myuconnect.utils.LinkType
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.PolyUtil
import android.content.Context
import app.zaltetor.util.BrowserUtils
import com.zaldetra.global.myuconnect.activity.EvRoutingActivity
import androidx.constraintlayout.widget.Group
import app.alerts.util.getGraphicStyle
import android.graphics.Color
import app.alerts.util.scaleToPixels
import com.zaldetra.global.myuconnect.data.local.VehicleDetails
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zaldetra.global.myuconnect.view.poi.PoiCslSectionView
import app.util.ViewUtils.hide
import app.util.ViewUtils.setTextWithOptions
import app.util.ViewUtils.setVisible
import app.util.ViewUtils.show
import app.alert.navigation.AppIds.ViewIds
import app.alerts.util.DateFormatter
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.google.android.gms.maps.model.Marker
import com.google.maps.DistanceMatrixApiRequest
import com.google.maps.PendingResult
import androidx.core.os.bundleOf

// Fragment that shows the details of a place, a charge station or a jeep trail.
// Detail sheet for a point of interest: a place, a charge station or a Jeep trail.
// Detail screen for a jeep trail or charge station shown on the vehicle finder map.
class JeepTrailDetailFragment : BaseFragment() {
    /**
     * Function object that returns the fragment it was built with, for APIs that take a fragment
     * producer instead of a fragment.
     */
    class FragmentProvider(private val fragment: androidx.fragment.app.Fragment) : () -> androidx.fragment.app.Fragment {
        override fun invoke() = fragment
    }

    /**
     * Resolves the store lazily by calling the producer and casting its result to
     * ViewModelStoreOwner; a producer that returns anything else makes invoke throw
     * ClassCastException.
     */
    class ViewModelStoreOwnerProvider(private val ownerProducer: () -> Any) :   () -> ViewModelStore {
        override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }

    /**
     * Returns the hosting activity's ViewModelStore, so view models created through it are shared
     * with the activity; requireActivity throws if the fragment is not attached when this is
     * invoked.
     */
    class ViewModelStoreProvider(private val fragment: androidx.fragment.app.Fragment) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
    }

    /**
     * Activity-level counterpart of ViewModelStoreProvider: returns the default factory of the
     * hosting activity, and requireActivity throws when the fragment is detached.
     */
    class DefaultViewModelFactoryProvider(private val fragment: androidx.fragment.app.Fragment) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
    }

    /**
     * Uses the owner's default factory when the producer returns a
     * HasDefaultViewModelProviderFactory; for any other owner type the safe cast gives null and
     * the fragment's own default factory is used instead.
     */
    class ViewModelFactoryOwnerProvider(private val ownerProducer: () -> Any, private val fragment: androidx.fragment.app.Fragment) :   () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory = with(ownerProducer()) {
            this@with as? HasDefaultViewModelProviderFactory
        }?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }

    /**
     * Writes into a Ref.BooleanRef so another holder of the same reference, such as
     * FlagResetAction, sees the value at the moment it runs rather than a copy.
     */
    class FlagSetter(private val flag: Ref.BooleanRef) : (Boolean) -> Unit {
        override fun invoke(value:Boolean) {
            flag.element = value
        }
    }

    /**
     * When the shared flag is set, expands the sheet and passes false to updateSelection on the
     * activity view model; in every case it then rebuilds the sheet content from the current route
     * state through reloadContent.
     */
    class FlagResetAction(private val flag: Ref.BooleanRef,private  val owner: JeepTrailDetailFragment) :   () -> Unit {
        override fun invoke() {
            if (flag.element) {
                owner.setCollapsed(false)
                // Inside this branch the flag is true, so updateSelection always receives false
                // from this line.
                owner.activityViewModel().updateSelection(!flag.element)
            }
            owner.reloadContent()
        }
    }

    /**
     * Callback for the walking distance matrix request started in
     * fetchDeviceLocationAndCalculateDistance; results are moved to the UI thread before any view
     * is touched, because the callback is not assumed to run there.
     */
    class DistanceMatrixCallback(private val owner: JeepTrailDetailFragment, private val group: ViewGroup, private val latLng: CnsLatLng) :      com.google.maps.PendingResult.Callback<DistanceMatrix> {
        override fun onResult(result:DistanceMatrix?){
            owner.baseActivity.runOnUiThread{
                updateDistance(result, latLng, owner, group)
            }
        }

        /**
         * On failure the error is logged and, only when the host is VehicleFinderMapActivity,
         * updateLilManWalking gets a fixed text and the group but no geo location.
         */
        override fun onFailure(e:Throwable?){
            DebugLog.logError(e)
            owner.baseActivity.let {
                when (it) {
                    is com.zaldetra.global.myuconnect.activity.VehicleFinderMapActivity -> it.updateLilManWalking(StringDecryptor.decrypt("", ""), viewGroup = group)
                    else -> {}
                }
            }
        }

        companion object {
            /**
             * Acts only when the first row's first element has both a duration and a distance; a
             * null result or empty rows or elements make the takeIf chains yield null, so nothing
             * on screen changes.
             */
            private fun updateDistance(result:DistanceMatrix?, latLng:CnsLatLng, owner:JeepTrailDetailFragment, group:ViewGroup) {
                if (null != result?.rows?.takeIf { it.isNotEmpty() }?.get(0)?.elements?.takeIf { it.isNotEmpty() }?.get(0)?.duration &&
                    null != result?.rows?.takeIf { it.isNotEmpty() }?.get(0)?.elements?.takeIf { it.isNotEmpty() }?.get(0)?.distance) {

                    // Destination coordinates as "lat,lng" text, handed to the activity together
                    // with the formatted walking info.
                    val geoLocation = "${latLng.latitude},${latLng.longitude}"

                    // Seconds are turned into whole minutes by integer division, e.g. 754 s gives
                    // 12 minutes; the partial minute is dropped.
                    val duration = result?.rows?.get(0)?.elements?.get(0)?.duration?.inSeconds?.div(60) ?: 0L
                    // Metres as a Double; together with the minutes above it is formatted by
                    // LocationTextLoader.formatWalkingInfo.
                    val distance = result?.rows?.get(0)?.elements?.get(0)?.distance?.inMeters?.toDouble() ?: 0.0

                    owner.baseActivity.let {
                        when (it) {
                            is com.zaldetra.global.myuconnect.activity.VehicleFinderMapActivity -> it.updateLilManWalking(LocationTextLoader.formatWalkingInfo(duration, distance), geoLocation, group)
                            else -> {}
                        }
                    }

                    // When the client supplies readable distance text, it replaces the text of the
                    // edy label and makes it visible; requireView throws if the fragment's view is
                    // gone by the time this runs on the UI thread.
                    val distanceStr = result?.rows?.get(0)?.elements?.get(0)?.distance?.humanReadable
                    if (distanceStr != null) {
                        val textView = owner.requireView().findViewById<LocalizedTextView>(AppIds.id.edy)
                        textView.text = distanceStr
                        ViewUtils.makeVisible(textView)
                    }
                }
            }
        }
    }

    /**
     * Argument value cast to PlaceResultDistance, or null when the key is missing or holds another
     * type. LazyThreadSafetyMode.NONE computes it once without locking, so it must only be read
     * from the main thread.
     */
    private val placeResult by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecryptor.decrypt("", ""))?.let {
            it as? PlaceResultDistance
        }
    }
    /**
     * Taken from one argument key when that holds a station; otherwise the chargeStation of a
     * SendAndGoObject stored under a second key is used, and either source may be null.
     */
    private val chargeStation by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecryptor.decrypt("", ""))?.let {
            it as? ChargeStationLocatorModel.ChargeStation
        } ?: (arguments?.get(StringDecryptor.decrypt("", ""))?.let {
            it as? SendAndGoObject
        })?.chargeStation
    }
    /**
     * Same two-step lookup as chargeStation: a direct trail argument first, then the alvoTo of a
     * SendAndGoObject argument.
     */
    val jeepTrail by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecryptor.decrypt("", ""))?.let {
            it as? AlvoToLocatorModel.JeepTrail
        } ?: (arguments?.get(StringDecryptor.decrypt("", ""))?.let {
            it as? SendAndGoObject
        })?.alvoTo
    }

    /**
     * Set in onViewCreated when the send-and-go argument key is present; it selects the third
     * setup branch there, which runs only when no place, station, trail or custom extension
     * argument is found.
     */
    var hasSendAndGoObject = false

    // Reuses the saved favourite for this place, or builds one from the charge station, trail or place
    private val sendAndGoObject by lazy(LazyThreadSafetyMode.NONE) {
        // Fields come from the first non-null source in this order: charge station, then jeep
        // trail, then place result. With none of the three, the else branch throws on
        // placeResult!!, so this object may only be read when one of them exists.
        val name: String
        val address: String?
        val position: LatLng
        val placeId: String
        val phoneNumber: String?
        when {
            chargeStation != null -> {
                name = chargeStation!!.poi.name.orEmpty()
                address = chargeStation!!.address.freeformAddress
                position = chargeStation!!.position.let {
                    LatLng(it.lat, it.lon)
                }
                placeId = chargeStation!!.placeId.orEmpty()
                phoneNumber = chargeStation!!.poi.phone
            }

            jeepTrail != null -> {
                name = jeepTrail!!.poi.name
                address = jeepTrail!!.address?.freeformAddress
                position = jeepTrail!!.position.let {
                    LatLng(it.lat, it.lon)
                }
                // A trail uses its id as placeId; that value is the favourites lookup key and is
                // compared with marker tags elsewhere.
                placeId = jeepTrail!!.id
                phoneNumber = null
            }

            else -> {
                name = placeResult!!.placesSearchResult.name
                // Prefers the formatted address and falls back to vicinity when the formatted
                // address has no text.
                address = if (placeResult!!.placesSearchResult.formattedAddress.hasText()) {
                    placeResult!!.placesSearchResult.formattedAddress
                } else {
                    placeResult!!.placesSearchResult.vicinity
                }
                position = placeResult!!.placesSearchResult.geometry.location
                placeId = placeResult!!.placesSearchResult.placeId
                phoneNumber = null
            }
        }

        // The provider uses a different order from the fields above: place result first, then
        // trail, and only a bare charge station reads the vehicle's provider setting.
        val provider = if (placeResult != null) {
            PoiInfoProvider.GOOGLE_MAPS
        } else if (jeepTrail != null) {
            PoiInfoProvider.CUSTOM_ADDRESS
        } else {
            // Matches the vehicle's provider name case-insensitively against CslProvider
            // constants; the two constants checked map to the like-named PoiInfoProvider values,
            // and a missing name, no match or any other constant gives UNKNOWN.
            when (mViewModel.vehicleDetailsLiveData.value?.vehicle?.cslProvider?.let { name -> CslProvider.values().firstOrNull { it.name.equals(name, ignoreCase = true) } }) {
                CslProvider.F2M -> PoiInfoProvider.F2M
                CslProvider.TOMTOM -> PoiInfoProvider.TOMTOM
                else -> PoiInfoProvider.UNKNOWN

            }
        }

        // A favourite already stored under this placeId is reused as it is; only when none exists
        // is a new FAVOURITES item object built with the current time as its timestamp.
        baseActivity.getFavouriteFromShared(placeId) ?: SendAndGoObject(
            sessionHandler().selectedVehicle().vin,
            System.currentTimeMillis(),
            SendAndGoType.FAVOURITES,
            SendAndGoSearchType.ITEM,
            name,
            address,
            position,
            placeId,
            phoneNumber,
            placeResult,
            provider,
            chargeStation,
            jeepTrail
        )


    }

    /**
     * Unchecked cast of baseActivity: every access throws ClassCastException if the fragment is
     * hosted by another activity type.
     */
    private val vehicleFinderActivity: VehicleFinderMapActivity
        get() = baseActivity as VehicleFinderMapActivity

    /**
     * True when checkOutOfArea found the destination outside the reachable polygon; it colours the
     * distance and route status labels and can expand the sheet.
     */
    @JvmField
    var highlightStatus = false
    /**
     * Polylines of the route on the map; a non-null value counts as a route being shown in
     * updateViewVisibility.
     */
    @JvmField
    var routePolylines: Array<Polyline>? = null

    /**
     * Extra height added to the peek height while isSheetExpanded; it starts at 0 and nothing in
     * this class changes it.
     */
    private var bottomPadding = 0

    /**
     * True when the destination counts as out of range, either from the polygon check or from
     * distance versus remaining battery range; startRouting then opens the EV routing screen
     * instead of fetching a route here.
     */
    @JvmField
    var isSheetExpanded = false
    /**
     * Set by checkOutOfArea to the inverse of the display map's isOutDated flag; the polygon check
     * only runs while this is true.
     */
    @JvmField
    var isRouteFetching = false
    /**
     * Copied from the display map; while true the polygon check is skipped and updateDistanceLabel
     * shows a localized text instead of a distance.
     */
    @JvmField
    var isLowLevel = false
    /**
     * True when the custom extension argument key is present; onCloseClicked then finishes the
     * whole activity instead of popping the back stack.
     */
    var finishOnClose = false
    private var isDetailsHidden = true
    @JvmField
    var isAlertShown = false

    /**
     * Rebound to different handlers by the setup paths, e.g. showSummary makes it clear the route
     * instead of closing the sheet.
     */
    var closeButton: LocalizedImageView? = null

    /**
     * Layout inflated in onCreateView; onCreate swaps it for the last-mile layout when a custom
     * extension is passed, so the swap has to happen before inflation.
     */
    var layout: Int = R.layout.fragment_poi_detail
    @JvmField
    var endIcon: LocalizedImageView? = null
    @JvmField
    var expanded = false
    /**
     * Sheet peek height in dp; resetSheetState scales it to pixels when restoring the sheet.
     */
    var peekHeight = 280
    private val paletteColor = getColorFromPalette(StringDecryptor.decrypt("", ""))

    /**
     * Scoped to the activity, so range, vehicle and last known location data are the same objects
     * the map screen uses.
     */
    private val mViewModel by activityViewModels<VehicleMapViewModel>()
    /**
     * Scoped to this fragment, so the route result and place details it holds are dropped with the
     * fragment.
     */
    private val sendAndGoViewModel by viewModels<RoutingViewModel>()

    /**
     * Removes the old route from the map before storing the new one, so at most one route is
     * drawn; passing null clears it.
     */
    fun setRoutePolylines(polylines: Array<Polyline>?) {
        routePolylines?.forEach(Polyline::remove)
        routePolylines = polylines
    }

    /**
     * Sets the sheet's peek height in pixels, adds bottomPadding while the sheet is expanded,
     * collapses the sheet and, when a position is given, moves the camera there at zoom 15 with no
     * animation.
     */
    fun updatePeekAndCamera(peekHeight: Int, position: CnsLatLng? = null) {
        // Without the SDV service the sheet peeks 80 lower
        vehicleFinderActivity.sendGoSheetBehaviour?.peekHeight = if (!vehicleFinderActivity.sessionHandler.selectedVehicle()
                .allServicesEnabled(VehicleServiceType.SDV)
        ) {
            (peekHeight - 80).scaleToPixelsCeil()
        } else {
            peekHeight.scaleToPixelsCeil()
        }

        // The padding is added on top of the value already in pixels; e.g. a peek of 200 px with
        // bottomPadding 0 stays 200 px.
        if (isSheetExpanded) {
            vehicleFinderActivity.sendGoSheetBehaviour?.let {

                it.peekHeight =
                    (vehicleFinderActivity.sendGoSheetBehaviour?.peekHeight ?: 0) + bottomPadding
                        .scaleToPixelsCeil()
            }
        }

        // Forcing the collapsed state makes the new peek height the visible sheet height.
        vehicleFinderActivity.sendGoSheetBehaviour?.state = BottomSheetBehavior.STATE_COLLAPSED

        // With no position the camera is left where it is, which the setup branches rely on when
        // they call this with only a height.
        position?.let {
            CameraPosition.Builder().target(it).zoom(15f).let {
                vehicleFinderActivity.map?.moveCamera(CameraUpdateFactory.newCameraPosition(it.build()))
            }
        }
    }

    /**
     * Restores peekHeight without the SDV reduction used in updatePeekAndCamera; context is cast
     * directly, so this throws when the fragment is detached or hosted by another activity.
     */
    fun resetSheetState() {
        (context as VehicleFinderMapActivity).sendGoSheetBehaviour?.peekHeight =
            peekHeight.scaleToPixelsCeil()

        (context as VehicleFinderMapActivity).sendGoSheetBehaviour?.state =
            BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only a CustomExtension value under this key switches the layout; a missing key or any
        // other value type keeps the POI detail layout.
        if (arguments != null
            && requireArguments().get(StringDecryptor.decrypt("", "")) is CustomExtension
        ) {
            layout = R.layout.fragment_lastmile_detail
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(layout, container, false)
    }

    var isFetchingEasyCharge: Boolean = false
    var polylines: Array<Polyline>? = null
    var mExpanded: Boolean = false

    @SuppressLint("")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        closeButton = requireView().findViewById(R.id.close_detail)
        endIcon = requireView().findViewById(R.id.detail_handle)
        val graphicStyle = getGraphicStyle(StringDecryptor.decrypt("", ""))
        val alertIcon = requireView().findViewById<AppCompatImageView>(R.id.poi_alert)
        alertIcon?.setColorFilter(graphicStyle.notificationMediumColor)

        val constraintlayout = requireView().findViewById<ViewGroup>(ModuleR.id.constraintLayout)
        // An empty click listener makes the layout clickable, so taps on the sheet are consumed
        // instead of reaching the map beneath it.
        constraintlayout.setOnClickListener { }
        val hasPlaceResult = placeResult != null
        val hasChargeStation = chargeStation != null
        val hasJeepTrail = jeepTrail != null
        
        // Both flags depend only on whether the keys are present, not on the value type stored
        // under them.
        finishOnClose = requireArguments().get(StringDecryptor.decrypt("", "")) != null
        hasSendAndGoObject = requireArguments().get(StringDecryptor.decrypt("", "")) != null

        // The out-of-area check runs only when dynamic range can be shown; every new display map
        // re-runs it, updating highlightStatus and the sheet mode.
        if (mViewModel.canShowDynamicRange()) {
            mViewModel.displayMap.observe(viewLifecycleOwner) {
                checkOutOfArea(hasChargeStation, it)
            }
        }
        
        // Waits for the first vehicle report before deciding how the sheet and its buttons look
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Suspends until vehicleInfoReports emits its first value; an empty list leaves
            // distanceToEmpty null, which disables the range comparison below.
            val routeStatus = mViewModel.vehicleInfoReports.asFlow().first()
            if (VehicleHelper.hasEvRouting(sessionHandler().selectedVehicle())) {
                if (sessionHandler().selectedVehicle().privacyMode == PrivacyMode.INACTIVE) {
                    // While a range polygon is expected but not yet loaded, the sheet follows the
                    // polygon result in highlightStatus instead of comparing distance with
                    // remaining range.
                    if (mViewModel.canShowDynamicRange() && mViewModel.rangeAndBoundary.value == null && isRouteFetching) {
                        isSheetExpanded = highlightStatus
                    } else {
                        // Distance to the destination in metres from the first available source:
                        // place result, then charge station, then trail.
                        val distance: Number? = placeResult?.distance?.distance?.inMeters
                            ?: (chargeStation?.distance ?: jeepTrail?.distance)
                        val distanceToEmpty = routeStatus.firstOrNull()?.phevInfo?.battery?.distanceToEmpty
                        // Remaining range converted to metric and truncated to a Long, then
                        // treated as kilometres: e.g. 120 becomes 120000 m, so a destination
                        // 130000 m away sets isSheetExpanded and one 90000 m away does not.
                        val remainingRange = UnitConverter.convertValueUnit(
                            distanceToEmpty?.value?.toDouble(),
                            distanceToEmpty?.unit,
                            true,
                            unitSystem = UnitSettings.UnitSystem.System.METRIC
                        )?.value?.toLong()

                        // True when the destination lies beyond the remaining electric range
                        isSheetExpanded =
                            if (distance != null && remainingRange != null) remainingRange * 1000 < distance.toLong() else false
                    }

                    // An out-of-range destination swaps the send and save actions for the route
                    // button, but only while the routing feature is enabled.
                    if (isSheetExpanded) {
                        if (sendAndGoViewModel.isFeatureEnabled()) {
                            hideSendAndSaveButtons(hasChargeStation)
                        }
                    }

                }
            }

            // Button styles are applied only while no route is shown: before details load the
            // dealer button is black and easy charge transparent, afterwards both are transparent.
            if (!isRouteShown) {
                if (!isDetailLoaded) {
                    requireView().findViewById<LocalizedButton>(AppR.id.btn_contact_dealer).apply {
                        setStyle(LocalizedButton.Style.BLACK)
                    }
                    requireView().findViewById<LocalizedButton>(AppR.id.btn_easy_charge).apply {
                        setStyle(LocalizedButton.Style.TRANSPARENT)
                    }
                } else {
                    requireView().findViewById<LocalizedButton>(AppR.id.btn_contact_dealer).apply {
                        setStyle(LocalizedButton.Style.TRANSPARENT)
                    }
                    requireView().findViewById<LocalizedButton>(AppR.id.btn_easy_charge).apply {
                        setStyle(LocalizedButton.Style.TRANSPARENT)
                    }
                }
            }
        }
        
        // The charge page button exists only for stations and is further gated on the view model's
        // Android link inside setupChargeButton.
        if (hasChargeStation) {
            setupChargeButton()
        }

        requireView().findViewById<LinearLayout>(R.id.save_linear_layout)?.apply {
            // Trails and other POIs use different text arrays for the save and call layouts; the
            // same split applies to the contact dealer button below.
            val tagId = if (hasJeepTrail) R.array.V_JT_010 else R.array.V_L_041
            ViewUtils.applyTextArray(this, this@JeepTrailDetailFragment.resources.getTextArray(tagId))
        }

        requireView().findViewById<LinearLayout>(R.id.call_linear_layout)?.apply {
            val tagId = if (hasJeepTrail) R.array.V_JT_009 else R.array.V_L_040
            ViewUtils.applyTextArray(this, this@JeepTrailDetailFragment.resources.getTextArray(tagId))
        }
        // First branch: the arguments hold a place result, charge station or trail, and
        // sendAndGoObject can be built from them.
        if (hasPlaceResult || hasChargeStation || hasJeepTrail) {

            if (hasJeepTrail) {
                view.findViewById<LinearLayout>(R.id.route_linear_layout)?.apply {
                    ViewUtils.applyTextArray(this, this@JeepTrailDetailFragment.resources.getTextArray(R.array.V_JT_011))
                }
                closeButton?.apply {
                    ViewUtils.applyTextArray(this, this@JeepTrailDetailFragment.resources.getTextArray(R.array.V_JT_005))
                }
                view.findViewById<View>(R.id.share_poi_location)?.apply {
                    ViewUtils.applyTextArray(this, this@JeepTrailDetailFragment.resources.getTextArray(R.array.V_JT_007))
                }
            }

            val addressTextView =
                requireView()
                    .findViewById<ConstraintLayout>(AppR.id.address_layout)
                    .findViewById<LocalizedTextView>(AppR.id.address_text_view)
            ViewUtils.makeVisible(addressTextView)
            val mapPinImageView =
                requireView()
                    .findViewById<ConstraintLayout>(AppR.id.address_layout)
                    .findViewById<AppCompatImageView>(AppR.id.map_pin_marker_image_view)
            ViewUtils.makeVisible(mapPinImageView)
            requireView().findViewById<LinearLayout>(R.id.call_linear_layout)?.apply {
                ViewUtils.makeVisible(this)
            }
            // A place result gets the selected pin icon; stations and trails get the plain pin.
            val iconMarkerResId = if (hasPlaceResult) {
                createMarkerIcon(R.drawable.ic_location_pin_selected, vehicleFinderActivity)
            } else {
                createMarkerIcon(R.drawable.ic_location_pin, vehicleFinderActivity)
            }
            // Places and trails hide the search bar and re-icon their marker, while stations hide
            // the station toolbar instead.
            if (hasPlaceResult || hasJeepTrail) {
                with(vehicleFinderActivity) {
                    hideSearchBar()
                    // The selected marker is tagged with the trail id, or else the place id
                    val selectedMarker =
                        markerList.find { it.tag == (jeepTrail?.id ?: placeResult!!.placesSearchResult.placeId) }
                    // When no marker carries the tag, the safe call skips setIcon and the icon
                    // stays unchanged.
                    selectedMarker?.setIcon(iconMarkerResId)
                }
            }

            if (hasChargeStation) {
                vehicleFinderActivity.hideCSLToolbar()
            }
            // The button text includes the POI name; reading sendAndGoObject here is what first
            // builds or loads it, including the favourites lookup.
            requireView().findViewById<LocalizedButton>(AppR.id.btn_contact_dealer).apply {
                ViewUtils.applyTextArray(
                    this,
                    this@JeepTrailDetailFragment.resources.getTextArray(if (hasJeepTrail) R.array.V_JT_008 else R.array.V_L_032),
                    sendAndGoObject.poiName
                )
            }
            // hasChargeStation is passed as showWarning, so the eligibility dialog in onSendClick
            // can only appear for charge stations.
            requireView().findViewById<LocalizedButton>(AppR.id.btn_contact_dealer)
                .setOnClickListener {
                    onSendClick(
                        hasJeepTrail,
                        hasChargeStation,
                        it
                    )
                }
            requireView().findViewById<LinearLayout>(R.id.save_linear_layout)?.apply {
                setOnClickListener { onSaveClick(hasJeepTrail, it) }
            }

            // Location-dependent actions are updated only while privacy mode is inactive;
            // otherwise they keep their inflated visibility.
            if (sessionHandler().selectedVehicle().privacyMode == PrivacyMode.INACTIVE) {
                mViewModel.lastKnownLocation.observe(viewLifecycleOwner) { status ->
                    updateLocationVisibility(
                        view,
                        status
                    )
                }
            }

            // Destination uses the same priority as sendAndGoObject's fields: station position,
            // then trail position, then the place geometry.
            val destinationLocation = when {
                chargeStation?.position != null -> LatLng(
                    chargeStation?.position!!.lat,
                    chargeStation?.position!!.lon
                )
                jeepTrail?.position != null -> LatLng(
                    jeepTrail?.position?.lat!!,
                    jeepTrail?.position?.lon!!
                )
                else -> placeResult!!.placesSearchResult.geometry.location
            }

            // Share and route get hasChargeStation as isPlusTrip and hasJeepTrail as
            // trackAsContent; these only choose the tracking event, except that a station route
            // click also sets expanded.
            requireView().findViewById<LocalizedImageView>(AppR.id.share_button)
                .setOnClickListener {
                    onShareClick(
                        hasChargeStation,
                        hasJeepTrail,
                        destinationLocation,
                        it
                    )
                }

            requireView().findViewById<LinearLayout>(R.id.route_linear_layout)?.apply {
                setOnClickListener {
                    onRouteClick(
                        hasChargeStation,
                        hasJeepTrail,
                        destinationLocation,
                        it
                    )
                }
            }

            requireView().findViewById<LocalizedButton>(AppR.id.btn_select_location)
                .setOnClickListener { onLatLngSelected(destinationLocation, it) }
            requireView().findViewById<LocalizedButton>(AppR.id.btn_easy_charge)
                .setOnClickListener { onEasyChargeClick(it) }
            // Every route result, loading and errors included, goes through onRoutingStateChanged;
            // the observer exists only in this branch, so the other branches never show a route
            // summary.
            sendAndGoViewModel.routeResultLive.observe(viewLifecycleOwner) { result ->
                onRoutingStateChanged(
                    result
                )
            }

        } else if (finishOnClose) {
            // Second branch: a custom extension destination, shown with a fixed 280 dp peek and
            // the routing buttons visible.
            this.peekHeight = 280
            updatePeekAndCamera(280)
            val routingButtons = requireView().findViewById<View>(AppR.id.routing_buttons_layout)
            ViewUtils.makeVisible(routingButtons)
            // A value of another type under the key gives null here, leaving no destination and
            // skipping the address and distance loading.
            val poiObject = requireArguments().get(StringDecryptor.decrypt("", "")) as? CustomExtension
            val destinationPlaceResult: LatLng?
            if (poiObject != null) {
                requireView().findViewById<LocalizedTextView>(AppR.id.poi_name_text_view).text =
                    poiObject.destination?.destinationPoi?.name
                val latitude = poiObject.destination?.location?.positionLatitude
                val longitude = poiObject.destination?.location?.positionLongitude
                DebugLog.log(
                    StringDecryptor.decrypt("", "") + latitude +
                        StringDecryptor.decrypt("", "") + longitude
                )
                // Missing coordinates fall back to 0.0 each, so a partial location still yields a
                // LatLng.
                destinationPlaceResult = LatLng(latitude ?: 0.0, longitude ?: 0.0)
                val mapsLatLng = MapsRequests.toGmsLatLng(destinationPlaceResult)
                LocationTextLoader.loadAddress(
                    mapsLatLng,
                    requireView().findViewById<LocalizedTextView>(AppR.id.poi_address_text_view),
                    baseActivity
                )
                // Walking distance is computed from the device location; the call returns early
                // without location services or the location permission, leaving the distance label
                // unchanged.
                fetchDeviceLocationAndCalculateDistance(requireView().findViewById<ConstraintLayout>(AppR.id.poi_info_layout), mapsLatLng)
            } else {
                destinationPlaceResult = null
            }
            // The favourite is looked up by destination name and description; a stored match is
            // reused and marks the save toggle active.
            var isFavourite = false
            val sendAndGoObject =
                if (baseActivity.getFavouriteFromShared(
                        poiObject?.destination?.destinationPoi?.name,
                        poiObject?.destination?.destinationPoi?.description
                    ) != null
                ) {
                    baseActivity.getFavouriteFromShared(
                        poiObject?.destination?.destinationPoi?.name,
                        poiObject?.destination?.destinationPoi?.description
                    )!!.also {
                        isFavourite = true
                    }
                } else {
                    // An unsaved destination gets a new FAVOURITES object with no placeId and no
                    // phone number.
                    SendAndGoObject(
                        sessionHandler().selectedVehicle().vin,
                        System.currentTimeMillis(),
                        SendAndGoType.FAVOURITES,
                        SendAndGoSearchType.ITEM,
                        poiObject?.destination?.destinationPoi?.name
                            ?: StringDecryptor.decrypt("", ""),
                        poiObject?.destination?.destinationPoi?.description,
                        destinationPlaceResult,
                        null,
                        null
                    )
                }

            // Once the map is ready, placing the POI and moving the camera are deferred by 500 ms
            // through scheduleSendAndGo.
            vehicleFinderActivity.mapFragment?.getMapAsync {
                scheduleSendAndGo(sendAndGoObject, it)
            }

            // Save toggles the favourite through the companion handler, which decides add or
            // remove from the activated state of the clicked layout.
            requireView().findViewById<LinearLayout>(R.id.save_linear_layout)?.setOnClickListener {
                onSaveClicked(this, sendAndGoObject, it)
            }
            // Favourite state sets both the label text and the activated state of the favourite
            // icon.
            if (isFavourite) {
                baseActivity.trackClickEvent(TrackedClickType.MAP_FAVORITE_POI_CLICK)
                requireView().findViewById<LocalizedTextView>(AppR.id.add_save_tv).text =
                    TextHelper.localize(StringDecryptor.decrypt("", ""))
                requireView().findViewById<AppCompatImageView>(AppR.id.favourite_image_view)
                    .apply {
                        setActivated(true)
                    }
            } else {
                requireView().findViewById<LocalizedTextView>(AppR.id.add_save_tv).text =
                    TextHelper.localize(StringDecryptor.decrypt("", ""))
                requireView().findViewById<AppCompatImageView>(AppR.id.favourite_image_view)
                    .apply {
                        setActivated(false)
                    }
            }
            // Open in maps builds its URI from the extension's own coordinates, not from
            // destinationPlaceResult.
            val openInMapsButton = requireView().findViewById<LocalizedImageView>(AppR.id.open_in_maps_image_view)
            ViewUtils.prepareClickable(openInMapsButton)
            openInMapsButton.setOnClickListener {
                onNavigateClicked(
                    poiObject,
                    this,
                    openInMapsButton,
                    it
                )
            }
            closeButton?.setOnClickListener { onCloseButtonClicked(this, it) }
        } else if (hasSendAndGoObject) {
            // Third branch: a shared send-and-go object, shown with a fixed 280 dp peek plus the
            // rating views.
            this.peekHeight = 280
            updatePeekAndCamera(280)
            requireView().findViewById<View>(AppR.id.routing_buttons_layout)?.let {
                ViewUtils.makeVisible(it)
            }
            val sharedObject = requireArguments().get(StringDecryptor.decrypt("", "")) as? SendAndGoObject
            if (sharedObject != null) {
                requireView().findViewById<LocalizedTextView>(AppR.id.poi_name_text_view).text = sharedObject.poiName
                // poiCoordinates is required in this branch; a shared object without coordinates
                // throws here.
                val poiCoordinates = sharedObject.poiCoordinates!!
                val mapsLatLng = MapsRequests.toGmsLatLng(LatLng(poiCoordinates.lat, poiCoordinates.lng))
                val poiAddress = sharedObject.poiAddress
                LocationTextLoader.loadAddress(
                    mapsLatLng,
                    requireView().findViewById<LocalizedTextView>(AppR.id.poi_address_text_view),
                    baseActivity
                )
                // The address text is always loaded from the coordinates, but the walking distance
                // is fetched only when the shared object has an address.
                if (poiAddress != null) {
                    fetchDeviceLocationAndCalculateDistance(requireView().findViewById<ConstraintLayout>(AppR.id.poi_info_layout), mapsLatLng)
                }
            }
            requireView().findViewById<LocalizedTextView>(AppR.id.rating_text_view)?.let {
                ViewUtils.makeVisible(it)
            }
            requireView().findViewById<RatingBar>(AppR.id.rating_bar)?.let {
                ViewUtils.makeVisible(it)
            }
            var isFavourite = false
            // Looks the favourite up by name and address; when none exists a new object copies the
            // name, address, coordinates and phone, with placeId null and fixed text for a missing
            // name or address.
            val favouriteObject =
                if (baseActivity.getFavouriteFromShared(
                        sharedObject?.poiName,
                        sharedObject?.poiAddress
                    ) != null
                ) {
                    baseActivity.getFavouriteFromShared(
                        sharedObject?.poiName,
                        sharedObject?.poiAddress
                    )!!.also {
                        isFavourite = true
                    }
                } else {
                    SendAndGoObject(
                        sessionHandler().selectedVehicle().vin,
                        System.currentTimeMillis(),
                        SendAndGoType.FAVOURITES,
                        SendAndGoSearchType.ITEM,
                        sharedObject?.poiName ?: StringDecryptor.decrypt("", ""),
                        sharedObject?.poiAddress ?: StringDecryptor.decrypt("", ""),
                        sharedObject?.poiCoordinates,
                        null,
                        sharedObject?.phoneNumber
                    )
                }

            vehicleFinderActivity.mapFragment?.getMapAsync {
                onMapReadyForPoi(this, favouriteObject, it)
            }

            requireView().findViewById<AppCompatImageView>(AppR.id.favourite_image_view)?.setOnClickListener {
                onSaveIconClicked(this, favouriteObject, it)
            }
            if (isFavourite) {
                baseActivity.trackClickEvent(TrackedClickType.MAP_FAVORITE_POI_CLICK)
                requireView().findViewById<LocalizedTextView>(AppR.id.add_save_tv).text =
                    TextHelper.localize(StringDecryptor.decrypt("", ""))
                requireView().findViewById<AppCompatImageView>(AppR.id.favourite_image_view)
                    .apply {
                        setActivated(true)
                    }
            } else {
                requireView().findViewById<LocalizedTextView>(AppR.id.add_save_tv).text =
                    TextHelper.localize(StringDecryptor.decrypt("", ""))
                requireView().findViewById<AppCompatImageView>(AppR.id.favourite_image_view)
                    .apply {
                        setActivated(false)
                    }
            }
            // The send button is hidden while the activity's sendGo flag is set; when shown, it
            // posts the shared object, not favouriteObject.
            requireView().findViewById<LocalizedButton>(AppR.id.btn_contact_dealer)?.let { button ->
                ViewUtils.setVisible(button, !vehicleFinderActivity.sendGo)
                button.setOnClickListener { onSendClicked(this, sharedObject, it) }
            }
            closeButton?.setOnClickListener { onCloseIconClicked(this, it) }
        }
        // Common to all branches: the bottom bar is shown, other markers are hidden and the
        // activity refreshes its accessibility text for this fragment.
        ViewUtils.makeVisible(vehicleFinderActivity.findViewById<ConstraintLayout>(AppR.id.menu_bottom_bar))
        showSelectedPoiMarkerOnly()
        (baseActivity as? VehicleFinderMapActivity)?.updateItemAccessibility(this)
    }

    // Marks the destination as out of area when it lies outside the reachable
    // polygon and shows the warning banner only once.
    fun checkOutOfArea(isPlusTrip: Boolean, sendAndGo: DisplayMap) {
        // Both flags are updated on every display map, even when the polygon check below is
        // skipped.
        isLowLevel = sendAndGo.isLowLevel
        isRouteFetching = !sendAndGo.isOutDated
        if (!isLowLevel && isRouteFetching) {
            // Destination as map coordinates from the station, then the trail, then the place
            // geometry; with none of them the check is skipped and isOutOfArea stays false.
            val destinationLatLng =
                chargeStation?.position
                    ?.let {
                        com.google.android.gms.maps.model.LatLng(
                            it.lat,
                            it.lon
                        )
                    } ?: jeepTrail?.position
                    ?.let {
                        com.google.android.gms.maps.model.LatLng(
                            it.lat,
                            it.lon
                        )
                    } ?: placeResult?.placesSearchResult?.geometry?.location
                    ?.let { com.google.android.gms.maps.model.LatLng(it.lat, it.lng) }
            var isOutOfArea = false
            if (destinationLatLng != null) {
                // The boundary polygon is the second value of rangeAndBoundary; with no value
                // loaded yet the destination counts as inside.
                val pair = mViewModel.rangeAndBoundary.value
                if (pair != null) {
                    val decodedPolyline = pair.second
                    val decodedList = decodedPolyline.asList()
                    val insideArea =
                        PolyUtil.containsLocation(destinationLatLng, decodedList, true)
                    if (!insideArea) {
                        isOutOfArea = true
                    }
                }
            }
            highlightStatus = isOutOfArea
            // isAlertShown limits the banner to one showing per fragment instance, even if later
            // updates move the destination in and out of range.
            if (highlightStatus && !isAlertShown) {
                DialogUtils.showBanner(
                    baseActivity
                        .getSupportFragmentManager(),
                    BannerType.ALERT,
                    TextHelper.localize(StringDecryptor.decrypt("", "")),
                    TextHelper.localize(StringDecryptor.decrypt("", ""))
                )
                isAlertShown = true
            }
        }
        // isSheetExpanded follows highlightStatus only when this update ran the polygon check; a
        // low-level or outdated map keeps the previous values.
        if (mViewModel.canShowDynamicRange() && !isLowLevel && isRouteFetching) {
            isSheetExpanded = highlightStatus
            if (highlightStatus) {
                if (sendAndGoViewModel.isFeatureEnabled()) {
                    hideSendAndSaveButtons(isPlusTrip)
                }
            }
        }
    }

    /**
     * Tracks the click with one of two labels, then sends the POI to the vehicle. The eligibility
     * dialog is shown first only when showWarning, expanded and the view model's isEligible are
     * all true, e.g. a station after its route button was pressed.
     */
    fun onSendClick(isPlusTrip: Boolean, showWarning: Boolean, v: View) {
        if (isPlusTrip) {
            baseActivity.trackClickEvent(
                TrackedClickType.SNG_SEND_CLICK,
                StringDecryptor.decrypt("", "")
            )
        } else {
            baseActivity.trackClickEvent(
                TrackedClickType.SNG_SEND_CLICK,
                StringDecryptor.decrypt("", "")
            )
        }
        if (showWarning && expanded && sendAndGoViewModel.isEligible) {
            val genericDialogFragment = GenericDialogFragment.newInstance(
                TextHelper.localize(StringDecryptor.decrypt("", "")),
                StringDecryptor.decrypt("", ""),
                TextHelper.localize(StringDecryptor.decrypt("", "")),
                StringDecryptor.decrypt("", ""),
                TextHelper.localize(StringDecryptor.decrypt("", "")),
                StringDecryptor.decrypt("", ""),
                positive = TextHelper.localize(StringDecryptor.decrypt("", "")),
                positiveStyle = LocalizedButton.Style.BLACK
            )
            var isChecked = false
            // The checkbox state is kept in a local captured by both listeners; confirming with it
            // ticked tells the view model not to show the dialog again, and sending happens either
            // way.
            genericDialogFragment.setOnCheckBoxClickListener { checked ->
                isChecked = checked
            }
            genericDialogFragment.setOnMainButtonClickListener {
                if (isChecked) {
                    sendAndGoViewModel.doNotShowEligibilityDialog()
                }
                sendPoiOnUiThread()
            }
            genericDialogFragment.show(getParentFragmentManager())
        } else {
            sendPoiOnUiThread()
        }
    }

    /**
     * The clicked view's activated state tells whether the POI is saved: activated means remove,
     * otherwise add; the label text and activated state flip only when the store call returns
     * true, so a failed call leaves the UI unchanged.
     */
    fun onSaveClick(isPlusTrip: Boolean, v: View) {
        if (isPlusTrip) {
            baseActivity.trackClickEvent(
                TrackedClickType.GENERIC_CLICK,
                StringDecryptor.decrypt("", ""),
                linkType = LinkType.CONTENT
            )
        } else {
            baseActivity.trackClickEvent(
                TrackedClickType.SNG_SAVE_CLICK,
                StringDecryptor.decrypt("", "")
            )
        }
        if (v.isActivated()) {
            if (baseActivity.removeValueToSharedPrefence(sendAndGoObject, true)) {
                val saveText =
                    requireView().findViewById<LocalizedTextView>(AppIds.ViewIds.saveText)
                saveText.setText(TextHelper.localize(StringDecryptor.decrypt("", "")))
                v.setActivated(!v.isActivated())
            }
        } else {
            if (baseActivity.addValueToSharedPrefence(sendAndGoObject)) {
                val saveText =
                    requireView().findViewById<LocalizedTextView>(AppIds.ViewIds.saveText)
                saveText.setText(TextHelper.localize(StringDecryptor.decrypt("", "")))
                v.setActivated(!v.isActivated())
            }
        }
    }

    /**
     * Location-dependent controls are visible only while a last known location exists.
     */
    fun updateLocationVisibility(
        view: View,
        lastKnownLocation: LastKnownLocation?
    ) {
        val isVisible = lastKnownLocation != null
        // An expanded sheet only toggles the more-info button; a collapsed one toggles the route
        // layout (also gated on the routing feature), the send icon and the send text.
        if (isSheetExpanded) {
            val moreInfoButton =
                requireView().findViewById<LocalizedButton>(AppIds.ViewIds.moreInfoButton)
            ViewUtils.setVisible(moreInfoButton, isVisible)
        } else {
            val sendGoLayout =
                view.findViewById<LinearLayout?>(R.id.route_linear_layout)
            if (sendGoLayout != null) {
                ViewUtils.setVisible(
                    sendGoLayout,
                    isVisible && sendAndGoViewModel.isFeatureEnabled()
                )
            }

            val sendIcon =
                requireView().findViewById<AppCompatImageView>(AppIds.ViewIds.sendIcon)
            ViewUtils.setVisible(sendIcon, isVisible)

            val sendText =
                requireView().findViewById<LocalizedTextView>(AppIds.ViewIds.sendText)
            ViewUtils.setVisible(sendText, isVisible)
        }
    }

    /**
     * Tracks the click, then opens the destination in one specific app through an intent with a
     * fixed action and package; if no activity handles it, an alert dialog is built and the error
     * logged.
     */
    fun onShareClick(isPlusTrip: Boolean, trackAsContent: Boolean, latLng: LatLng, v: View) {
        if (isPlusTrip) {
            baseActivity.trackClickEvent(
                TrackedClickType.MAP_POI_SHARE_CLICK,
                clickName = StringDecryptor.decrypt("", "")
            )
        } else if (trackAsContent) {
            baseActivity.trackClickEvent(
                TrackedClickType.GENERIC_CLICK,
                StringDecryptor.decrypt("", ""),
                linkType = LinkType.CONTENT
            )
        } else {
            baseActivity.trackClickEvent(
                TrackedClickType.MAP_POI_SHARE_CLICK,
                clickName = StringDecryptor.decrypt("", "")
            )
        }
        // The coordinates are inserted twice into the URI, e.g. "45.1,7.6" after each of two fixed
        // parts.
        val coordinates = "${latLng.lat},${latLng.lng}"
        val uriStr = StringDecryptor.decrypt("", "") + coordinates +
                StringDecryptor.decrypt("", "") + coordinates
        val shareIntent = Intent(StringDecryptor.decrypt("", ""), Uri.parse(uriStr))
        shareIntent.setPackage(StringDecryptor.decrypt("", ""))
        try {
            startActivity(shareIntent)
        } catch (e: ActivityNotFoundException) {
            DialogUtils.createAlertDialog(
                requireContext(),
                TextHelper.localize(StringDecryptor.decrypt("", "")),
                TextHelper.localize(StringDecryptor.decrypt("", "")),
                TextHelper.localize(StringDecryptor.decrypt("", ""))
            )
            DebugLog.logError(e)
        }
    }

    /**
     * A station route click sets expanded, which is what later allows the eligibility dialog in
     * onSendClick; every path ends in startRouting.
     */
    fun onRouteClick(isPlusTrip: Boolean, trackAsContent: Boolean, latLng: LatLng, v: View) {
        if (isPlusTrip) {
            expanded = true
            baseActivity.trackClickEvent(
                TrackedClickType.MAP_POI_ROUTE_CLICK,
                clickName = StringDecryptor.decrypt("", "")
            )
        } else if (trackAsContent) {
            baseActivity.trackClickEvent(
                TrackedClickType.GENERIC_CLICK,
                StringDecryptor.decrypt("", ""),
                linkType = LinkType.CONTENT
            )
        } else {
            baseActivity.trackClickEvent(
                TrackedClickType.MAP_POI_ROUTE_CLICK,
                clickName = StringDecryptor.decrypt("", "")
            )
        }
        startRouting(latLng)
    }

    /**
     * Routes straight to the selected coordinates without tracking a click.
     */
    fun onLatLngSelected(latLng: LatLng, v: View) {
        startRouting(latLng)
    }

    /**
     * Opens the station's partner link in a new task; without a link nothing happens, and any
     * failure, including an unparsable link or no handling app, shows the partner app name as a
     * toast, or fixed text when there is none. chargeStation!! throws if no station exists.
     */
    fun onEasyChargeClick(v: View) {
        baseActivity.trackClickEvent(
            TrackedClickType.MAP_EASY_CHARGE_CLICK
        )

        val partnerApp2AppLink = chargeStation!!.partnerApp2AppLink
        if (partnerApp2AppLink != null) {
            try {
                val easyButton = Uri.parse(partnerApp2AppLink)

                val intent = Intent(StringDecryptor.decrypt("", ""), easyButton)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            } catch (e: Exception) {
                var tempVar = chargeStation?.partnerApp
                if (tempVar == null) {
                    tempVar = StringDecryptor.decrypt("", "")
                }
                ContextUtils.showToastMessage(context, tempVar)
            }
        }
    }

    /**
     * Always hides progress and removes the old route first. LOADING only shows progress again, a
     * result with data shows the summary and draws the route, and anything else, including null or
     * an error, rebuilds the detail view for the argument type.
     */
    fun onRoutingStateChanged(routingObjResource: Resource<RoutingObj>?) {
        baseActivity.hideProgress()
        setRoutePolylines(null)
        if (routingObjResource?.status == Resource.Status.LOADING) {
            baseActivity.showProgress()
        } else if (routingObjResource?.data != null) {
            showSummary(routingObjResource.data!!)
            drawRoute(routingObjResource.data)
        } else {
            if (chargeStation != null) {
                updateStationView()
            } else if (jeepTrail != null) {
                populateTrailDetails()
            } else {
                fetchPlaceDetails()
            }
        }
    }

    /**
     * Defers POI placement by 500 ms with a Handler on the calling thread's looper, which is the
     * main thread when called from getMapAsync.
     */
    fun scheduleSendAndGo(sendAndGoObject: SendAndGoObject, map: GoogleMap) {
        Handler().postDelayed({ placePoiOnMap(this, sendAndGoObject) }, 500)
    }

    /**
     * Read in onViewCreated to choose button styles: false keeps the dealer button black.
     */
    var isDetailLoaded: Boolean = false
    /**
     * Set by hideSendAndSaveButtons from COLLAPSED_PADDING_WITH_STATIONS or COLLAPSED_PADDING.
     */
    var collapsedPadding: Int = 0
    /**
     * While false, onViewCreated restyles the dealer and easy-charge buttons;
     * hideSendAndSaveButtons sets it back to false.
     */
    var isRouteShown: Boolean = false

    override fun onDestroyView() {
        routePolylines = null
        super.onDestroyView()
    }

    /**
     * The button is shown only when the view model has an Android link, because
     * openChargeStationPage builds its URL from that link.
     */
    fun setupChargeButton() {
        if (mViewModel.androidLink != null) {
            val chargeButton = requireView().findViewById<LocalizedButton>(AppIds.ViewIds.chargeButton).apply {
                ViewUtils.show(this)
                text = TextHelper.localize(StringDecryptor.decrypt("", ""))
                setStyle(LocalizedButton.Style.TRANSPARENT)
                setOnClickListener {
                    onChargeButtonClicked(this@JeepTrailDetailFragment, it)
                }
            }
        }
    }

    // Fills the station id into the charge page address and opens it.
    fun openChargeStationPage(context: Context, stationId: String?) {
        // The title falls back to fixed text; without a station id or a link nothing is opened.
        val title = mViewModel.chargeStationTitle ?: StringDecryptor.decrypt("", "")
        if (stationId != null) {
            // String.replace swaps every occurrence of the placeholder for the station id, not
            // just the first.
            val url = mViewModel.androidLink?.replace(StringDecryptor.decrypt("", ""), stationId)
            if (url != null) {
                BrowserUtils.openUrl(context, url, title)
            }
        }
    }

    /**
     * Hides the route layout, send-and-save icon and favourite text and shows the route button
     * whatever the argument; the argument only selects the collapsed padding, e.g. true gives 70
     * and false gives 50.
     */
    fun hideSendAndSaveButtons(visible: Boolean) {
        view?.findViewById<LinearLayout>(R.id.route_linear_layout)?.let { layout ->
            ViewUtils.hide(layout)
        }
        val sendAndSaveLayout = requireView().findViewById<AppCompatImageView>(AppIds.ViewIds.sendAndSaveIcon)
        ViewUtils.hide(sendAndSaveLayout)

        val favoriteText = requireView().findViewById<LocalizedTextView>(AppIds.ViewIds.favoriteText)
        ViewUtils.hide(favoriteText)

        requireView().findViewById<LocalizedButton>(AppIds.ViewIds.routeButton).apply {
            ViewUtils.show(this)
        }

        collapsedPadding = if (visible) COLLAPSED_PADDING_WITH_STATIONS else COLLAPSED_PADDING
        isRouteShown = false
    }

    /**
     * Builds the destination name (address before POI name; for places the formatted address
     * before vicinity) and then routes in one of two ways.
     */
    fun startRouting(latLng: LatLng) {
        val destinationName = when {
            chargeStation != null -> {
                chargeStation!!.address.freeformAddress ?: chargeStation!!.poi.name
            }

            jeepTrail != null -> {
                jeepTrail!!.address?.freeformAddress ?: jeepTrail!!.poi.name
            }

            else -> {
                placeResult!!.placesSearchResult.let { if (it.formattedAddress.hasText()) it.formattedAddress else it.vicinity }
            }
        }
        // May be null before vehicle details load; hasCslServiceDetails receives it as it is.
        val vehicleDetails = mViewModel.vehicleDetailsLiveData.value

        // Vehicles with CSL service details, or an expanded sheet, open the EV routing screen;
        // otherwise the route is fetched here from the last known location.
        val shouldOpenRoutingScreen = isSheetExpanded || VehicleHelper.hasCslServiceDetails(vehicleDetails)
        if (!shouldOpenRoutingScreen) {
            // Without a last known location no route is requested and nothing else happens.
            mViewModel.lastKnownLocation.value?.let { origin ->
                sendAndGoViewModel.fetchRoute(
                    LatLng(origin.latitude, origin.longitude),
                    latLng
                )
            }
        } else {
            // Routing arguments carry the name, coordinates and sendAndGoObject; reading
            // sendAndGoObject here may build it and look up favourites.
            val intent = Intent(requireActivity(), EvRoutingActivity::class.java).apply {
                putExtra(
                    StringDecryptor.decrypt("", ""),
                    EvRoutingActivity.RoutingArgs(
                        destinationName,
                        latLng,
                        sendAndGoObject
                    )
                )
            }

            // Request code 1000 is the value onActivityResult matches.
            startActivityForResult(intent, 1000)
        }
    }

    /**
     * Only an OK result for request 1000 is handled: a technical error flag shows an error banner,
     * a Triple shows a banner built from its three parts, and with neither the sheet closes. The
     * Triple's parts are cast, so a wrong element type throws ClassCastException.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000 && resultCode == android.app.Activity.RESULT_OK) {
            val isTechcnicalErrorOccurred = data?.getBooleanExtra(StringDecryptor.decrypt("", ""), false) ?: false
            val isReachable = data?.getSerializableExtra(StringDecryptor.decrypt("", "")) as? Triple<*, *, *>
            if (isTechcnicalErrorOccurred) {
                DialogUtils.showBanner(
                    baseActivity.supportFragmentManager,
                    BannerType.ERROR,
                    TextHelper.localize(StringDecryptor.decrypt("", "")),
                    TextHelper.localize(StringDecryptor.decrypt("", ""))
                )
            } else if (isReachable != null) {
                isReachable.let {
                    DialogUtils.showBanner(
                        baseActivity.supportFragmentManager,
                        it.first as BannerType,
                        it.second as String,
                        it.third as String
                    )
                }
            } else {
                onCloseClicked()
            }
        }
    }

    var fullView: Boolean = false
    var embedDockedContainer: LocalizedImageView? = null
    /**
     * Palette colour used as the normal text colour for the distance label and the route status
     * text when highlightStatus is false.
     */
    val bottomOffset: Int = getColorFromPalette(StringDecryptor.decrypt("", ""))
    /**
     * Requests place details by id and observes the result: an error closes the sheet and shows a
     * banner, success fills name, rating, address, favourite state, distance and the call action.
     * Progress is shown before the request and hidden after a success.
     */
    @SuppressLint("")
    fun fetchPlaceDetails() {
        // Throws when there is no place result, so only the place path may reach this method.
        val placesSearchResult = placeResult!!.placesSearchResult

        val progressActivity = vehicleFinderActivity
        progressActivity.runOnUiThread { progressActivity.showProgress() }

        sendAndGoViewModel.loadPlaceDetails(placesSearchResult.placeId)
        // The observer is tied to the view lifecycle, so results arriving after the view is
        // destroyed are not delivered.
        sendAndGoViewModel.placeDetailsLiveData.observe(viewLifecycleOwner) {
            when {
                it?.status == Resource.Status.ERROR -> {
                    val errorActivity = vehicleFinderActivity
                    errorActivity.runOnUiThread {
                        errorActivity.hideProgress()
                        onCloseClicked()
                        DialogUtils.showBanner(
                            errorActivity.supportFragmentManager,
                            BannerType.ERROR, TextHelper.localize(StringDecryptor.decrypt("", "")),
                            TextHelper.localize(StringDecryptor.decrypt("", ""))
                        )
                    }
                }
                it?.status == Resource.Status.SUCCESS -> {
                    baseActivity.runOnUiThread {

                        val placeDetails = it?.data
                        placeDetails?.let {
                            // The phone number is stored on the shared sendAndGoObject, so later
                            // sends and saves include it.
                            sendAndGoObject.phoneNumber = placeDetails.formattedPhoneNumber
                            peekHeight = 280
                            val location = placeDetails.geometry.location
                            updatePeekAndCamera(
                                280,
                                CnsLatLng(location.lat, location.lng)
                            )
                            val sendGo = requireView().findViewById<LocalizedButton>(
                                AppIds.ViewIds.eej
                            )
                            // The send button is hidden while the activity's sendGo flag is set.
                            ViewUtils.setVisible(sendGo, !vehicleFinderActivity.sendGo)

                            val embedDockedButtonLabel =
                                requireView().findViewById<LocalizedTextView>(
                                    AppIds.ViewIds.erh
                                )

                            val embedDockedContainerImg =
                                requireView().findViewById<LocalizedImageView>(
                                    AppIds.ViewIds.fim
                                )
                            ViewUtils.hideView(embedDockedButtonLabel)

                            ViewUtils.showView(embedDockedContainerImg)
                            ViewUtils.showView(
                                requireView().findViewById<LocalizedTextView>(
                                    AppIds.ViewIds.eed
                                )
                            )
                            ViewUtils.showView(
                                requireView().findViewById<LocalizedTextView>(
                                    AppIds.ViewIds.edu
                                )
                            )
                            ViewUtils.showView(
                                requireView().findViewById<ConstraintLayout>(
                                    AppIds.ViewIds.edw
                                )
                            )
                            ViewUtils.showView(
                                requireView().findViewById<RatingBar>(
                                    AppIds.ViewIds.eeb
                                )
                            )// Ratings

                            // Hard cast: the argument must be a Boolean, and a missing value
                            // throws here.
                            val isEvPoi = requireArguments()[StringDecryptor.decrypt("", "")] as Boolean
                            // The group is visible only when that flag is false.
                            ViewUtils.setVisible(
                                requireView().findViewById<Group>(AppIds.ViewIds.aza),
                                !isEvPoi
                            )
                            // Places of one particular type show the location text in the name
                            // label and hide the rating views; all other places show the name, the
                            // rating value and the rating count.
                            if (placesSearchResult.types.contains(StringDecryptor.decrypt("", ""))) {
                                requireView().findViewById<LocalizedTextView>(
                                    AppIds.ViewIds.edx
                                )
                                    .apply {
                                        LocationTextLoader.setLocationText(
                                            MapsRequests.toGmsLatLng(placeDetails.geometry.location),
                                            this,
                                            baseActivity
                                        )
                                    }
                                ViewUtils.hideView(
                                    requireView().findViewById<RatingBar>(
                                        AppIds.ViewIds.eeb
                                    )
                                )
                                ViewUtils.hideView(
                                    requireView().findViewById<LocalizedTextView>(
                                        AppIds.ViewIds.eec
                                    )
                                )
                                ViewUtils.hideView(
                                    requireView().findViewById<LocalizedTextView>(
                                        AppIds.ViewIds.edu
                                    )
                                )
                            } else {
                                requireView().findViewById<LocalizedTextView>(
                                    AppIds.ViewIds.edu
                                ).apply {
                                    LocationTextLoader.setLocationText(
                                        MapsRequests.toGmsLatLng(placeDetails.geometry.location),
                                        this,
                                        baseActivity
                                    )
                                }
                                requireView().findViewById<LocalizedTextView>(
                                    AppIds.ViewIds.edx
                                ).text = placeDetails.name
                                requireView().findViewById<RatingBar>(
                                    AppIds.ViewIds.eeb
                                ).rating = placeDetails.rating
                                // String concatenation turns the float rating into text, e.g. 4.5
                                // gives "4.5".
                                requireView().findViewById<LocalizedTextView>(
                                    AppIds.ViewIds.eec
                                )
                                    .text = "" + placeDetails.rating
                                // The rating count is shown after an opening parenthesis and
                                // followed by fixed closing text.
                                requireView().findViewById<LocalizedTextView>(
                                    AppIds.ViewIds.eed
                                )
                                    .text = "(" + placeDetails.userRatingsTotal + StringDecryptor.decrypt("", "")
                            }

                            // Favourite state is looked up by the detail's placeId and sets both
                            // the label and the activated icon.
                            val favorite = baseActivity.getFavouriteFromShared(placeDetails.placeId)
                            if (favorite != null) {
                                baseActivity.trackClickEvent(TrackedClickType.MAP_FAVORITE_POI_CLICK)
                                requireView().findViewById<LocalizedTextView>(
                                    AppIds.ViewIds.esy
                                ).text = TextHelper.localize(StringDecryptor.decrypt("", ""))
                                requireView().findViewById<AppCompatImageView>(
                                    AppIds.ViewIds.eso
                                ).isActivated = true
                            } else {
                                requireView().findViewById<LocalizedTextView>(
                                    AppIds.ViewIds.esy
                                ).text = TextHelper.localize(StringDecryptor.decrypt("", ""))
                                requireView().findViewById<AppCompatImageView>(
                                    AppIds.ViewIds.eso
                                ).isActivated = false
                            }

                            updateDistanceLabel()
                            closeButton?.setOnClickListener {
                                onCloseClicked()
                            }

                            // The call action is set up only outside demo mode and only when the
                            // place has a phone number.
                            if (!baseActivity.demoHandler.hasTimestamp())
                                placeDetails.formattedPhoneNumber?.let {
                                    disableEvLocation(it)
                                }
                        }

                    }

                    // Progress is hidden after any SUCCESS, including one whose data is null.
                    val doneActivity = vehicleFinderActivity
                    doneActivity.runOnUiThread { doneActivity.hideProgress() }
                }
            }
        }
    }

    /**
     * Sets the distance label: in low-level mode a localized text chosen by EV fuel type plus an
     * icon, otherwise a formatted distance; in every case the colour follows highlightStatus.
     */
    fun updateDistanceLabel() {
        if (isLowLevel) {
            val vehicle = mViewModel.vehicleDetailsLiveData.value?.vehicle
            requireView().findViewById<LocalizedTextView>(
                AppIds.ViewIds.edy
            ).text =
                if (VehicleHelper.isEvFuelType(vehicle)) TextHelper.localize(StringDecryptor.decrypt("", "")) else
                    TextHelper.localize(StringDecryptor.decrypt("", ""))
            ViewUtils.showView(
                requireView().findViewById<AppCompatImageView>(
                    AppIds.ViewIds.edv
                )
            )
        } else {
            // Distance comes from the place result, else the charge station, else the jeep trail
            val distance = placeResult?.distance?.distance?.let {
                DistanceFormatter.formatDistance(
                    it,
                    highlightStatus
                )
            }
                ?: chargeStation?.distance?.let {
                    DistanceFormatter.formatDistanceMeters(
                        highlightStatus,
                        it.toLong()
                    )
                } ?: jeepTrail?.distance?.let {
                DistanceFormatter.formatDistanceMeters(
                    highlightStatus,
                    it.toDouble().toLong()
                )
            }
            if (distance != null) {
                requireView().findViewById<LocalizedTextView>(
                    AppIds.ViewIds.edy
                ).text = distance
            } else {
                // With no distance at all the label becomes invisible while keeping its space in
                // the layout.
                ViewUtils.makeInvisible(
                    requireView().findViewById<LocalizedTextView>(
                        AppIds.ViewIds.edy
                    )
                )
            }
            ViewUtils.hideView(
                requireView().findViewById<AppCompatImageView>(
                    AppIds.ViewIds.edv
                )
            )
        }
        requireView().findViewById<LocalizedTextView>(
            AppIds.ViewIds.edy
        ).setTextColor(
            if (highlightStatus) getGraphicStyle(StringDecryptor.decrypt("", "")).notificationMediumColor else bottomOffset
        )
    }

    /**
     * Fits the camera to the route and draws it; without a map or without bounds nothing is drawn
     * and the polylines cleared by onRoutingStateChanged stay cleared.
     */
    fun drawRoute(routingObj: RoutingObj) {
        val map: GoogleMap? =
            vehicleFinderActivity.map
        if (map != null) {
            val routePoints = routingObj.legs.toRoutePoints()
            val nortEastBound = routePoints.northEastBound()
            val southWestBound = routePoints.southWestBound()

            if (nortEastBound != null && southWestBound != null) {
                val latLngBounds = LatLngBounds.Builder()
                    .include(nortEastBound)
                    .include(southWestBound)
                    .build()
                // The map fragment's view size is used for the camera bounds; a missing fragment
                // throws.
                val fragment =
                    vehicleFinderActivity.supportFragmentManager.findFragmentById(
                        com.fca.myconnect.alfaromeo.iap.R.id.finder_map_map
                    )
                val mapView = fragment!!.requireView()

                // Fits the route into the map area minus 240 dp for the sheet with 100 px of
                // padding, then scrolls the camera by 120 dp so the route appears higher on the
                // screen, above the sheet.
                map.moveCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        latLngBounds, mapView.width,
                        mapView.height - 240.scaleToPixelsCeil(),
                        100
                    )
                )

                map.moveCamera(
                    CameraUpdateFactory.scrollBy(
                        0f,
                        120.scaleToPixels().toFloat()
                    )
                )

                // Two stacked polylines: a wide outline and a narrower line on top of it
                val polyLineOptions = PolylineOptions().addAll(routePoints)
                val polylines =
                    arrayOf(
                        map.addPolyline(polyLineOptions).apply {
                            color = Color.parseColor(StringDecryptor.decrypt("", ""))
                            jointType = JointType.ROUND
                            startCap = RoundCap()
                            endCap = RoundCap()
                            width = 14.scaleToPixels().toFloat()
                        },
                        map.addPolyline(polyLineOptions).apply {
                            color = Color.parseColor(StringDecryptor.decrypt("", ""))
                            jointType = JointType.ROUND
                            startCap = RoundCap()
                            endCap = RoundCap()
                            width = 6.scaleToPixels().toFloat()
                        }
                    )

                // Stored through setRoutePolylines so the next route result removes these lines
                // from the map.
                setRoutePolylines(polylines)
            }
        }
    }

    /**
     * Switches the sheet to route summary mode with a 240 dp peek, a status line coloured by
     * highlightStatus, the destination, the vehicle name and time plus distance, and hides the POI
     * detail views.
     */
    @SuppressLint("")
    fun showSummary(routingObj: RoutingObj) {
        peekHeight = 240
        updatePeekAndCamera(240)
        // While the summary is shown, the close button clears the route instead of closing the
        // sheet.
        closeButton?.setOnClickListener { sendAndGoViewModel.clearRoute() }
        if (highlightStatus) {
            requireView().findViewById<LocalizedTextView>(R.id.route_status_text).apply {
                setTextColor(
                    getGraphicStyle(StringDecryptor.decrypt("", "")).notificationMediumColor
                )
                text = TextHelper.localize(StringDecryptor.decrypt("", ""))
            }
        } else {
            requireView().findViewById<LocalizedTextView>(R.id.route_status_text).apply {
                setTextColor(bottomOffset.toInt())
                text = TextHelper.localize(StringDecryptor.decrypt("", ""))
            }
        }

        // Destination name from the place, then the station, then the trail; with none of them
        // jeepTrail!! throws.
        requireView().findViewById<LocalizedTextView>(R.id.route_destination_text).text =
            TextHelper.localizeFormatted(
                StringDecryptor.decrypt("", ""),
                placeResult?.placesSearchResult?.name
                    ?: chargeStation?.poi?.name ?: jeepTrail!!.poi.name
            )

        // The vehicle line is set to null when no display name is available.
        requireView().findViewById<LocalizedTextView>(R.id.route_vehicle_text).text =
            VehicleHelper.getVehicleDisplayName(mViewModel.vehicleDetailsLiveData.value)
                ?.let { TextHelper.localizeFormatted(StringDecryptor.decrypt("", ""), it) }

        val lengthInMeters = routingObj.summary.lengthInMeters
        val travelTimeInSeconds = routingObj.summary.travelTimeInSeconds

        // Formatted duration, a fixed separator and the formatted distance, e.g. a 1500 s, 12000 m
        // route shows both parts joined.
        requireView().findViewById<LocalizedTextView>(R.id.route_summary_text).text =
            DistanceFormatter.formatDuration(travelTimeInSeconds) +
                    StringDecryptor.decrypt("", "") +
                    lengthInMeters.toDouble().formatDistance()

        ViewUtils.show(requireView().findViewById(R.id.route_vehicle_text))
        ViewUtils.show(requireView().findViewById(R.id.route_destination_text))
        ViewUtils.show(requireView().findViewById(R.id.route_status_text))
        ViewUtils.show(requireView().findViewById(R.id.route_summary_text))
        ViewUtils.hide(requireView().findViewById(R.id.poi_details_layout))
        ViewUtils.hide(requireView().findViewById(R.id.poi_divider))
        ViewUtils.hide(requireView().findViewById(R.id.poi_info_text))
        ViewUtils.hide(requireView().findViewById(R.id.poi_description_text))
        ViewUtils.hide(requireView().findViewById(R.id.poi_header_layout))
        ViewUtils.hide(requireView().findViewById(R.id.poi_rating_bar))
        ViewUtils.hide(requireView().findViewById(R.id.poi_image))
        ViewUtils.hide(requireView().findViewById(R.id.poi_action_button))
    }

    /**
     * Fills the charge station view: sheet height and camera, header, favourite state, a
     * description line, per-speed availability icons and the detail sections, then binds close.
     */
    @SuppressLint("")
    fun updateStationView() {
        // Same case-insensitive provider lookup as in sendAndGoObject; a missing or unknown name
        // gives null.
        val cslProvider = mViewModel.vehicleDetailsLiveData.value?.vehicle?.cslProvider?.let { name -> CslProvider.values().firstOrNull { it.name.equals(name, ignoreCase = true) } }
        ViewUtils.setEnabled(requireView().findViewById<LocalizedButton>(AppIds.ViewIds.send_go_button),!vehicleFinderActivity.sendGo)
        ViewUtils.hide(requireView().findViewById<LocalizedTextView>(AppIds.ViewIds.poi_hint_label))
        ViewUtils.show(requireView().findViewById<View>(AppIds.ViewIds.csl_header_view))
        ViewUtils.show(requireView().findViewById<LocalizedImageView>(AppIds.ViewIds.poi_icon))
        ViewUtils.show(requireView().findViewById<LocalizedTextView>(AppIds.ViewIds.poi_subtitle_text))
        ViewUtils.show(requireView().findViewById<LocalizedTextView>(AppIds.ViewIds.poi_address_text))
        ViewUtils.show(requireView().findViewById<ConstraintLayout>(AppIds.ViewIds.poi_actions_layout))
        ViewUtils.show(requireView().findViewById<RatingBar>(AppIds.ViewIds.poi_rating_bar))
        // Resets expanded, so the eligibility dialog in onSendClick needs another station route
        // click.
        expanded = false
        val station = chargeStation!!
        // The partner link decides both the partner button's visibility and the sheet height
        // below.
        val hasPartnerApp2AppLink = station.partnerApp2AppLink != null

        requireView().findViewById<LocalizedButton>(AppIds.ViewIds.partner_app_button).text = station.operator
        ViewUtils.setVisibleIf(requireView().findViewById<LocalizedButton>(AppIds.ViewIds.partner_app_button), hasPartnerApp2AppLink)


        // Outside demo mode, a station phone number turns on the call action.
        if (!baseActivity.demoHandler.hasTimestamp()) {
            station.poi.phone?.let { disableEvLocation(it) }
        }


        // bottom sheet peek height, taller when the partner app button is shown
        val bottomSheetMinHeight = (if (hasPartnerApp2AppLink) 365 else 290) + 40

        // camera target slightly south of the station
        val pos =
            station.position.let { CnsLatLng(it.lat - 0.0019, it.lon) }
        // E.g. with a partner link the peek is 365 + 40 = 405 dp, without one 290 + 40 = 330 dp;
        // the camera target sits 0.0019 degrees of latitude south of the station.
        updatePeekAndCamera(bottomSheetMinHeight, pos)

        requireView().findViewById<LocalizedTextView>(AppIds.ViewIds.poi_name_text).apply {
            text = station.poi.name
            setSingleLine(true)
            ellipsize = TextUtils.TruncateAt.END
        }

        updateViewVisibility(false)

        if (baseActivity.getFavouriteFromShared(station.placeId.orEmpty()) != null) {
            baseActivity.trackClickEvent(TrackedClickType.MAP_FAVORITE_POI_CLICK)
            requireView().findViewById<LocalizedTextView>(AppIds.ViewIds.favourite_label).text =
                TextHelper.localize(StringDecryptor.decrypt("", ""))
            requireView().findViewById<AppCompatImageView>(AppIds.ViewIds.favourite_icon).isActivated = true
        } else {
            requireView().findViewById<LocalizedTextView>(AppIds.ViewIds.favourite_label).text =
                TextHelper.localize(StringDecryptor.decrypt("", ""))
            requireView().findViewById<AppCompatImageView>(AppIds.ViewIds.favourite_icon).isActivated = false
        }

        // The operator falls back to fixed text when the station has none.
        val operator = station.operator ?: StringDecryptor.decrypt("", "")

        // Three access types each get a fixed prefix plus a localized label; any other value gives
        // the fallback text.
        val accessDetails =
            when (station.poi.accessType) {
                StringDecryptor.decrypt("", "") -> StringDecryptor.decrypt("", "") + TextHelper.localize(StringDecryptor.decrypt("", ""))
                StringDecryptor.decrypt("", "") -> StringDecryptor.decrypt("", "") + TextHelper.localize(StringDecryptor.decrypt("", ""))
                StringDecryptor.decrypt("", "") -> StringDecryptor.decrypt("", "") + TextHelper.localize(StringDecryptor.decrypt("", ""))
                else -> StringDecryptor.decrypt("", "")
            }

        // The compatibility text is added except for CslProvider.F2M; hasCompatibleConnectors must
        // be non-null when this runs, or !! throws.
        val onlineCompatibility =
            if (cslProvider != CslProvider.F2M && station.hasCompatibleConnectors!!) {
                StringDecryptor.decrypt("", "") + TextHelper.localize(StringDecryptor.decrypt("", ""))
            } else {
                StringDecryptor.decrypt("", "")
            }

        // Operator, access and compatibility parts are concatenated, and a fixed prefix is removed
        // if the result starts with it.
        requireView().findViewById<LocalizedTextView>(AppIds.ViewIds.poi_description_text).text =
            "$operator$accessDetails$onlineCompatibility".removePrefix(StringDecryptor.decrypt("", ""))

        requireView().findViewById<LocalizedTextView>(AppIds.ViewIds.poi_address_text).text = station.address.freeformAddress
        ViewUtils.hide(requireView().findViewById<RatingBar>(AppIds.ViewIds.poi_rating_bar))

        ViewUtils.show(requireView().findViewById<ConstraintLayout>(AppIds.ViewIds.csl_status_layout))
        val notificationLowColor = getGraphicStyle(StringDecryptor.decrypt("", "")).notificationLowColor
        val notificationHighColor = getGraphicStyle(StringDecryptor.decrypt("", "")).notificationHighColor
        val colorNotApplicable = ContextCompat.getColor(requireContext(), com.fca.myconnect.alfaromeo.iap.R.color.deepGrey)

        val bosch0: ImageView? = view?.findViewById<AppCompatImageView>(com.fca.myconnect.alfaromeo.iap.R.id.csl_status_icon_0)
        val bosch1: ImageView? = view?.findViewById<AppCompatImageView>(com.fca.myconnect.alfaromeo.iap.R.id.csl_status_icon_1)
        val bosch2: ImageView? = view?.findViewById<AppCompatImageView>(com.fca.myconnect.alfaromeo.iap.R.id.csl_status_icon_2)

        val bosch0Label: TextView? = view?.findViewById<LocalizedTextView>(com.fca.myconnect.alfaromeo.iap.R.id.csl_status_label_0)
        val bosch1Label: TextView? = view?.findViewById<LocalizedTextView>(com.fca.myconnect.alfaromeo.iap.R.id.csl_status_label_1)
        val bosch2Label: TextView? = view?.findViewById<LocalizedTextView>(com.fca.myconnect.alfaromeo.iap.R.id.csl_status_label_2)

        // With per-speed counts from the provider checked here, each of three icons is tinted:
        // not-applicable grey when every connector of that speed has unknown status, the low
        // colour when any is available, the high colour otherwise. E.g. 3 slow connectors with 3
        // unknown give grey; 3 with 1 unknown and 1 available give the low colour.
        if (cslProvider == CslProvider.BOSCH) {
            bosch0?.setColorFilter(
                if (station.slowConnectorCountBosch > 0 &&
                    station.slowConnectorCountBosch - station.slowConnectorCountUnknownBosch == 0
                ) {
                    colorNotApplicable
                } else {
                    if (station.slowConnectorAvailableCountBosch > 0) notificationLowColor else notificationHighColor
                }
            )
            bosch1?.setColorFilter(
                if (station.regularConnectorCountBosch > 0 &&
                    station.regularConnectorCountBosch - station.regularConnectorCountUnknownBosch == 0
                ) {
                    colorNotApplicable
                } else {
                    if (station.regularConnectorAvailableCountBosch > 0) notificationLowColor else notificationHighColor
                }
            )
            bosch2?.setColorFilter(
                if (station.fastConnectorCountBosch > 0 &&
                    station.fastConnectorCountBosch - station.fastConnectorCountUnknownBosch == 0
                ) {
                    colorNotApplicable
                } else {
                    if (station.fastConnectorAvailableCountBosch > 0) notificationLowColor else notificationHighColor
                }
            )


            // A speed with no connectors hides its icon and label; otherwise the label joins a
            // localized prefix, a separator and either unknown-status text or the available and
            // total counts, e.g. 1 and 3.
            if (station.slowConnectorCountBosch == 0) {
                bosch0?.let { ViewUtils.hide(it) }
                bosch0Label?.let { ViewUtils.hide(it) }
            } else {
                bosch0?.let { ViewUtils.show(it) }
                bosch0Label?.let { ViewUtils.show(it) }
                val bosch0Text = if (station.slowConnectorCountBosch - station.slowConnectorCountUnknownBosch == 0) {
                    TextHelper.localize(StringDecryptor.decrypt("", ""))
                } else {
                    TextHelper.localize(
                        StringDecryptor.decrypt("", ""), station.slowConnectorAvailableCountBosch, station.slowConnectorCountBosch
                    )
                }
                bosch0Label?.text = TextHelper.localize(StringDecryptor.decrypt("", "")) + StringDecryptor.decrypt("", "") + bosch0Text
            }

            if (station.regularConnectorCountBosch == 0) {
                bosch1?.let { ViewUtils.hide(it) }
                bosch1Label?.let { ViewUtils.hide(it) }

            } else {
                bosch1?.let { ViewUtils.show(it) }
                bosch1Label?.let { ViewUtils.show(it) }
                val bosch1Text = if (station.regularConnectorCountBosch - station.regularConnectorCountUnknownBosch == 0) {
                    TextHelper.localize(StringDecryptor.decrypt("", ""))
                } else {
                    TextHelper.localize(
                        StringDecryptor.decrypt("", ""), station.regularConnectorAvailableCountBosch, station.regularConnectorCountBosch
                    )
                }
                bosch1Label?.text = TextHelper.localize(StringDecryptor.decrypt("", "")) + StringDecryptor.decrypt("", "") + bosch1Text
            }

            if (station.fastConnectorCountBosch == 0) {
                bosch2?.let { ViewUtils.hide(it) }
                bosch2Label?.let { ViewUtils.hide(it) }

            } else {
                bosch2?.let { ViewUtils.show(it) }
                bosch2Label?.let { ViewUtils.show(it) }
                val bosch2Text = if (station.fastConnectorCountBosch - station.fastConnectorCountUnknownBosch == 0) {
                    TextHelper.localize(StringDecryptor.decrypt("", ""))
                } else {
                    TextHelper.localize(
                        StringDecryptor.decrypt("", ""), station.fastConnectorAvailableCountBosch, station.fastConnectorCountBosch
                    )
                }
                bosch2Label?.text = TextHelper.localize(StringDecryptor.decrypt("", "")) + StringDecryptor.decrypt("", "") + bosch2Text
            }
        } else {
            // For any other provider, or none, the first row is always hidden and the other two
            // rows use the compatible-connector counts.
            bosch0?.let { ViewUtils.hide(it) }
            bosch0Label?.let { ViewUtils.hide(it) }

            // The row is shown when either the available or the total count is non-zero; both
            // counts must be non-null, or !! throws.
            val isAnyNormal = station.regularCompatConnectorAvailableCount!!.takeIf { it != 0 }
                ?: station.regularCompatConnectorCount!!.takeIf { it != 0 }
            if (isAnyNormal != null) {
                bosch1?.setColorFilter(
                    if (station.regularCompatConnectorAvailableCount!! > 0) notificationLowColor else notificationHighColor
                )
                bosch1Label?.text = TextHelper.localize(StringDecryptor.decrypt("", "")) + StringDecryptor.decrypt("", "") + TextHelper.localize(
                    StringDecryptor.decrypt("", ""), station.regularCompatConnectorAvailableCount!!, station.regularCompatConnectorCount!!
                )
            } else {
                bosch1?.let { ViewUtils.hide(it) }
                bosch1Label?.let { ViewUtils.hide(it) }
            }

            // Same rule as the regular row, applied to the fast compatible counts.
            val isAnyDC = station.fastCompatConnectorAvailableCount!!.takeIf { it != 0 }
                ?: station.fastCompatConnectorCount!!.takeIf { it != 0 }
            if (isAnyDC != null) {
                bosch2?.setColorFilter(
                    if (station.fastCompatConnectorAvailableCount!! > 0) notificationLowColor else notificationHighColor
                )
                bosch2Label?.text = TextHelper.localize(StringDecryptor.decrypt("", "")) + StringDecryptor.decrypt("", "") + TextHelper.localize(
                    StringDecryptor.decrypt("", ""), station.fastCompatConnectorAvailableCount!!, station.fastCompatConnectorCount!!
                )
            } else {
                bosch2?.let { ViewUtils.hide(it) }
                bosch2Label?.let { ViewUtils.hide(it) }
            }
        }

        // Each section binds the station for its own type; payments and restrictions are bound
        // without the provider.
        requireView().findViewById<PoiCslSectionView>(AppIds.ViewIds.csl_hours_section).bind(PoiCslSectionView.SectionType.HOURS, station, cslProvider)
        requireView().findViewById<PoiCslSectionView>(AppIds.ViewIds.csl_connector_type_section)
            .bind(PoiCslSectionView.SectionType.CONNECTOR_TYPE, station, cslProvider)
        requireView().findViewById<PoiCslSectionView>(AppIds.ViewIds.csl_power_level_section)
            .bind(PoiCslSectionView.SectionType.POWER_LEVEL, station, cslProvider)
        requireView().findViewById<PoiCslSectionView>(AppIds.ViewIds.csl_max_power_section)
            .bind(PoiCslSectionView.SectionType.MAX_POWER_OUTPUT_AVAILABLE, station, cslProvider)
        // The remaining sections follow the same bind pattern.
        requireView().findViewById<PoiCslSectionView>(AppIds.ViewIds.csl_payments_section)
            .bind(PoiCslSectionView.SectionType.PAYMENTS, station)
        requireView().findViewById<PoiCslSectionView>(AppIds.ViewIds.csl_restrictions_section)
            .bind(PoiCslSectionView.SectionType.RESTRICTIONS, station)
        requireView().findViewById<PoiCslSectionView>(AppIds.ViewIds.csl_accesses_section)
            .bind(PoiCslSectionView.SectionType.ACCESSES, station, cslProvider)
        requireView().findViewById<PoiCslSectionView>(AppIds.ViewIds.csl_others_section)
            .bind(PoiCslSectionView.SectionType.OTHERS, station, cslProvider)

        // Close goes through the companion handleCloseClick, which calls onCloseClicked.
        closeButton?.setOnClickListener {
            handleCloseClick(this, it)
        }
    }

    @JvmField
    var isCameraAnimating = false
    /**
     * Fills the trail details card: action buttons, address, nearest city,
     * managing agency contacts and the close button.
     */
    fun populateTrailDetails() {
        // The direction button is hidden while the activity's sendGo flag is set.
        val driveLabel =
            requireView().findViewById<LocalizedButton>(R.id.direction_button)
        setVisible(driveLabel, !vehicleFinderActivity.sendGo)
        val txtSendGo =
            requireView().findViewById<LocalizedTextView>(R.id.txt_send_go)
        hide(txtSendGo)
        val tooglePlacesl_saveRemove =
            requireView().findViewById<LocalizedImageView>(R.id.tooglePlacesl_saveRemove)
        show(tooglePlacesl_saveRemove)
        val txtAddress = requireView().findViewById<LocalizedTextView>(R.id.txt_address)
        show(txtAddress)
        val ratingContainer = requireView().findViewById<ConstraintLayout>(R.id.rating_container)
        show(ratingContainer)
        val parkingAddress =
            requireView().findViewById<LocalizedTextView>(R.id.txt_managing_agency)
        hide(parkingAddress)
        val phone = requireView().findViewById<LocalizedTextView>(R.id.txt_phone)
        hide(phone)
        val email = requireView().findViewById<LocalizedTextView>(R.id.txt_email)
        hide(email)
        val comment = requireView().findViewById<RatingBar>(R.id.rating_bar_rating)
        hide(comment)
        val clearReviews = requireView().findViewById<LocalizedButton>(R.id.btn_clear_reviews)
        hide(clearReviews)
        val iconView = requireView().findViewById<AppCompatImageView>(R.id.btn_rating_refresh)
        hide(iconView)
        // Throws when there is no trail argument, so only the trail path may reach this method.
        val jeepTrail = jeepTrail!!
        // The camera target sits LATITUDE_OFFSET (0.0019 degrees) south of the trail, with a
        // BOTTOM_SHEET_OFFSET (240 dp) peek.
        val locationCoordinates =
            CnsLatLng(jeepTrail.position.lat - LATITUDE_OFFSET, jeepTrail.position.lon)
        updatePeekAndCamera(BOTTOM_SHEET_OFFSET, locationCoordinates)
        val btnBack = requireView().findViewById<LocalizedTextView>(R.id.txt_poi_name)
        btnBack.text = jeepTrail.poi.name
        btnBack.isSingleLine =
            true
        btnBack.ellipsize =
            TextUtils.TruncateAt.END
        updateViewVisibility(false)
        val resId =
            baseActivity.getFavouriteFromShared(jeepTrail.id)
        if (resId != null) {
            baseActivity.trackClickEvent(TrackedClickType.MAP_FAVORITE_POI_CLICK)
            requireView().findViewById<LocalizedTextView>(R.id.txt_favorites_save_poi)
                .setText(TextHelper.localize(StringDecryptor.decrypt("", "")))
            requireView().findViewById<AppCompatImageView>(R.id.toggle_save_remove)
                .isActivated = true
        } else {
            requireView().findViewById<LocalizedTextView>(R.id.txt_favorites_save_poi)
                .setText(TextHelper.localize(StringDecryptor.decrypt("", "")))
            requireView().findViewById<AppCompatImageView>(R.id.toggle_save_remove)
                .isActivated = false
        }
        val address =
            jeepTrail.address?.freeformAddress
        txtAddress.text = address
        hide(comment)
        val constraintList = requireView().findViewById<ConstraintLayout>(R.id.constraint)
        hide(constraintList)
        val gradient = requireView().findViewById<View>(R.id.bottom_card_overlay)
        show(gradient)

        if (jeepTrail.poi.nearestCity != null) {
            requireView().findViewById<LocalizedTextView>(R.id.txt_exp_nearest_city)
                .text = jeepTrail.poi.nearestCity
        } else {
            hide(requireView().findViewById<LocalizedTextView>(R.id.txt_exp_nearest_city_label))
            hide(requireView().findViewById<LocalizedTextView>(R.id.txt_exp_nearest_city))
            hide(requireView().findViewById<View>(R.id.nearest_city_container))
        }

        val demoModeEnabled = baseActivity.demoHandler.hasTimestamp()
        // Agency details are shown only when the agency has a name; otherwise the whole agency
        // block and its separator are hidden.
        if (jeepTrail.poi.managementAgency?.name != null) {
            val managementAgency = jeepTrail.poi.managementAgency!!
            requireView().findViewById<LocalizedTextView>(R.id.txt_exp_managing_agency)
                .text = managementAgency.name
            // Two flags indexed by CONTACT_AVAILABLE (phone) and EMAIL_AVAILABLE.
            val contactAvailability = getContactAvailability(managementAgency)
            // Contact data exists when at least one of the two flags is true; with both false the
            // phone and e-mail texts are hidden.
            val hasContactData = if (contactAvailability.all { !it }) false else true
            if (!hasContactData) {
                hide(requireView().findViewById<LocalizedTextView>(R.id.txt_exp_phone))
                hide(requireView().findViewById<LocalizedTextView>(R.id.txt_exp_email))
            } else {
                val contactDetails = contactAvailability[CONTACT_AVAILABLE]
                val emailAvailability = contactAvailability[EMAIL_AVAILABLE]

                if (contactDetails) {
                    // first would throw without a PHONE entry, but the availability flag was set
                    // only if one exists.
                    val phoneNumber = managementAgency.contactDetails!!
                        .first { it.type == AlvoToLocatorModel.ContactType.PHONE }
                    val expPhone = requireView().findViewById<LocalizedTextView>(R.id.txt_exp_phone)
                    expPhone.text = phoneNumber.value
                    val contentDescription =
                        expPhone.resources.getTextArray(com.fca.myconnect.alfaromeo.iap.R.array.V_JT_012)
                    ViewUtils.applyTextArray(expPhone, contentDescription, phoneNumber.value)
                    //Clickable only if there we have phone number AND app is NOT in DEMO mode
                    if (!demoModeEnabled) {
                        // disableEvLocation shows the call text, icon and layout and makes the
                        // call layout dial this number as well.
                        disableEvLocation(phoneNumber.value)
                        expPhone.setOnClickListener {
                            callContact(phoneNumber)
                        }
                    }
                } else {//No phone number availability
                    // Without a phone, the call label, icon, phone text and call layout are all
                    // hidden.
                    hide(ratingContainer.findViewById<LocalizedTextView>(R.id.txt_call_label))
                    hide(ratingContainer.findViewById<AppCompatImageView>(R.id.img_call_icon))
                    hide(requireView().findViewById<LocalizedTextView>(R.id.txt_exp_phone))
                    view?.findViewById<LinearLayout>(com.fca.myconnect.alfaromeo.iap.R.id.call_linear_layout)
                        ?.let { hide(it) }
                }

                // The e-mail text is always filled when an address exists, but it is tappable only
                // outside demo mode.
                if (emailAvailability) {
                    val emailAddress = managementAgency.contactDetails!!
                        .first { it.type == AlvoToLocatorModel.ContactType.EMAIL }
                    val expEmail = requireView().findViewById<LocalizedTextView>(R.id.txt_exp_email)
                    expEmail.text = emailAddress.value
                    val contentDescription =
                        expEmail.resources.getTextArray(com.fca.myconnect.alfaromeo.iap.R.array.V_JT_013)
                    ViewUtils.applyTextArray(expEmail, contentDescription, emailAddress.value)
                    //Clickable only if there we have phone/email AND app is NOT in DEMO mode
                    if(!demoModeEnabled) {
                        expEmail.setOnClickListener {
                            emailContact(emailAddress)
                        }
                    }
                } else {//No EMAIL availability
                    hide(requireView().findViewById<LocalizedTextView>(R.id.txt_exp_email))
                }

            }
        } else {//No Agency at all
            hide(requireView().findViewById<LocalizedTextView>(R.id.txt_exp_managing_agency_label))
            hide(requireView().findViewById<LocalizedTextView>(R.id.txt_exp_managing_agency))
            hide(requireView().findViewById<LocalizedTextView>(R.id.txt_exp_phone))
            hide(requireView().findViewById<LocalizedTextView>(R.id.txt_exp_email))
            hide(requireView().findViewById<View>(R.id.separator_3))
        }

        // Close goes through the companion handleCloseClick, as in updateStationView.
        closeButton?.setOnClickListener {
            handleCloseClick(this, it)
        }
    }

    var isExpanded = false
    /**
     * Builds a URI from a fixed prefix and the raw contact value and starts an intent with a fixed
     * action; startActivity throws ActivityNotFoundException when no app handles it.
     */
    fun callContact(detail: AlvoToLocatorModel.ContactDetail) {
        val uri = StringDecryptor.decrypt("", "") + detail.value
        startActivity(Intent(StringDecryptor.decrypt("", ""), Uri.parse(uri)))
    }

    /**
     * Wraps the single address in an array for sendEmail.
     */
    fun emailContact(detail: AlvoToLocatorModel.ContactDetail) {
        sendEmail(listOf(detail.value).toTypedArray())
    }

    /**
     * Sends the current POI through the activity's postSendGo, including the place result, station
     * and trail.
     */
    fun postSendGoData() {
        val activity: MyBaseActivity = vehicleFinderActivity
        val name = sendAndGoObject.poiName
        val address = sendAndGoObject.poiAddress
        // placeId and poiCoordinates must be non-null on sendAndGoObject or this throws; a missing
        // provider is sent as UNKNOWN.
        val placeId = sendAndGoObject.placeId!!
        val phone = sendAndGoObject.phoneNumber
        val coordinates = sendAndGoObject.poiCoordinates!!
        val locationInfoProvider: PoiInfoProvider =
            sendAndGoObject.poiInfoProvider ?: PoiInfoProvider.UNKNOWN
        activity.postSendGo(
            name.orEmpty(), address, placeId, phone, coordinates, true,
            locationInfoProvider, sendAndGoObject.placeResultDistance, chargeStation, jeepTrail
        )
    }

    /**
     * runOnUiThread runs postSendGoData at once when called on the UI thread, and posts it
     * otherwise.
     */
    fun sendPoiOnUiThread() {
        vehicleFinderActivity.runOnUiThread(this::postSendGoData)
    }

    /**
     * Trails use the V_JT arrays and other POIs the V_EV arrays; navigationMode picks the second
     * entry of each pair, e.g. V_JT_015 instead of V_JT_014.
     */
    fun updateIconDescription(navigationMode: Boolean) {
        endIcon?.let {
            val detailsIcon = if (navigationMode) {
                jeepTrail?.let { R.array.V_JT_015 } ?: R.array.V_EV_036
            } else {
                jeepTrail?.let { R.array.V_JT_014 } ?: R.array.V_EV_035
            }
            ViewUtils.setContentDescriptions(it, resources.getTextArray(detailsIcon))
        }
    }

    // Returns [has phone contact, has e-mail contact].
    fun getContactAvailability(managementAgency: AlvoToLocatorModel.ManagementAgency): List<Boolean> {
        val availability = mutableListOf(false, false)
        val contacts = managementAgency.contactDetails

        // Null or empty contacts give [false, false]; several contacts of one type still set a
        // single flag.
        if (contacts.isNullOrEmpty()) {
            return availability
        }

        contacts.find { it.type == AlvoToLocatorModel.ContactType.PHONE }?.let {
            availability[0] = true
        }

        contacts.find { it.type == AlvoToLocatorModel.ContactType.EMAIL }?.let {
            availability[1] = true
        }

        return availability
    }

    /**
     * A route counts as shown when stopArtStatus is passed as true or polylines are stored; then
     * all four sections are gone. Otherwise the station and trail sections are gone only for the
     * other POI types, e.g. a trail keeps only the trail section.
     */
    fun updateViewVisibility(stopArtStatus: Boolean) {
        val isRouteDisplayed = stopArtStatus || routePolylines != null
        view?.findViewById<View>(ViewIds.chargeStationSection)?.let {
            ViewUtils.setGone(it, isRouteDisplayed || chargeStation == null)
        }
        view?.findViewById<View>(ViewIds.jeepTrailSection)?.let {
            ViewUtils.setGone(it, isRouteDisplayed || jeepTrail == null)
        }
        view?.findViewById<ConstraintLayout>(ViewIds.infoLayout)?.let {
            ViewUtils.setGone(it, isRouteDisplayed)
        }
        view?.findViewById<ConstraintLayout>(ViewIds.contactLayout)?.let {
            ViewUtils.setGone(it, isRouteDisplayed)
        }
    }

    /**
     * Three outcomes, checked in order: single-item mode replaces the sheet with a new
     * VehicleFinderSheetFragment, finishOnClose finishes the activity, and otherwise the back
     * stack is popped and, when a Boolean argument is true, the POI's marker is removed.
     */
    fun onCloseClicked() {
        this.view?.findViewById<ViewGroup>(com.lantera.amimobilemodule.R.id.constraintLayout)?.let {
            ViewUtils.animateLayout(it)
        }
        val activity = vehicleFinderActivity
        if (activity.isSingleItem) {
            activity.closeSingleItemDetail()
            activity.initSendAndGoBottomSheets(VehicleFinderSheetFragment.newInstance())
        } else if (finishOnClose) {
            activity.finish()
        } else {
            activity.supportFragmentManager.popBackStack()
            // Only a Boolean true under this key triggers marker removal; a missing key compares
            // unequal and keeps the marker.
            if (requireArguments()[StringDecryptor.decrypt("", "")] == true) {
                var idMarker: Marker? = null
                val listMarkers: Iterable<Marker> = activity.markerList
                for (item in listMarkers) {
                    val markerId = item.tag
                    // The search id is the station's placeId, else the trail id; with neither,
                    // jeepTrail!! throws as soon as the list holds a marker.
                    val searchId = chargeStation?.placeId ?: jeepTrail!!.id
                    if (markerId == searchId) {
                        idMarker = item
                        break
                    }
                }
                // The marker is removed from both the list and the map so they stay in step.
                if (idMarker != null) {
                    activity.markerList.remove(idMarker)
                    idMarker.remove()
                }
            }
        }
    }

    /**
     * Shows the call text and icon inside the contact layout and makes the call layout dial the
     * given number.
     */
    fun disableEvLocation(phoneNumber: String) {
        requireView().findViewById<ConstraintLayout>(ViewIds.contactLayout).findViewById<LocalizedTextView>(ViewIds.callText).let {
            ViewUtils.show(it)
        }
        requireView().findViewById<ConstraintLayout>(ViewIds.contactLayout).findViewById<AppCompatImageView>(ViewIds.callIcon).let {
            ViewUtils.show(it)
        }
        // The call layout may be absent from the inflated layout, so it is looked up through the
        // safe call.
        view?.findViewById<LinearLayout>(R.id.call_linear_layout)?.let { layout ->
            layout.setOnClickListener {
                // The number is cleaned by TextHelper and then appended to a fixed URI prefix.
                val number = TextHelper.cleanPhoneNumber(phoneNumber)
                val uri = StringDecryptor.decrypt("", "") + number
                startActivity(Intent(StringDecryptor.decrypt("", ""), Uri.parse(uri)))
            }
            ViewUtils.show(layout)
        }
    }

    /**
     * Starts an intent with a fixed action, a fixed data URI and the addresses as an array extra;
     * no handling app makes startActivity throw.
     */
    fun sendEmail(addresses: Array<String>) {
        val intent = Intent(StringDecryptor.decrypt("", ""))
        intent.data = Uri.parse(StringDecryptor.decrypt("", ""))
        intent.putExtra(StringDecryptor.decrypt("", ""), addresses)
        startActivity(intent)
    }

    // Leaves only the marker of the current place visible on the map.
    fun showSelectedPoiMarkerOnly() {
        // Filtering happens only when neither argument is present; each marker stays visible only
        // if its tag equals sendAndGoObject.placeId, which builds that object if needed.
        if (requireArguments()[StringDecryptor.decrypt("", "")] !is CustomExtension
            && requireArguments()[StringDecryptor.decrypt("", "")] == null
        ) {
            for (marker in vehicleFinderActivity.markerList) {
                marker.isVisible = marker.tag == sendAndGoObject.placeId
            }
        }
    }

    /**
     * Returns early without location services or the permission; otherwise reads the last device
     * location and, on success with a result, requests a walking distance matrix whose callback
     * fills the given view group.
     */
    @SuppressLint("MissingPermission")
    fun fetchDeviceLocationAndCalculateDistance(
        openNow: ViewGroup, po: com.google.android.gms.maps.model.LatLng, isOnline: Boolean = false
    ) {
        if (!LocationTextLoader.isLocationEnabled(context) ||
            !DateFormatter.hasPermission(
                context,
                StringDecryptor.decrypt("", "")
            )
        ) {
            return
        }
        // The completion listener runs asynchronously; a failed task or a null location leaves the
        // distance unchanged.
        FcaApplication.locationClient().lastLocation.addOnCompleteListener { task ->
            if (task.isSuccessful && task.result != null) {
                // The destination is passed as "lat,lng" text, e.g. "45.1,7.6".
                val poiLatLng = po.latitude.toString() + "," + po.longitude
                val userCurrentLatLng =
                    LatLng(task.result?.latitude ?: 0.0, task.result?.longitude ?: 0.0)
                val gmapRequest: DistanceMatrixApiRequest? = PlacesService.distanceMatrixWalking(
                    userCurrentLatLng,
                    poiLatLng,
                    UnitConverter.currentUnitSystem()
                )
                // Setting the callback starts the request asynchronously; a null request means no
                // callback and no distance.
                gmapRequest?.setCallback(createDistanceCallback(openNow, po))
            }
        }
    }

    fun createDistanceCallback(
        openNow: ViewGroup,
        po: com.google.android.gms.maps.model.LatLng
    ): PendingResult.Callback<DistanceMatrix> {
        return DistanceMatrixCallback(this, openNow, po)
    }

    /**
     * For trails, icon content descriptions switch to true on resume; onStop sets them back to
     * false.
     */
    override fun onResume() {
        super.onResume()
        if (jeepTrail != null) {
            (baseActivity as? VehicleFinderMapActivity)?.setIconsContentDescription(true)
        }
    }

    override fun onStop() {
        super.onStop()
        if (jeepTrail != null) {
            (baseActivity as? VehicleFinderMapActivity)?.setIconsContentDescription(false)
        }
    }

    /**
     * Runs whatever handler the close button currently has, which differs by setup branch and by
     * whether a route summary is shown.
     */
    fun clickNavigateButton() {
        closeButton?.performClick()
    }

    /**
     * Expands or collapses the activity's sheet; a missing sheet behaviour is skipped through the
     * safe call.
     */
    fun setCollapsed(collapsed: Boolean) {
        vehicleFinderActivity.sendGoSheetBehaviour?.state =
            if (collapsed) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Gives FlagResetAction access to the activity-scoped view model.
     */
    fun activityViewModel() = mViewModel

    // Shows the sheet's content again for the current route state
    fun reloadContent() = onRoutingStateChanged(sendAndGoViewModel.routeResultLive.value)

    /**
     * Factories store the destination in the arguments under fixed keys; the lazy properties and
     * onViewCreated read them back, so keys and value types must match on both sides.
     */
    companion object {
        /**
         * Create a [JeepTrailDetailFragment] for a [PlaceResultDistance].
         *
         * @param placeResultDistance the place result containing the data to display
         * @param showMap whether to show the map within the detail panel
         */
        fun createForPlace(
            placeResultDistance: PlaceResultDistance,
            showMap: Boolean = true
        ): JeepTrailDetailFragment {
            val fragment = JeepTrailDetailFragment()
            val args = Bundle().apply {
                putSerializable(StringDecryptor.decrypt("", ""), placeResultDistance)
                putBoolean(StringDecryptor.decrypt("", ""), showMap)
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * Create a [JeepTrailDetailFragment] for a [CustomExtension].
         *
         * @param extension the custom extension to display
         */
        fun createForExtension(extension: CustomExtension?): JeepTrailDetailFragment {
            val fragment = JeepTrailDetailFragment()
            val args = Bundle().apply {
                putSerializable(StringDecryptor.decrypt("", ""), extension)
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * Create a [JeepTrailDetailFragment] for a [SendAndGoObject].
         *
         * @param sendAndGoObject the Send and Go object to display
         */
        fun createForSendAndGo(sendAndGoObject: SendAndGoObject?): JeepTrailDetailFragment {
            val fragment = JeepTrailDetailFragment()
            val args = Bundle().apply {
                putSerializable(StringDecryptor.decrypt("", ""), sendAndGoObject)
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * Create a [JeepTrailDetailFragment] for a [ChargeStationLocatorModel.ChargeStation].
         *
         * @param chargeStation the charge station to display
         * @param showMap whether to show the map within the detail panel
         */
        fun createForChargeStation(
            chargeStation: ChargeStationLocatorModel.ChargeStation,
            showMap: Boolean = false
        ): JeepTrailDetailFragment {
            // bundleOf stores the station according to its runtime type; the chargeStation
            // property reads it back with a safe cast.
            return JeepTrailDetailFragment().apply {
                arguments = bundleOf(
                    StringDecryptor.decrypt("", "") to chargeStation,
                    StringDecryptor.decrypt("", "") to showMap
                )
            }
        }

        /**
         * Create a [JeepTrailDetailFragment] for a [AlvoToLocatorModel.JeepTrail].
         *
         * @param jeepTrail the jeep trail to display
         * @param showMap whether to show the map within the detail panel
         */
        fun createForJeepTrail(
            jeepTrail: AlvoToLocatorModel.JeepTrail,
            showMap: Boolean = false
        ): JeepTrailDetailFragment {
            return JeepTrailDetailFragment().apply {
                arguments = bundleOf(
                    StringDecryptor.decrypt("", "") to jeepTrail,
                    StringDecryptor.decrypt("", "") to showMap
                )
            }
        }

        // Collapsed paddings chosen by hideSendAndSaveButtons: 70 when stations are involved, 50
        // otherwise.
        private const val COLLAPSED_PADDING = 50
        private const val COLLAPSED_PADDING_WITH_STATIONS = 70

        // Places the POI through the activity with false as the second argument, then animates the
        // camera to zoom 15 on its coordinates when a latitude is present.
        @JvmStatic
        fun placePoiOnMap(fragment: JeepTrailDetailFragment, sendAndGoObject: SendAndGoObject) {
            (fragment.baseActivity as? VehicleFinderMapActivity)?.placePOIAndMove(sendAndGoObject, false)
            val poiCoordinates = sendAndGoObject.poiCoordinates
            if (poiCoordinates?.lat != null) {
                (fragment.baseActivity as? VehicleFinderMapActivity)?.map?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        com.google.android.gms.maps.model.LatLng(poiCoordinates.lat, poiCoordinates.lng),
                        15.0f
                    )
                )
            }
        }

        // Same toggle as onSaveClick for a given object: an activated view removes the favourite,
        // otherwise it is added; label and state change only when the store call returns true.
        @JvmStatic
        fun onSaveClicked(fragment: JeepTrailDetailFragment, sendAndGoObject: SendAndGoObject, view: View) {
            fragment.baseActivity.trackClickEvent(TrackedClickType.SNG_SAVE_CLICK, StringDecryptor.decrypt("", ""))
            if (view.isActivated) {
                if (fragment.baseActivity.removeValueToSharedPrefence(sendAndGoObject, true)) {
                    fragment.requireView().findViewById<LocalizedTextView>(AppIds.ViewIds.saveText).text =
                        TextHelper.localize(StringDecryptor.decrypt("", ""))
                    view.isActivated = !view.isActivated
                }
            } else if (fragment.baseActivity.addValueToSharedPrefence(sendAndGoObject)) {
                fragment.requireView().findViewById<LocalizedTextView>(AppIds.ViewIds.saveText).text =
                    TextHelper.localize(StringDecryptor.decrypt("", ""))
                view.isActivated = !view.isActivated
            }
        }

        // Opens the destination in an external navigation app; shows an alert when none is installed.
        @JvmStatic
        fun onNavigateClicked(
            extension: CustomExtension?,
            fragment: JeepTrailDetailFragment,
            imageView: LocalizedImageView,
            view: View
        ) {
            // Missing coordinates are appended as the text "null", e.g. "null,null", and still
            // produce a URI.
            val coordinates = StringBuilder()
                .append(extension?.destination?.location?.positionLatitude)
                .append(',')
                .append(extension?.destination?.location?.positionLongitude)
                .toString()
            val uri = Uri.parse(
                StringDecryptor.decrypt("", "") + coordinates
                        + StringDecryptor.decrypt("", "") + coordinates
            )
            // The intent is tied to one package; without that app the alert dialog is shown and
            // the error logged.
            val intent = Intent(StringDecryptor.decrypt("", ""), uri)
            intent.setPackage(StringDecryptor.decrypt("", ""))
            try {
                fragment.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                val context = imageView.context
                DialogUtils.showAlertDialog(
                    context,
                    TextHelper.localize(StringDecryptor.decrypt("", "")),
                    TextHelper.localize(StringDecryptor.decrypt("", "")),
                    TextHelper.localize(StringDecryptor.decrypt("", ""))
                )
                DebugLog.logError(e)
            }
        }

        @JvmStatic
        fun onCloseButtonClicked(fragment: JeepTrailDetailFragment, view: View) {
            fragment.onCloseClicked()
        }

        // Same 500 ms deferral as scheduleSendAndGo, used by the shared send-and-go branch.
        @JvmStatic
        fun onMapReadyForPoi(fragment: JeepTrailDetailFragment, sendAndGoObject: SendAndGoObject, map: GoogleMap) {
            Handler().postDelayed({ placePoiOnReadyMap(fragment, sendAndGoObject) }, 500L)
        }

        @JvmStatic
        fun placePoiOnReadyMap(fragment: JeepTrailDetailFragment, sendAndGoObject: SendAndGoObject) {
            (fragment.baseActivity as? VehicleFinderMapActivity)?.placePOIAndMove(sendAndGoObject, false)
            val poiCoordinates = sendAndGoObject.poiCoordinates
            // Unlike placePoiOnMap, both latitude and longitude are checked before the camera
            // moves.
            if (poiCoordinates?.lat != null && poiCoordinates?.lng != null) {
                (fragment.baseActivity as? VehicleFinderMapActivity)?.map?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        com.google.android.gms.maps.model.LatLng(poiCoordinates.lat, poiCoordinates.lng),
                        15.0f
                    )
                )
            }
        }

        // Same add-or-remove toggle as onSaveClicked, wired to the favourite icon in the shared
        // send-and-go branch.
        @JvmStatic
        fun onSaveIconClicked(fragment: JeepTrailDetailFragment, sendAndGoObject: SendAndGoObject, view: View) {
            fragment.baseActivity.trackClickEvent(TrackedClickType.SNG_SAVE_CLICK, StringDecryptor.decrypt("", ""))
            if (view.isActivated) {
                if (fragment.baseActivity.removeValueToSharedPrefence(sendAndGoObject, true)) {
                    fragment.requireView().findViewById<LocalizedTextView>(AppIds.ViewIds.saveText).text =
                        TextHelper.localize(StringDecryptor.decrypt("", ""))
                    view.isActivated = !view.isActivated
                }
            } else if (fragment.baseActivity.addValueToSharedPrefence(sendAndGoObject)) {
                fragment.requireView().findViewById<LocalizedTextView>(AppIds.ViewIds.saveText).text =
                    TextHelper.localize(StringDecryptor.decrypt("", ""))
                view.isActivated = !view.isActivated
            }
        }

        @JvmStatic
        fun onSendClicked(fragment: JeepTrailDetailFragment, sendAndGoObject: SendAndGoObject?, view: View) {
            fragment.baseActivity.trackClickEvent(TrackedClickType.SNG_SEND_CLICK, StringDecryptor.decrypt("", ""))
            // Sending is posted to the UI thread, where sendPoiToVehicle runs.
            fragment.vehicleFinderActivity.runOnUiThread { sendPoiToVehicle(sendAndGoObject, fragment) }
        }

        // A null object sends nothing; otherwise it is sent with the GOOGLE_MAPS provider and no
        // placeId, place result, station or trail.
        @JvmStatic
        fun sendPoiToVehicle(sendAndGoObject: SendAndGoObject?, fragment: JeepTrailDetailFragment) {
            if (sendAndGoObject != null) {
                fragment.vehicleFinderActivity.postSendGo(
                    sendAndGoObject.poiName.orEmpty(),
                    sendAndGoObject.poiAddress,
                    null,
                    sendAndGoObject.phoneNumber,
                    sendAndGoObject.poiCoordinates,
                    true,
                    PoiInfoProvider.GOOGLE_MAPS,
                    null,
                    null,
                    null
                )
            }
        }

        @JvmStatic
        fun onCloseIconClicked(fragment: JeepTrailDetailFragment, view: View) {
            fragment.onCloseClicked()
        }

        @JvmStatic
        fun onChargeButtonClicked(fragment: JeepTrailDetailFragment, view: View) {
            val context = fragment.requireContext()
            // Uses the station's id, not its placeId, to fill the charge page address.
            fragment.openChargeStationPage(context, fragment.chargeStation?.id)
        }

        // Indices into the list returned by getContactAvailability.
        const val CONTACT_AVAILABLE = 0
        const val EMAIL_AVAILABLE = 1
        // Trail peek height in dp and camera latitude offset in degrees, used by
        // populateTrailDetails.
        const val BOTTOM_SHEET_OFFSET = 240
        const val LATITUDE_OFFSET = 0.0019

        // Shared close handler for the station and trail views; it only delegates to
        // onCloseClicked.
        @JvmStatic
        fun handleCloseClick(fragment: JeepTrailDetailFragment, view: View) {
            fragment.onCloseClicked()
        }
    }
}
