package com.zaldetra.global.myuconnect.fragment.servicescheduler

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.servicescheduler.directions.ServiceSchedulerFragmentDirections
import app.zaltetor.ui.BaseFragment
import com.fca.myconnect.alfaromeo.iap.R

/** Changes the mileage of a booking under review; continue goes through the services step again with it. */
class ServiceSchedulerEditMileageFragment : BaseFragment() {

    private val args: ServiceSchedulerEditMileageFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_service_scheduler_edit_mileage, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mileage = view.findViewById<EditText>(R.id.customer_mileage_edit_text)
        if (savedInstanceState == null) mileage.setText(args.mileage)
        val next = view.findViewById<View>(R.id.continue_button)
        next.isEnabled = !mileage.text.isNullOrBlank()
        mileage.doAfterTextChanged { next.isEnabled = !it.isNullOrBlank() }
        next.setOnClickListener {
            findNavController().navigate(
                ServiceSchedulerFragmentDirections.openServiceDetails(
                    mileage.text.toString(), update = true, phoneNumber = args.phoneNumber,
                    licensePlate = args.licensePlate, slotId = args.slotId
                )
            )
        }
    }
}
