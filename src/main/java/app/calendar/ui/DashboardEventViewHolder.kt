package app.calendar.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.hide
import app.util.show
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.viewmodel.calendarsync.uimodels.DashboardCalendarEventUiModel.EventUiModel
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.text.DateFormat
import java.util.Date

/**
 * The view holder used to visualize an event item for the Calendar Sync on the Dashboard
 */
class DashboardEventViewHolder(private val timeFormat: DateFormat, itemView: View) :
        RecyclerView.ViewHolder(itemView) {
    private val titleView: TextView = itemView.findViewById(R.id.title_text_view)
    private val subtitleView: TextView = itemView.findViewById(R.id.subtitle_text_view)
    private val iconView: ImageView = itemView.findViewById(R.id.icon_image_view)

    /**
     * Bind the calendar event to the ViewHolder
     * @param eventUiModel The event that will be used to populate the views
     * @param isFirstItem Indicates if the event is the first item of the list
     */
    fun bind(eventUiModel: EventUiModel, isFirstItem: Boolean) {
        titleView.text = eventUiModel.title
        val subtitleBuilder = StringBuilder()
        subtitleBuilder.append(timeFormat.format(Date(eventUiModel.startTimestamp)))
        subtitleBuilder.append(StringDecryptor.decrypt("", ""))
        subtitleBuilder.append(timeFormat.format(Date(eventUiModel.endTimestamp)))
        val address = eventUiModel.address
        if (address != null) {
            subtitleBuilder.append(StringDecryptor.decrypt("", ""))
            subtitleBuilder.append(address)
        }
        subtitleView.text = subtitleBuilder.toString()
        if (!eventUiModel.isValidAddress) {
            iconView.show()
            iconView.setImageResource(R.drawable.ic_climate_alert)
        } else {
            iconView.hide();
        }
    }

    companion object {
        /**
         * The factory method used to create the ViewHolder
         * @param viewGroup the parent ViewGroup used to inflate the views
         * @param timeFormat The time format that will be used to format the event timestamp
         * @return the new instance of the [DashboardEventViewHolder]
         */
        fun create(viewGroup: ViewGroup, timeFormat: DateFormat): DashboardEventViewHolder =
                DashboardEventViewHolder(
                        timeFormat,
                        LayoutInflater.from(viewGroup.context)
                                .inflate(
                                        R.layout.dashboard_calendar_event_item_view,
                                        viewGroup,
                                        false))
    }
}
