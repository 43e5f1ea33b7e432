package com.zaldetra.global.myuconnect.fragment.servicescheduler

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.servicescheduler.directions.TripReportNavigation
import app.zaltetor.ui.BaseFragment
import com.fca.myconnect.alfaromeo.iap.R

/**
 * The services step of the service scheduler: the services chosen for the vehicle (its arguments) and the
 * owner's comments for the dealer; continue opens the appointment step with them.
 */
class ServiceSchedulerServiceDetailsFragment : BaseFragment() {

    private val args: ServiceSchedulerServiceDetailsFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_service_scheduler_service_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.service_details_services_text_view).text =
            args.genericServices.orEmpty().joinToString("\n") { it.description ?: it.code.orEmpty() }
        val comments = view.findViewById<EditText>(R.id.service_details_comments_edit_text)
        if (savedInstanceState == null) comments.setText(args.genericComments)
        view.findViewById<View>(R.id.continue_button).setOnClickListener {
            findNavController().navigate(
                TripReportNavigation.openAppointmentDetails(
                    mileage = args.mileage.orEmpty(),
                    genericComments = comments.text.toString(),
                    update = args.update,
                    genericServices = args.genericServices,
                    phoneNumber = args.phoneNumber,
                    licensePlate = args.licensePlate,
                    slotId = args.slotId
                )
            )
        }
    }
}
