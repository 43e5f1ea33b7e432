package com.zaldetra.global.myuconnect.fragment.enrollment.addnewvehicle

import android.os.Bundle
import android.view.View
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import app.enrollment.navigation.EnrollmentContainerFragment
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.enrollment.VehicleDetailsFromVinResponse

/**
 * The vehicle found from its VIN (AddNewVehicleContainerFragmentArgs): its picture over the steps that add it,
 * from the found vehicle on.
 */
class AddNewVehicleContainerFragment : EnrollmentContainerFragment() {

    private val vehicleDetails: VehicleDetailsFromVinResponse?
        get() = requireArguments().getSerializable("vehicleDetails") as? VehicleDetailsFromVinResponse

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadVehicleImage(vehicleDetails?.preciseImageURL ?: vehicleDetails?.imageUrl)
    }

    override fun onCreateNavGraph(navInflater: NavInflater): NavGraph =
        navInflater.inflate(R.navigation.nav_graph_enrollment_v2).apply { setStartDestination(R.id.vehicleFoundFragment) }

    override fun onCreateStartDestinationArgs(): Bundle? = vehicleDetails?.let {
        VehicleFoundFragmentArgs(it, requireArguments().getBoolean("isFromScan")).toBundle()
    }
}
