/*
 * Shows calendar events in a RecyclerView, split into a header, a current-events section and a
 * passed-events section. getItemViewType picks a view type from the subtype of each
 * CalendarEventUiModel, and for events also from isPassed. onCreateViewHolder builds the matching
 * holder, and onBindViewHolder casts the item at that position back to the subtype the holder
 * expects. The event holders share one short time format, and current event rows also share the
 * click handler. List updates go through submitList and the companion DiffUtil callback.
 */
package app.calendar.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zaldetra.global.myuconnect.viewmodel.calendarsync.uimodels.CalendarEventUiModel
import com.zaldetra.global.myuconnect.viewmodel.calendarsync.uimodels.CalendarEventUiModel.CurrentEventsHeaderUiModel
import com.zaldetra.global.myuconnect.viewmodel.calendarsync.uimodels.CalendarEventUiModel.EventUiModel
import com.zaldetra.global.myuconnect.viewmodel.calendarsync.uimodels.CalendarEventUiModel.HeaderUiModel
import com.zaldetra.global.myuconnect.viewmodel.calendarsync.uimodels.CalendarEventUiModel.PassedEventsHeaderUiModel
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.text.DateFormat
import java.text.SimpleDateFormat

/**
 * Receives the tapped event; only current event rows are given this handler.
 */
typealias OnEventClickHandler = (CalendarEventUiModel.EventUiModel) -> Unit

class CalendarEventAdapter(val onItemClick: OnEventClickHandler) : ListAdapter<CalendarEventUiModel, RecyclerView.ViewHolder>(diffCallback) {
    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_CURRENT_EVENT_LIST = 1
        private const val VIEW_TYPE_CURRENT_EVENT_ITEM = 2
        private const val VIEW_TYPE_PASSED_EVENT_LIST = 3
        private const val VIEW_TYPE_PASSED_EVENT_ITEM = 4

        /**
         * Headers of the same kind always match, so a header is rebound rather than moved. Events
         * match by title alone, so DiffUtil treats two events with the same title as one item.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<CalendarEventUiModel>() {
            override fun areItemsTheSame(oldItem: CalendarEventUiModel, newItem: CalendarEventUiModel): Boolean =
                    when {
                        (oldItem is HeaderUiModel && newItem is HeaderUiModel) -> true
                        (oldItem is EventUiModel && newItem is EventUiModel) -> oldItem.title == newItem.title
                        (oldItem is PassedEventsHeaderUiModel && newItem is PassedEventsHeaderUiModel) || (oldItem is CurrentEventsHeaderUiModel && newItem is CurrentEventsHeaderUiModel) -> true
                        else -> false
                    }

            // Relies on equals of the UI models, and DiffUtil asks it only when areItemsTheSame
            // returned true.
            override fun areContentsTheSame(oldItem: CalendarEventUiModel, newItem: CalendarEventUiModel): Boolean = newItem == oldItem
        }
    }

    /** The time format that will be used on the calendar screen @see SimpleDateFormat.SHORT */
    private val timeFormat: DateFormat = SimpleDateFormat.getTimeInstance(DateFormat.SHORT)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        VIEW_TYPE_HEADER -> HeaderViewHolder.create(viewGroup)
        // Both section header types build a CurrentEventViewHolder and pass it the viewType it was
        // created for.
        VIEW_TYPE_CURRENT_EVENT_LIST,VIEW_TYPE_PASSED_EVENT_LIST -> CurrentEventViewHolder.create(viewGroup, viewType)
        // Only current event rows receive onItemClick; passed event rows are built without it, so
        // tapping them does not reach the handler.
        VIEW_TYPE_CURRENT_EVENT_ITEM -> EventViewHolder.create(viewGroup, timeFormat, onItemClick)
        VIEW_TYPE_PASSED_EVENT_ITEM -> PassedEventViewHolder.create(viewGroup, timeFormat)
        else -> throw RuntimeException(StringDecryptor.decrypt("", "") + viewType)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The casts hold because this holder was created for the view type that getItemViewType
        // derived from this same item. CurrentEventViewHolder has nothing to bind.
        when (viewHolder) {
            is HeaderViewHolder -> viewHolder.bind(item as HeaderUiModel)
            is CurrentEventViewHolder -> { /* DO NOTHING */ }
            is EventViewHolder -> viewHolder.bind(item as EventUiModel)
            is PassedEventViewHolder -> viewHolder.bind(item as EventUiModel)
            else -> throw RuntimeException(StringDecryptor.decrypt("", "") + viewHolder)
        }
    }

    /**
     * The when has no else branch, so these four branches cover every CalendarEventUiModel. For
     * example, an EventUiModel with isPassed true gives VIEW_TYPE_PASSED_EVENT_ITEM (4), and
     * onCreateViewHolder turns that into a PassedEventViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (val calendarEventUiModel = getItem(position)) {
        is HeaderUiModel ->
            VIEW_TYPE_HEADER
        is CurrentEventsHeaderUiModel ->
            VIEW_TYPE_CURRENT_EVENT_LIST
        is EventUiModel ->
            if (calendarEventUiModel.isPassed) VIEW_TYPE_PASSED_EVENT_ITEM else VIEW_TYPE_CURRENT_EVENT_ITEM
        is PassedEventsHeaderUiModel ->
            VIEW_TYPE_PASSED_EVENT_LIST
    }
}
