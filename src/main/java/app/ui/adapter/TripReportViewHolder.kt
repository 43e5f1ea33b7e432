package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.alerts.util.DateFormatter
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.tripreport.TripReportModel
import com.zaldetra.global.myuconnect.model.SoldRegion
import com.zaldetra.global.myuconnect.model.tripreportV2.TripReportV2TripListItemGroup
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * A row of the trip lists (trip_report_item_view): a day header ("today", "yesterday" or the date)
 * and the trips under it, each with its times, places and distance; a trip opens on click.
 * TripReportAdapter binds one trip a row (the header when the day changes), TripReportAdapter3 a day a row.
 */
class TripReportViewHolder(
    private val context: Context,
    private val dateFormat: DateFormat,
    private val timeFormat: DateFormat,
    private val startOfTodayMillis: Long,
    private val startOfYesterdayMillis: Long,
    private val onTripClick: (String) -> Unit,
    private val soldRegion: SoldRegion?,
    private val label: String?,
    view: View,
    private val isCompact: Boolean
) : RecyclerView.ViewHolder(view) {

    constructor(
        context: Context, dateFormat: DateFormat, timeFormat: DateFormat, startOfTodayMillis: Long, startOfYesterdayMillis: Long,
        itemClickListener: TripReportAdapter3.TripReportClickListener, soldRegion: SoldRegion?, label: String?, view: View, isCompact: Boolean
    ) : this(context, dateFormat, timeFormat, startOfTodayMillis, startOfYesterdayMillis, itemClickListener::onItemClick,
        soldRegion, label, view, isCompact)

    private val header: TextView = view.findViewById(R.id.trip_report_day_tv)
    private val trips: LinearLayout = view.findViewById(R.id.trip_report_trips_container)

    /** Shows the day of [group] and its trips. */
    fun bind(group: TripReportV2TripListItemGroup?) {
        header.text = group?.let { dayLabel(it.timestamp) }.orEmpty()
        header.visibility = if (group == null) View.GONE else View.VISIBLE
        trips.removeAllViews()
        group?.trips?.forEach { addTrip(it) }
    }

    /** Shows the trip [trip] alone (no header). */
    fun bind(trip: TripReportModel.TripReportV2Data?) {
        header.visibility = View.GONE
        trips.removeAllViews()
        trip?.let { addTrip(it) }
    }

    /** Shows the day header of the first trip of the list. */
    fun bindHeader(trip: TripReportModel.TripReportV2Data?) {
        val time = trip?.let { tripTime(it) } ?: return
        header.text = dayLabel(time)
        header.visibility = View.VISIBLE
    }

    /** Shows the day header when [current] is on another day than [previous]. */
    fun bindWithPrevious(current: TripReportModel.TripReportV2Data?, previous: TripReportModel.TripReportV2Data?) {
        val time = current?.let { tripTime(it) } ?: return
        val previousTime = previous?.let { tripTime(it) }
        if (previousTime == null || DateFormatter.startOfDayMillis(time) != DateFormatter.startOfDayMillis(previousTime)) bindHeader(current)
    }

    private fun addTrip(trip: TripReportModel.TripReportV2Data) {
        val row = LayoutInflater.from(context).inflate(R.layout.trip_report_trip_row, trips, false)
        val start = trip.startTime?.let { timeFormat.format(Date(it)) }.orEmpty()
        val end = trip.endTime?.let { timeFormat.format(Date(it)) }.orEmpty()
        row.findViewById<TextView>(R.id.trip_report_time_tv).text = "$start – $end"
        row.findViewById<TextView>(R.id.trip_report_places_tv).text = if (isCompact) place(trip.endAddress)
        else listOf(place(trip.startAddress), place(trip.endAddress)).filter { it.isNotEmpty() }.joinToString(" → ")
        row.findViewById<TextView>(R.id.trip_report_distance_tv).text =
            trip.distance?.let { String.format("%.1f %s", it, label ?: if (soldRegion == SoldRegion.NAFTA) "mi" else "km") }.orEmpty()
        row.setOnClickListener { trip.tripId?.let(onTripClick) }
        trips.addView(row)
    }

    private fun tripTime(trip: TripReportModel.TripReportV2Data): Long? =
        DateFormatter.parse(trip.localEndTime)?.time ?: trip.endTime

    private fun dayLabel(time: Long): String = when {
        time >= startOfTodayMillis -> context.getString(R.string.p7_today)
        time >= startOfYesterdayMillis -> context.getString(R.string.p7_yesterday)
        else -> dateFormat.format(Date(time))
    }

    private fun place(address: TripReportModel.TripReportV2Address?): String =
        listOfNotNull(address?.streetName, address?.municipality).joinToString(", ")

    companion object {
        fun create(parent: ViewGroup, context: Context, itemClickListener: TripReportAdapter.OnItemClickListener): TripReportViewHolder {
            val today = DateFormatter.startOfDayMillis(System.currentTimeMillis())
            return TripReportViewHolder(
                context, SimpleDateFormat.getDateInstance(), SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT),
                today, today - DAY_MILLIS, itemClickListener::onItemClick, null, null,
                LayoutInflater.from(parent.context).inflate(R.layout.trip_report_item_view, parent, false), false
            )
        }

        private const val DAY_MILLIS = 86_400_000L
    }
}
