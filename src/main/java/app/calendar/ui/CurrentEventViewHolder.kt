package app.calendar.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * A class that displays the current events or passed events item view
 * @param itemView the hosting view
 */
class CurrentEventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        // viewType 1 = current events, 3 = passed events
        fun create(parent: ViewGroup, viewType: Int): CurrentEventViewHolder {
            val layoutId = LayoutInflater.from(parent.context)
                .inflate(
                    when (viewType) {
                        1 -> R.layout.calendar_current_events_item_view
                        3 -> R.layout.calendar_passed_events_item_view
                        else -> throw RuntimeException("${StringDecryptor.decrypt("", "")}$viewType")
                    },
                    parent,
                    false
                )
            return CurrentEventViewHolder(layoutId)
        }
    }

}
