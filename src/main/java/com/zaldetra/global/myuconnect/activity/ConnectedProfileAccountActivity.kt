package com.zaldetra.global.myuconnect.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import app.cpa.viewmodel.CpaSettingsViewModel
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.enrollment.AbstractEnrollmentActivity
import com.zaldetra.global.myuconnect.model.cpa.CpaResponse
import com.zaldetra.global.myuconnect.view.LocalizedButton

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
        binding.toolbar.addView(toolbarSaveButton, ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        })
        toolbarSaveButton.setOnClickListener { viewModel.saveSettings() }
        toolbarCancelButton.setOnClickListener { viewModel.populateFields() }
    }

    /** The toolbar of the settings: the title and back while nothing changed, cancel and save while changes wait. */
    val toolbarTitle: View get() = binding.titleTextView
    val toolbarBackButton: View get() = binding.backButton
    val toolbarCancelButton: View get() = binding.closeButton
    val toolbarSaveButton: LocalizedButton by lazy { LocalizedButton(this).apply { setText(R.string.p3_save) } }

    override fun onCreateNavGraph(navInflater: NavInflater): NavGraph =
        navInflater.inflate(R.navigation.nav_graph_enrollment_v2).apply { setStartDestination(R.id.cpaSettingsFragment) }

    companion object {
        /** The key AccountProfileFragment puts the CpaResponse under. */
        const val EXTRA_RESPONSE = ""
    }
}
