/*
 * Shows one driving-report screen for a chosen time range: summary text, trip totals, per-profile
 * eco scores and two spinners for picking the range. The fragment binds an activity-scoped
 * TripReportViewModel and collects its flows on the view lifecycle. Each flow drives part of the
 * layout: range state rebuilds the date spinner, date state updates its label, report stats switch
 * between loading, unavailable and data views, and eco scores fill the list. Touch-gated spinner
 * selections go back to the view model as a new TimeRange, and that change flows back through the
 * same collectors.
 */
package app.tripreport.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.core.text.buildSpannedString
import androidx.core.text.underline
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.fca.myconnect.alfaromeo.iap.R
import com.fca.myconnect.utils.PrivacyMode
import com.zaldetra.global.myuconnect.activity.DrivingReportsActivity
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.tripreport.TripReportModel
import com.zaldetra.global.myuconnect.databinding.TripReport2FragmentBinding
import com.zaldetra.global.myuconnect.fragment.drivingReports.DrivingReportsSection
import com.zaldetra.global.myuconnect.model.tripreport.getSpinnerPosition
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import app.alerts.util.DateFormatter
import app.zaltetor.ui.FragmentContainer
import app.map.cluster.DialogUtils.setStringAdapter
import app.map.cluster.DialogUtils.showTitledTooltip
import app.time.range.ReportStats
import app.time.range.TimeRange
import app.time.range.TripReportViewModel
import app.ui.adapter.SpinnerAdapter
import app.ui.adapter.TripReportAdapter4
import app.util.LiveDataCombiner
import app.util.ViewUtils
import app.util.localize
import java.text.DateFormat
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Also acts as the adapter's ProductUrlListener, so taps on profile rows come back through
 * openProductUrl.
 */
class TripReportFragment : FragmentContainer.BaseFragment(), TripReportAdapter4.ProductUrlListener {

    companion object {
        fun create2() = TripReportFragment()
    }

    /**
     * Assigned in onCreateView, so anything that reads it before that point throws.
     */
    internal lateinit var binding: TripReport2FragmentBinding

    /**
     * Activity-scoped, so range, section and trip selections persist across fragments of the same
     * activity that use activityViewModels.
     */
    internal val viewModel: TripReportViewModel by activityViewModels()
    /**
     * Built once per fragment instance with this fragment as its listener; emptied during loading
     * and filled from ecoScoreList.
     */
    internal val profileAdapter: TripReportAdapter4 = TripReportAdapter4(this)

    /**
     * Stays null until onViewCreated builds it, which is why bindTripReport formats through a safe
     * call.
     */
    private var dateFormat: DateFormat? = null

    /**
     * Replaced each time setupRangeSpinner runs; the date spinner's selection listener reads its
     * items to learn which option was picked.
     */
    private var spinnerAdapter: SpinnerAdapter? = null
    /**
     * Passed with dateFormatLocale to LiveDataCombiner.createDateFormat in onViewCreated.
     */
    private val dateFormatPattern: String = StringDecryptor.decrypt(
        "",
        ""
    )
    private val dateFormatLocale: String = StringDecryptor.decrypt(
        "",
        ""
    )

    /**
     * Current date options as (key, label) pairs. applyRangeState replaces the list, and the
     * dateRangeState collector reads it. A key lies in since..till when its option matches the
     * active range.
     */
    internal var rangeOptions: List<Pair<Long, String>> = emptyList()
    private var navController: NavController? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching, since the fragment framework adds the returned root to the
        // container itself.
        binding = TripReport2FragmentBinding.inflate(inflater, container, false)
        // Binding expressions follow the view lifecycle, so they stop updating when the view is
        // destroyed even though the fragment may live on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    @SuppressLint("", "ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before any flow collection below starts, so the collectors see the view model after
        // it has been set up.
        viewModel.initialize()
        navController = findNavController()

        dateFormat = LiveDataCombiner.createDateFormat(dateFormatPattern, dateFormatLocale)

        // A forced privacy mode shows a titled tooltip each time the observed value is ACTIVE; any
        // other value shows nothing.
        viewModel.privacyModeLiveData.observe(viewLifecycleOwner) { configurationPrivacyForced ->
            if (configurationPrivacyForced == PrivacyMode.ACTIVE) {
                showTitledTooltip(
                    requireContext(),
                    StringDecryptor.decrypt("", "").localize(),
                    StringDecryptor.decrypt("", "").localize()
                )
            }
        }

        binding.profileRecyclerView.adapter = profileAdapter


        // Sets the underlined label of the range editor; the actual range text appears in
        // tripReportSelectedRangeDateText.
        binding.tripReportSelectedRangeDateEditText.text = buildSpannedString {
            underline {
                append(StringDecryptor.decrypt("", "").localize())
            }
        }

