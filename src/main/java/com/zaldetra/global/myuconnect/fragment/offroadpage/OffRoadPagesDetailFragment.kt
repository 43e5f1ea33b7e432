/*
 * Shows the details of one off-road trip: location label, start date, start and end coordinates,
 * distance, duration, times, and the trip's roll, pitch and altitude next to the best recorded
 * values. All data comes from one OffRoadPagesViewModel, scoped to the nearest
 * OffRoadPagesMapFragment ancestor so this screen and the map share the same trip LiveData.
 * onViewCreated sets up the date formats first, then the close listeners, then three separate
 * observers on getTripData(). Each emission re-runs all three observers, and each fills its own
 * set of views. Closing is handed back to the map fragment rather than done here.
 */
package com.zaldetra.global.myuconnect.fragment.offroadpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import app.alerts.util.DateFormatter
import app.alerts.util.UnitConverter
import app.zaltetor.ui.BaseFragment
import app.util.TextHelper
import app.util.ViewUtils
import app.vehicle.viewmodel.offroad.OffRoadPagesViewModel
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.utils.LinkType
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class OffRoadPagesDetailFragment : BaseFragment() {

    /**
     * Only timeFormat is read in this class; both are lateinit, so initDateFormats must run before
     * any observer formats a time.
     */
    lateinit var dateFormat: DateFormat
    lateinit var timeFormat: DateFormat
    /**
     * Start of the current and previous day in epoch millis, captured once per view creation; both
     * stay 0 until initDateFormats runs.
     */
    var todayMillis = 0L
    var yesterdayMillis = 0L

    // Recuperiamo il ViewModel condiviso con la MapFragment
    private val parentOwner: () -> ViewModelStoreOwner = {
        var parent = parentFragment
        while (parent != null && parent !is OffRoadPagesMapFragment) {
            parent = parent.parentFragment
        }
        parent ?: this
    }
    /**
     * The factory is taken from the chosen owner when it provides a default one, so the ViewModel
     * is created the same way the map fragment would create it.
     */
    val viewModel: OffRoadPagesViewModel by viewModels(
        ownerProducer = parentOwner,
        factoryProducer = { (parentOwner() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory }
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_off_road_pages_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before the observe calls because their callbacks read todayMillis and
        // timeFormat.
        initDateFormats()
        setupClickListeners()
        observeTrip()
        observeTripStats()
        observePerformance()
    }

    /**
     * Yesterday is today's midnight minus a fixed 86,400,000 ms, which is 24 hours. For example, a
     * midnight of 1,700,000,000,000 gives 1,699,913,600,000.
     */
    fun initDateFormats() {
        val today = DateFormatter.startOfDay(Calendar.getInstance())
        todayMillis = today.timeInMillis
        yesterdayMillis = todayMillis - 86_400_000L
        dateFormat = SimpleDateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
        timeFormat = SimpleDateFormat.getTimeInstance(DateFormat.SHORT)
    }

    /**
     * Both the toolbar and the close button ask the map ancestor to close the details. If there is
     * no such ancestor, the cast yields null and the tap does nothing.
     */
    fun setupClickListeners() {
        view?.findViewById<ConstraintLayout>(R.id.toolbar)?.setOnClickListener {
            // passa al Map Fragment
            (parentOwner() as? OffRoadPagesMapFragment)?.closeORPDetails()
        }

        view?.findViewById<ConstraintLayout>(R.id.constraint_close_btn)?.let { closeBtn ->
            closeBtn.setOnClickListener {
                // passa al Map Fragment
                (parentOwner() as? OffRoadPagesMapFragment)?.closeORPDetails()
            }
            // The close button's text comes from a string array resource rather than a single
            // string.
            ViewUtils.applyTextArray(closeBtn, closeBtn.resources.getTextArray(R.array.V_OP_006))
        }
    }

    /**
     * Handles a null trip or missing fields by showing the fallback text returned by
     * StringDecryptor.decrypt for each view.
     */
    fun observeTrip() {
        viewModel.getTripData().observe(viewLifecycleOwner) { trip ->
            val address = trip?.address
            // The localized zone prefix plus municipality and country code is used only when both
            // of those fields are present. Otherwise the fallback text is shown.
            val zoneLabel = if (address?.municipality != null && address.countryCode != null)
                "${TextHelper.localize(StringDecryptor.decrypt("", ""))} ${address.municipality}${StringDecryptor.decrypt("", "")}${address.countryCode}"
            else StringDecryptor.decrypt("", "")
            view?.findViewById<LocalizedTextView>(R.id.orp_trail_name_tv)?.text = zoneLabel

            val parts = "${StringDecryptor.decrypt("", "")}${address?.country} ${address?.municipality}"
            // A tracking event is sent on every emission of trip data, not only on a user tap.
            baseActivity.trackClickEvent(TrackedClickType.GENERIC_CLICK, parts, linkType = LinkType.CONTENT)

            view?.findViewById<LocalizedTextView>(R.id.orp_date_tv)?.text =
                trip?.startTime?.let { time ->
                    formatDateTime(time.toLong())
                } ?: StringDecryptor.decrypt("", "")

            // Latitude and longitude are each passed through a format pattern and joined by a
            // separator. A missing location shows the fallback text instead.
            val startCoords = trip?.startLocation?.let {
                StringDecryptor.decrypt("", "").format(it.latitude) + StringDecryptor.decrypt("", "") +
                        StringDecryptor.decrypt("", "").format(it.longitude)
            } ?: StringDecryptor.decrypt("", "")
            view?.findViewById<LocalizedTextView>(R.id.orp_start_coordinates_tv)?.text = startCoords

            val endCoords = trip?.endLocation?.let {
                StringDecryptor.decrypt("", "").format(it.latitude) + StringDecryptor.decrypt("", "") +
                        StringDecryptor.decrypt("", "").format(it.longitude)
            } ?: StringDecryptor.decrypt("", "")
            view?.findViewById<LocalizedTextView>(R.id.orp_end_coordinates_tv)?.text = endCoords
        }
    }

    /**
     * Unlike the other observers, this one reads trip fields without a null-safe call on trip
     * itself.
     */
    fun observeTripStats() {
        viewModel.getTripData().observe(viewLifecycleOwner) { trip ->
            val distanceKm = trip.distanceTraveled?.let { UnitConverter.metersToKilometers(it.toDouble()) }
            val unit = UnitConverter.convertUnitValue(
                distanceKm, StringDecryptor.decrypt("", ""), baseUnitIsKm = true, isDistanceValue = true
            )
            view?.findViewById<LocalizedTextView>(R.id.trail_data_distance_value_tv)?.text =
                if (unit?.value != null && unit.unit != null) {
                    val formatted = unit.value.toString()
                    // The returned unit picks the localized template. Two specific unit values
                    // share one template, and every other unit uses the second one.
                    when (unit.unit) {
                        StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") ->
                            TextHelper.localize(StringDecryptor.decrypt("", ""), formatted)
                        else -> TextHelper.localize(StringDecryptor.decrypt("", ""), formatted)
                    }
                } else StringDecryptor.decrypt("", "")

            view?.findViewById<LocalizedTextView>(R.id.trail_data_duration_value_tv)?.text =
                trip.duration?.let { formatDuration(it.toLong()) } ?: StringDecryptor.decrypt("", "")

            // Start and end show only the clock time through formatTime, while observeTrip shows
            // the start as a relative date.
            view?.findViewById<LocalizedTextView>(R.id.trail_data_start_time_value_tv)?.text =
                trip.startTime?.let { formatTime(it.toLong()) } ?: StringDecryptor.decrypt("", "")

            view?.findViewById<LocalizedTextView>(R.id.trail_data_end_time_value_tv)?.text =
                trip.endTime?.let { formatTime(it.toLong()) } ?: StringDecryptor.decrypt("", "")
        }
    }

    /**
     * Each trip value is shown next to the best value. A pair's icon turns to its green variant
     * when the two displayed texts are equal.
     */
    fun observePerformance() {
        viewModel.getTripData().observe(viewLifecycleOwner) { trip ->
            val tp = trip?.tripPerformance
            val bp = trip?.bestPerformance

            // aggancia tutte le TextView in anticipo
            val tripRollTv        = view?.findViewById<LocalizedTextView>(R.id.trip_roll_value_tv)
            val tripPitchTv       = view?.findViewById<LocalizedTextView>(R.id.trip_pitch_value_tv)
            val tripMinAltTv      = view?.findViewById<LocalizedTextView>(R.id.trip_min_altitude_value_tv)
            val tripMaxAltTv      = view?.findViewById<LocalizedTextView>(R.id.trip_max_altitude_value_tv)
            val bestRollTv        = view?.findViewById<LocalizedTextView>(R.id.best_roll_value_tv)
            val bestPitchTv       = view?.findViewById<LocalizedTextView>(R.id.best_pitch_value_tv)
            val bestMaxAltTv      = view?.findViewById<LocalizedTextView>(R.id.best_max_altitude_value_tv)

            // 1) Imposta i valori prima
            tripRollTv?.text  = tp?.maxRoll?.toInt()?.toString()  ?: StringDecryptor.decrypt("", "")
            // toInt truncates toward zero, so a trip roll of 12.9 and a best roll of 12.2 both
            // show "12" and count as equal. If both values are missing, both views get the same
            // fallback text and also match.
            bestRollTv?.text  = bp?.maxRoll?.toInt()?.toString()  ?: StringDecryptor.decrypt("", "")

            // The comparison reads the views' current text, so it has to follow the two
            // assignments above.
            val rollResId = if (tripRollTv?.text == bestRollTv?.text)
                R.drawable.ic_roll_green else R.drawable.ic_roll

            // 2) Applica la stessa icona su trip e best
            view?.findViewById<AppCompatImageView>(R.id.trip_roll_iv)
                ?.setImageResource(rollResId)
            view?.findViewById<AppCompatImageView>(R.id.best_roll_iv)
                ?.setImageResource(rollResId)

            // Pitch
            tripPitchTv?.text = tp?.maxPitch?.toInt()?.toString() ?: StringDecryptor.decrypt("", "")
            bestPitchTv?.text = bp?.maxPitch?.toInt()?.toString() ?: StringDecryptor.decrypt("", "")
            val pitchResId = if (tripPitchTv?.text == bestPitchTv?.text)
                R.drawable.ic_pitch_green else R.drawable.ic_pitch

            view?.findViewById<AppCompatImageView>(R.id.trip_pitch_iv)
                ?.setImageResource(pitchResId)
            view?.findViewById<AppCompatImageView>(R.id.best_pitch_iv)
                ?.setImageResource(pitchResId)

            // Min altitude
            val tripMinUnit = UnitConverter.convertUnitValue(
                tp?.minAltitude?.toDouble(), StringDecryptor.decrypt("", ""),
                baseUnitIsKm = true, isDistanceValue = false
            )
            // Shows the value with its lowercased unit, or the fallback text if conversion gives
            // no value or unit. Minimum altitude has no best counterpart and no icon.
            tripMinAltTv?.text = if (tripMinUnit?.value != null && tripMinUnit.unit != null)
                "${tripMinUnit.value} ${tripMinUnit.unit?.lowercase()}"
            else StringDecryptor.decrypt("", "")

            // Max altitude
            val tripMaxUnit = UnitConverter.convertUnitValue(
                tp?.maxAltitude?.toDouble(), StringDecryptor.decrypt("", ""),
                baseUnitIsKm = true, isDistanceValue = false
            )
            tripMaxAltTv?.text = if (tripMaxUnit?.value != null && tripMaxUnit.unit != null)
                "${tripMaxUnit.value} ${tripMaxUnit.unit?.lowercase()}"
            else StringDecryptor.decrypt("", "")

            // Best max altitude
            val bestMaxUnit = UnitConverter.convertUnitValue(
                bp?.maxAltitude?.toDouble(), StringDecryptor.decrypt("", ""),
                baseUnitIsKm = true, isDistanceValue = false
            )
            bestMaxAltTv?.text = if (bestMaxUnit?.value != null && bestMaxUnit.unit != null)
                "${bestMaxUnit.value} ${bestMaxUnit.unit?.lowercase()}"
            else StringDecryptor.decrypt("", "")

            // Only the maximum altitude takes part in the icon comparison, again on the formatted
            // text including the unit.
            val altResId = if (tripMaxAltTv?.text == bestMaxAltTv?.text)
                R.drawable.ic_altitude_max_green else R.drawable.ic_altitude_max

            view?.findViewById<AppCompatImageView>(R.id.trip_max_altitude_iv)
                ?.setImageResource(altResId)
            view?.findViewById<AppCompatImageView>(R.id.best_max_altitude_iv)
                ?.setImageResource(altResId)
        }
    }
    /**
     * Compares the event's start of day with the cached today and yesterday marks. Today and
     * yesterday each wrap the short time in their own localized template, and older dates go to
     * DateFormatter.formatDate. An event at 09:30 on the current day matches todayMillis exactly.
     */
    fun formatDateTime(timeMillis: Long): String {
        val date = Date(timeMillis)
        val dayMillis = DateFormatter.startOfDayMillis(timeMillis)
        return if (dayMillis == todayMillis) {
            TextHelper.localize(StringDecryptor.decrypt("", ""), timeFormat.format(date))
        } else if (dayMillis == yesterdayMillis) {
            TextHelper.localize(StringDecryptor.decrypt("", ""), timeFormat.format(date))
        } else {
            DateFormatter.formatDate(context, date)
        }
    }

    /**
     * Uses the SHORT time style of the default locale that initDateFormats set up.
     */
    fun formatTime(timeMillis: Long): String {
        val date = Date(timeMillis)
        return timeFormat.format(date)
    }

    /**
     * Integer division drops leftover milliseconds, and hours are not capped at 24. For 3,725,000
     * ms: total = 3725 s, h = 1, m = 125 / 60 = 2, s = 3725 % 60 = 5. For 90,000,000 ms, h = 25.
     */
    fun formatDuration(durationMillis: Long): String {
        val total = durationMillis / 1000
        val h = total / 3600
        val m = (total % 3600) / 60
        val s = total % 60
        return String.format(StringDecryptor.decrypt("", ""), h) + ":" +
                String.format(StringDecryptor.decrypt("", ""), m) + ":" +
                String.format(StringDecryptor.decrypt("", ""), s)
    }

    /**
     * Only delegates to the base class. The observers are bound to viewLifecycleOwner, so LiveData
     * removes them when the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
