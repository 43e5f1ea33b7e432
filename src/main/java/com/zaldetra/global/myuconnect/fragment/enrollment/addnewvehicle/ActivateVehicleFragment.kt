package com.zaldetra.global.myuconnect.fragment.enrollment.addnewvehicle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.enrollment.navigation.AccountBaseFragment
import app.vehicle.enrollment.directions.EnrollmentDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.enrollment.EnrollmentFlowId
import com.zaldetra.global.myuconnect.model.enrollment.VehicleDetailsFromVinResponse
import com.zaldetra.global.myuconnect.model.enrollment.getDisplayedName

/**
 * A connected vehicle (ActivateVehicleFragmentArgs) waits for its activation: activating goes to the legal
 * agreement of its connected services.
 */
class ActivateVehicleFragment : AccountBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_activate_vehicle, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vehicle = arguments?.getSerializable("vehicleDetails") as? VehicleDetailsFromVinResponse
        view.findViewById<TextView>(R.id.activate_vehicle_name).text = vehicle?.getDisplayedName()
        view.findViewById<View>(R.id.activate_vehicle_button).setOnClickListener {
            navController().navigate(
                EnrollmentDirections.openEnrollmentLegalAgreement(EnrollmentFlowId.CONNECTEDPENDINGACTIVATION.ordinal)
            )
        }
    }
}
