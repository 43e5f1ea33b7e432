package app.zaltetor.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import com.google.android.gms.maps.model.LatLng as CnsLatLng

// Fragment that shows the details of a place, a charge station or a jeep trail.
class JeepTrailDetailFragment : BaseFragment() {
    private val placeResult by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecryptor.decrypt("", ""))?.let {
            it as? PlaceResultDistance
        }
    }
    private val chargeStation by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecryptor.decrypt("", ""))?.let {
            it as? ChargeStationLocatorModel.ChargeStation
        } ?: (arguments?.get(StringDecryptor.decrypt("", ""))?.let {
            it as? SendAndGoObject
        })?.chargeStation
    }
    val jeepTrail by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecryptor.decrypt("", ""))?.let {
            it as? AlvoToLocatorModel.JeepTrail
        } ?: (arguments?.get(StringDecryptor.decrypt("", ""))?.let {
            it as? SendAndGoObject
        })?.alvoTo
    }

    var hasSendAndGoObject = false

    // Reuses the saved favourite for this place, or builds one from the charge station, trail or place
    private val sendAndGoObject by lazy(LazyThreadSafetyMode.NONE) {
        val name: String
        val address: String?
        val position: LatLng
        val placeId: String
        val phoneNumber: String?
        when {
            chargeStation != null -> {
                name = chargeStation!!.poi.name
                address = chargeStation!!.address.freeformAddress
                position = chargeStation!!.position.let {
                    LatLng(it.lat, it.lon)
                }
                placeId = chargeStation!!.placeId
                phoneNumber = chargeStation!!.poi.phone
            }

            jeepTrail != null -> {
                name = jeepTrail!!.poi.name
                address = jeepTrail!!.address?.freeformAddress
                position = jeepTrail!!.position.let {
                    LatLng(it.lat, it.lon)
                }
                placeId = jeepTrail!!.id
                phoneNumber = null
            }

            else -> {
                name = placeResult!!.placesSearchResult.name
                address = if (placeResult!!.placesSearchResult.formattedAddress.hasText) {
                    placeResult!!.placesSearchResult.formattedAddress
                } else {
                    placeResult!!.placesSearchResult.vicinity
                }
                position = placeResult!!.placesSearchResult.geometry.location
                placeId = placeResult!!.placesSearchResult.placeId
                phoneNumber = null
            }
        }

        val provider = if (placeResult != null) {
            PoiInfoProvider.GOOGLE_MAPS
        } else if (jeepTrail != null) {
            PoiInfoProvider.CUSTOM_ADDRESS
        } else {
            when (mViewModel.vehicleDetails().value?.vehicle?.cslProvider) {
                CslProvider.F2M -> PoiInfoProvider.F2M
                CslProvider.TOMTOM -> PoiInfoProvider.TOMTOM
                else -> PoiInfoProvider.UNKNOWN

            }
        }

        baseActivity().getFavouriteFromShared(placeId) ?: SendAndGoObject(
            sessionHandler().currentVehicle().vin,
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

    private val vehicleFinderActivity: VehicleFinderMapActivity
        get() = baseActivity() as VehicleFinderMapActivity

    private var highlightStatus = false
    private var routePolylines: Array<Polyline>? = null

    private var bottomPadding = 0

    private var isSheetExpanded = false
    internal var isRouteFetching = false
    internal var isLowLevel = false
    private var finishOnClose = false
    private var isDetailsHidden = true
    private var isAlertShown = false

    private var closeButton: LocalizedImageView? = null
    private var layout = R.layout.fragment_poi_detail
    private var endIcon: LocalizedImageView? = null
    private var expanded = false
    private var peekHeight = 280
    private val paletteColor = StringDecryptor.decrypt("", "").getColorFromPalette()

    private val mViewModel by activityViewModels<VehicleMapViewModel>()
    private val sendAndGoViewModel by viewModels<RoutingViewModel>()

    fun setRoutePolylines(polylines: Array<Polyline>?) {
        routePolylines?.forEach(Polyline::remove)
        routePolylines = polylines
    }

    fun updatePeekAndCamera(peekHeight: Int, position: CnsLatLng? = null) {
        // Without the SDV service the sheet peeks 80 lower
        vehicleFinderActivity.sendGoSheetBehaviour?.peekHeight = if (!vehicleFinderActivity.sessionHandler.currentVehicle()
                .allServicesEnabled(VehicleServiceType.SDV)
        ) {
            (peekHeight - 80).scaleToPixelsCeil()
        } else {
            peekHeight.scaleToPixelsCeil()
        }

        if (isSheetExpanded) {
            vehicleFinderActivity.sendGoSheetBehaviour?.let {

                it.peekHeight =
                    (vehicleFinderActivity.sendGoSheetBehaviour?.peekHeight ?: 0) + bottomPadding
                        .scaleToPixelsCeil()
            }
        }

        vehicleFinderActivity.sendGoSheetBehaviour?.state = BottomSheetBehavior.STATE_COLLAPSED

        position?.let {
            CameraPosition.Builder().target(it).zoom(15f).let {
                vehicleFinderActivity.map?.moveCamera(CameraUpdateFactory.newCameraPosition(it.build()))
            }
        }
    }

    fun resetSheetState() {
        (context as VehicleFinderMapActivity).sendGoSheetBehaviour?.peekHeight =
            peekHeight.scaleToPixelsCeil()

        (context as VehicleFinderMapActivity).sendGoSheetBehaviour?.state =
            BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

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
}
