package app.zaltetor.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.fca.myconnect.alfaromeo.iap.R
import com.google.android.gms.maps.model.LatLng
import com.zaldetra.global.myuconnect.activity.VehicleFinderMapActivity

/**
 * The vehicle finder's Send&Go sheet: a search for places around the map's centre (the results
 * open in the sheet) and the favourites and history of the places sent to the vehicle.
 */
class VehicleFinderSheetFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_vehicle_finder_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.poi_search_base_container, PoiSearchBaseFragment())
                .commitNowAllowingStateLoss()
        }
        view.findViewById<EditText>(R.id.vehicle_finder_search_text).setOnEditorActionListener { field, actionId, event ->
            val submitted = actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP)
            val query = field.text?.toString()?.trim().orEmpty()
            if (submitted && query.isNotEmpty()) search(query)
            submitted
        }
    }

    override fun onResume() {
        super.onResume()
        (childFragmentManager.findFragmentById(R.id.poi_search_base_container) as? PoiSearchBaseFragment)
            ?.takeIf { it.view != null }?.refreshCounts()
    }

    /** Opens the results of [query] around the map's centre (the vehicle until the map moves). */
    private fun search(query: String) {
        val mapActivity = activity as? VehicleFinderMapActivity ?: return
        val center: LatLng = mapActivity.centerCoordinates ?: return
        mapActivity.addFragment(SearchResultsFragment.newInstanceWithQuery(center, query), R.id.sheet_fragment_container, true, true)
    }

    companion object {
        fun newInstance() = VehicleFinderSheetFragment()
    }
}
