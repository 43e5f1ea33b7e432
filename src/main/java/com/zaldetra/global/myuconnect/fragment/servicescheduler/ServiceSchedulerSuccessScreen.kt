package com.zaldetra.global.myuconnect.fragment.servicescheduler

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import app.zaltetor.ui.BaseFragment
import com.fca.myconnect.alfaromeo.iap.R

/** The booking is made: its day and time and the dealer; done closes the scheduler with a successful result. */
class ServiceSchedulerSuccessScreen : BaseFragment() {

    private val args: ServiceSchedulerSuccessScreenArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_service_scheduler_success, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.success_details_text_view).text =
            listOfNotNull(args.serviceDate, args.serviceTime, args.dealerName, args.locationDealer)
                .filter { it.isNotBlank() }.joinToString("\n")
        view.findViewById<View>(R.id.success_done_button).setOnClickListener {
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        }
    }
}
