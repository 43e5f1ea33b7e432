/*
 * Shows a trip time in the eco2_trip_time view. The time is formatted with a date pattern and a
 * locale tag held as fields, and the result is uppercased.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.LiveDataCombiner
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.util.Date
import java.util.Locale

class TripTimeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val datePattern: String = StringDecryptor.decrypt("", "")
    val localeTag: String = StringDecryptor.decrypt("", "")

    @SuppressLint("")
    fun bindTripTime(tripTime: Long?) {
        // A null tripTime skips formatting and uses a fallback text. Otherwise the epoch millis go
        // into a Date, a new formatter is built on each bind, and the text is uppercased with
        // Locale.ROOT so casing does not follow the device locale.
        val text = tripTime?.let {
            LiveDataCombiner.createDateFormat(datePattern, localeTag)
                .format(Date(tripTime)).uppercase(Locale.ROOT)
        } ?: StringDecryptor.decrypt("", "")

        // If the row layout has no eco2_trip_time view, the ?. skips the assignment.
        itemView.findViewById<LocalizedTextView>(R.id.eco2_trip_time)?.text = text
    }
}
