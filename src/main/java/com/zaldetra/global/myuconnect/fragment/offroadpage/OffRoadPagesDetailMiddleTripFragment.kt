/*
 * Shows where an off-road trip took place and the telemetry of one breadcrumb (coordinates, roll,
 * pitch, altitude, time), reading both from a view model shared with the enclosing
 * OffRoadPagesMapFragment. onViewCreated prepares the date formats and day boundaries, then wires
 * the close button, then starts observing the trip and breadcrumb LiveData. Each breadcrumb update
 * also reads the current trip value to send a tracked click event. Closing is passed upward to the
 * map fragment, found by walking the parent chain.
 */
package com.zaldetra.global.myuconnect.fragment.offroadpage

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.alerts.util.DateFormatter
import app.alerts.util.UnitConverter
import app.zaltetor.ui.BaseFragment
import app.util.TextHelper
import app.vehicle.viewmodel.OffRoadPagesDetailViewModel
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.offroadpages.ORPBreadCrumb
import com.zaldetra.global.myuconnect.model.offroadpages.ORPTrip
import com.zaldetra.global.myuconnect.utils.LinkType
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * Middle panel of an off-road trip detail: renders the trail name and the
 * telemetry of the selected breadcrumb.
 */
class OffRoadPagesDetailMiddleTripFragment : BaseFragment() {

    /**
     * Shared with the nearest [OffRoadPagesMapFragment] ancestor; owned by
     * this fragment when there is no such ancestor.
     */
    val viewModel: OffRoadPagesDetailViewModel by viewModels(ownerProducer = {
        var owner: Fragment? = parentFragment
        while (owner != null && owner !is OffRoadPagesMapFragment) {
            // Climbs ancestors until a map fragment is found; if the chain runs out, owner becomes
            // null and the elvis falls back to this fragment as owner.
            owner = owner.parentFragment
        }
        owner ?: this
    })

