/*
 * Feeds the dashboard's calendar list. getItemViewType maps each DashboardCalendarEventUiModel to
 * a view type, onCreateViewHolder turns that into a NoEventsViewHolder or a
 * DashboardEventViewHolder, and onBindViewHolder fills the holder with the item at the same
 * position. A single short time format, built once per adapter, is handed to every event holder.
 * The companion DiffUtil callback decides which rows submitList keeps in place, and it keeps no
 * event row.
 */
package app.calendar.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zaldetra.global.myuconnect.viewmodel.calendarsync.uimodels.DashboardCalendarEventUiModel
import com.zaldetra.global.myuconnect.viewmodel.calendarsync.uimodels.DashboardCalendarEventUiModel.EventUiModel
import com.zaldetra.global.myuconnect.viewmodel.calendarsync.uimodels.DashboardCalendarEventUiModel.NoEventsUiModel
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.text.DateFormat
import java.text.SimpleDateFormat

class DashboardCalendarAdapter :
        ListAdapter<DashboardCalendarEventUiModel, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * The time format that will be used on the dashboard screen
     * @see SimpleDateFormat.SHORT
     */
    private val timeFormat: DateFormat = SimpleDateFormat.getTimeInstance(DateFormat.SHORT)

    /**
     * An unknown view type throws a RuntimeException. Every event holder gets the same timeFormat
     * instance.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                VIEW_TYPE_NO_EVENTS ->
                        NoEventsViewHolder.create(viewGroup)
                VIEW_TYPE_EVENT ->
                        DashboardEventViewHolder.create(viewGroup, timeFormat)
                else ->
                        throw RuntimeException(StringDecryptor.decrypt("", ""))
            }

    /**
     * Any subtype other than NoEventsUiModel and EventUiModel throws here, before a holder is
     * created.
     */
    override fun getItemViewType(position: Int): Int =
            when (getItem(position)) {
                is NoEventsUiModel ->
                        VIEW_TYPE_NO_EVENTS
                is EventUiModel ->
                        VIEW_TYPE_EVENT
                else ->
                        throw RuntimeException(StringDecryptor.decrypt("", ""))
            }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The holder's class decides which cast is made; a holder of any other class throws.
        if (viewHolder is DashboardEventViewHolder) {
            // Only the item at position 0 is flagged as the first item of the list.
            viewHolder.bind(item as EventUiModel, position == 0)
        } else if (viewHolder is NoEventsViewHolder) {
            viewHolder.bind(item as NoEventsUiModel)
        } else {
            throw RuntimeException(StringDecryptor.decrypt("", ""))
        }
    }

    companion object {
        /** The diffCallback defines how to identify the new and old items. */
        private val diffCallback = object : DiffUtil.ItemCallback<DashboardCalendarEventUiModel>() {
            // Since no event pair ever matches, DiffUtil treats every event as removed and
            // re-inserted on each submitList, even when it is unchanged. Only NoEvents
            // placeholders with equal ids stay in place.
            override
            fun areItemsTheSame(oldItem: DashboardCalendarEventUiModel, newItem:
            DashboardCalendarEventUiModel): Boolean =
                    when {
                        // Check if both items are the NoEvents
                        oldItem is NoEventsUiModel && newItem is NoEventsUiModel ->
                            newItem.id == oldItem.id
                        // Events are never reported as the same item
                        oldItem is EventUiModel && newItem is EventUiModel ->
                            false
                        else ->
                            false
                    }

            // Reached only for NoEvents pairs with equal ids, because event pairs never pass
            // areItemsTheSame.
            override fun areContentsTheSame(oldItem: DashboardCalendarEventUiModel, newItem:
            DashboardCalendarEventUiModel) = newItem == oldItem
        }

        /** The view type for the no events placeholder items. */
        private const val VIEW_TYPE_NO_EVENTS = 0
        /** The view type for the calendar events. */
        private const val VIEW_TYPE_EVENT = 1
    }
}
