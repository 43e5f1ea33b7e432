package com.zaldetra.global.myuconnect.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import app.cpa.viewmodel.CpaSettingsViewModel
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.enrollment.AbstractEnrollmentActivity
import com.zaldetra.global.myuconnect.model.cpa.CpaResponse

/**
 * The connected profile account (the user's profile in the vehicle): its settings screen, opened from the
 * account screen with the profile and settings already loaded (the intent's extra "").
 */
class ConnectedProfileAccountActivity : AbstractEnrollmentActivity() {

    val viewModel: CpaSettingsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            viewModel.postResponse(intent.getSerializableExtra(EXTRA_RESPONSE) as? CpaResponse)
        }
        super.onCreate(savedInstanceState)
        binding.stepBar.visibility = android.view.View.GONE
    }

    override fun onCreateNavGraph(navInflater: NavInflater): NavGraph =
        navInflater.inflate(R.navigation.nav_graph_enrollment_v2).apply { setStartDestination(R.id.cpaSettingsFragment) }

    companion object {
        /** The key AccountProfileFragment puts the CpaResponse under. */
        const val EXTRA_RESPONSE = ""
    }
}
