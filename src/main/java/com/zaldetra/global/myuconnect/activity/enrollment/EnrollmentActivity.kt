package com.zaldetra.global.myuconnect.activity.enrollment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.fragment.enrollment.DefaultEnrollmentContainerFragment
import com.zaldetra.global.myuconnect.fragment.enrollment.DefaultEnrollmentContainerFragmentArgs
import com.zaldetra.global.myuconnect.fragment.enrollment.EnrollmentGetStartedFragmentArgs
import com.zaldetra.global.myuconnect.fragment.enrollment.LegalAgreementFragmentArgs
import com.zaldetra.global.myuconnect.model.enrollment.VehicleDetailsFromVinResponse
import com.zaldetra.global.myuconnect.model.enrollment.getDisplayedName

/**
 * Enrolls the user (a new account, or a vehicle of the account whose activation waits for its connected
 * services terms): hosts the enrollment graph in its container. With a vehicle the flow starts at the legal
 * agreement of that vehicle, else at the get-started step.
 */
class EnrollmentActivity : MyBaseActivity() {

    val vehicleDetails: VehicleDetailsFromVinResponse? by lazy(LazyThreadSafetyMode.NONE) {
        intent.getSerializableExtra(EXTRA_VEHICLE_DETAILS) as? VehicleDetailsFromVinResponse
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enrollment_host)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.enrollment_fragment_container, DefaultEnrollmentContainerFragment().apply {
                    arguments = containerArgs().toBundle()
                })
                .commit()
        }
    }

    fun containerArgs(): DefaultEnrollmentContainerFragmentArgs {
        val vehicle = vehicleDetails
        val isSms = intent.getBooleanExtra(EXTRA_IS_SMS_FLOW, false)
        return if (vehicle != null) {
            val flow = if (intent.getBooleanExtra(EXTRA_IS_TC_PENDING, false) || intent.getBooleanExtra(EXTRA_IS_PENDING_ACTION, false))
                EnrollmentFlowId.CONNECTEDPENDINGACTIVATION.ordinal else EnrollmentFlowId.LOGGEDINSAMEEMAIL.ordinal
            DefaultEnrollmentContainerFragmentArgs(
                graphResId = R.navigation.nav_graph_enrollment_v2,
                brand = vehicle.getDisplayedName(),
                imageUrl = vehicle.preciseImageURL ?: vehicle.imageUrl,
                startDestinationArgs = LegalAgreementFragmentArgs(
                    enrollmentFlowId = flow,
                    isSmsFlow = isSms,
                    regToken = intent.getStringExtra(EXTRA_REG_TOKEN),
                    isSocial = intent.getBooleanExtra(EXTRA_IS_SOCIAL, false)
                ).toBundle(),
                startDestination = R.id.legalAgreementFragment
            )
        } else {
            DefaultEnrollmentContainerFragmentArgs(
                graphResId = R.navigation.nav_graph_enrollment_v2,
                startDestinationArgs = EnrollmentGetStartedFragmentArgs(-1).toBundle(),
                startDestination = R.id.enrollmentGetStartedFragment
            )
        }
    }

    companion object {
        const val EXTRA_IS_SOCIAL = "isSocial"
        const val EXTRA_REG_TOKEN = "regToken"
        const val EXTRA_IS_SMS_FLOW = "isSmsFlow"
        const val EXTRA_VEHICLE_DETAILS = "vehicleDetails"
        const val EXTRA_IS_PENDING_ACTION = "isPendingAction"
        const val EXTRA_IS_TC_PENDING = "isTCPending"
        const val EXTRA_IS_IAP = "isIap"

        /** Enrolls [vehicleDetails] (or a new account when null) for the user signed in with [regToken]. */
        fun newIntent(
            context: Context?,
            isSocial: Boolean,
            regToken: String?,
            isSmsFlow: Boolean,
            vehicleDetails: VehicleDetailsFromVinResponse?,
            isPendingAction: Boolean = false,
            isTCPending: Boolean = false,
            isIap: Boolean = false
        ): Intent = Intent(context, EnrollmentActivity::class.java)
            .putExtra(EXTRA_IS_SOCIAL, isSocial)
            .putExtra(EXTRA_REG_TOKEN, regToken)
            .putExtra(EXTRA_IS_SMS_FLOW, isSmsFlow)
            .putExtra(EXTRA_VEHICLE_DETAILS, vehicleDetails)
            .putExtra(EXTRA_IS_PENDING_ACTION, isPendingAction)
            .putExtra(EXTRA_IS_TC_PENDING, isTCPending)
            .putExtra(EXTRA_IS_IAP, isIap)
    }
}
