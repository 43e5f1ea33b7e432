package app.zaltetor.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import app.zaltetor.mobile.core.R as AppR
import app.util.TextHelper
import app.util.VehicleHelper
import app.util.ViewUtils
import app.zaltetor.ui.BaseFragment
import app.alerts.util.DebugLog
import app.alerts.util.LocationTextLoader
import app.alerts.util.MapsRequests
import app.alerts.util.UnitConverter
import app.zaltetor.mobile.core.util.createMarkerIcon
import app.zaltetor.mobile.core.util.getGraphicStyle
import app.locale2.UnitSettings
import com.fca.myconnect.alfaromeo.iap.R
import com.fca.myconnect.utils.PrivacyMode
import com.zaldetra.global.myuconnect.activity.VehicleFinderMapActivity
import com.zaldetra.global.myuconnect.data.local.CustomExtension
import com.zaldetra.global.myuconnect.model.sendandgo.SendAndGoObject
import com.zaldetra.global.myuconnect.model.sendandgo.SendAndGoSearchType
import com.zaldetra.global.myuconnect.model.sendandgo.SendAndGoType
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.zaldetra.global.myuconnect.view.LocalizedButton
import com.zaldetra.global.myuconnect.view.LocalizedImageView
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.google.android.gms.maps.model.Polyline
import com.google.maps.model.LatLng
import com.lantera.amimobilemodule.R as ModuleR
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlinx.coroutines.flow.first

class JeepTrailDetailFragment : BaseFragment() {

    var endIcon: LocalizedImageView? = null

    var finishOnClose = false
    var hasSendAndGoObject = false

    var isFetchingEasyCharge: Boolean = false
    var polylines: Array<Polyline>? = null
    var peekHeight = 280
    var mExpanded: Boolean = false

    var closeButton: LocalizedImageView? = null

    @SuppressLint("")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        closeButton = requireView().findViewById(R.id.close_detail)
        endIcon = requireView().findViewById(R.id.detail_handle)
        val graphicStyle = getGraphicStyle(StringDecryptor.decrypt("", ""))
        val alertIcon = requireView().findViewById<AppCompatImageView>(R.id.poi_alert)
        alertIcon?.setColorFilter(graphicStyle.notificationMediumColor)

        val constraintlayout = requireView().findViewById<ViewGroup>(ModuleR.id.constraintLayout)
        constraintlayout.setOnClickListener { doNothing(it) }
        val hasPlaceResult = getPlaceResult() != null
        val hasChargeStation = getChargeStation() != null
        val hasJeepTrail = getJeepTrail() != null
        
        finishOnClose = requireArguments().get(StringDecryptor.decrypt("", "")) != null
        hasSendAndGoObject = requireArguments().get(StringDecryptor.decrypt("", "")) != null

        if (getPoiViewModel().isAvailable) {
            getPoiViewModel().placeResultLive.observe(viewLifecycleOwner) {
                checkOutOfArea(hasChargeStation, it)
            }
        }
        
        // Waits for the first vehicle report before deciding how the sheet and its buttons look
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            val routeStatus = routeViewModel.routeResultLive.asFlow().first()
            if (VehicleHelper.hasEvRouting(getVehicleViewModel().vehicle)) {
                if (getVehicleViewModel().vehicle.privacyMode == PrivacyMode.INACTIVE) {
                    if (routeViewModel.isAvailable && !isRouteLoaded() && isRouteFetching()) {
                        setSheetExpanded(isOutOfRange())
                    } else {
                        val distance: Number? = placeResultOf()?.distance?.distance?.inMeters
                            ?: (chargeStationOf()?.distance ?: getJeepTrail()?.distance)
                        val distanceToEmpty = routeStatus.firstOrNull()?.phevInfo?.battery?.distanceToEmpty
                        val remainingRange = UnitConverter.convertValueUnit(
                            distanceToEmpty?.value?.toDouble(),
                            distanceToEmpty?.unit,
                            true,
                            unitSystem = UnitSettings.UnitSystem.System.METRIC
                        )?.value?.toLong()

                        // True when the destination lies beyond the remaining electric range
                        setSheetExpanded(
                            if (distance != null && remainingRange != null) remainingRange * 1000 < distance.toLong() else false
                        )
                    }

                    if (isSheetExpanded()) {
                        if (chargingViewModel.isFeatureEnabled) {
                            updateBottomSheet(hasChargeStation)
                        }
                    }

                }
            }

