package com.zaldetra.global.myuconnect.activity

import android.os.Bundle
import android.view.View
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.enrollment.AbstractEnrollmentActivity
import com.zaldetra.global.myuconnect.fragment.enrollment.addnewvehicle.ScanVinFragmentArgs

/**
 * Logs the user's profile into a vehicle by scanning the QR code that the vehicle shows: the scanner in its
 * QR authentication mode, then the success step. The intent's extra "" is the remember-me choice.
 */
class CPALoggingVehicleQRActivity : AbstractEnrollmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.stepBar.visibility = View.GONE
    }

    override fun onCreateNavGraph(navInflater: NavInflater): NavGraph =
        navInflater.inflate(R.navigation.nav_graph_enrollment_v2).apply { setStartDestination(R.id.logIntoVehicleUsingQRFragment) }

    override fun onCreateStartDestinationArgs(): Bundle =
        ScanVinFragmentArgs(isQrcodeAuthFlow = true, cpaQrcodeRememberMe = intent.extras?.get("") as? Boolean ?: false).toBundle()
}
