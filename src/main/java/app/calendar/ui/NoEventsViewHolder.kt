/*
 * Shows the placeholder row on the dashboard calendar when there are no events. The factory
 * inflates the row and the holder looks up its message view once; bind then fills in the text for
 * the given model.
 */
package app.calendar.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.TextHelper
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.viewmodel.calendarsync.uimodels.DashboardCalendarEventUiModel

class NoEventsViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    companion object NoEventsViewHolderFactory {
        fun create(parent: ViewGroup): NoEventsViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.dashboard_calendar_no_events_item_view,
                parent,
                false
            )
            return NoEventsViewHolder(itemView)
        }
    }

    private val messageView: TextView = itemView.findViewById(R.id.message_text_view)

    fun bind(model: DashboardCalendarEventUiModel.NoEventsUiModel) {
        // The shown message is whatever TextHelper.localize returns for the model's id, not a
        // fixed string from the layout.
        messageView.text = TextHelper.localize(model.id)
    }
}
