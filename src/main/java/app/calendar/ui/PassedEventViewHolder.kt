/*
 * Shows one passed calendar event as a title plus a subtitle built from its start time, end time
 * and optional address. create inflates the row layout and hands in the DateFormat that bind uses
 * for both times. The class is open and dateFormat is protected, so a subclass can override bind
 * and reuse the same formatter.
 */
package app.calendar.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.viewmodel.calendarsync.uimodels.CalendarEventUiModel
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.text.DateFormat
import java.util.Date

/**
 * A class that displays a passed event
 * @param dateFormat format to display dates in
 * @param itemView the hosting view
 */
open class PassedEventViewHolder(
    protected val dateFormat: DateFormat,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Both views are looked up once per holder and reused on every bind.
     */
    private val titleView = itemView.findViewById<TextView>(R.id.title_text_view)
    private val subtitleView = itemView.findViewById<TextView>(R.id.subtitle_text_view)

    open fun bind(event: CalendarEventUiModel.EventUiModel) {
        titleView.text = event.title
        // The subtitle is the formatted start, then the StringDecryptor.decrypt result, then the
        // formatted end. Date reads each timestamp as epoch milliseconds.
        subtitleView.text = StringBuilder().apply {
            append(dateFormat.format(Date(event.startTimestamp)))
            append(StringDecryptor.decrypt("", ""))
            append(dateFormat.format(Date(event.endTimestamp)))
            // With a null address the subtitle ends after the end time. Otherwise another decrypt
            // result and the address follow.
            event.address?.let { address ->
                append(StringDecryptor.decrypt("", ""))
                append(address)
            }
        }.toString()
    }

    companion object {
        fun create(parent: ViewGroup, dateFormat: DateFormat) = PassedEventViewHolder(
            dateFormat,
            LayoutInflater.from(parent.context)
                .inflate(R.layout.calendar_passed_event_item_view, parent, false)
        )
    }
}
