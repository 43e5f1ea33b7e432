/*
 * Pages groups of trips into rows built from the trip_report_item_view layout. The adapter creates
 * one date formatter, one short time formatter and the millisecond starts of today and yesterday
 * once, at construction. It passes these to every TripReportViewHolder, together with the context,
 * listener, region, label and compact flag. Paged lists are diffed by group timestamp and trip
 * list.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil

import com.zaldetra.global.myuconnect.model.SoldRegion
import com.zaldetra.global.myuconnect.model.tripreportV2.TripReportV2TripListItemGroup

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar

import app.alerts.util.DateFormatter

class TripReportAdapter3(
    private val context: Context,
    private val itemClickListener: TripReportClickListener,
    private val soldRegion: SoldRegion?,
    private val label: String?,
    private val isCompact: Boolean
) : PagingDataAdapter<TripReportV2TripListItemGroup, TripReportViewHolder>(diffCallback) {

    // Date / Time formatters
    private val dateFormat: DateFormat = SimpleDateFormat.getDateInstance()
    /**
     * Uses the default locale's SHORT time style. It is shared by all holders rather than created
     * per row.
     */
    private val timeFormat: DateFormat = SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT)
    private val startOfTodayMillis: Long
    private val startOfYesterdayMillis: Long

    /**
     * Both day boundaries are computed once, so they stay fixed for as long as this adapter
     * exists.
     */
    init {
        // Calculate the start of today in milliseconds
        val calendar: Calendar = DateFormatter.startOfDay(Calendar.getInstance())
        // Yesterday's start is 86,400,000 ms (24 × 60 × 60 × 1000) before today's start. For a
        // today start of T, it is T − 86,400,000.
        startOfTodayMillis = calendar.timeInMillis
        // Calculate the start of yesterday in milliseconds
        startOfYesterdayMillis = startOfTodayMillis - 86400000L
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripReportViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        val inflate: View = layoutInflater.inflate(com.fca.myconnect.alfaromeo.iap.R.layout.trip_report_item_view, parent, false)
        return TripReportViewHolder(context, dateFormat, timeFormat, startOfTodayMillis, startOfYesterdayMillis,
            itemClickListener, soldRegion, label, inflate, isCompact)
    }

    override fun onBindViewHolder(holder: TripReportViewHolder, position: Int) {
        // PagingDataAdapter.getItem returns null for placeholders that are not loaded yet, so bind
        // may receive null.
        holder.bind(getItem(position))
    }

    interface TripReportClickListener {
        fun onItemClick(tripId: String)
    }

    companion object TripReportAdapterCompanion {
        private val diffCallback =
            object : DiffUtil.ItemCallback<TripReportV2TripListItemGroup>() {
                override fun areItemsTheSame(oldItem: TripReportV2TripListItemGroup, newItem: TripReportV2TripListItemGroup): Boolean {
                    // Groups are matched by timestamp, so two groups with the same timestamp count
                    // as one row.
                    return oldItem.timestamp == newItem.timestamp
                }

                override fun areContentsTheSame(oldItem: TripReportV2TripListItemGroup, newItem: TripReportV2TripListItemGroup): Boolean {
                    // Only the trip lists are compared. Changes to other fields of a group do not
                    // trigger a rebind.
                    return oldItem.trips == newItem.trips
                }
            }
    }
}
