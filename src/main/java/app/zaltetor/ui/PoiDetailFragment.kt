/*
 * Shows the details of one place picked on the vehicle finder map inside a bottom sheet, and lets
 * the user route to it, share it, save it as a favourite, send it to the vehicle or call it.
 * newInstance packs the place, its list entry and a Boolean flag into the fragment arguments.
 * onViewCreated looks up the views, fills them through bindContent and, when the place carries a
 * distance, observes the routing view model. A route result switches the sheet to a summary
 * through showRouteSummary and drawRoute, while a result without data rebuilds the full detail
 * with bindContent. routeShown and routePolylines carry the state between these steps.
 */
package app.zaltetor.ui

import app.alerts.util.PermissionUtils
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.account.api.Resource
import app.alerts.util.DateFormatter
import app.alerts.util.DebugLog
import app.alerts.util.MapsRequests
import app.alerts.util.LocationTextLoader
import app.alerts.util.UnitConverter
import app.alerts.util.getColorFromPalette
import app.alerts.util.scaleToPixels
import app.alerts.util.scaleToPixelsCeil
import app.map.cluster.DialogUtils
import app.ui.adapter.ListEntry
import app.locale2.UnitSettings
import app.util.TextHelper
import app.util.VehicleHelper
import app.util.VehicleHelper.northEastBound
import app.util.VehicleHelper.southWestBound
import app.util.VehicleHelper.toRoutePoints
import app.alerts.util.formatDistance
import app.util.ViewUtils
import app.vehicle.viewmodel.RoutingViewModel
import app.vehicle.viewmodel.VehicleMapViewModel
import com.fca.myconnect.alfaromeo.iap.R
import com.fca.myconnect.utils.VehicleServiceType
import com.zaldetra.global.myuconnect.activity.VehicleFinderMapActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.LastKnownLocation
import com.zaldetra.global.myuconnect.model.PlaceResultDistance
import com.zaldetra.global.myuconnect.model.routing.RoutingObj
import com.zaldetra.global.myuconnect.model.sendandgo.PoiInfoProvider
import com.zaldetra.global.myuconnect.model.sendandgo.SendAndGoObject
import com.zaldetra.global.myuconnect.model.sendandgo.SendAndGoSearchType
import com.zaldetra.global.myuconnect.model.sendandgo.SendAndGoType
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.zaldetra.global.myuconnect.view.LocalizedButton
import com.zaldetra.global.myuconnect.view.LocalizedImageView
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.model.LatLng
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class PoiDetailFragment : FragmentContainer.BaseFragment() {

    /**
     * Lazy cast of the host activity. It throws on first use if the fragment is hosted by any
     * other activity type.
     */
    private val vehicleActivity by lazy { baseActivity as VehicleFinderMapActivity }
    /**
     * Read once when the fragment is constructed. It is used only as the distance text colour in
     * the route summary.
     */
    private val accentColor = getColorFromPalette(StringDecryptor.decrypt("", ""))
    /**
     * The distance-wrapped place, read lazily from the arguments written by newInstance. It can
     * only be read after the arguments are set, and the cast fails if the entry is missing.
     * bindContent also declares a local placeResult, so there "this.placeResult" means this
     * property.
     */
    private val placeResult by lazy { requireArguments().get(StringDecryptor.decrypt("", "")) as PlaceResultDistance }
    /**
     * Scoped to the activity, so the last known location and the vehicle details are shared with
     * the map screen. The routing view model below belongs to this fragment alone.
     */
    private val poiViewModel by activityViewModels<VehicleMapViewModel>()
    private val routeViewModel by viewModels<RoutingViewModel>()
    /**
     * The two lines of the currently drawn route, an outline and an inner line, or null when no
     * route is on the map.
     */
    private var routePolylines: Array<Polyline?>? = null
    /**
     * True while the sheet shows the route summary. bindContent resets it and showRouteSummary
     * sets it.
     */
    private var routeShown = false

    /**
     * These view references stay null until onViewCreated assigns them. Every use goes through a
     * safe call, so an id missing from the layout simply skips that view.
     */
    var addressText: LocalizedTextView? = null
    var phoneText: LocalizedTextView? = null
    var shareButton: LocalizedImageView? = null
    var buttonsLayout: ConstraintLayout? = null
    var ratingBar: RatingBar? = null
    var detailGroup: Group? = null
    var summaryGroup: ConstraintLayout? = null
    var routeInfoText: LocalizedTextView? = null
    var ratingNumberText: LocalizedTextView? = null
    var reviewNumberText: LocalizedTextView? = null
    var companyNameText: LocalizedTextView? = null
    var distanceText: LocalizedTextView? = null
    var detailContainer: LinearLayout? = null
    var routeLabelText: LocalizedTextView? = null
    var sendButton: LocalizedButton? = null
    var bookButton: LocalizedButton? = null
    var saveIcon: AppCompatImageView? = null
    var saveText: LocalizedTextView? = null
    var closeButton: LocalizedImageView? = null
    var alertIcon: AppCompatImageView? = null
    var callIcon: AppCompatImageView? = null
    var callText: LocalizedTextView? = null

    /**
     * Removes each line of the previous route from the map before storing the new array. Passing
     * null just clears the route, which the route observer does on every emission, so an old route
     * never stays drawn under a new one.
     */
    private fun replacePolylines(polylines: Array<Polyline?>?) {
        routePolylines?.forEach { polyline ->
            polyline?.remove()
        }

        routePolylines = polylines
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_poi_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each action row gets its labels from a string-array resource. A row absent from the
        // layout is skipped.
        view.findViewById<LinearLayout?>(R.id.route_linear_layout)?.let {
            val textArray = resources.getTextArray(R.array.V_L_042)
            ViewUtils.applyTextArray(it, textArray)
        }

        view.findViewById<LinearLayout?>(R.id.save_linear_layout)?.let {
            val textArray1 = resources.getTextArray(R.array.V_L_041)
            ViewUtils.applyTextArray(it, textArray1)
        }

        view.findViewById<LinearLayout?>(R.id.call_linear_layout)?.let {
            val textArray2 = resources.getTextArray(R.array.V_L_040)
            ViewUtils.applyTextArray(it, textArray2)
        }

        buttonsLayout = view.findViewById(R.id.poi_buttons)
        shareButton = view.findViewById(R.id.share_poi_location)
        addressText = view.findViewById(R.id.poi_address)
        phoneText = view.findViewById(R.id.contact_phone)
        ratingBar = view.findViewById(R.id.poi_rating)
        detailGroup = view.findViewById(R.id.detail_group)
        routeInfoText = view.findViewById(R.id.route_info)
        ratingNumberText = view.findViewById(R.id.poi_rating_number)
        reviewNumberText = view.findViewById(R.id.poi_review_number)
        companyNameText = view.findViewById(R.id.poi_company_name)
        distanceText = view.findViewById(R.id.poi_distance)
        routeLabelText = view.findViewById(R.id.route_label)
        callIcon = view.findViewById(R.id.call)
        callText = view.findViewById<LocalizedTextView?>(R.id.call_txt)
        closeButton = view.findViewById(R.id.close_detail)
        saveIcon = view.findViewById(R.id.save)
        saveText = view.findViewById<LocalizedTextView?>(R.id.save_txt)
        sendButton = view.findViewById(R.id.poi_send_button)
        summaryGroup = view.findViewById(R.id.connector_group_summary)
        detailContainer = view.findViewById(R.id.csl_detail_container)
        alertIcon = view.findViewById(R.id.poi_alert)
        bookButton = view.findViewById(R.id.csl_book_btn)

        // bindContent runs before the observer is registered, so the full detail is always the
        // starting state.
        bindContent()

        // Routing is offered only when the place has a distance. Without one, no observer is
        // registered and bindContent never reveals the route button.
        if (placeResult.distance != null && placeResult.distance?.distance != null) {
            // Bound to the view lifecycle, so it stops with the view. On each emission the
            // progress is hidden and the drawn route cleared first. LOADING then shows the
            // progress again, data switches to the summary and draws the route, and anything else,
            // such as an error or a null resource, restores the detail view.
            routeViewModel.routeResultLive.observe(viewLifecycleOwner) { resource ->
                baseActivity.hideProgress()
                replacePolylines(null)
                if (resource?.status == Resource.Status.LOADING) {
                    baseActivity.showProgress()
                } else if (resource?.data != null) {
                    // The resource payload is cast to RoutingObj. The summary is built before the
                    // route is drawn on the map.
                    showRouteSummary(resource.data!! as RoutingObj)
                    drawRoute(resource.data as RoutingObj)
                } else {
                    bindContent()
                }
            }
        }

        (baseActivity as? VehicleFinderMapActivity)?.updateItemAccessibility(this)
    }

    /**
     * Sets the send-and-go sheet to a peek of 280dp converted to pixels, then collapses it. It
     * casts the context, so it relies on being attached to VehicleFinderMapActivity.
     */
    private fun collapseSendGoSheet() {
        (context as VehicleFinderMapActivity).sendGoSheetBehaviour?.peekHeight = 280.scaleToPixelsCeil()
        (context as VehicleFinderMapActivity).sendGoSheetBehaviour?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Runs before the view exists, so the sheet is already collapsed when the content appears.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        collapseSendGoSheet()
    }

    /**
     * Inserts the converted distance into a localized template chosen by the current unit system.
     * A null value is replaced by a fallback string before localizing.
     */
    private fun formatUnitValue(value: String?): String {
        return when (UnitConverter.currentUnitSystem()) {
            UnitSettings.UnitSystem.System.METRIC -> TextHelper.localize(
                StringDecryptor.decrypt(
                    "",
                    ""
                ), value ?: StringDecryptor.decrypt("", "")
            )

            else -> TextHelper.localize(
                StringDecryptor.decrypt(
                    "",
                    ""
                ), value ?: StringDecryptor.decrypt("", "")
            )
        }
    }

    /**
     * Keeps the buttons visible whenever a route is shown, whatever the requested value.
     */
    private fun updateButtonsVisibility(visible: Boolean) {
        buttonsLayout?.let { ViewUtils.setVisible(it, visible || routeShown) }
    }

    /**
     * The route starts at the vehicle's last known location. If none is known, nothing is
     * requested and no progress is shown.
     */
    private fun requestRoute(latlng: LatLng) {
        val last =
            (poiViewModel.lastKnownLocation.value as LastKnownLocation?)

        if (last != null) {
            val origin = LatLng(last.latitude, last.longitude)
            routeViewModel.fetchRoute(origin, latlng)
        }
    }

    @SuppressLint("")
    private fun bindContent() {
        // Reset here because bindContent also rebuilds the detail view after a route result
        // without data.
        routeShown = false

        // Setting a listener, even an empty one, makes the container clickable, so taps on it are
        // handled by the container itself.
        val containerView: ViewGroup? = view?.findViewById(com.lantera.amimobilemodule.R.id.constraintLayout)
        containerView?.setOnClickListener { }

        // Shadows the property: from here on placeResult is the raw search result, and the
        // distance wrapper is reached through this.placeResult.
        val placeResult = placeResult.placesSearchResult
        // Both values are read from the arguments. The Boolean decides whether the distance group
        // is visible, and the list entry supplies the name and subtitle.
        val hideDistanceWidget = requireArguments().get(StringDecryptor.decrypt("", "")) as Boolean
        val poiWrapper = requireArguments().get(StringDecryptor.decrypt("", "")) as ListEntry
        // apply proper visibility
        shareButton?.let { ViewUtils.show(it) }
        // Resets the detail-mode visibility. The rating bar is made invisible so it keeps its
        // space, while the route info and the rating and review counts, which only the summary
        // uses, are hidden.
        addressText?.let { ViewUtils.show(it) }
        buttonsLayout?.let { ViewUtils.show(it) }
        phoneText?.let { ViewUtils.show(it) }
        ratingBar?.let { ViewUtils.makeInvisible(it) }
        detailGroup?.let { ViewUtils.setVisible(it, !hideDistanceWidget) }
        routeInfoText?.let { ViewUtils.hide(it) }
        ratingNumberText?.let { ViewUtils.hide(it) }
        reviewNumberText?.let { ViewUtils.hide(it) }
        addressText?.let {
            // The address text is filled by LocationTextLoader from the place coordinates rather
            // than from the list entry.
            LocationTextLoader.loadAddress(MapsRequests.toGmsLatLng(placeResult.geometry.location), it, baseActivity)
        }

        // When the subtitle already contains the name, the company line shows a localized text in
        // parentheses instead of repeating the name. For example, name "A" with subtitle "A 12"
        // takes this branch.
        if (poiWrapper.subtitle?.contains(poiWrapper.name) == true) {
            companyNameText?.text =
                "(${TextHelper.localize(StringDecryptor.decrypt("", ""))})"
        } else {
            companyNameText?.text = poiWrapper.name
        }
        // The subtitle is shown as the phone number and is also what the call button dials.
        phoneText?.text = poiWrapper.subtitle
        if (this.placeResult.distance != null && this.placeResult.distance?.distance != null) {
            // The distance in meters is divided by 1000 to give kilometres, for example 2500 m
            // becomes 2.5, before UnitConverter turns it into the user's unit.
            val distance = this.placeResult.distance?.distance?.let { it.inMeters.toDouble() / 1000 }
            val value = UnitConverter.convertUnitValue(
                distance,
                StringDecryptor.decrypt("", ""),
                true,
                true
            )
            distanceText?.let { it.text = formatUnitValue(value?.value) }
            // Shows the route button and its label. A click logs a tracking event, then requests a
            // route to the place; the not-null assertion throws if the search result has no
            // geometry.
            view?.findViewById<AppCompatImageView?>(R.id.btn_route)?.let {
                ViewUtils.show(it)
                routeLabelText?.let { ViewUtils.show(it) }
                it.setOnClickListener {_->
                    baseActivity.trackClickEvent(
                        TrackedClickType.MAP_POI_ROUTE_CLICK,
                        "",
                        StringDecryptor.decrypt("", "")
                    )
                    requestRoute(this.placeResult.placesSearchResult?.geometry!!.location)
                }
            }
            view?.findViewById<LinearLayout?>(R.id.route_linear_layout)?.let {
                ViewUtils.show(it)
            }
        }
        // With no subtitle there is no number to dial, so the call icon, its text and its row are
        // hidden.
        if (poiWrapper.subtitle.isNullOrBlank()) {
            callIcon?.let { ViewUtils.hide(it) }
            callText?.let { ViewUtils.hide(it) }
            view?.findViewById<LinearLayout?>(R.id.call_linear_layout)?.let {
                ViewUtils.hide(it)
            }
        }

        // Close hides the container, then either closes the single-item detail or closes the
        // sheet. Both paths reopen the send-and-go sheets with a fresh VehicleFinderSheetFragment,
        // and only the list path sets isFromBack.
        closeButton?.setOnClickListener {
            containerView?.let { ViewUtils.makeInvisible(it) }

            if ((baseActivity as VehicleFinderMapActivity).isSingleItem)
            {
                (baseActivity as VehicleFinderMapActivity).closeSingleItemDetail()
                (baseActivity as VehicleFinderMapActivity).initSendAndGoBottomSheets(VehicleFinderSheetFragment.newInstance())
            }
            else
            {
                (baseActivity as VehicleFinderMapActivity).closeSheet(true)
                (baseActivity as VehicleFinderMapActivity).initSendAndGoBottomSheets(VehicleFinderSheetFragment.newInstance())
                vehicleActivity.isFromBack = true
            }
        }
        shareButton?.let { button ->
            ViewUtils.show(button)
            button.setOnClickListener {
                // The coordinates are joined as "lat,lng", for example 45.1 and 7.6 give
                // "45.1,7.6", and inserted twice into the URI.
                val latitude = placeResult.geometry.location.lat.toString()
                val longitude = placeResult.geometry.location.lng.toString()
                val coordinates = "$latitude,$longitude"

                val uriString =
                    StringDecryptor.decrypt("", "") +
                            coordinates +
                            StringDecryptor.decrypt("", "") +
                            coordinates
                val geoLocation = Uri.parse(uriString)
                val mapIntent = Intent(StringDecryptor.decrypt("", ""), geoLocation)
                // The intent targets one package explicitly. When no activity can handle it, an
                // alert dialog is shown and the exception is logged instead of crashing.
                mapIntent.`package` = StringDecryptor.decrypt("", "")
                try {
                    startActivity(mapIntent)
                } catch (ex: ActivityNotFoundException) {
                    DialogUtils.createAlertDialog(
                        button.context,
                        TextHelper.localize(
                            StringDecryptor.decrypt(
                                "",
                                ""
                            )
                        ),
                        TextHelper.localize(
                            StringDecryptor.decrypt(
                                "",
                                ""
                            )
                        ),
                        TextHelper.localize(
                            StringDecryptor.decrypt(
                                "",
                                ""
                            )
                        )
                    )
                    DebugLog.logError(ex)
                }
            }
        }
        // The saved state is a lookup by place id. A saved place reuses the stored object, so a
        // removal matches the stored entry.
        val isSaved = baseActivity.getFavouriteFromShared(placeResult.placeId) != null
        val sendAndGoObject = if (isSaved) {
            baseActivity.getFavouriteFromShared(placeResult.placeId)!!
        } else SendAndGoObject(

            FcaApplication.sessionHandler().selectedVehicle().vin,
            System.currentTimeMillis(),
            SendAndGoType.FAVOURITES,
            SendAndGoSearchType.ITEM,
            placeResult.name, if (TextHelper.hasText(placeResult.formattedAddress)) {
                placeResult.formattedAddress
            } else {
                placeResult.vicinity
            },
            this.placeResult.placesSearchResult.geometry.location,
            placeResult.placeId,
            null,
            this.placeResult
        )
        // The save label and the activated state of the save icon mirror whether the place is
        // already stored.
        if (isSaved) {
            saveText?.text = StringDecryptor.decrypt("", "")
            saveIcon?.isActivated = true
        } else {
            saveText?.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
            saveIcon?.isActivated = false
        }
        // bind buttons
        sendButton?.let { button ->
            ViewUtils.setVisible(button, !vehicleActivity.sendGo)
            button.setStyle(LocalizedButton.Style.BRAND)
            button.setOnClickListener { view ->
                baseActivity.trackClickEvent(
                    TrackedClickType.SNG_SEND_CLICK,
                    StringDecryptor.decrypt("", "")
                )

                vehicleActivity.runOnUiThread {
                    vehicleActivity.postSendGo(
                        sendAndGoObject.poiName.orEmpty(), sendAndGoObject.poiAddress, sendAndGoObject.placeId!!, sendAndGoObject.phoneNumber,

                        sendAndGoObject.placeResultDistance?.placesSearchResult?.geometry!!.location, true,
                        PoiInfoProvider.UNKNOWN, sendAndGoObject.placeResultDistance, null, null)
                }
            }
        }
        // The icon's activated state acts as the saved flag. The label and the state flip only
        // when the shared preferences add or remove returns true, so a failed call leaves the UI
        // unchanged.
        view?.findViewById<AppCompatImageView>(R.id.save)?.setOnClickListener { saveBtn ->
            baseActivity.trackClickEvent(TrackedClickType.SNG_SAVE_CLICK, StringDecryptor.decrypt("", ""))

            if (saveBtn.isActivated) {
                if(baseActivity.removeValueToSharedPrefence(sendAndGoObject, true)) {
                    saveText?.text = TextHelper.localize(
                        StringDecryptor.decrypt(
                            "",
                            ""
                        )
                    )
                    saveBtn.isActivated = !saveBtn.isActivated
                }
            } else {
                if (baseActivity.addValueToSharedPrefence(sendAndGoObject)) {
                    saveText?.text = StringDecryptor.decrypt(
                        "",
                        ""
                    )
                    saveBtn.isActivated = !saveBtn.isActivated
                }
            }
        }
        // Dials the subtitle read from the list entry.
        callIcon?.setOnClickListener { callBtn ->
            val phoneNumber = poiWrapper.subtitle
            PermissionUtils.callNumber(phoneNumber)
        }

        // Called with true, so the buttons layout is always visible at the end of binding.
        updateButtonsVisibility(true)
    }

    /**
     * Draws the route only when the map exists and the points yield both corner bounds. With no
     * points, nothing is drawn and the camera does not move.
     */
    private fun drawRoute(result: RoutingObj) {
        val map = vehicleActivity.map
        if (map != null) {
            val points = result.legs.toRoutePoints()
            val northeast = points.northEastBound()
            val southwest = points.southWestBound()

            if (northeast != null && southwest != null) {
                val bounds = LatLngBounds.builder().include(northeast).include(southwest).build()
                val fragment = vehicleActivity.supportFragmentManager.findFragmentById(R.id.finder_map_map)
                // Throws if the map fragment or its view is missing.
                val mapView = fragment!!.requireView()
                // The bounds are fitted into the map view minus 240dp of height, the summary peek,
                // with 100px of padding. The camera is then scrolled by 120dp, half of that
                // removed height.
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, mapView.width, mapView.height - 240.scaleToPixelsCeil(), 100))
                map.moveCamera(CameraUpdateFactory.scrollBy(0f, 120.scaleToPixels().toFloat()))

                // The same points are added twice: a 14dp line first, then a 6dp line on top of
                // it, which draws an outlined route. The pair replaces any earlier route through
                // replacePolylines.
                PolylineOptions().addAll(points).let { options ->
                    val polylines = arrayOfNulls<Polyline>(2)
                    polylines[0] = map.addPolyline(options).apply {
                        color = Color.parseColor(StringDecryptor.decrypt("", ""))
                        jointType = JointType.ROUND
                        startCap = RoundCap()
                        endCap = RoundCap()
                        width = 14.scaleToPixels().toFloat()
                    }
                    polylines[1] = map.addPolyline(options).apply {
                        color = Color.parseColor(StringDecryptor.decrypt("", ""))
                        jointType = JointType.ROUND
                        startCap = RoundCap()
                        endCap = RoundCap()
                        width = 6.scaleToPixels().toFloat()
                    }
                    polylines
                }.let {
                    replacePolylines(it)
                }
            }
        }
    }

    @SuppressLint("")
    private fun showRouteSummary(result: RoutingObj) {
        // Marks summary mode and collapses the sheet to a 240dp peek. From here the close button
        // calls clearRoute instead of running the close action set in bindContent.
        routeShown = true

        setSheetPeek(240)
        closeButton?.setOnClickListener { routeViewModel.clearRoute() }

        distanceText?.setTextColor(accentColor)
        distanceText?.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
        companyNameText?.text = TextHelper.localize(
            StringDecryptor.decrypt("", ""),
            placeResult.placesSearchResult.name
        )

        // The display name may be null. The rating-number text, which here shows the starting
        // vehicle, is then set to null.
        val from = VehicleHelper.getVehicleDisplayName(poiViewModel.vehicleDetailsLiveData.value)
        ratingNumberText?.text = from?.let {
            TextHelper.localize(
                StringDecryptor.decrypt(
                    "",
                    ""
                ), it
            )
        }

        val distanceInMeters = result.summary.lengthInMeters
        val durationInSecs = result.summary.travelTimeInSeconds

        // The route line is the formatted travel time, a separator and the formatted length in
        // meters.
        routeInfoText?.text = DistanceFormatter.formatDuration(durationInSecs) +
                StringDecryptor.decrypt("", "") +
                distanceInMeters.toDouble().formatDistance()

        // Shows the four summary texts and hides every detail-only view. The buttons layout is
        // hidden directly here, not through updateButtonsVisibility.
        arrayOf(
            ratingNumberText,
            companyNameText,
            distanceText,
            routeInfoText
        ).forEach { it?.let { ViewUtils.show(it) } }

        arrayOf(
            summaryGroup,
            detailContainer,
            reviewNumberText,
            addressText,
            buttonsLayout,
            ratingBar,
            alertIcon,
            bookButton,
            phoneText
        ).forEach { it?.let { ViewUtils.hide(it) } }
    }

    /**
     * Vehicles without all SDV services enabled get a peek 80dp lower, so 240 becomes 160dp. When
     * a center is given, the camera also moves there at zoom 15.
     */
    private fun setSheetPeek(dp: Int, center: com.google.android.gms.maps.model.LatLng? = null) {
        vehicleActivity.sendGoSheetBehaviour?.peekHeight =
            if (!VehicleHelper.allServicesEnabled(vehicleActivity.sessionHandler.selectedVehicle(), VehicleServiceType.SDV)) (dp - 80).scaleToPixelsCeil()
            else dp.scaleToPixelsCeil()
        vehicleActivity.sendGoSheetBehaviour?.setState(BottomSheetBehavior.STATE_COLLAPSED)

        center?.let {
            val cameraPositionBuilder = CameraPosition.Builder()
                .target(center)
                .zoom(15f)
            vehicleActivity.map?.moveCamera(
                CameraUpdateFactory.newCameraPosition(
                    cameraPositionBuilder.build()
                )
            )
        }
    }

    /**
     * Swaps the handle's labels between two string-array resources depending on hide.
     */
    fun updateHandleLabel(hide: Boolean) {
        view?.findViewById<LocalizedImageView>(R.id.detail_handle)?.let { v ->
            v.resources?.getTextArray(
                if (hide) R.array.V_EV_036 else R.array.V_EV_035
            )?.let { ViewUtils.applyTextArray(v, it) }
        }
    }

    companion object {
        /**
         * Stores the place, the list entry and the flag that the placeResult property and
         * bindContent read back through requireArguments. A fragment created without these
         * arguments fails on first read.
         */
        fun newInstance(placeResult: PlaceResultDistance, poi: ListEntry, showDivider: Boolean = true): PoiDetailFragment {
            val fragment = PoiDetailFragment()
            val bundle = Bundle()
            bundle.putSerializable(StringDecryptor.decrypt("", ""), placeResult)
            bundle.putSerializable(StringDecryptor.decrypt("", ""), poi)
            bundle.putBoolean(StringDecryptor.decrypt("", ""), showDivider)
            fragment.arguments = bundle
            return fragment
        }
    }
}
