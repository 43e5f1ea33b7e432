/*
 * Shows a list of Appointment items in a RecyclerView and diffs each submitted list, so only
 * changed rows are rebound. Each row inflates the upcoming-appointments item layout into an
 * AppointmentViewHolder that shares the adapter's date format, time format and click listener.
 */
package app.servicehistory.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.servicescheduler.Appointment
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The default formats use the device locale at construction time. Because onClickListener has no
 * default and comes last, a caller keeping both defaults must pass it by name.
 */
class AppointmentAdapter(
    private val dateFormat: DateFormat = SimpleDateFormat.getDateInstance(SimpleDateFormat.LONG, Locale.getDefault()),
    private val timeFormat: DateFormat = SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT, Locale.getDefault()),
    private val onClickListener: View.OnClickListener,
) : ListAdapter<Appointment, AppointmentViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Appointment>() {
            // A row's identity is the pair of department id and appointment id, so an equal
            // appointment id under a different department counts as a separate item.
            override fun areItemsTheSame(oldItem: Appointment, newItem: Appointment) = oldItem.run {
                departmentId == newItem.departmentId && appointmentId == newItem.appointmentId
            }

            // Falls back on Appointment's own equality to decide whether a matched row must be
            // rebound.
            override fun areContentsTheSame(oldItem: Appointment, newItem: Appointment) = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AppointmentViewHolder(dateFormat, timeFormat, onClickListener,
            LayoutInflater.from(parent.context).run { inflate(R.layout.upcoming_appointments_item_view, parent, false) })

    override fun onBindViewHolder(holder: AppointmentViewHolder, position: Int) =
        holder.bind(getItem(position))
}
