/*
 * Renders a calendar list header row that shows one formatted date. The holder creates its
 * DateFormat and looks up its TextView once, and bind reuses both for whichever header it is
 * given.
 */
package app.calendar.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.alerts.util.DateFormatter
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.viewmodel.calendarsync.uimodels.CalendarEventUiModel
import java.text.DateFormat
import java.util.Date

class HeaderViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    companion object HeaderViewHolderFactory {
        fun create(parent: ViewGroup): HeaderViewHolder {

            val itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.calendar_events_header_item_view,
                parent,
                false
            )
            return HeaderViewHolder(itemView)
        }
    }

    /**
     * One formatter per holder, built once and shared by all later binds of this row.
     */
    private val dateFormat: DateFormat = DateFormatter.createDateFormat()
    private val dateTextView: TextView =
        itemView.findViewById(R.id.date_text_view)

    fun bind(model: CalendarEventUiModel.HeaderUiModel) {
        // The timestamp is read as milliseconds since the epoch, because that is what the
        // Date(long) constructor takes.
        dateTextView.text = dateFormat.format(Date(model.timestamp))
    }
}