    /**
     * Set only in initDateFormats, so formatTimestamp must not run before that call or this
     * lateinit access throws.
     */
    lateinit var dateFormat: java.text.DateFormat
    lateinit var timeFormat: java.text.DateFormat
    /**
     * Start of the local day, captured once per view creation and not refreshed, so a view kept
     * open past midnight compares against the old day.
     */
    var todayMillis: Long = 0L
    /**
     * Derived as todayMillis minus 24 hours; for example, a todayMillis of 1,000,000,000 gives
     * 913,600,000.
     */
    var yesterdayMillis: Long = 0L

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View? = inflater.inflate(
        R.layout.fragment_off_road_pages_middle_trip_detail, container, false
    )

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Formats come before observeViewModel because LiveData with a value delivers it at once
        // on observe, which reaches formatTimestamp.
        initDateFormats()
        setupCloseButton()
        observeViewModel()
    }

    fun initDateFormats() {
        todayMillis = DateFormatter.startOfDay(java.util.Calendar.getInstance()).timeInMillis
        // One day in milliseconds
        yesterdayMillis = todayMillis - 86_400_000L
        dateFormat = java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.MEDIUM, java.text.DateFormat.SHORT)
        timeFormat = java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT)
    }

    fun setupCloseButton() {
        // Runs from onViewCreated, so view is set; if the layout lacks the id, setup is skipped
        // silently.
        view?.findViewById<android.view.View>(R.id.close_detail)?.apply {
            app.util.ViewUtils.setFocusable(this, true)
            setOnClickListener { onCloseClicked() }
            app.util.ViewUtils.applyTextArray(
                this,
                resources.getTextArray(R.array.V_OP_006)
            )
        }
    }

    private fun onCloseClicked() {
        // Same ancestor walk as the view model owner; with no map fragment above, the click does
        // nothing.
        var parent: Fragment? = parentFragment
        while (parent != null && parent !is OffRoadPagesMapFragment) {
            parent = parent.parentFragment
        }
        (parent as? OffRoadPagesMapFragment)?.closeORPDetailsMiddle()
    }

    fun observeViewModel() {
        // Bound to viewLifecycleOwner, so both observers detach when the view is destroyed and
        // reattach on recreation.
        viewModel.trip.observe(viewLifecycleOwner) { updateTrailName(it) }
        viewModel.breadCrumb.observe(viewLifecycleOwner) { updateCrumbDetails(it) }
    }

    private fun updateTrailName(trip: ORPTrip?) {
        val txt = view?.findViewById<LocalizedTextView>(R.id.orp_trail_name_tv)

        // The address itself may be null; the composed text needs both municipality and
        // countryCode, otherwise the fallback text is shown.
        txt?.text = trip?.address.let {
            if (it?.municipality != null && it.countryCode != null) {
                TextHelper.localize(StringDecryptor.decrypt("", "")) + " " + it.municipality + StringDecryptor.decrypt("", "") + it.countryCode
            } else {
                StringDecryptor.decrypt("", "")
            }
        }
    }

    private fun updateCrumbDetails(crumb: ORPBreadCrumb?) {
        // Uses whatever trip is current; if none has arrived yet, country and municipality are
        // concatenated into the event label as the text "null".
        val trip = viewModel.trip.value
        val country = trip?.address?.country
        val municipality = trip?.address?.municipality
        // Fires on every breadcrumb emission, including the value delivered right after observe.
        baseActivity.trackClickEvent(
            TrackedClickType.GENERIC_CLICK,
            StringDecryptor.decrypt("", "") + country + ' ' + municipality,
            linkType = LinkType.CONTENT
        )

        view?.findViewById<LocalizedTextView>(R.id.orp_start_coordinates_tv)?.text =
            crumb?.let {
                // Each coordinate is narrowed to Float before formatting; a null crumb yields the
                // fallback text instead.
                String.format(StringDecryptor.decrypt("", ""), it.latitude?.toFloat()) + StringDecryptor.decrypt("", "") +
                    String.format(StringDecryptor.decrypt("", ""), it.longitude?.toFloat())
            } ?: StringDecryptor.decrypt("", "")

        view?.findViewById<LocalizedTextView>(R.id.roll_value_tv)?.text = "${crumb!!.roll}"
        view?.findViewById<LocalizedTextView>(R.id.pitch_value_tv)?.text = "${crumb!!.pitch}"

        // The converted altitude is shown only when both value and unit come back, with the unit
        // lowercased.
        val altitude = crumb?.altitude?.toDouble()
        val alt = UnitConverter.convertUnitValue(
            altitude,
            StringDecryptor.decrypt("", "")
        )
        view?.findViewById<LocalizedTextView>(R.id.altitude_value_tv)?.text =
            if (alt?.value != null && alt.unit != null) {
                UnitConverter.formatValue(alt.value!!.toDouble()) + " " + alt.unit!!.lowercase()
            } else StringDecryptor.decrypt("", "")

        view?.findViewById<LocalizedTextView>(R.id.orp_date_tv)?.text =
            crumb?.timestamp?.let { formatTimestamp(it.toLong()) } ?: StringDecryptor.decrypt("", "")
    }

    /**
     * Compares the start of day of ts with the stored boundaries: a time today or yesterday gives
     * localized text with only the short time, while any other day, future ones included, gives
     * the medium date with short time.
     */
    fun formatTimestamp(ts: Long): String {
        val d = java.util.Date(ts)
        val midnight = app.alerts.util.DateFormatter.startOfDayMillis(ts)
        return when (midnight) {
            todayMillis -> TextHelper.localize(StringDecryptor.decrypt("", ""), *arrayOf(timeFormat.format(d)))
            yesterdayMillis -> TextHelper.localize(StringDecryptor.decrypt("", ""), *arrayOf(timeFormat.format(d)))
            else -> dateFormat.format(d)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