            if (!isRouteVisible) {
                if (isFirstLoad) {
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
        
        if (hasChargeStation) {
            setupChargeButton()
        }

        requireView().findViewById<LinearLayout>(R.id.save_linear_layout)?.apply {
            val tagId = if (hasJeepTrail) R.array.V_JT_010 else R.array.V_L_041
            ViewUtils.applyTextArray(this, this@JeepTrailDetailFragment.resources.getTextArray(tagId))
        }

        requireView().findViewById<LinearLayout>(R.id.call_linear_layout)?.apply {
            val tagId = if (hasJeepTrail) R.array.V_JT_009 else R.array.V_L_040
            ViewUtils.applyTextArray(this, this@JeepTrailDetailFragment.resources.getTextArray(tagId))
        }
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
            val iconMarkerResId = if (hasPlaceResult) {
                createMarkerIcon(R.drawable.ic_location_pin_selected, getVehicleFinderActivity())
            } else {
                createMarkerIcon(R.drawable.ic_location_pin, getVehicleFinderActivity())
            }
            if (hasPlaceResult || hasJeepTrail) {
                with(getVehicleFinderActivity()) {
                    hideSearchBar()
                    // The selected marker is tagged with the trail id, or else the place id
                    val selectedMarker =
                        markerList.find { it.tag == (getJeepTrail()?.id ?: getPlaceResult()!!.placesSearchResult.placeId) }
                    selectedMarker?.setIcon(iconMarkerResId)
                }
            }

            if (hasChargeStation) {
                getVehicleFinderActivity().hideCSLToolbar()
            }
            requireView().findViewById<LocalizedButton>(AppR.id.btn_contact_dealer).apply {
                ViewUtils.applyTextArray(
                    this,
                    this@JeepTrailDetailFragment.resources.getTextArray(if (hasJeepTrail) R.array.V_JT_008 else R.array.V_L_032),
                    getSendAndGoObject().poiName
                )
            }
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

            if (getVehicleViewModel().vehicle.privacyMode == PrivacyMode.INACTIVE) {
                getPoiViewModel().routeStatusLive.observe(viewLifecycleOwner) { status ->
                    updateLocationVisibility(
                        view,
                        status
                    )
                }
            }

            val destinationLocation = when {
                getChargeStation()?.position != null -> LatLng(
                    getChargeStation()?.position!!.lat,
                    getChargeStation()?.position!!.lon
                )
                getJeepTrail()?.position != null -> LatLng(
                    getJeepTrail()?.position?.lat!!,
                    getJeepTrail()?.position?.lon!!
                )
                else -> getPlaceResult()!!.placesSearchResult.geometry.location
            }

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
            getSendAndGoViewModel().routeResultLive.observe(viewLifecycleOwner) { result ->
                onRoutingStateChanged(
                    result
                )
            }

        } else if (finishOnClose) {
            this.peekHeight = 280
            updatePeekAndCamera(280)
            val routingButtons = requireView().findViewById<View>(AppR.id.routing_buttons_layout)
            ViewUtils.makeVisible(routingButtons)
            val poiObject = requireArguments().get(StringDecryptor.decrypt("", "")) as? CustomExtension
            val destinationPlaceResult: LatLng?
            if (poiObject != null) {
                requireView().findViewById<LocalizedTextView>(AppR.id.poi_name_text_view).text =
                    poiObject.destination?.destinationPoi?.name
                val latitude = poiObject.destination?.location?.positionLatitude
                val longitude = poiObject.destination?.location?.positionLongitude
                DebugLog.debug(
                    StringDecryptor.decrypt("", "") + latitude +
                        StringDecryptor.decrypt("", "") + longitude
                )
                destinationPlaceResult = LatLng(latitude ?: 0.0, longitude ?: 0.0)
                val mapsLatLng = MapsRequests.toGmsLatLng(destinationPlaceResult)
                LocationTextLoader.loadAddress(
                    mapsLatLng,
                    requireView().findViewById<LocalizedTextView>(AppR.id.poi_address_text_view),
                    getBaseActivity()
                )
                bindAddressLayout(requireView().findViewById<ConstraintLayout>(AppR.id.poi_info_layout), mapsLatLng)
            } else {
                destinationPlaceResult = null
            }
            var isFavourite = false
            val sendAndGoObject =
                if (getBaseActivity().getFavouriteFromShared(
                        poiObject?.destination?.destinationPoi?.name,
                        poiObject?.destination?.destinationPoi?.description
                    ) != null
                ) {
                    getBaseActivity().getFavouriteFromShared(
                        poiObject?.destination?.destinationPoi?.name,
                        poiObject?.destination?.destinationPoi?.description
                    )!!.also {
                        isFavourite = true
                    }
                } else {
                    SendAndGoObject(
                        getVehicleViewModel().vehicle.vin,
                        System.currentTimeMillis(),
                        SendAndGoType.FAVOURITES,
                        SendAndGoSearchType.ITEM,
                        poiObject?.destination?.destinationPoi?.name
                            ?: StringDecryptor.decrypt("", ""),
                        poiObject?.destination?.destinationPoi?.description,
                        destinationPlaceResult,
                        null
                    )
                }

            getVehicleFinderActivity().mapFragment?.getMapAsync {
                scheduleSendAndGo(sendAndGoObject, it)
            }

            requireView().findViewById<LinearLayout>(R.id.save_linear_layout)?.setOnClickListener {
                onSaveFavouriteClick(sendAndGoObject, it)
            }
            if (isFavourite) {
                getBaseActivity().trackClickEvent(TrackedClickType.MAP_FAVORITE_POI_CLICK)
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
            val openInMapsButton = requireView().findViewById<LocalizedImageView>(AppR.id.open_in_maps_image_view)
            ViewUtils.prepareClickable(openInMapsButton)
            openInMapsButton.setOnClickListener {
                openInMaps(
                    poiObject,
                    openInMapsButton,
                    it
                )
            }
            closeButton?.setOnClickListener { onCloseClick(it) }
        } else if (hasSendAndGoObject) {
            this.peekHeight = 280
            updatePeekAndCamera(280)
            requireView().findViewById<View>(AppR.id.routing_buttons_layout)?.let {
                ViewUtils.makeVisible(it)
            }
            val sharedObject = requireArguments().get(StringDecryptor.decrypt("", "")) as? SendAndGoObject
            if (sharedObject != null) {
                requireView().findViewById<LocalizedTextView>(AppR.id.poi_name_text_view).text = sharedObject.poiName
                val poiCoordinates = sharedObject.poiCoordinates!!
                val mapsLatLng = MapsRequests.toGmsLatLng(LatLng(poiCoordinates.lat, poiCoordinates.lng))
                val poiAddress = sharedObject.poiAddress
                LocationTextLoader.loadAddress(
                    mapsLatLng,
                    requireView().findViewById<LocalizedTextView>(AppR.id.poi_address_text_view),
                    getBaseActivity()
                )
                if (poiAddress != null) {
                    bindAddressLayout(requireView().findViewById<ConstraintLayout>(AppR.id.poi_info_layout), mapsLatLng)
                }
            }
            requireView().findViewById<LocalizedTextView>(AppR.id.rating_text_view)?.let {
                ViewUtils.makeVisible(it)
            }
            requireView().findViewById<RatingBar>(AppR.id.rating_bar)?.let {
                ViewUtils.makeVisible(it)
            }
            var isFavourite = false
            val favouriteObject =
                if (getBaseActivity().getFavouriteFromShared(
                        sharedObject?.poiName,
                        sharedObject?.poiAddress
                    ) != null
                ) {
                    getBaseActivity().getFavouriteFromShared(
                        sharedObject?.poiName,
                        sharedObject?.poiAddress
                    )!!.also {
                        isFavourite = true
                    }
                } else {
                    SendAndGoObject(
                        getVehicleViewModel().vehicle.vin,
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

            getVehicleFinderActivity().mapFragment?.getMapAsync {
                scheduleSharedSendAndGo(favouriteObject, it)
            }

            requireView().findViewById<AppCompatImageView>(AppR.id.favourite_image_view)?.setOnClickListener {
                onSharedFavouriteClick(favouriteObject, it)
            }
            if (isFavourite) {
                getBaseActivity().trackClickEvent(TrackedClickType.MAP_FAVORITE_POI_CLICK)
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
            requireView().findViewById<LocalizedButton>(AppR.id.btn_contact_dealer)?.let { button ->
                ViewUtils.setVisible(button, !getVehicleFinderActivity().sendGo)
                button.setOnClickListener { onSendSharedPoiClick(sharedObject, it) }
            }
            closeButton?.setOnClickListener { onSharedCloseClick(it) }
        }
        ViewUtils.makeVisible(getVehicleFinderActivity().findViewById<ConstraintLayout>(AppR.id.menu_bottom_bar))
        updateMarkerVisibility()
        (getBaseActivity() as? VehicleFinderMapActivity)?.updateItemAccessibility(this)
    }

}