        // The four labels line up with spinner positions 0 to 3, which the date listener below
        // maps to ranges: 1 to Day, 2 to Week, 3 to Month, and anything else to no change.
        setupTripRangeOptions(
            listOf(
                StringDecryptor.decrypt("", "").localize(),
                StringDecryptor.decrypt("", "").localize(),
                StringDecryptor.decrypt("", "").localize(),
                StringDecryptor.decrypt("", "").localize()
            )
        )


        // collectLatest drops work on an older summary as soon as a newer one arrives. A null
        // summary leaves the previous text on screen.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.summaryState.collectLatest { summary ->
                if (summary != null) {
                    val formatted = summary.localizeAndFormat(summary.textArgs)
                    // The same formatted text fills both the summary container, through the
                    // V_TR_031 text array, and the efficiency cards subtitle.
                    ViewUtils.applyTextArray(
                        binding.reportSummaryContainer,
                        resources.getTextArray(R.array.V_TR_031),
                        formatted
                    )
                    binding.drivingEfficiencyCardsSubTitle.text = formatted
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.timeSelection.collectLatest { state ->
                if (state != null) {
                    applyRangeState(state)
                }
            }
        }

        // Reads whichever rangeOptions the last applyRangeState set. The label therefore assumes
        // the range state has already built a non-empty option list.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.dateRangeState.collectLatest {
                it?.apply {
                    updateRangeText(rangeOptions, since = since, till = till)
                }
            }
        }

        observeTripReports()

        viewLifecycleOwner.lifecycleScope.launch {
            // Any emission ends the spinner phase. An empty list means no profiles to show, so the
            // whole data area switches to the unavailable view.
            viewModel.ecoScoreList.collectLatest {
                ViewUtils.hide(binding.progressBar)
                if (it.isEmpty()) {
                    showUnavailableData()
                } else {
                    profileAdapter.submitList(it)
                    ViewUtils.show(binding.profileRecyclerView)
                }
            }
        }

        binding.viewAllTripsTv.setUnderlinedLink {
            navController?.navigate(DrivingReportNavDirections.toTripReportList())
        }

        binding.viewAllTripsTvUnavailable.setUnderlinedLink {
            navController?.navigate(DrivingReportNavDirections.toTripReportList())
        }

        // A single object serves as both the touch and selection listener, so the touch flag and
        // the selection check share state.
        val itemSelectedListener = object : AdapterView.OnItemSelectedListener,
            View.OnTouchListener {

            // Only selections made by touching the spinner change the range
            var userInteracted = false

            // Returns false so the spinner still handles the touch and opens normally; the flag
            // only marks the next selection as user-made.
            override fun onTouch(p0: View?, p1: MotionEvent?): Boolean {
                userInteracted = true
                return false
            }

            override fun onItemSelected(
                p0: AdapterView<*>?,
                p1: View?,
                position: Int,
                p3: Long
            ) {
                // Selections from setSelection or from a newly set adapter arrive without a touch
                // and are ignored. This stops rebuilding the spinner from feeding a range back to
                // the view model.
                if (userInteracted) {
                    @Suppress("UNCHECKED_CAST")
                    val selected = spinnerAdapter?.getItem(position) as Pair<Long, String>?
                    if (selected != null) {
                        // The granularity comes from the other spinner's current position, not
                        // from this one. For example, position 2 with a picked key K yields
                        // Week.of(K).
                        val selectedPeriod = when (binding.tripReportRangeSettingsImage.selectedItemPosition) {
                            1 -> TimeRange.Bounded.Day.of(selected.first)
                            2 -> {
                                TimeRange.Bounded.Week.of(selected.first)
                            }

                            3 -> {
                                TimeRange.Bounded.Month.of(selected.first)
                            }

                            else -> null
                        }
                        if (selectedPeriod != null)
                            viewModel.selectRange(selectedPeriod)
                    }
                    // Cleared after each handled selection, so the next programmatic change is
                    // ignored again.
                    userInteracted = false
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {}
        }

        binding.tripReportSelectedRangeDateEditSpinner.onItemSelectedListener =
            itemSelectedListener
        binding.tripReportSelectedRangeDateEditSpinner.setOnTouchListener(itemSelectedListener)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the view model marks the trip-report section as active again
        // when the user returns to this screen.
        viewModel.selectSection(DrivingReportsSection.TRIP_REPORT)
    }

    /**
     * Each bounded case marks the date spinner as important for accessibility, gives it a
     * description from its own text array plus the current label, and rebuilds the options for
     * that granularity. Any other range hides the spinner from accessibility and clears the
     * options. The spinner's existing adapter stays in place in that case.
     */
    internal fun applyRangeState(state: TimeRange) {
        when (state) {
            is TimeRange.Bounded.Day -> {
                binding.tripReportSelectedRangeDateEditSpinner.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES
                ViewUtils.applyTextArray(
                    binding.tripReportSelectedRangeDateEditSpinner,
                    resources.getTextArray(R.array.V_TR_036),
                    binding.tripReportSelectedRangeDateText.text
                )
                rangeOptions = LiveDataCombiner.dayOptions()
                setupRangeSpinner(rangeOptions, state.since, state.till)
            }

            is TimeRange.Bounded.Week -> {
                binding.tripReportSelectedRangeDateEditSpinner.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES
                ViewUtils.applyTextArray(
                    binding.tripReportSelectedRangeDateEditSpinner,
                    resources.getTextArray(R.array.V_TR_037),
                    binding.tripReportSelectedRangeDateText.text
                )
                rangeOptions = LiveDataCombiner.weekOptions()
                setupRangeSpinner(rangeOptions, state.since, state.till)
            }

            is TimeRange.Bounded.Month -> {
                binding.tripReportSelectedRangeDateEditSpinner.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES
                ViewUtils.applyTextArray(
                    binding.tripReportSelectedRangeDateEditSpinner,
                    resources.getTextArray(R.array.V_TR_038),
                    binding.tripReportSelectedRangeDateText.text
                )
                // The argument 12 is passed on to monthOptions; weeks and days use the defaults of
                // their own helpers.
                rangeOptions = LiveDataCombiner.monthOptions(12)
                setupRangeSpinner(rangeOptions, state.since, state.till)
            }

            else -> {
                binding.tripReportSelectedRangeDateEditSpinner.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO
                rangeOptions = emptyList()
            }
        }
    }

    /**
     * A new adapter is created on each range change instead of updating the old one. Setting it
     * can fire onItemSelected, which the touch flag then ignores.
     */
    private fun setupRangeSpinner(options: List<Pair<Long, String>>, since: Long, till: Long) {
        spinnerAdapter = SpinnerAdapter(requireContext(), options)
        binding.tripReportSelectedRangeDateEditSpinner.adapter = spinnerAdapter
        updateRangeText(options = options, since = since, till = till)
    }

    private fun observeTripReports() {
        viewLifecycleOwner.lifecycleScope.launch {
            // onStart asks the view model to refresh before the first value is collected, so a new
            // view always triggers a reload.
            viewModel.drivingStats
                .onStart {
                    viewModel.refreshReports()
                }
                .collectLatest {
                    when (it) {
                        // Loading hides every data section and empties the profile list. The
                        // recycler is made INVISIBLE rather than hidden through ViewUtils, and it
                        // becomes visible again when eco scores arrive.
                        ReportStats.Loading -> {
                            ViewUtils.show(binding.progressBar)
                            ViewUtils.hide(binding.reportSummaryContainer)
                            ViewUtils.hide(binding.fleetToolbar)
                            ViewUtils.hide(binding.dataContainer)
                            ViewUtils.hide(binding.unavailableDataContainer)
                            ViewUtils.hide(binding.ecoContainer)
                            profileAdapter.submitList(emptyList())
                            binding.profileRecyclerView.visibility = View.INVISIBLE
                        }
                        ReportStats.Unavailable -> {
                            showUnavailableData()
                        }
                        is ReportStats.Available -> {
                            // Only the summary container is shown here; bindTripReport shows the
                            // data container and hides the unavailable one.
                            ViewUtils.show(binding.reportSummaryContainer)
                            bindTripReport(it.tripReportDriveData)
                        }
                    }
                }

        }
    }

    /**
     * Picks the first option whose key lies within since..till, or else falls back to the first
     * option. For example, with options (100, "A") and (200, "B"), a range of 150..250 shows "B"
     * and 300..400 shows "A". options must not be empty, because the fallback reads index 0.
     */
    internal fun updateRangeText(options: List<Pair<Long, String>>, since: Long, till: Long) {
        binding.tripReportSelectedRangeDateText.text =
            options.firstOrNull { since <= it.first && it.first <= till }?.second
                ?: options[0].second
    }

    private fun setupTripRangeOptions(options: List<String>) {
        setStringAdapter(
            binding.tripReportRangeSettingsImage,
            options,
            android.R.layout.simple_spinner_dropdown_item
        )
        val listener = SpinnerTouchListener(this)
        // The saved range's position is applied without animation before the listener is attached,
        // so the spinner starts on the current range.
        binding.tripReportRangeSettingsImage.setSelection(
            viewModel.rangeState.value.getSpinnerPosition(),
            false
        )
        binding.tripReportRangeSettingsImage.onItemSelectedListener = listener
        binding.tripReportRangeSettingsImage.setOnTouchListener(listener)
    }

    /**
     * Under an unlimited range the label shows the parsed trip start date, or a fixed fallback if
     * parsing or formatting gives null. Under bounded ranges the label stays as set by
     * updateRangeText.
     */
    internal fun bindTripReport(time: TripReportModel.TripReportTime) {

        if (viewModel.rangeState.value == TimeRange.Unlimited) {
            binding.tripReportSelectedRangeDateText.text =
                DateFormatter.parse(time.localStartTime)
                    ?.let { dateFormat?.format(it) }
                    ?: StringDecryptor.decrypt("", "")
        }

        viewModel.summaryText.value?.let {
            ViewUtils.applyTextArray(
                binding.reportSummaryContainer,
                resources.getTextArray(R.array.V_TR_031),
                it
            )
        }
        // The click reads the range when tapped, not when bound. Any range other than Unlimited is
        // treated as TimeRange.Bounded, and its since, till and current label become the subset
        // arguments.
        binding.reportSummaryContainer.setOnClickListener {

            findNavController().navigate(
                if (viewModel.rangeState.value == TimeRange.Unlimited)
                    DrivingReportNavDirections.toTripReportSummaryMap(
                        time.tripListString?.firstOrNull()
                            ?: StringDecryptor.decrypt(
                                "",
                                ""
                            )
                    )
                else {

                    val selectedPeriod = viewModel.rangeState.value as TimeRange.Bounded

                    DrivingReportNavDirections.toTripReportSubset(
                        startTime = selectedPeriod.since,
                        endTime = selectedPeriod.till,
                        title = binding.tripReportSelectedRangeDateText.text.toString()
                    )
                }
            )
        }
        ViewUtils.show(binding.dataContainer)
        ViewUtils.hide(binding.unavailableDataContainer)

        binding.tripDistanceItem.bindDriveDataItem(
            LiveDataCombiner.toDriveDataItem(time.distance, DistanceItemMapper)
        )
        binding.tripDurationItem.bindDriveDataItem(
            LiveDataCombiner.toDriveDataItem(time.duration, DurationItemMapper)
        )
        binding.tripAverageSpeedItem.bindDriveDataItem(
            LiveDataCombiner.toDriveDataItem(time.averageSpeed, SpeedItemMapper)
        )
        // The first currency in the costs map decides the displayed cost; non-positive values become -1
        val costData = time.tripsCost?.keys?.firstOrNull()?.let { currency ->
            val cost = time.tripsCost?.get(currency)?.toDouble()?.takeIf { it > 0.0 } ?: -1.0
            LiveDataCombiner.toDriveDataItem(cost, CurrencyItemMapper(currency, this))
        }
        // The cost row is hidden unless the selected vehicle's isBrimeNo() returns true. A null
        // costData, from missing or empty costs, is still passed through.
        binding.costItem.bindDriveDataItem(
            costData,
            isHidden = !sessionHandler().selectedVehicle().isBrimeNo()
        )
        binding.triggerItem.bindDriveDataItem(
            LiveDataCombiner.toDriveDataItem(time.numTriggers, IntegerItemMapper)
        )
        // Hidden only when hasFuelData is explicitly false; a null value keeps the row visible.
        binding.fuelItem.bindDriveDataItem(
            LiveDataCombiner.toDriveDataItem(time.fuelConsumptionRate, ValueUnitItemMapper),
            isHidden = viewModel.hasFuelData.value == false
        )
        // Energy shows only when fuel data is not present. It hides if energy data is explicitly
        // false or fuel data is explicitly true, so the two rows are not both shown on the
        // strength of known flags.
        binding.energyItem.bindDriveDataItem(
            LiveDataCombiner.toDriveDataItem(time.energyConsumptionRate, UnitAwareItemMapper),
            isHidden = viewModel.hasEnergyData.value == false || viewModel.hasFuelData.value == true
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A null trip skips the selection but still switches to the eco tab. The tab switch happens
     * only when the hosting activity is a DrivingReportsActivity that finds its reports fragment.
     */
    override fun openProductUrl(list: String?) {
        list?.let { viewModel.selectTrip(list) }
        (baseActivity as? DrivingReportsActivity)
            ?.findDrivingReportsFragment()
            ?.goToEcoTab()
    }

    /**
     * Shared by both "view all trips" links, so they get the same underlined label and each runs
     * its own navigation on click.
     */
    private fun LocalizedTextView.setUnderlinedLink(onClick: () -> Unit) {
        text = buildSpannedString {
            underline {
                append(StringDecryptor.decrypt("", "").localize())
            }
        }

        setOnClickListener {
            onClick()
        }
    }

    /**
     * Leaves the progress bar, summary and other containers as they are; callers handle those
     * themselves.
     */
    internal fun showUnavailableData() {
        ViewUtils.hide(binding.dataContainer)
        ViewUtils.show(binding.unavailableDataContainer)
    }
}
