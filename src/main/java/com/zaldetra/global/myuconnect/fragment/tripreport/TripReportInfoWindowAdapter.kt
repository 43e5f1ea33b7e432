/*
 * Builds a custom info window view for markers tagged with a DriveAlert, inflating a fresh binding
 * per call. Alerts with a distance show duration and distance; others show time and date with the
 * distance views hidden. Every window it builds also reports its marker to the host through
 * setSelectedMarker, so opening a window doubles as marker selection.
 */
package com.zaldetra.global.myuconnect.fragment.tripreport

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import app.alerts.util.DateFormatter
import app.util.hide
import app.locale.android.util.localeFor
import com.zaldetra.global.myuconnect.databinding.InfoWindowTripReportBinding
import com.zaldetra.global.myuconnect.model.tripreport.DriveAlert
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.text.SimpleDateFormat

/**
 * Info window for drive-alert markers on the trip-report map.
 */
internal class TripReportInfoWindowAdapter(
    private val layoutInflater: LayoutInflater,
    private val host: TripReportMapFragment
) : GoogleMap.InfoWindowAdapter {

    @SuppressLint("InflateParams")
    override fun getInfoWindow(marker: Marker): View? {
        // A marker with no tag or a tag of another type gets null here, which passes it on to
        // getInfoContents.
        val drivingEvent = marker.tag as? DriveAlert ?: return null
        // Inflated without a parent, which the InflateParams suppression covers; the binding root
        // becomes the window.
        val binding = InfoWindowTripReportBinding.inflate(layoutInflater)

        // A non-null distance selects the duration and distance layout; a null distance goes
        // straight to the time and date layout.
        return if (drivingEvent.distance != null) {
            // A null duration shows a fixed fallback text instead of a formatted duration.
            binding.infoWindowTripReportClockTv.text =
                drivingEvent.duration?.toLong()?.let { TripReportMapFragment.formatDuration(it) }
                    ?: StringDecryptor.decrypt("", "")
            binding.infoWindowTripReportDistanceTv.text =
                TripReportMapFragment.formatDistance(
                    drivingEvent.distance.toDouble()
                )
            binding.infoWindowTripReportCalendarIcon.hide()
            // Which layout this branch keeps depends on what hide() returns for the calendar text
            // view; a non-null result returns the duration and distance window as filled so far.
            if (binding.infoWindowTripReportCalendarTv.hide() != null) {
                host.setSelectedMarker(marker)
                binding.root
            } else {
                // Otherwise the views are overwritten with the same time and date layout as the
                // null-distance branch, so the clock view shows the alert time instead of the
                // duration.
                val dateFormatter = DateFormatter.createDateFormat()
                // SHORT style gives only hours and minutes, in the locale that localeFor resolves.
                val timeFormatter = SimpleDateFormat.getTimeInstance(
                    SimpleDateFormat.SHORT,
                    localeFor(StringDecryptor.decrypt("", ""))
                )

                binding.infoWindowTripReportClockTv.text = timeFormatter.format(drivingEvent.time)
                binding.infoWindowTripReportCalendarTv.text = dateFormatter.format(drivingEvent.time)
                // Both distance views are hidden so no distance text or icon sits beside the time
                // and date.
                binding.infoWindowTripReportDistanceTv.hide()
                binding.infoWindowTripReportDistanceIcon.hide()
                host.setSelectedMarker(marker)
                binding.root
            }
        } else {
            val dateFormatter = DateFormatter.createDateFormat()
            val timeFormatter = SimpleDateFormat.getTimeInstance(
                SimpleDateFormat.SHORT,
                localeFor(StringDecryptor.decrypt("", ""))
            )

            binding.infoWindowTripReportClockTv.text = timeFormatter.format(drivingEvent.time)
            binding.infoWindowTripReportCalendarTv.text = dateFormatter.format(drivingEvent.time)
            binding.infoWindowTripReportDistanceTv.hide()
            binding.infoWindowTripReportDistanceIcon.hide()
            host.setSelectedMarker(marker)
            binding.root
        }
    }

    /**
     * Returning null here means markers that getInfoWindow also rejects get the map's default info
     * window.
     */
    override fun getInfoContents(marker: Marker): View? = null
}
