/*
 * Shows trail search results for a map center inside the bottom sheet of a
 * VehicleFinderMapActivity. onViewCreated takes the activity's current center and wires up the
 * views, and setupBottomSheet starts observing the view model's trail results. onResume asks the
 * view model to load trails for that center. Each result either fills the list (first 20 rows) and
 * places map markers, or switches the list to its loading or empty state. The map and the
 * activity's markerList are shared with the activity. Markers are cleared before every redraw and
 * in onDestroy, and tapping a marker or a row opens JeepTrailDetailFragment through
 * showTrailDetail.
 */
package app.zaltetor.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.alert.navigation.AppIds.ViewIds
import app.account.api.Resource.Status
import app.alerts.util.createDrawableMarker
import app.alerts.util.createTextPaint
import app.alerts.util.dipToPixels
import app.alerts.util.scaleToPixelsCeil
import app.alvoto.viewmodel.AlvoToViewModel2
import app.util.collapse
import app.util.hide
import app.util.getIconDrawable
import app.util.localize
import app.util.setPlaceholderText
import app.util.applyTextArray
import app.util.show
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.VehicleFinderMapActivity
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.model.AlvoToLocatorModel
import com.zaldetra.global.myuconnect.view.LocalizedImageView
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.zaldetra.global.myuconnect.view.RecyclerViewEmptyLoadingSupport
import com.zaldetra.global.myuconnect.view.RecyclerViewEnum
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class AlvoToResultsFragment : FragmentContainer.BaseFragment() {

    private var organizerInput: AutoCompleteTextView? = null
    private var organizerContainer: ConstraintLayout? = null
    private var listHandleView: LocalizedImageView? = null
    private var bottomGuideline: View? = null
    /**
     * Holds the width of the widest sort label as measured by the text paint, plus 54, and is
     * converted with dipToPixels when applied. For example, a widest label of 120 gives 174 before
     * conversion.
     */
    private var dropDownWidth: Float = 0f
    private lateinit var organizerAdapter: ArrayAdapter<String>
    /**
     * Set in onViewCreated and read in onResume, so onViewCreated must run first or the lateinit
     * access throws.
     */
    private lateinit var centerCoordinates: LatLng
    /**
     * Scoped to this fragment. The factory builds AlvoToViewModel2 from centerArgument on first
     * access, whatever modelClass is requested.
     */
    private val viewModel: AlvoToViewModel2 by viewModels(
        ownerProducer = { this }, factoryProducer = {
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    val model = AlvoToViewModel2(centerArgument)
                    return model as T
                }
            }
        })

    /**
     * The same instance is added in onViewCreated and removed in onDestroyView, which lets the
     * removal match. Both callbacks currently do nothing.
     */
    private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(sheetView: View, newState: Int) {
        }

        override fun onSlide(sheetView: View, offset: Float) {
        }
    }

    /**
     * Holds three localized sort labels. The first is shown as the default in onResume, and a
     * dropdown index maps back into this list before it is passed to sortTrails.
     */
    private val sortOptions = listOf(
        localize(StringDecryptor.decrypt("", "")),
        localize(StringDecryptor.decrypt("", "")),
        localize(StringDecryptor.decrypt("", ""))
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_search_jeep_trails_results, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! throws if the activity has no center when the view is created.
        centerCoordinates = finderActivity.centerCoordinates!!
        organizerInput = view.findViewById(R.id.jeep_trails_organizer_autocomplete)
        bottomGuideline = view.findViewById(R.id.bottom_guideline)
        organizerContainer = view.findViewById(R.id.jeep_trails_organizer_container)
        listHandleView = view.findViewById(R.id.jt_list_handle)
        organizerAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, sortOptions)
        // Every label is measured with this paint so the dropdown is at least as wide as its
        // longest entry.
        val textPaint = createTextPaint(StringDecryptor.decrypt("", ""))
        sortOptions.forEach {
            val textWidth = textPaint.measureText(it)
            if (textWidth > dropDownWidth) dropDownWidth = textWidth
        }
        dropDownWidth += 54
        organizerInput?.apply {
            // An input type of 0 stops keyboard entry, so the field works only as a picker.
            inputType = 0
            setPlaceholderText(StringDecryptor.decrypt("", ""))
            setDropDownWidth(this@AlvoToResultsFragment.dropDownWidth.dipToPixels().toInt())
        }

        // Gives the recycler its loading and empty layouts, which it switches between through
        // stateView in setupBottomSheet.
        view.findViewById<RecyclerViewEmptyLoadingSupport>(ViewIds.trailsRecycler).apply {
            loadingStateView = view.findViewById<LinearLayout>(ViewIds.trailsLoadingView)
            emptyStateView = view.findViewById<LinearLayout>(ViewIds.trailsEmptyView)
        }

        setupBottomSheet()
        finderActivity.sendGoSheetBehaviour?.peekHeight = 100.scaleToPixelsCeil()
        finderActivity.sendGoSheetBehaviour?.addBottomSheetCallback(sheetCallback)
        // The button belongs to the activity, so its listener is cleared and the button hidden in
        // onDestroyView. Each click re-reads the current map center, stores it in the arguments,
        // reloads, and hides the button.
        baseActivity.findViewById<LocalizedTextView>(ViewIds.searchHereButton).setOnClickListener {
            centerCoordinates = finderActivity.centerCoordinates!!
            requireArguments().putParcelable(StringDecryptor.decrypt("", ""), centerCoordinates)
            viewModel.loadTrails(centerCoordinates)
            it.hide()
        }
    }

    override fun onDestroyView() {
        // Reverses the activity-level changes made in onViewCreated before the view goes away.
        finderActivity.showSheetLine(true)
        finderActivity.sendGoSheetBehaviour?.removeBottomSheetCallback(sheetCallback)
        baseActivity.findViewById<LocalizedTextView>(ViewIds.searchHereButton).setOnClickListener(null)
        baseActivity.findViewById<LocalizedTextView>(ViewIds.searchHereButton).hide()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this fragment reloads trails for the last center.
        // The sort field is reset to the first option, and passing false to setText keeps the
        // dropdown from filtering.
        viewModel.loadTrails(centerCoordinates)
        organizerInput?.apply {
            setText(sortOptions.first(), false)
            setAdapter(organizerAdapter)
            setOnItemClickListener { _, _, index, _ -> viewModel.sortTrails(sortOptions[index]) }
        }
        // Switched on here and off again in onStop, so content descriptions are only set while
        // this fragment is started.
        if (baseActivity is VehicleFinderMapActivity) {
            (baseActivity as VehicleFinderMapActivity).setIconsContentDescription(true)
        }
    }

    override fun onStop() {
        super.onStop()
        if (baseActivity is VehicleFinderMapActivity) {
            (baseActivity as VehicleFinderMapActivity).setIconsContentDescription(false)
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun setupBottomSheet() {
        finderActivity.sendGoSheetBehaviour?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        requireView().findViewById<ConstraintLayout>(ViewIds.trailsHeaderLayout).apply {
            show()
        }
        requireView().findViewById<LocalizedImageView>(ViewIds.trailsCloseButton).setOnClickListener { baseActivity.supportFragmentManager.popBackStack() }
        val recyclerView =
            requireView().findViewById<RecyclerViewEmptyLoadingSupport>(ViewIds.trailsRecycler)
        // An alpha of 204 out of 255 draws the divider at about 80% opacity.
        val dividerDrawable = androidx.core.content.ContextCompat.getDrawable(requireContext(), R.drawable.line_divider)!!
        dividerDrawable.alpha = 204
        val dividerItemDecoration = DividerItemDecoration(
            recyclerView.context, DividerItemDecoration.VERTICAL
        )
        dividerItemDecoration.setDrawable(dividerDrawable)
        recyclerView.addItemDecoration(dividerItemDecoration)
        recyclerView.adapter = JeepTrailAdapter()
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed.
        viewModel.trailsResult().observe(viewLifecycleOwner) { result ->
            val hasValues = result.data?.isNotEmpty() == true
            // The sort row appears only with two or more results. Null data, 0 results or 1 result
            // collapse it and show the guideline instead.
            if (!hasValues || (result.data?.size ?: 0) <= 1) {
                organizerContainer?.collapse()
                bottomGuideline?.show()
            } else {
                organizerContainer?.show()
                bottomGuideline?.collapse()
            }
            // Old markers are removed before every emission so each result starts from an empty
            // map.
            finderActivity.markerList.forEach { marker -> marker.remove() }
            finderActivity.markerList.clear()
            // The list shows at most 20 rows, but markers are added for every result. With 25
            // trails, for example, there are 20 rows and 25 markers.
            if (result.status == Status.SUCCESS && result.data!!.isNotEmpty()) {
                requireView().findViewById<LinearLayout>(ViewIds.trailsResultsLayout).show()
                hideSearch()
                recyclerView.run {
                    (adapter as JeepTrailAdapter).apply {
                        trails = result.data.take(20).toTypedArray()
                    }.notifyDataSetChanged()
                    stateView = RecyclerViewEnum.NORMAL
                }
                addTrailMarkers(result.data)
                baseActivity.hideProgress()
            } else if (result.status == Status.LOADING) {
                recyclerView.stateView = RecyclerViewEnum.LOADING
                baseActivity.showProgress()
            } else {
                requireView().findViewById<LinearLayout>(ViewIds.trailsResultsLayout).show()
                hideSearch()
                recyclerView.stateView = RecyclerViewEnum.EMPTY_STATE
                requireView().findViewById<LocalizedTextView>(ViewIds.trailsEmptyText).text =
                    if (result.data?.isEmpty() == true) localize(StringDecryptor.decrypt("", ""))
                    else localize(StringDecryptor.decrypt("", ""))
                baseActivity.hideProgress()
            }
        }
        requireView().findViewById<LocalizedImageView>(ViewIds.trailsHeaderIcon).hide()
    }

    /**
     * This cast throws if the fragment is hosted by any other activity.
     */
    private val finderActivity: VehicleFinderMapActivity
        get() = baseActivity as VehicleFinderMapActivity


    /**
     * Read by the view model factory, so the arguments must contain a LatLng under this key, as
     * newInstance provides.
     */
    private val centerArgument: LatLng
        get() = requireArguments()[StringDecryptor.decrypt("", "")] as LatLng

    /**
     * Does nothing if the activity has no map yet. Each marker is tagged with its trail id so the
     * click listener below can find the trail, and every position is added to the bounds,
     * including positions whose marker could not be created.
     */
    private fun addTrailMarkers(list: List<AlvoToLocatorModel.JeepTrail>) {
        val googleMap = finderActivity.map
        if (googleMap != null) {
            val locationArea = LatLngBounds.Builder()
            list.forEach { trail ->
                val marker: Marker?
                val coordinates = LatLng(trail.position.lat, trail.position.lon)
                marker = googleMap.addMarker(
                    MarkerOptions().position(coordinates).icon(
                        createDrawableMarker(
                            getIconDrawable(StringDecryptor.decrypt("", ""))
                        )
                    )
                )
                if (marker != null) {
                    marker.tag = trail.id

                    finderActivity.markerList.add(marker)
                }
                locationArea.include(coordinates)
            }
            // Widen the bounds around a single trail so the camera does not zoom in too far
            if (list.size == 1) {
                // For a trail at lat 45.000, lon 7.000, the box becomes 44.993 to 45.003 in
                // latitude and 6.997 to 7.003 in longitude, so the trail is not centered in it.
                locationArea.include(
                    LatLng(
                        list[0].position.lat + 0.003,
                        list[0].position.lon + 0.003
                    )
                )
                locationArea.include(
                    LatLng(
                        list[0].position.lat - 0.007,
                        list[0].position.lon - 0.003
                    )
                )
            }
            // The bounds are animated into view with 90 pixels of padding on each side.
            googleMap.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    locationArea.build(), 90
                )
            )
            // Replaces any earlier listener and searches only this call's list. Returning false
            // for an untagged or unknown marker leaves the map's default marker handling in place.
            googleMap.setOnMarkerClickListener { marker ->
                val trailId = marker.tag as? String ?: return@setOnMarkerClickListener false
                val trail = list.find { it.id == trailId } ?: return@setOnMarkerClickListener false
                showTrailDetail(trail)
                true
            }
        }
    }

    /**
     * If a detail fragment is already in the container, it is popped immediately first, so details
     * do not stack on top of each other.
     */
    private fun showTrailDetail(trail: AlvoToLocatorModel.JeepTrail) {
        finderActivity.apply {
            if (supportFragmentManager.findFragmentById(R.id.sheet_fragment_container) is JeepTrailDetailFragment) {
                supportFragmentManager.popBackStackImmediate()
            }
            addFragment(
                JeepTrailDetailFragment.createForJeepTrail(trail),
                R.id.sheet_fragment_container
            )
        }
    }

    /**
     * Clears the map listener and this fragment's markers and shows the search bar again, because
     * these live on the activity and would otherwise outlast the fragment.
     */
    override fun onDestroy() {
        finderActivity.map?.setOnMarkerClickListener(null)
        finderActivity.showSearchBar()
        finderActivity.markerList.forEach {
            it.remove()
        }
        finderActivity.markerList.clear()
        super.onDestroy()
    }


    private fun hideSearch() = finderActivity.hideSearchBar()

    /**
     * Chooses the expanded or collapsed label array and applies it to the list handle, if there is
     * one.
     */
    private fun updateHandleLabel(isExpanded: Boolean) {
        listHandleView?.let { labelView ->
            val labelArrayId = if (isExpanded) R.array.V_JT_017 else R.array.V_JT_016
            labelView.applyTextArray(resources.getTextArray(labelArrayId))
        }
    }

    /**
     * Adapter to bind a recycler to a layout
     */
    private inner class JeepTrailAdapter(
        var trails: Array<AlvoToLocatorModel.JeepTrail>? = null
    ) :
        RecyclerView.Adapter<JeepTrailAdapter.JeepTrailViewHolder>() {

        /**
         * Resolved from the fragment's context each time it is read, and cast to MyBaseActivity.
         */
        private val hostActivity: MyBaseActivity
            get() = context as MyBaseActivity

        /**
         * Reads the adapter position from the clicked view's tag, set in onBindViewHolder. A
         * missing tag or an out-of-range position is ignored.
         */
        private val itemClickListener = View.OnClickListener { clickedView ->
            val position = clickedView.tag as? Int ?: return@OnClickListener
            val trail = trails?.getOrNull(position) ?: return@OnClickListener
            showTrailDetail(trail)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JeepTrailViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.jeep_trails_item_view, parent, false)
            return JeepTrailViewHolder(itemView)
        }

        /**
         * A null trails array yields zero rows.
         */
        override fun getItemCount(): Int = trails?.size ?: 0
        override fun onBindViewHolder(holder: JeepTrailViewHolder, position: Int) {
            val trail = trails?.getOrNull(position) ?: return

            holder.itemView.apply {
                findViewById<LinearLayout>(ViewIds.trailItemContainer).apply {
                    val labels = holder.itemView.resources.getTextArray(R.array.V_JT_006)
                    // Joins the trail name with the address, or a fallback text when the address
                    // is null, and passes it to applyTextArray together with the labels.
                    val fullAddress = "${trail.poi.name} ${trail.address?.freeformAddress ?: StringDecryptor.decrypt("", "")}"
                    applyTextArray(labels, fullAddress)
                }

                findViewById<LocalizedTextView>(ViewIds.trailNameText).text = trail.poi.name
                findViewById<LocalizedTextView>(ViewIds.trailAddressText).apply {
                    text = trail.address?.freeformAddress
                }

                // The position tag is what the click listener reads, so it must be refreshed on
                // every bind of a recycled holder.
                findViewById<ConstraintLayout>(ViewIds.trailItemLayout).tag = position

                findViewById<LinearLayout>(ViewIds.trailItemContainer).tag = position

                // Both branches are set because recycled rows keep their earlier visibility.
                // isInvisible keeps the icon's space in the layout.
                if (hostActivity.getFavouriteFromShared(trail.id) != null) {
                    findViewById<ImageView>(ViewIds.trailFavouriteIcon).isVisible = true
                } else {
                    findViewById<ImageView>(ViewIds.trailFavouriteIcon).isInvisible = true
                }
            }
        }

        /**
         * The shared listener is attached once, when the holder is created. The row's current
         * position comes from the tag, not from the holder.
         */
        inner class JeepTrailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            init {
                itemView.findViewById<LinearLayout>(ViewIds.trailItemContainer)
                    .setOnClickListener(itemClickListener)
            }
        }
    }

    companion object {

        /**
         * Stores the center in the arguments, where centerArgument reads it when the view model is
         * first created.
         */
        fun newInstance(center: LatLng): AlvoToResultsFragment =
            AlvoToResultsFragment().apply {
                arguments = bundleOf(StringDecryptor.decrypt("", "") to center)
            }
    }
}
