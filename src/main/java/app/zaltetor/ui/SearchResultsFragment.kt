/*
 * Shows a bottom-sheet list of search results over the host map activity, in one of two modes
 * chosen from the fragment arguments: place results when a query or place type was passed,
 * otherwise charge stations. onCreate reads the arguments, onViewCreated wires the sort dropdown,
 * the list state views and the search-here button, and onResume starts a fetch through the view
 * model. Observers then route each Resource update to handleResourceState or onStationsChanged,
 * which fill an adapter and put markers on the host map. The host's marker list, bottom sheet and
 * header views are shared, so onDestroyView and onDestroy take back the listeners and markers
 * added here.
 */
package app.zaltetor.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.account.api.Resource
import app.alert.navigation.AppIds
import app.alerts.util.GraphicStyleSpan
import app.alerts.util.PreferenceStore
import app.alerts.util.createTextPaint
import app.alerts.util.dipToPixels
import app.alerts.util.getGraphicStyle
import app.ui.adapter.PlaceResultAdapter
import app.util.TextHelper
import app.util.VehicleHelper
import app.util.ViewUtils
import app.util.getCslFilter
import app.vehicle.viewmodel.ChargeStationViewModel
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.CslFilterActivity
import com.zaldetra.global.myuconnect.activity.VehicleFinderMapActivity
import com.zaldetra.global.myuconnect.model.PlaceResultDistance
import com.zaldetra.global.myuconnect.model.csl.ChargeStationLocatorModel
import com.zaldetra.global.myuconnect.model.csl.CslProvider
import com.zaldetra.global.myuconnect.model.sendandgo.PoiInfoProvider
import com.zaldetra.global.myuconnect.model.sendandgo.SendAndGoObject
import com.zaldetra.global.myuconnect.model.sendandgo.SendAndGoSearchType
import com.zaldetra.global.myuconnect.model.sendandgo.SendAndGoType
import com.zaldetra.global.myuconnect.utils.SendAndGoSortType
import com.zaldetra.global.myuconnect.view.LocalizedFloatingActionButton
import com.zaldetra.global.myuconnect.view.LocalizedImageView
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.zaldetra.global.myuconnect.view.RecyclerViewEmptyLoadingSupport
import com.zaldetra.global.myuconnect.view.RecyclerViewEnum
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.model.PlaceType
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class SearchResultsFragment : FragmentContainer.BaseFragment()
{
    /**
     * Created only in setupResultsList, so it is initialised only in place-results mode;
     * showPlaceResults, its only other user here, is reached only from that mode's observer.
     */
    private lateinit var adapter : PlaceResultAdapter

    /**
     * A missing argument or one of another type leaves this null; together with query it decides
     * the mode in onViewCreated and is passed to the view model constructor.
     */
    private var placeType: PlaceType? = null
    private var query: String? = null
    /**
     * Only CHARGE_STATUS changes behaviour: onResume and the dropdown then fetch and sort charge
     * stations instead of places.
     */
    private var sortType : SendAndGoSortType? = null
    /**
     * Captured from the host's map centre in onViewCreated and again on each search-here click;
     * place fetches run around this point.
     */
    private var centerCoordinates: LatLng? = null
    private var poiAutocomplete: AutoCompleteTextView? = null
    private var container : ConstraintLayout? = null
    private lateinit var dropdownAdapter : ArrayAdapter<String>
    /**
     * Accumulates the widest sort label in dp during onViewCreated before being converted to
     * pixels for the dropdown.
     */
    private var dropdownWidth : Float = 0f

    /**
     * Casts baseActivity on every access, so the host must be a VehicleFinderMapActivity or any
     * use throws ClassCastException.
     */
    private val mapActivity : VehicleFinderMapActivity
        get() = baseActivity as VehicleFinderMapActivity

    /**
     * Each factory stores a location plus one mode value; onCreate reads the mode values back with
     * safe casts, so the factory used decides which of placeType, query and sortType is non-null.
     */
    companion object {
        /**
         * Place-type search: onViewCreated takes the place-results branch because placeType is
         * set.
         */
        fun newInstance(lng: LatLng, type: PlaceType): SearchResultsFragment {
            return SearchResultsFragment().apply {
                arguments = bundleOf(
                    StringDecryptor.decrypt("", "") to lng,
                    StringDecryptor.decrypt("", "") to type)

            }
        }

        /**
         * Free-text search: the query also becomes a history entry in setupResultsList.
         */
        fun newInstanceWithQuery(lng: LatLng, query: String): SearchResultsFragment {
            return SearchResultsFragment().apply {
                arguments = bundleOf(
                    StringDecryptor.decrypt("", "") to lng,
                    StringDecryptor.decrypt("", "") to query)

            }
        }

        /**
         * Sorted mode: with neither query nor place type set, the charge-station list is shown,
         * and CHARGE_STATUS makes onResume fetch stations.
         */
        fun newInstanceWithSort(lng: LatLng, type: SendAndGoSortType): SearchResultsFragment {
            return SearchResultsFragment().apply {
                arguments = bundleOf(
                    StringDecryptor.decrypt("", "") to lng,
                    StringDecryptor.decrypt("", "") to type)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Get arguments with null safety
        placeType = requireArguments().get(StringDecryptor.decrypt("", "")) as? PlaceType
        // The as? casts give null instead of throwing when a key is absent or holds another type.
        query = requireArguments().get(StringDecryptor.decrypt("", "")) as? String
        sortType = requireArguments().get(StringDecryptor.decrypt("", "")) as? SendAndGoSortType

    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_search_results, container, false)
            .apply {
                // The root consumes taps so they do not fall through the sheet to views
                // underneath.
                setOnClickListener(::onRootClicked)
            }
    }

    /**
     * Built at construction; the order matters because onResume resets the dropdown to index 0 and
     * a selected position indexes this list to pick the label sent to the view model's sort
     * methods.
     */
    private val sortOptions = listOf(
        TextHelper.localize(StringDecryptor.decrypt("", "")),
        TextHelper.localize(StringDecryptor.decrypt("", "")),
        TextHelper.localize(StringDecryptor.decrypt("", ""))
    )



    @SuppressLint("")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        centerCoordinates = mapActivity.centerCoordinates
        // The adapter shows the same list whose widths are measured below.
        dropdownAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, sortOptions)
        val paint = createTextPaint(StringDecryptor.decrypt("", ""))
        // Keeps the widest label; for example widths 80, 120 and 95 leave 120, which becomes 174
        // after the padding below.
        for(option in sortOptions){
            val width = paint.measureText(option)
            if (width > dropdownWidth) {
                dropdownWidth = width
            }
        }
        // Padding in dp added to the text width before the dipToPixels conversion.
        dropdownWidth += 54f
        poiAutocomplete = view.findViewById<AutoCompleteTextView>(R.id.poi_organizer_autocomplete)?.apply {
            // TYPE_NULL keeps the keyboard from opening, so the field works only as a picker.
            this.inputType = InputType.TYPE_NULL
            ViewUtils.setDropdownHint(this, StringDecryptor.decrypt("", ""))
            this.dropDownWidth = dropdownWidth.dipToPixels().toInt()
        }
        container = view.findViewById<ConstraintLayout>(R.id.poi_organizer_container)
        // Setup RecyclerView
        val recyclerView = requireView().findViewById<RecyclerViewEmptyLoadingSupport>(AppIds.ViewIds.resultsList)

        // Both state views are attached before either setup runs, since the observers later switch
        // stateView on this list.
        recyclerView.loadingStateView = requireView().findViewById<LinearLayout>(AppIds.ViewIds.resultsLoadingView)
        recyclerView.emptyStateView = requireView().findViewById<LinearLayout>(AppIds.ViewIds.resultsEmptyView)

        // Check which mode we're in
        if (query != null || placeType != null)
            setupResultsList()
        else
            setupStationList()

        // The same callback object is removed in onDestroyView, so the field must stay one
        // instance for the removal to match.
        mapActivity.sendGoSheetBehaviour?.addBottomSheetCallback(bottomSheetCallback)
        // The listener is cleared and the button hidden in onDestroyView because the button
        // belongs to the host and outlives this view.
        baseActivity.findViewById<LocalizedTextView>(AppIds.ViewIds.searchHereButton).setOnClickListener { onSearchHereClicked(it) }
        (baseActivity as? VehicleFinderMapActivity)?.updateItemAccessibility(this)
    }

    /**
     * Undoes host-level changes before the view goes: restores the sheet line that
     * showPlaceResults hides, detaches the sheet callback, and clears and hides the search-here
     * button.
     */
    override fun onDestroyView() {
        val mapActivity = mapActivity
        mapActivity.showSheetLine(true)
        mapActivity.sendGoSheetBehaviour?.removeBottomSheetCallback(bottomSheetCallback)
        mapActivity.findViewById<LocalizedTextView>(AppIds.ViewIds.searchHereButton).setOnClickListener(null)
        ViewUtils.hide(mapActivity.findViewById<LocalizedTextView>(AppIds.ViewIds.searchHereButton))
        super.onDestroyView()
    }
    private fun setupResultsList() {
        if (query != null) {
            // Only text queries are saved as history, keyed by the selected vehicle's VIN and the
            // current time; place-type searches are not recorded.
            val searchHistoryObject = SendAndGoObject(sessionHandler().selectedVehicle().vin,
                System.currentTimeMillis(), SendAndGoType.HISTORIES,
                SendAndGoSearchType.QUERY, query!!,
                StringDecryptor.decrypt("", ""), null,
                query!!, null)
            baseActivity.addValueToSharedPrefence(searchHistoryObject)
        }
        // Setup RecyclerView
        val recyclerView = requireView().findViewById<RecyclerViewEmptyLoadingSupport>(AppIds.ViewIds.resultsList)

        // A fresh adapter on each setup; its click listener and places are filled in by
        // showPlaceResults.
        adapter = PlaceResultAdapter(mapActivity, mapActivity.sendGo)
        recyclerView.adapter = adapter

        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so
        // requireView in the handler has a view.
        viewModel.placeResults.observe(viewLifecycleOwner) {
            this@SearchResultsFragment.handleResourceState(it) }
    }


    /**
     * Handles the states of the place search results.
     *
     * @param it The resource containing the state information
     */
    private fun SearchResultsFragment.handleResourceState(it: Resource<List<PlaceResultDistance>>) {
        // Branches are tried in order: LOADING, then SUCCESS with a non-empty list; any other
        // state, including ERROR and SUCCESS with an empty list, falls to the empty-state branch.
        when {
            // Handle loading state by showing a progress indicator.
            it.status == Resource.Status.LOADING -> this@handleResourceState.requireView()
                .findViewById<RecyclerViewEmptyLoadingSupport>(AppIds.ViewIds.resultsList)
                .apply {
                    stateView = RecyclerViewEnum.LOADING
                    // The progress shown here is hidden by showPlaceResults for a single result or
                    // by updateSheetState otherwise.
                    this@handleResourceState.baseActivity.showProgress()
                }

            // Handle success state by showing the retrieved places.
            it.status == Resource.Status.SUCCESS && it.data!!.isNotEmpty() ->
            {
                // Results are handed over before the frame is made visible.
                this@handleResourceState.showPlaceResults(it.data!!)
                this@handleResourceState.requireView().findViewById<FrameLayout>(AppIds.ViewIds.resultsFrame)
                    .apply {
                        ViewUtils.show(this)
                    }
            }

            // Handle empty or failed results.
            else -> {
                this@handleResourceState.requireView().findViewById<RecyclerViewEmptyLoadingSupport>(AppIds.ViewIds.resultsList)
                    .apply {
                        stateView = RecyclerViewEnum.EMPTY_STATE
                    }

                this@handleResourceState.requireView().findViewById<FrameLayout>(AppIds.ViewIds.resultsFrame)
                    .apply {
                        ViewUtils.show(this)
                    }

                this@handleResourceState.requireView().findViewById<LocalizedTextView>(AppIds.ViewIds.resultsEmptyText)
                    .apply {
                        // One message for a present but empty list and another when data is null,
                        // as for a failure without payload.
                        text = TextHelper.localize(
                            if (it.data?.isEmpty() == true)
                                StringDecryptor.decrypt("", "")
                            else
                                StringDecryptor.decrypt("", ""))
                    }
                // Also hides the progress started in the LOADING branch and resets isFromBack and
                // isSorted.
                updateSheetState()
            }
        }
    }

    // Inner adapter class
    inner class ChargeStationAdapter(
        var stations: Array<ChargeStationLocatorModel.ChargeStation>? = null
    ) : RecyclerView.Adapter<ChargeStationAdapter.ChargeStationViewHolder>() {

        /**
         * One listener serves all rows; it reads the row position from the tag that bind sets and
         * ignores clicks whose tag is missing or whose position is outside the current array.
         */
        private val itemClickListener = View.OnClickListener { view ->
            val position = view.tag as? Int ?: return@OnClickListener
            stations?.getOrNull(position)?.let { station ->
                openStation(station)
            }

        }

        /**
         * Read once when the adapter is built; lowColor tints stations with free connectors,
         * highColor those with none.
         */
        val highColor =
            getGraphicStyle(StringDecryptor.decrypt("", "")).notificationHighColor
        val lowColor =
            getGraphicStyle(StringDecryptor.decrypt("", "")).notificationLowColor

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChargeStationViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.csl_item_view,parent,false)
            return ChargeStationViewHolder(view)
        }

        /**
         * An adapter created without stations shows no rows until onStationsChanged assigns an
         * array.
         */
        override fun getItemCount(): Int = stations?.size ?: 0

        @SuppressLint("")
        override fun onBindViewHolder(holder: ChargeStationViewHolder, position: Int) {
            stations?.getOrNull(position)?.let { station ->
                holder.bind(station, position)
            }
        }

        inner class ChargeStationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            init {
                // Attached once per holder; the shared listener finds the station through the tag,
                // so rebinding a recycled holder needs no new listener.
                view.setOnClickListener(itemClickListener)
            }

            /**
             * Fills every view on each call, including hiding the address and label, so values
             * from a recycled row are not left behind.
             */
            fun bind(station: ChargeStationLocatorModel.ChargeStation, position: Int) {
                itemView.apply {
                    // Set station name
                    findViewById<LocalizedTextView>(AppIds.ViewIds.cslStationName).text = station.poi.name

                    // Set address if available
                    if (station.address.freeformAddress != null) {
                        ViewUtils.show(findViewById<LocalizedTextView>(AppIds.ViewIds.cslStationAddress))
                        findViewById<LocalizedTextView>(AppIds.ViewIds.cslStationAddress).text = station.address.freeformAddress
                    } else {
                        ViewUtils.hide(findViewById<LocalizedTextView>(AppIds.ViewIds.cslStationAddress))
                    }

                    // Set favorite icon visibility
                    val isFavorite = mapActivity.getFavouriteFromShared(station.placeId.orEmpty()) != null
                    // The heart shows only when a favourite is stored for the station's place id;
                    // a null id is looked up as an empty string.
                    ViewUtils.setVisible(findViewById<AppCompatImageView>(AppIds.ViewIds.cslFavouriteIcon), isFavorite)

                    // Set max power information
                    val maxPower = station.connectors
                        .maxOfOrNull { connector ->
                            connector.powerLevel?.chargingCapacities?.maxOfOrNull {
                                // Largest whole kW over all connectors' charging capacities, with
                                // missing values counted as 0; capacities 22.0 and 50.5 on one
                                // connector and 11.0 on another give 50, since toInt truncates.
                                it.powerKw?.toInt() ?: 0
                            } ?: 0
                        } ?: 0

                    // Set max power label
                    findViewById<LocalizedTextView>(R.id.csl_max_power_label)?.apply {
                        // Hidden when no power is known, although the text below is still built.
                        ViewUtils.setGone(this, maxPower <= 0)

                        // Create spannable text with formatting
                        val spannableString = SpannableStringBuilder()
                        // Two spans are appended, a localized label and a value formatted with
                        // maxPower, each with its own graphic style.
                        spannableString.append(
                            TextHelper.localize(StringDecryptor.decrypt("", "")),
                            GraphicStyleSpan(StringDecryptor.decrypt("", "")),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableString.append(
                            TextHelper.localize(
                                StringDecryptor.decrypt("", ""),
                                maxPower.toString()
                            ),
                            GraphicStyleSpan(StringDecryptor.decrypt("", "")),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // Copied into an immutable SpannedString before being shown.
                        text = SpannedString(spannableString)
                    }

                    // Set status information based on availability
                    if (station.isUnknown!!) {
                        // Unknown status is checked first, so it wins over any count the station
                        // carries.
                        findViewById<LocalizedTextView>(AppIds.ViewIds.cslAvailabilityText).text = TextHelper.localize(StringDecryptor.decrypt("", ""))
                        findViewById<AppCompatImageView>(AppIds.ViewIds.cslAvailabilityIcon)
                            .setColorFilter(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.jeep_secondary))
                    } else if(station.totalCountAvailable != 0){
                        // Show available stations with ChargeStations icon
                        findViewById<LocalizedTextView>(AppIds.ViewIds.cslAvailabilityText).text =
                            station.totalCountAvailable!!.toString() + " " + TextHelper.localize(StringDecryptor.decrypt("", ""))
                        // A count of 3 renders as the number, a space and the localized label,
                        // tinted with lowColor.
                        findViewById<AppCompatImageView>(AppIds.ViewIds.cslAvailabilityIcon).setColorFilter(lowColor)
                    }else {
                        // Show unavailable stations
                        findViewById<LocalizedTextView>(AppIds.ViewIds.cslAvailabilityText).text =
                            TextHelper.localize(StringDecryptor.decrypt("", ""))
                        // Zero available connectors show the unavailable label in highColor.
                        findViewById<AppCompatImageView>(AppIds.ViewIds.cslAvailabilityIcon).setColorFilter(highColor)
                    }
                    // Add tag for click handling
                    itemView.tag = position
                }
            }
        }
    }

    /**
     * The factory passes placeType, query and argLocation to the constructor; viewModels creates
     * the model lazily on first access, which happens after onCreate has read the arguments, and
     * keeps it for the fragment's lifetime.
     */
    private val viewModel by viewModels<ChargeStationViewModel> {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ChargeStationViewModel(placeType,query,argLocation) as T
            }
        }
    }

    /**
     * Re-read from the arguments bundle on every access rather than cached; the cast throws if the
     * value is missing or not a LatLng.
     */
    private val argLocation: LatLng
        get() = requireArguments().get(StringDecryptor.decrypt("", "")) as LatLng

    /**
     * Sets up the charge station list, its observers and the filter button.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setupStationList() {
        // Show sheet and set up list
        mapActivity.sendGoSheetBehaviour?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        // Shows the host's charge-station header with its detail part hidden and hides the search
        // bar; onDestroy shows the search bar again.
        ViewUtils.show(mapActivity.findViewById<ConstraintLayout>(AppIds.ViewIds.cslHeader))
        mapActivity.findViewById<ConstraintLayout>(AppIds.ViewIds.cslHeader).findViewById<View>(AppIds.ViewIds.cslHeaderDetail)?.let {
            ViewUtils.hide(it)
        }
        mapActivity.hideSearchBar()

        // Set up back button
        mapActivity.findViewById<LocalizedImageView>(AppIds.ViewIds.cslBackButton).setOnClickListener(::onBackClicked)

        // The divider is added on each setup call, before the list gets its adapter.
        val recyclerView = requireView().findViewById<RecyclerViewEmptyLoadingSupport>(AppIds.ViewIds.resultsList)
        // Setup RecyclerView
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context,DividerItemDecoration.VERTICAL).apply {
            setDrawable(androidx.core.content.ContextCompat.getDrawable(requireContext(), R.drawable.line_divider)!!)
        })
        // Starts empty; onStationsChanged casts the list's adapter back to this type to fill it.
        recyclerView.adapter = ChargeStationAdapter()
        viewModel.chargeStations.observe(viewLifecycleOwner) {
            this@SearchResultsFragment.onStationsChanged(it)
        }

        // Read once here; if the vehicle details have no value yet, the filter screen gets a null
        // provider.
        val provider =viewModel.vehicleDetails.value?.vehicle?.cslProvider
        // When the demo handler has a timestamp, the filter button and badge are hidden and the
        // station count is not observed.
        if(!(baseActivity.demoHandler.hasTimestamp())) {
        // Set up filter button
        mapActivity.findViewById<LocalizedImageView>(AppIds.ViewIds.cslFilterButton).setOnClickListener { v: View ->
            val intent = Intent(
                baseActivity,
                CslFilterActivity::class.java
            )
            intent.putExtra(
                StringDecryptor.decrypt("", ""),
                provider
            )
            // Request code 1001 is the one onActivityResult checks before refetching.
            startActivityForResult(intent, 1001)
        }

            viewModel.chargeStationCount.observe(viewLifecycleOwner, ::onCountChanged)
        }else{
            ViewUtils.hide(mapActivity.findViewById<LocalizedTextView>(AppIds.ViewIds.cslFilterBadge))
            ViewUtils.hide(mapActivity.findViewById<LocalizedImageView>(AppIds.ViewIds.cslFilterButton))
        }
    }

    /**
     * Handles changes in the charge station count and updates the UI accordingly.
     *
     * @param it The new count of charge stations
     */
    private fun onCountChanged(it: Int) {
        // The badge shows the count and is visible only for counts above zero.
        mapActivity.findViewById<LocalizedTextView>(AppIds.ViewIds.cslFilterBadge).text = it.toString()
        ViewUtils.setVisible(mapActivity.findViewById<LocalizedTextView>(AppIds.ViewIds.cslFilterBadge),it > 0)
    }

    /**
     * Handles changes in the charge station data and updates the UI accordingly.
     *
     * @param it The resource containing the charge station data
     */
    private fun onStationsChanged(it: Resource<List<ChargeStationLocatorModel.ChargeStation>>) {
        // Remove existing markers
        mapActivity.apply {
            // Markers go on every update, LOADING included, so the map never keeps markers from an
            // earlier result.
            for (marker in markerList)
            {
                marker.remove()
            }
            markerList.clear()
        }
        when {
            // Handle success state by showing the retrieved stations.
            it.status == Resource.Status.SUCCESS && it.data!!.isNotEmpty() ->
            {
                requireView().findViewById<FrameLayout>(AppIds.ViewIds.resultsFrame).apply {
                    ViewUtils.show(this)
                }
                // Relies on setupStationList having installed a ChargeStationAdapter; any other
                // adapter makes this cast throw.
                val stationsAdapter = requireView().findViewById<RecyclerViewEmptyLoadingSupport>(AppIds.ViewIds.resultsList)
                    .adapter as ChargeStationAdapter

                // Update the adapter's data and notify changes
                stationsAdapter.apply {
                    // The adapter holds its own array copy, and notifyDataSetChanged redraws every
                    // row.
                    stations = it.data!!.toTypedArray()
                    notifyDataSetChanged()
                }

                requireView().findViewById<RecyclerViewEmptyLoadingSupport>(AppIds.ViewIds.resultsList).apply {
                    stateView = RecyclerViewEnum.NORMAL
                }
                // Markers are drawn only for a non-empty list, which showStationMarkers needs to
                // build its bounds.
                showStationMarkers(it.data!!)
                baseActivity.hideProgress()
                container?.let(ViewUtils::showView)
            }
            // Loading keeps the rows but switches the list to its loading state and shows
            // progress.
            it.status == Resource.Status.LOADING -> requireView().findViewById<RecyclerViewEmptyLoadingSupport>(AppIds.ViewIds.resultsList).apply {
                stateView = RecyclerViewEnum.LOADING
                baseActivity.showProgress()
            }

            // Handle empty or null data
            else -> {
                requireView().findViewById<FrameLayout>(AppIds.ViewIds.resultsFrame).apply {
                    ViewUtils.show(this)
                }
                requireView().findViewById<RecyclerViewEmptyLoadingSupport>(AppIds.ViewIds.resultsList).apply {
                    stateView = RecyclerViewEnum.EMPTY_STATE
                }
                requireView().findViewById<LocalizedTextView>(AppIds.ViewIds.resultsEmptyText).apply {
                    text = TextHelper.localize(
                        if (it.data?.isEmpty() == true)
                            StringDecryptor.decrypt("", "")
                        else StringDecryptor.decrypt("", "")
                    )
                }
                // Progress is hidden here as well, so a failed load does not leave the spinner
                // showing.
                baseActivity.hideProgress()
            }
        }

    }

    /**
     * Both callbacks do nothing; the object is kept as a field so onViewCreated and onDestroyView
     * add and remove the same instance.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(
            bottomSheet: View,
            newState: Int
        ) {
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    /**
     * Pops the top entry of the host's back stack.
     */
    private fun onBackClicked(view: View){
        baseActivity.supportFragmentManager.popBackStack()
    }

    /**
     * Displays markers for charge stations on the map and handles marker click events.
     *
     * @param stations The list of charge stations to display on the map
     */
    private fun showStationMarkers(stations: List<ChargeStationLocatorModel.ChargeStation>) {
        // Matches the vehicle's provider name to a CslProvider ignoring case; a missing vehicle or
        // an unmatched name gives null, which is passed on to the icon lookup.
        val provider = viewModel.vehicleDetails.value?.vehicle?.cslProvider.let { name -> CslProvider.values().firstOrNull { it.name.equals(name, ignoreCase = true) } }
        mapActivity.apply {
            // Add new markers for each station
            map?.apply {
                // Every station position is added so the camera can frame all markers at once.
                val boundsBuilder = LatLngBounds.builder()

                for (station in stations) {
                    val latLng = LatLng(station.position.lat, station.position.lon)

                    // Add marker with an icon for the vehicle's charge station provider
                    addMarker(
                        MarkerOptions()
                            .icon(VehicleHelper.getStationMarkerIcon(station, provider))
                            .position(latLng)
                    )?.apply {
                        // The station id in the tag is how the marker click listener finds the
                        // station again.
                        tag = station.id
                        ViewUtils.setMarkerInfo(this, resources.getTextArray(
                                R.array.V_EV_033), station.poi.name
                        )
                        // Added to the host's shared list, which onStationsChanged and onDestroy
                        // clear.
                        markerList.add(this)
                    }
                    boundsBuilder.include(latLng)
                }
                // A single point gives bounds of zero size, so two corners are added: a station at
                // (45.0, 7.0) gets bounds from (44.993, 6.997) to (45.003, 7.003), leaving it
                // north of the centre.
                if (stations.size == 1){
                    boundsBuilder.include(LatLng(stations[0].position.lat + 0.003,stations[0].position.lon + 0.003))
                    boundsBuilder.include(LatLng(stations[0].position.lat - 0.007,stations[0].position.lon - 0.003))
                }

                // Animate camera to show all markers with padding
                this.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 50)
                )

                // Set marker click listener
                this.setOnMarkerClickListener { marker ->
                    val stationId = marker.tag as? String ?: return@setOnMarkerClickListener false
                    // The station is looked up in the list this call drew, so clicks on markers
                    // from another source return false.
                    val station = stations.find { it.id == stationId } ?: return@setOnMarkerClickListener false

                    // Show station details
                    openStation(station)

                    // Returning true tells the map the click is handled, so its default behaviour
                    // (centring and showing the info window) does not run.
                    true
                }


            }
        }
    }

    /**
     * A PoiDetailFragment already in the sheet container is popped immediately first, so the new
     * detail takes its place rather than stacking on it.
     */
    private fun openStation(station: ChargeStationLocatorModel.ChargeStation){
        val mapActivity = mapActivity

        // Replace a detail fragment that is already shown
        if (mapActivity.supportFragmentManager.findFragmentById(R.id.sheet_fragment_container) is PoiDetailFragment){
            mapActivity.supportFragmentManager.popBackStackImmediate()
        }

        // Add new fragment to view station details
        mapActivity.addFragment(
            JeepTrailDetailFragment.createForChargeStation(station),
            R.id.sheet_fragment_container)
    }

    /**
     * Handles the result from the filter activity and updates the charge station list accordingly.
     *
     * @param requestCode The request code identifying the result
     * @param resultCode The result code indicating success or failure
     * @param data The intent containing the result data
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the filter screen started with 1001 triggers a refetch.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            // Refetches with the filter stored in prefs around the location held in the arguments.
            viewModel.fetchChargeStations(getCslFilter(prefs), argLocation)
        }
    }

    override fun onDestroy() {
        val mapActivity = mapActivity
        // In place-results mode with exactly one marker in the host list, the map listener, search
        // bar and markers are left as they are; otherwise all three are cleaned up below.
        if (mapActivity.markerList.size == 1 && (query != null || placeType != null)) {
            super.onDestroy()
            return
        }
        mapActivity.map?.apply {
            this.setOnMarkerClickListener(null)
        }
        mapActivity.showSearchBar()
        mapActivity.apply {
            for (marker in markerList)
            {
                marker.remove()
            }
            markerList.clear()
        }
        super.onDestroy()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showPlaceResults(list: List<PlaceResultDistance>) {
        val mapActivity = mapActivity
        // A single result skips the list: the sheet is half-expanded unless coming back, this
        // fragment's back-stack entry is popped, and a detail fragment for the place is added.
        if (list.size == 1){
            mapActivity.hideProgress()

            if (!mapActivity.isFromBack)
                mapActivity.sendGoSheetBehaviour?.setState(BottomSheetBehavior.STATE_HALF_EXPANDED)
            val poiDetailFragment = JeepTrailDetailFragment.createForPlace(list[0])
            mapActivity.supportFragmentManager.popBackStack()
            mapActivity.addFragment(poiDetailFragment,R.id.sheet_fragment_container)
        } else{
            // Several results hide the sheet line, fill the adapter and let updateSheetState
            // choose the sheet height.
            mapActivity.showSheetLine(false)
            container?.let(ViewUtils::showView)
            // The listener is built from the full list so moveToPOI receives every result, not
            // only the clicked one.
            adapter.itemClickListener = createResultListener(list)
            adapter.places = ArrayList(list)
            adapter.notifyDataSetChanged()
            updateSheetState()
        }
        // Results are placed on the map in both cases, and isFromBack is cleared so it affects one
        // update only.
        mapActivity.placePOIs(list)
        mapActivity.isFromBack = false
    }

    private fun createResultListener(list: List<PlaceResultDistance>): PlaceResultAdapter.ItemClickListener =
        object : PlaceResultAdapter.ItemClickListener {
            override fun onItemSelected(element: PlaceResultDistance, position: Int) {
                val mapActivity = this@SearchResultsFragment.mapActivity
                // Moves the map to the chosen place by its id, given the whole result list.
                mapActivity.moveToPOI(element.placesSearchResult.placeId, list)
            }

            override fun onItemSendGo(element: PlaceResultDistance, position: Int) {
                val mapActivity = this@SearchResultsFragment.mapActivity
                // Sends the place's name, address, id and location to the vehicle with the result
                // object attached.
                mapActivity.postSendGo(
                    element.placesSearchResult.name, element.placesSearchResult.formattedAddress,
                    element.placesSearchResult.placeId, null, element.placesSearchResult.geometry.location,true,
                    PoiInfoProvider.GOOGLE_MAPS, element, null, null)
            }
        }

    /**
     * Half-expands the sheet normally; when isFromBack is set it hides the header and both map
     * buttons and fully expands it. Neither move happens right after a sort, and both flags are
     * reset at the end so each applies once.
     */
    private fun updateSheetState() {
        val mapActivity = mapActivity
        if (!mapActivity.isFromBack){
            if (!viewModel.isSorted)
                mapActivity.sendGoSheetBehaviour?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }else {
            mapActivity.findViewById<LinearLayout>(AppIds.ViewIds.sheetHeaderLayout).apply {
                ViewUtils.hide(this) }
            mapActivity.findViewById<LocalizedFloatingActionButton>(AppIds.ViewIds.mapPrimaryFab).apply {
                ViewUtils.hide(this) }
            mapActivity.findViewById<LocalizedFloatingActionButton>(AppIds.ViewIds.mapSecondaryFab).apply {
                ViewUtils.hide(this) }
            if (!viewModel.isSorted)
                mapActivity.sendGoSheetBehaviour?.state = BottomSheetBehavior.STATE_EXPANDED
        }

        mapActivity.hideProgress()
        mapActivity.isFromBack = false
        viewModel.isSorted = false
    }

    private fun collapseSheetAndHideSearch() {
        val mapActivity = mapActivity
        mapActivity.sendGoSheetBehaviour?.setState(BottomSheetBehavior.STATE_HALF_EXPANDED)
        ViewUtils.show(mapActivity.findViewById<ConstraintLayout>(AppIds.ViewIds.cslHeader))
        mapActivity.hideSearchBar()
    }

    /**
     * Fetches on every resume, so coming back from another screen refreshes the results; setText
     * with false resets the dropdown label without filtering, and the adapter and listener are set
     * again.
     */
    override fun onResume() {
        super.onResume()

        if (sortType == SendAndGoSortType.CHARGE_STATUS)
            viewModel.fetchChargeStations(getCslFilter(prefs), argLocation)
        else
            centerCoordinates?.let(viewModel::fetchPlaces)

        poiAutocomplete?.apply {
            setText(sortOptions[0],false)
            setAdapter(dropdownAdapter)
            setupDropdownListener(this)
        }
    }

    /**
     * The selected label string, not its position, goes to the view model's sort method for the
     * current mode.
     */
    private fun setupDropdownListener(autocomplete: AutoCompleteTextView) {
        autocomplete.setOnItemClickListener { _, _, position, _ ->
            if (sortType == SendAndGoSortType.CHARGE_STATUS)
                viewModel.sortChargeStations(sortOptions[position])
            else
                viewModel.sortPlaceResults(sortOptions[position])

        }
    }

    // Intentionally empty: the root view only consumes clicks
    private fun onRootClicked(view: View) {
    }

    /**
     * Takes the current map centre, stores it in the arguments, and refetches: charge stations
     * when neither query nor place type is set, otherwise places around the new centre with the
     * sort label reset. The button then hides itself.
     */
    private fun onSearchHereClicked(view : View){
        centerCoordinates = mapActivity.centerCoordinates
        requireArguments().putParcelable(StringDecryptor.decrypt("", ""), centerCoordinates)
        if (query == null && placeType == null)
            viewModel.fetchChargeStations(getCslFilter(prefs), argLocation)
        else {
            poiAutocomplete?.apply {
                setText(sortOptions[0], false)
            }
            centerCoordinates?.let(viewModel::fetchPlaces)
        }
        ViewUtils.hide(view)
    }

    /**
     * Read once at construction; the filter passed to every charge-station fetch comes from these
     * preferences.
     */
    private val prefs = PreferenceStore.getPreferences()

}
