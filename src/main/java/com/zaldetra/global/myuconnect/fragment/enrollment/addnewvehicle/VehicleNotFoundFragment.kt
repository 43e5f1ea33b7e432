package com.zaldetra.global.myuconnect.fragment.enrollment.addnewvehicle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.enrollment.navigation.AccountBaseFragment
import app.vehicle.enrollment.directions.AddVinDirections
import com.fca.myconnect.alfaromeo.iap.R

/** No vehicle has the VIN (VehicleNotFoundFragmentArgs): the VIN, and the ways to scan or type it again. */
class VehicleNotFoundFragment : AccountBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_vehicle_not_found, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.vehicle_not_found_vin).text = arguments?.getString("vin")
        view.findViewById<View>(R.id.vehicle_not_found_retry_button).setOnClickListener {
            navController().navigate(AddVinDirections.openAddVinOptions())
        }
    }
}
