/*
 * Renders one service appointment as a card row: the constructor wires the shared click listener
 * once, and bind fills in the date, the time and, for some scheduler cases, a pending badge each
 * time RecyclerView reuses the holder. The bound Appointment is stored in the item view's tag, so
 * a click handler that receives only the View can read which appointment the row shows.
 */
package app.servicehistory.ui

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.alerts.util.DateFormatter
import app.alerts.util.getContextDrawable
import app.util.resolveServiceSchedulerCase
import app.util.TextHelper
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.servicescheduler.Appointment
import com.zaldetra.global.myuconnect.model.servicescheduler.ServiceSchedulerCase
import com.zaldetra.global.myuconnect.model.servicescheduler.emeamaserati.AppointmentStatus
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.text.DateFormat
import java.util.Date

class AppointmentViewHolder(

    private val dateFormat: DateFormat,
    private val timeFormat: DateFormat,
    onClickListener: View.OnClickListener,
    itemView: View

) : RecyclerView.ViewHolder(itemView) {
    /**
     * Views are looked up once, at construction, so each bind only sets values.
     */
    private val dateTextView: TextView = itemView.findViewById(R.id.appointment_date_text_view)
    private val timeTextView: TextView = itemView.findViewById(R.id.appointment_time_text_view)
    private val pendingStatusView: TextView = itemView.findViewById(R.id.appointment_pending_status)
    private val cardView: CardView = itemView.findViewById(R.id.service_andmaintenance_generic_card)

    init {
        itemView.setOnClickListener(onClickListener)
    }

    @SuppressLint("")
    fun bind(appointment: Appointment) {
        val channelFeatures = FcaApplication.sessionHandler().selectedVehicle().channelFeatures
        // A vehicle whose channel features are null is treated as having none before the scheduler
        // case is resolved.
        val serviceSchedulerCase = (channelFeatures ?: emptyList()).resolveServiceSchedulerCase()

        itemView.tag = appointment

        with(itemView) {
            // scheduledTime is parsed as a number and passed to Date, which reads it as
            // milliseconds since the epoch; a non-numeric value makes toLong throw.
            val timeDate = Date(appointment.scheduledTime.toLong())
            val datePatternFormatter: String = DateFormatter.format(timeDate, StringDecryptor.decrypt("", ""))
            // The same formatted date string is applied to the card through the V_SM_028 text
            // array and also shown in the date field.
            ViewUtils.applyTextArray(cardView, cardView.resources.getTextArray(R.array.V_SM_028), datePatternFormatter)
            dateTextView.text = datePatternFormatter
            timeTextView.text = timeFormat.format(timeDate)

            // Only the Maserati and EMEA cases touch the badge; in any other case its visibility
            // stays as the layout or a previous bind left it.
            if (serviceSchedulerCase == ServiceSchedulerCase.MASERATI || serviceSchedulerCase == ServiceSchedulerCase.EMEA) {
                // The status string is compared with the enum constant's name, so the match is
                // exact and case-sensitive.
                if (appointment.status == AppointmentStatus.requested.name) {
                    ViewUtils.show(pendingStatusView)
                    pendingStatusView.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
                    val color = R.drawable.ic_garage_pending
                    pendingStatusView.background = getContextDrawable(pendingStatusView.context, color)
                } else {
                    ViewUtils.hide(pendingStatusView)
                }
            }
        }
    }
}
