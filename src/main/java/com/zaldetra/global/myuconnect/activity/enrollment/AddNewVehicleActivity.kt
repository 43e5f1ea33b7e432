package com.zaldetra.global.myuconnect.activity.enrollment

import android.os.Bundle
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.fragment.enrollment.DefaultEnrollmentContainerFragment
import com.zaldetra.global.myuconnect.fragment.enrollment.DefaultEnrollmentContainerFragmentArgs
import com.zaldetra.global.myuconnect.fragment.enrollment.addnewvehicle.AddVinOptionsFragmentArgs

/** Adds a vehicle to the signed-in account: the enrollment graph from the choice of scanning or typing the VIN. */
class AddNewVehicleActivity : MyBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enrollment_host)
        if (savedInstanceState == null) {
            val args = DefaultEnrollmentContainerFragmentArgs(
                graphResId = R.navigation.nav_graph_enrollment_v2,
                startDestinationArgs = AddVinOptionsFragmentArgs().toBundle(),
                startDestination = R.id.addVinOptionsFragment
            )
            supportFragmentManager.beginTransaction()
                .replace(R.id.enrollment_fragment_container, DefaultEnrollmentContainerFragment().apply { arguments = args.toBundle() })
                .commit()
        }
    }
}
