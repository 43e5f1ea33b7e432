package com.zaldetra.global.myuconnect.fragment.enrollment

import android.os.Bundle
import android.view.View
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import app.enrollment.navigation.EnrollmentContainerFragment

/**
 * Runs an enrollment graph (DefaultEnrollmentContainerFragmentArgs: the graph, the vehicle's picture, the
 * first step and its arguments), read under the keys its toBundle writes.
 */
class DefaultEnrollmentContainerFragment : EnrollmentContainerFragment() {

    private val graphResId: Int get() = requireArguments().getInt("graphResId")
    private val startDestination: Int get() = requireArguments().getInt("startDestination", -1)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadVehicleImage(requireArguments().getString("imageUrl"))
    }

    override fun onCreateNavGraph(navInflater: NavInflater): NavGraph =
        navInflater.inflate(graphResId).apply {
            if (startDestination != -1) setStartDestination(startDestination)
        }

    @Suppress("DEPRECATION")
    override fun onCreateStartDestinationArgs(): Bundle? = requireArguments().getParcelable("startDestinationArgs")
}
