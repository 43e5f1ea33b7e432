/*
 * Pages trip reports into a list, with rows built by TripReportViewHolder.create and wired to the
 * click listener. Row 0 gets header binding. Every later row is bound together with the item just
 * above it.
 */
package app.ui.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.tripreport.TripReportModel

class TripReportAdapter(
    private val context: Context,
    private val itemClickListener: OnItemClickListener
) :
    PagingDataAdapter<TripReportModel.TripReportV2Data, TripReportViewHolder>(diffCallback) {

    companion object {
        private val diffCallback =
            object : DiffUtil.ItemCallback<TripReportModel.TripReportV2Data>() {
                override fun areItemsTheSame(
                    oldItem: TripReportModel.TripReportV2Data,
                    newItem: TripReportModel.TripReportV2Data
                ): Boolean =
                    oldItem.tripId == newItem.tripId && oldItem.startTime == newItem.startTime

                override fun areContentsTheSame(
                    oldItem: TripReportModel.TripReportV2Data,
                    newItem: TripReportModel.TripReportV2Data
                ): Boolean =
                    oldItem.tripId == newItem.tripId && oldItem.startTime == newItem.startTime
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TripReportViewHolder.create(parent, context, itemClickListener)

    override fun onBindViewHolder(holder: TripReportViewHolder, position: Int) {
        val current = getItem(position)

        holder.bind(current)

        if (position == 0) {
            holder.bindHeader(current)
        } else {
            // A row's look depends on its neighbour here, yet diffing compares items one by one. A
            // changed previous item therefore does not redraw this row unless this row is rebound
            // too.
            val previous = getItem(position - 1)
            holder.bindWithPrevious(current, previous)
        }
    }

    /**
     * This callback is handed to every view holder and receives only the trip's id.
     */
    interface OnItemClickListener {
        fun onItemClick(tripId: String)
    }

}
