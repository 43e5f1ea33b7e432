/*
 * Shows a list of Long values as trip-time rows, inflating one layout per row and passing each
 * value to TripTimeViewHolder.bindTripTime. The value itself is the row's identity, so the differ
 * treats equal Longs as the same row.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.fca.myconnect.alfaromeo.iap.R

class DailyTripsTimeAdapter : ListAdapter<Long, TripTimeViewHolder>(diffCallback) {

    companion object {
        /**
         * A single callback instance serves every adapter. A Long has no separate id, so both
         * checks are plain equality.
         */
        private val diffCallback = LongIdDiffCallback()
        private class LongIdDiffCallback : DiffUtil.ItemCallback<Long>() {
            override fun areItemsTheSame(oldItem: Long, newItem: Long): Boolean =
                oldItem == newItem
            override fun areContentsTheSame(oldItem: Long, newItem: Long): Boolean =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripTimeViewHolder =
        TripTimeViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.eco2_daily_trips_time_item_view, parent, false))

    override fun onBindViewHolder(holder: TripTimeViewHolder, position: Int) =
        holder.bindTripTime(getItem(position))

    // The last row gets its own view type.
    override fun getItemViewType(position: Int): Int =
        when (position != itemCount - 1) {
            true -> 0
            else -> 1
        }

}
