/*
 * Shows one maintenance interval in a list row as localized distance and years texts, and reports
 * row taps to the listener. bind stores the interval on the row container, and the click handler
 * set up in init reads it back at tap time, so a recycled row reports the interval it was last
 * bound to.
 */
package app.servicehistory.ui

import android.annotation.SuppressLint
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.util.TextHelper
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.servicescheduler.MaintenanceIntervalResponse
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class MaintenanceIntervalViewHolder(view: View, listener: MaintenanceIntervalAdapter.OnIntervalClickListener) :
        RecyclerView.ViewHolder(view) {
    val milesText: LocalizedTextView = view.findViewById(R.id.tv_miles)
    val yearText: LocalizedTextView = view.findViewById(R.id.tv_year)
    val itemContainer: ConstraintLayout = view.findViewById(R.id.item_container)

    init {
        // The bound interval is kept in the container's tag
        itemContainer.setOnClickListener { listener.onIntervalClick(it.tag as MaintenanceIntervalResponse) }
    }

    @SuppressLint("")
    fun bind(response: MaintenanceIntervalResponse) {
        // This is set before the texts. A tap on a row that was never bound finds no tag, and the
        // cast in the click handler fails.
        itemContainer.tag = response
        milesText.text = TextHelper.localize(StringDecryptor.decrypt("", ""), "${response.distance}")
        yearText.text = TextHelper.localize(StringDecryptor.decrypt("", ""), "${response.years}")
    }
}
