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

/**
 * The first step of a new booking: the vehicle's mileage and the owner's phone number and licence plate (from
 * the arguments when known). Continue, once a mileage is given, opens the services step.
 */
class ServiceSchedulerCustomerDetailsFragment : BaseFragment() {

    private val args: ServiceSchedulerCustomerDetailsFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_service_scheduler_customer_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mileage = view.findViewById<EditText>(R.id.customer_mileage_edit_text)
        val phone = view.findViewById<EditText>(R.id.customer_phone_edit_text)
        val plate = view.findViewById<EditText>(R.id.customer_plate_edit_text)
        if (savedInstanceState == null) {
            mileage.setText(args.mileage)
            phone.setText(args.phoneNumber)
            plate.setText(args.licensePlate)
        }
        val next = view.findViewById<View>(R.id.continue_button)
        next.isEnabled = !mileage.text.isNullOrBlank()
        mileage.doAfterTextChanged { next.isEnabled = !it.isNullOrBlank() }
        next.setOnClickListener {
            findNavController().navigate(
                ServiceSchedulerFragmentDirections.openServiceDetails(
                    mileage.text.toString(), args.update, phone.text.toString(), plate.text.toString(),
                    args.slotId, args.genericServices, args.genericComments
                )
            )
        }
    }
}
