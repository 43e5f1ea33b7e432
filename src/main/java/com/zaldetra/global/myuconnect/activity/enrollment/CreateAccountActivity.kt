package com.zaldetra.global.myuconnect.activity.enrollment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.fragment.enrollment.CreateProfileFragmentArgs
import com.zaldetra.global.myuconnect.fragment.enrollment.DefaultEnrollmentContainerFragment
import com.zaldetra.global.myuconnect.fragment.enrollment.DefaultEnrollmentContainerFragmentArgs

/**
 * Completes a sign-up that the sign-in service left pending under a registration token (a social sign-in
 * or an unfinished registration): the enrollment graph from the profile step.
 */
class CreateAccountActivity : MyBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enrollment_host)
        if (savedInstanceState == null) {
            val profileArgs = CreateProfileFragmentArgs(
                isTheRegistrationFlow = true,
                isSocial = intent.getBooleanExtra(EXTRA_IS_SOCIAL, false),
                regToken = intent.getStringExtra(EXTRA_REG_TOKEN)
            )
            val args = DefaultEnrollmentContainerFragmentArgs(
                graphResId = R.navigation.nav_graph_enrollment_v2,
                startDestinationArgs = profileArgs.toBundle(),
                startDestination = R.id.createProfileFragment
            )
            supportFragmentManager.beginTransaction()
                .replace(R.id.enrollment_fragment_container, DefaultEnrollmentContainerFragment().apply { arguments = args.toBundle() })
                .commit()
        }
    }

    companion object {
        const val EXTRA_REG_TOKEN = "regToken"
        const val EXTRA_IS_SOCIAL = "isSocial"

        /** Completes a sign-up that the sign-in service left pending under [regToken]. */
        fun createIntent(context: Context, regToken: String?, isSocial: Boolean): Intent =
            Intent(context, CreateAccountActivity::class.java)
                .putExtra(EXTRA_REG_TOKEN, regToken)
                .putExtra(EXTRA_IS_SOCIAL, isSocial)
    }
}
