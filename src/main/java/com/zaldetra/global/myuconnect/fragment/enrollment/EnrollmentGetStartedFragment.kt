package com.zaldetra.global.myuconnect.fragment.enrollment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.enrollment.navigation.AccountBaseFragment
import app.enrollment.navigation.EnrollmentDirections
import app.enrollment.navigation.EnrollmentNavigation
import com.fca.myconnect.alfaromeo.iap.R

/**
 * The first step of an enrollment (EnrollmentGetStartedFragmentArgs: the flow and the e-mail it is for):
 * sign in with an existing account, or create one.
 */
class EnrollmentGetStartedFragment : AccountBaseFragment() {

    private val flowId: Int get() = arguments?.getInt("flowId", -1) ?: -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_enrollment_get_started, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.get_started_login_button).setOnClickListener {
            navController().navigate(EnrollmentDirections.openEnrollmentLogin(flowId))
        }
        view.findViewById<View>(R.id.get_started_create_account_button).setOnClickListener {
            navController().navigate(EnrollmentNavigation.createProfileDirections(toTheRegistrationFlow = true, flowId = flowId))
        }
    }
}
