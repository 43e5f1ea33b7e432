package com.zaldetra.global.myuconnect.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.vehicle.viewmodel.VehicleMapViewModel
import app.zaltetor.ui.BaseFragment
import app.zaltetor.ui.VehicleFinderSheetFragment
import com.fca.myconnect.alfaromeo.iap.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.databinding.ActivityVehicleFinderMapBinding
import com.zaldetra.global.myuconnect.model.PlaceResultDistance
import com.zaldetra.global.myuconnect.model.sendandgo.SendAndGoObject

/**
 * The vehicle finder: a map centred on where the vehicle was last seen, a search bar, and a bottom
 * sheet ([R.id.sheet_fragment_container]) that hosts the finder's fragments (the Send&Go sheet,
 * search results, a POI's details). [sendGo] is true while a destination is being sent.
 */
class VehicleFinderMapActivity : MyBaseActivity() {

    lateinit var binding: ActivityVehicleFinderMapBinding
        private set

    private val mapViewModel: VehicleMapViewModel by viewModels()

    var map: GoogleMap? = null
        private set
    var mapFragment: SupportMapFragment? = null
        private set
    var sendGoSheetBehaviour: BottomSheetBehavior<View>? = null
        private set

    /** Markers of the places the sheet shows (search results, the POI in detail). */
    val markerList = mutableListOf<Marker>()
    private var vehicleMarker: Marker? = null

    /** The map's centre, where searches ("search here") look around. */
    var centerCoordinates: LatLng? = null
        private set

    /** A destination is on its way to the vehicle: the send buttons stay disabled meanwhile. */
    var sendGo = false

    /** The sheet came back from a child screen: keep its state instead of resetting it. */
    var isFromBack = false

    /** The sheet shows the details of one place opened from outside the search. */
    var isSingleItem = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVehicleFinderMapBinding.inflate(layoutInflater)
        setContentView(binding.root)

        sendGoSheetBehaviour = BottomSheetBehavior.from(binding.sheetFragmentContainer.parent as View)

        val fragment = supportFragmentManager.findFragmentById(R.id.finder_map_map) as? SupportMapFragment
            ?: SupportMapFragment.newInstance().also {
                supportFragmentManager.beginTransaction().replace(R.id.finder_map_map, it).commitNowAllowingStateLoss()
            }
        mapFragment = fragment
        fragment.getMapAsync { googleMap -> onMapReady(googleMap) }

        mapViewModel.lastKnownLocation.observe(this) { location ->
            location ?: return@observe
            showVehicleAt(LatLng(location.latitude, location.longitude))
        }

        if (savedInstanceState == null) {
            initSendAndGoBottomSheets(VehicleFinderSheetFragment.newInstance())
        }
    }

    private fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        googleMap.setOnCameraIdleListener { centerCoordinates = googleMap.cameraPosition.target }
        mapViewModel.lastKnownLocation.value?.let { showVehicleAt(LatLng(it.latitude, it.longitude)) }
    }

    private fun showVehicleAt(position: LatLng) {
        val googleMap = map ?: return
        vehicleMarker?.remove()
        vehicleMarker = googleMap.addMarker(MarkerOptions().position(position))
        if (centerCoordinates == null) {
            centerCoordinates = position
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15f))
        }
    }

    /** Puts the sheet's first fragment (the Send&Go sheet) in place, collapsed. */
    fun initSendAndGoBottomSheets(fragment: BaseFragment) {
        isSingleItem = false
        addFragment(fragment, R.id.sheet_fragment_container, false, true)
        sendGoSheetBehaviour?.state = BottomSheetBehavior.STATE_COLLAPSED
        showSearchBar()
        showSheetLine(true)
    }

    /** Empties the sheet (and its back stack when [clearBackStack]). */
    fun closeSheet(clearBackStack: Boolean) {
        if (clearBackStack) {
            while (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStackImmediate()
        }
        supportFragmentManager.findFragmentById(R.id.sheet_fragment_container)?.let {
            supportFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
        }
        clearMarkers()
    }

    /** Leaves the detail of a single place. */
    fun closeSingleItemDetail() {
        isSingleItem = false
        closeSheet(true)
    }

    /** Shows [list] on the map, one marker a place. */
    fun placePOIs(list: List<PlaceResultDistance>) {
        val googleMap = map ?: return
        clearMarkers()
        list.forEach { place ->
            val location = place.geometry.location ?: return@forEach
            googleMap.addMarker(
                MarkerOptions().position(LatLng(location.lat, location.lng)).title(place.name)
            )?.also {
                it.tag = place.placeId
                markerList.add(it)
            }
        }
    }

    /** Centres the map on the place [placeId] of [list] and brings its marker forward. */
    fun moveToPOI(placeId: String?, list: List<PlaceResultDistance>) {
        val place = list.firstOrNull { it.placeId == placeId } ?: return
        val location = place.geometry.location ?: return
        map?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.lat, location.lng), 16f))
        markerList.firstOrNull { it.tag == placeId }?.showInfoWindow()
    }

    /** Shows one saved place (a favourite or history entry) on the map; [moveCamera]: centre on it too. */
    fun placePOIAndMove(sendAndGoObject: SendAndGoObject, moveCamera: Boolean) {
        val coordinates = sendAndGoObject.poiCoordinates ?: return
        val position = LatLng(coordinates.lat, coordinates.lng)
        clearMarkers()
        isSingleItem = true
        map?.addMarker(MarkerOptions().position(position).title(sendAndGoObject.poiName))?.also { markerList.add(it) }
        if (moveCamera) map?.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 15f))
    }

    private fun clearMarkers() {
        markerList.forEach { it.remove() }
        markerList.clear()
    }

    fun showSearchBar() {
        binding.searchBarContainer.visibility = View.VISIBLE
    }

    fun hideSearchBar() {
        binding.searchBarContainer.visibility = View.GONE
    }

    /** The charge station search has no toolbar of its own over the map. */
    fun hideCSLToolbar() = hideSearchBar()

    fun showSheetLine(show: Boolean) {
        binding.sheetLine.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    /** The walking time to the vehicle ([text]) under the search bar, with the vehicle's position as "lat,lng". */
    fun updateLilManWalking(text: String?, geoLocation: String? = null, viewGroup: ViewGroup? = null) {
        binding.walkingInfoText.text = text.orEmpty()
        binding.walkingInfoText.contentDescription = geoLocation
        binding.walkingInfoText.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** While a fragment covers the map, the map and its search bar are hidden from talkback. */
    fun setIconsContentDescription(sheetCoversMap: Boolean) {
        val mode = if (sheetCoversMap) View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS else View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        binding.finderMapMap.importantForAccessibility = mode
        binding.searchBarContainer.importantForAccessibility = mode
    }

    /** Talkback reads the sheet's [fragment] from its start after the sheet changed. */
    fun updateItemAccessibility(fragment: Fragment) {
        fragment.view?.sendAccessibilityEvent(android.view.accessibility.AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    /** The map's remote-command button: pressable again once the running command has ended. */
    fun setRemoteButtonEnabled(enabled: Boolean, button: View?) {
        button?.isEnabled = enabled
        button?.alpha = if (enabled) 1f else 0.4f
    }

    companion object {
        fun newIntent(context: Context?): Intent = Intent(context, VehicleFinderMapActivity::class.java)
    }
}
