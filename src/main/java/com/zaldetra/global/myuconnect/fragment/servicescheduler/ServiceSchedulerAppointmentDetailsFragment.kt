package com.zaldetra.global.myuconnect.fragment.servicescheduler

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.util.TextHelper
import app.zaltetor.ui.BaseFragment
import com.fca.myconnect.alfaromeo.iap.R
import java.util.Calendar

/**
 * The appointment step of the service scheduler: the day of the visit (from tomorrow on) for the services and
 * mileage of the steps before (its arguments). Continue hands the booking to the review step through the
 * host ([Listener]), or opens it itself when the host does not; close leaves the scheduler.
 */
class ServiceSchedulerAppointmentDetailsFragment : BaseFragment() {

    /** The scheduler's host: it closes the scheduler, and opens the review of a booking (false: it can't). */
    interface Listener {
        fun onCloseClicked()
        fun onContinueClicked(args: ServiceSchedulerReviewAndConfirmFragmentArgs): Boolean
    }

    private val args: ServiceSchedulerAppointmentDetailsFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_service_scheduler_appointment_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val listener = activity as? Listener
        view.findViewById<TextView>(R.id.appointment_mileage_text_view).text = TextHelper.localize(args.mileage)
        val datePicker = view.findViewById<DatePicker>(R.id.appointment_date_picker)
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        datePicker.minDate = tomorrow.timeInMillis
        view.findViewById<View>(R.id.close_button).setOnClickListener { listener?.onCloseClicked() }
        view.findViewById<View>(R.id.continue_button).setOnClickListener {
            val day = Calendar.getInstance().apply { set(datePicker.year, datePicker.month, datePicker.dayOfMonth, 0, 0, 0) }
            val review = ServiceSchedulerReviewAndConfirmFragmentArgs(
                    mileage = args.mileage,
                    drsServices = args.drsServices,
                    frsServices = args.frsServices,
                    repairServices = args.repairServices,
                    appointmentDate = day.time,
                    isNew = !args.update,
                    phoneNumber = args.phoneNumber,
                    genericServices = args.genericServices,
                    isModified = args.update,
                    genericComments = args.genericComments,
                    licensePlate = args.licensePlate,
                    slotId = args.slotId
                )
            if (listener?.onContinueClicked(review) != true) {
                findNavController().navigate(R.id.openServiceSchedulerReviewAndConfirmFragment, review.toBundle())
            }
        }
    }

    companion object {
        /** Tints [view]'s picture with [color] (no colour: left as it is). */
        @JvmStatic
        fun applyTint(view: ImageView, color: Int?) {
            color?.let { view.setColorFilter(it) }
        }
    }
}
