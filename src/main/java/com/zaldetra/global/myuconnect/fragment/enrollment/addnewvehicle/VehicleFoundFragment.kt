package com.zaldetra.global.myuconnect.fragment.enrollment.addnewvehicle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.enrollment.navigation.AccountBaseFragment
import app.enrollment.vehicle.VinEnrollmentViewModel
import app.util.ViewUtils
import app.vehicle.enrollment.directions.EnrollmentDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.enrollment.getDisplayedName

/**
 * The vehicle found from its VIN (VehicleFoundFragmentArgs): its picture, name and VIN, and the button that
 * enrolls it on the account (VinEnrollmentViewModel); enrolled, the flow shows the success step, refused,
 * the activation denied step.
 */
class VehicleFoundFragment : AccountBaseFragment() {

    val viewModel: VinEnrollmentViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_vehicle_found, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vehicle = viewModel.vehicleDetails
        ViewUtils.loadImage(view.findViewById<ImageView>(R.id.vehicle_found_image), vehicle.preciseImageURL ?: vehicle.imageUrl)
        view.findViewById<TextView>(R.id.vehicle_found_name).text = vehicle.getDisplayedName()
        view.findViewById<TextView>(R.id.vehicle_found_vin).text = vehicle.vin
        view.findViewById<View>(R.id.vehicle_found_add_button).setOnClickListener { viewModel.submitEnrollment() }
        viewModel.loadingLive.observe(viewLifecycleOwner) { if (it) showProgress() else hideProgress() }
        viewModel.submitSuccessLive.observe(viewLifecycleOwner) { event ->
            event.take()?.let { navController().navigate(EnrollmentDirections.openVehicleAddedSuccessfully(vehicle)) }
        }
        viewModel.submitFailureLive.observe(viewLifecycleOwner) { event ->
            event.take()?.let {
                navController().navigate(app.vehicle.enrollment.directions.EnrollmentDirections.createActivationDenied(vehicle))
            }
        }
    }
}
