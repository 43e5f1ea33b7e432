package app.zaltetor.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import app.alert.navigation.AppIds
import app.map.cluster.DialogUtils
import app.alerts.util.DebugLog
import app.zaltetor.ui.BaseFragment
import app.zaltetor.util.BrowserUtils
import app.util.TextHelper
import app.util.VehicleHelper
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.EvRoutingActivity
import com.zaldetra.global.myuconnect.activity.VehicleFinderMapActivity
import com.zaldetra.global.myuconnect.data.local.CustomExtension
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.model.sendandgo.PoiInfoProvider
import com.zaldetra.global.myuconnect.model.sendandgo.SendAndGoObject
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.zaldetra.global.myuconnect.view.LocalizedButton
import com.zaldetra.global.myuconnect.view.LocalizedImageView
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Polyline
import com.google.maps.model.LatLng
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

// Detail sheet for a point of interest: a place, a charge station or a Jeep trail.
class JeepTrailDetailFragment : BaseFragment() {

    companion object {
        private const val COLLAPSED_PADDING = 50
        private const val COLLAPSED_PADDING_WITH_STATIONS = 70

        @JvmStatic
        fun placePoiOnMap(fragment: JeepTrailDetailFragment, sendAndGoObject: SendAndGoObject) {
            (fragment.baseActivity() as? VehicleFinderMapActivity)?.placePOIAndMove(sendAndGoObject, false)
            val poiCoordinates = sendAndGoObject.poiCoordinates
            if (poiCoordinates?.lat != null) {
                (fragment.baseActivity() as? VehicleFinderMapActivity)?.map?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        com.google.android.gms.maps.model.LatLng(poiCoordinates.lat, poiCoordinates.lng),
                        15.0f
                    )
                )
            }
        }

        @JvmStatic
        fun onSaveClicked(fragment: JeepTrailDetailFragment, sendAndGoObject: SendAndGoObject, view: View) {
            fragment.baseActivity().trackClickEvent(TrackedClickType.SNG_SAVE_CLICK, StringDecryptor.decrypt("", ""))
            if (view.isActivated) {
                if (fragment.baseActivity().removeValueToSharedPrefence(sendAndGoObject, true)) {
                    fragment.requireView().findViewById<LocalizedTextView>(AppIds.ViewIds.saveText).text =
                        TextHelper.localize(StringDecryptor.decrypt("", ""))
                    view.isActivated = !view.isActivated
                }
            } else if (fragment.baseActivity().addValueToSharedPrefence(sendAndGoObject)) {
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
            val coordinates = StringBuilder()
                .append(extension?.destination?.location?.positionLatitude)
                .append(',')
                .append(extension?.destination?.location?.positionLongitude)
                .toString()
            val uri = Uri.parse(
                StringDecryptor.decrypt("", "") + coordinates
                        + StringDecryptor.decrypt("", "") + coordinates
            )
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
                DebugLog.logException(e)
            }
        }

        @JvmStatic
        fun onCloseButtonClicked(fragment: JeepTrailDetailFragment, view: View) {
            fragment.onCloseClicked()
        }

        @JvmStatic
        fun onMapReadyForPoi(fragment: JeepTrailDetailFragment, sendAndGoObject: SendAndGoObject, map: GoogleMap) {
            Handler().postDelayed({ placePoiOnReadyMap(fragment, sendAndGoObject) }, 500L)
        }

        @JvmStatic
        fun placePoiOnReadyMap(fragment: JeepTrailDetailFragment, sendAndGoObject: SendAndGoObject) {
            (fragment.baseActivity() as? VehicleFinderMapActivity)?.placePOIAndMove(sendAndGoObject, false)
            val poiCoordinates = sendAndGoObject.poiCoordinates
            if (poiCoordinates?.lat != null && poiCoordinates?.lng != null) {
                (fragment.baseActivity() as? VehicleFinderMapActivity)?.map?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        com.google.android.gms.maps.model.LatLng(poiCoordinates.lat, poiCoordinates.lng),
                        15.0f
                    )
                )
            }
        }

        @JvmStatic
        fun onSaveIconClicked(fragment: JeepTrailDetailFragment, sendAndGoObject: SendAndGoObject, view: View) {
            fragment.baseActivity().trackClickEvent(TrackedClickType.SNG_SAVE_CLICK, StringDecryptor.decrypt("", ""))
            if (view.isActivated) {
                if (fragment.baseActivity().removeValueToSharedPrefence(sendAndGoObject, true)) {
                    fragment.requireView().findViewById<LocalizedTextView>(AppIds.ViewIds.saveText).text =
                        TextHelper.localize(StringDecryptor.decrypt("", ""))
                    view.isActivated = !view.isActivated
                }
            } else if (fragment.baseActivity().addValueToSharedPrefence(sendAndGoObject)) {
                fragment.requireView().findViewById<LocalizedTextView>(AppIds.ViewIds.saveText).text =
                    TextHelper.localize(StringDecryptor.decrypt("", ""))
                view.isActivated = !view.isActivated
            }
        }

        @JvmStatic
        fun onSendClicked(fragment: JeepTrailDetailFragment, sendAndGoObject: SendAndGoObject?, view: View) {
            fragment.baseActivity().trackClickEvent(TrackedClickType.SNG_SEND_CLICK, StringDecryptor.decrypt("", ""))
            fragment.vehicleFinderActivity.runOnUiThread { sendPoiToVehicle(sendAndGoObject, fragment) }
        }

        @JvmStatic
        fun sendPoiToVehicle(sendAndGoObject: SendAndGoObject?, fragment: JeepTrailDetailFragment) {
            if (sendAndGoObject != null) {
                fragment.vehicleFinderActivity.postSendGo(
                    sendAndGoObject.poiName,
                    sendAndGoObject.poiAddress,
                    null,
                    sendAndGoObject.phoneNumber,
                    sendAndGoObject.poiCoordinates,
                    true,
                    PoiInfoProvider.GOOGLE_MAPS,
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
            fragment.openChargeStationPage(context, fragment.chargeStation?.id)
        }
    }

    var isDetailLoaded: Boolean = false
    var closeButton: LocalizedImageView? = null
    var routePolylines: Array<Polyline>? = null
    var isSheetExpanded: Boolean = false
    var collapsedPadding: Int = 0
    var isAlertShown: Boolean = false
    override var layout: Int = R.layout.fragment_poi_detail
    var isRouteShown: Boolean = false

    override fun onDestroyView() {
        routePolylines = null
        super.onDestroyView()
    }

    fun setupChargeButton() {
        if (poiViewModel.chargeStationUrl != null) {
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
        val title = poiViewModel.chargeStationTitle ?: StringDecryptor.decrypt("", "")
        if (stationId != null) {
            val url = poiViewModel.chargeStationUrl?.replace(StringDecryptor.decrypt("", ""), stationId)
            if (url != null) {
                BrowserUtils.openUrl(context, url, title)
            }
        }
    }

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

    fun startRouting(latLng: LatLng) {
        val destinationName = when {
            chargeStation != null -> {
                chargeStation!!.address.freeformAddress ?: chargeStation!!.poi.name
            }

            jeepTrail != null -> {
                jeepTrail!!.address?.freeformAddress ?: jeepTrail!!.poi.name
            }

            else -> {
                VehicleHelper.formattedAddress(placeResult!!.placesSearchResult)
            }
        }
        val vehicleDetails = poiViewModel.vehicleDetails.value

        // Vehicles with CSL service details, or an expanded sheet, open the EV routing screen;
        // otherwise the route is fetched here from the last known location.
        val shouldOpenRoutingScreen = isSheetExpanded || VehicleHelper.hasCslServiceDetails(vehicleDetails)
        if (!shouldOpenRoutingScreen) {
            poiViewModel.lastKnownLocation.value?.let { origin ->
                sendAndGoViewModel.fetchRoute(
                    LatLng(origin.latitude, origin.longitude),
                    latLng
                )
            }
        } else {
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

            startActivityForResult(intent, 1000)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000 && resultCode == android.app.Activity.RESULT_OK) {
            val isTechcnicalErrorOccurred = data?.getBooleanExtra(StringDecryptor.decrypt("", ""), false) ?: false
            val isReachable = data?.getSerializableExtra(StringDecryptor.decrypt("", "")) as? Triple<*, *, *>
            if (isTechcnicalErrorOccurred) {
                DialogUtils.showBanner(
                    baseActivity().supportFragmentManager,
                    BannerType.ERROR,
                    TextHelper.localize(StringDecryptor.decrypt("", "")),
                    TextHelper.localize(StringDecryptor.decrypt("", ""))
                )
            } else if (isReachable != null) {
                isReachable.let {
                    DialogUtils.showBanner(
                        baseActivity().supportFragmentManager,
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
}
