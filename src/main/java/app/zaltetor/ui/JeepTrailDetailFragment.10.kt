package app.zaltetor.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.alert.navigation.AppIds.ViewIds
import app.alerts.util.DateFormatter
import app.alerts.util.LocationTextLoader
import app.alerts.util.MapsRequests
import app.alerts.util.UnitConverter
import app.zaltetor.ui.BaseFragment
import app.util.TextHelper
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.VehicleFinderMapActivity
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.CustomExtension
import com.zaldetra.global.myuconnect.model.AlvoToLocatorModel
import com.zaldetra.global.myuconnect.model.sendandgo.PoiInfoProvider
import com.zaldetra.global.myuconnect.view.LocalizedImageView
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.google.maps.DistanceMatrixApiRequest
import com.google.maps.PendingResult
import com.google.maps.model.DistanceMatrix
import com.google.maps.model.LatLng
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

// Detail screen for a jeep trail or charge station shown on the vehicle finder map.
class JeepTrailDetailFragment : BaseFragment() {

    var finishOnClose = false

    var isExpanded = false
    var closeButton: LocalizedImageView? = null
    var endIcon: LocalizedImageView? = null
    var routePolylines: Array<Polyline?>? = null

    override var layout = R.layout.fragment_poi_detail

    fun callContact(detail: AlvoToLocatorModel.ContactDetail) {
        val uri = StringDecryptor.decrypt("", "") + detail.value
        startActivity(Intent(StringDecryptor.decrypt("", ""), Uri.parse(uri)))
    }

    fun emailContact(detail: AlvoToLocatorModel.ContactDetail) {
        sendEmail(listOf(detail.value).toTypedArray())
    }

    fun postSendGoData() {
        val activity: MyBaseActivity = mapActivity()
        val name = sendAndGoObject().poiName
        val address = sendAndGoObject().poiAddress
        val placeId = sendAndGoObject().placeId!!
        val phone = sendAndGoObject().phoneNumber
        val coordinates = sendAndGoObject().poiCoordinates!!
        val locationInfoProvider: PoiInfoProvider =
            sendAndGoObject().poiInfoProvider ?: PoiInfoProvider.UNKNOWN
        activity.postSendGo(
            name, address, placeId, phone, coordinates, true,
            locationInfoProvider, sendAndGoObject().placeResultDistance, chargeStation(), jeepTrail()
        )
    }

    fun sendPoiOnUiThread() {
        mapActivity().runOnUiThread(this::postSendGoData)
    }

    fun updateIconDescription(navigationMode: Boolean) {
        endIcon?.let {
            val detailsIcon = if (navigationMode) {
                jeepTrail()?.let { R.array.V_JT_015 } ?: R.array.V_EV_036
            } else {
                jeepTrail()?.let { R.array.V_JT_014 } ?: R.array.V_EV_035
            }
            ViewUtils.setContentDescriptions(it, resources.getTextArray(detailsIcon))
        }
    }

    // Returns [has phone contact, has e-mail contact].
    fun getContactAvailability(managementAgency: AlvoToLocatorModel.ManagementAgency): List<Boolean> {
        val availability = mutableListOf(false, false)
        val contacts = managementAgency.contactDetails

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

    fun updateViewVisibility(stopArtStatus: Boolean) {
        val isRouteDisplayed = stopArtStatus || routePolylines != null
        view?.findViewById<View>(ViewIds.chargeStationSection)?.let {
            ViewUtils.setGone(it, isRouteDisplayed || chargeStation() == null)
        }
        view?.findViewById<View>(ViewIds.jeepTrailSection)?.let {
            ViewUtils.setGone(it, isRouteDisplayed || jeepTrail() == null)
        }
        view?.findViewById<ConstraintLayout>(ViewIds.infoLayout)?.let {
            ViewUtils.setGone(it, isRouteDisplayed)
        }
        view?.findViewById<ConstraintLayout>(ViewIds.contactLayout)?.let {
            ViewUtils.setGone(it, isRouteDisplayed)
        }
    }

    fun onCloseClicked() {
        this.view?.findViewById<ViewGroup>(com.lantera.amimobilemodule.R.id.constraintLayout)?.let {
            ViewUtils.animateLayout(it)
        }
        val activity = mapActivity()
        if (activity.isSingleItem()) {
            activity.closeSingleItemDetail()
            activity.initSendAndGoBottomSheets(Factory.newInstance())
        } else if (finishOnClose) {
            activity.finish()
        } else {
            activity.supportFragmentManager.popBackStack()
            if (requireArguments()[StringDecryptor.decrypt("", "")] == true) {
                var idMarker: Marker? = null
                val listMarkers: Iterable<Marker> = activity.getMarkerList()
                for (item in listMarkers) {
                    val markerId = item.tag
                    val searchId = chargeStation()?.placeId ?: jeepTrail()!!.id
                    if (markerId == searchId) {
                        idMarker = item
                        break
                    }
                }
                if (idMarker != null) {
                    activity.getMarkerList().remove(idMarker)
                    idMarker.remove()
                }
            }
        }
    }

    fun disableEvLocation(phoneNumber: String) {
        requireView().findViewById<ConstraintLayout>(ViewIds.contactLayout).findViewById<LocalizedTextView>(ViewIds.callText).let {
            ViewUtils.show(it)
        }
        requireView().findViewById<ConstraintLayout>(ViewIds.contactLayout).findViewById<AppCompatImageView>(ViewIds.callIcon).let {
            ViewUtils.show(it)
        }
        view?.findViewById<LinearLayout>(R.id.call_linear_layout)?.let { layout ->
            layout.setOnClickListener {
                val number = TextHelper.cleanPhoneNumber(phoneNumber)
                val uri = StringDecryptor.decrypt("", "") + number
                startActivity(Intent(StringDecryptor.decrypt("", ""), Uri.parse(uri)))
            }
            ViewUtils.show(layout)
        }
    }

    fun sendEmail(addresses: Array<String>) {
        val intent = Intent(StringDecryptor.decrypt("", ""))
        intent.data = Uri.parse(StringDecryptor.decrypt("", ""))
        intent.putExtra(StringDecryptor.decrypt("", ""), addresses)
        startActivity(intent)
    }

    // Leaves only the marker of the current place visible on the map.
    fun showSelectedPoiMarkerOnly() {
        if (requireArguments()[StringDecryptor.decrypt("", "")] !is CustomExtension
            && requireArguments()[StringDecryptor.decrypt("", "")] == null
        ) {
            for (marker in mapActivity().getMarkerList()) {
                marker.isVisible = marker.tag == sendAndGoObject().placeId
            }
        }
    }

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
        FcaApplication.instance.locationClient().lastLocation.addOnCompleteListener { task ->
            if (task.isSuccessful && task.result != null) {
                val poiLatLng = po.latitude.toString() + "," + po.longitude
                val userCurrentLatLng =
                    LatLng(task.result?.latitude ?: 0.0, task.result?.longitude ?: 0.0)
                val gmapRequest: DistanceMatrixApiRequest? = MapsRequests.distanceMatrixWalking(
                    userCurrentLatLng,
                    poiLatLng,
                    UnitConverter.currentUnitSystem()
                )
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

    override fun onResume() {
        super.onResume()
        if (jeepTrail() != null) {
            (baseActivity() as? VehicleFinderMapActivity)?.setIconsContentDescription(true)
        }
    }

    override fun onStop() {
        super.onStop()
        if (jeepTrail() != null) {
            (baseActivity() as? VehicleFinderMapActivity)?.setIconsContentDescription(false)
        }
    }

    fun clickNavigateButton() {
        closeButton?.performClick()
    }
}
