package com.zaldetra.global.myuconnect.fragment.cpa.loggingVehicleQR

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.enrollment.navigation.AccountBaseFragment
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.enrollment.VehicleDetailsFromVinResponse
import com.zaldetra.global.myuconnect.model.enrollment.getDisplayedName

/** The profile is logged into the vehicle (LogIntoVehicleUsingQRSuccessFragmentArgs); done ends the flow. */
class LogIntoVehicleUsingQRSuccessFragment : AccountBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_log_into_vehicle_success, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vehicle = arguments?.getSerializable("vehicleDetails") as? VehicleDetailsFromVinResponse
        view.findViewById<TextView>(R.id.log_into_vehicle_name).text = vehicle?.getDisplayedName()
        view.findViewById<View>(R.id.log_into_vehicle_done_button).setOnClickListener { baseActivity.finish() }
    }
}
