/*
 * Shows the final enrollment screen: it inflates the success layout, fills the vehicle label from
 * the activity-shared EnrollmentViewModel and picks the message texts by whether a PIN was
 * required. The navigation args then decide whether an email info block replaces the get-started
 * text. The dashboard button logs the click and hands control to the base activity.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.alerts.util.ErrorLogger
import app.enrollment.navigation.AccountBaseFragment
import app.enrollment.viewmodel.EnrollmentViewModel
import app.util.TextHelper
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.view.LocalizedButton
import com.zaldetra.global.myuconnect.view.LocalizedTextView

class EnrollmentSuccessFragment : AccountBaseFragment() {

    /**
     * This view model is scoped to the activity, so it holds the state set by earlier enrollment
     * screens.
     */
    val viewModel: EnrollmentViewModel by activityViewModels()
    val args: EnrollmentSuccessFragmentArgs by this.navArgs()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_enrollment_success, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()

        val vehicleNameTextView: LocalizedTextView = view.findViewById(R.id.vehicle_model)
        vehicleNameTextView.text = viewModel.buildVehicleLabel(false)

        val dashboardButton = view.findViewById<LocalizedButton>(R.id.dashboard_button)
        ViewUtils.applyTextStyle(dashboardButton, "16_SemiBold_Center_Black")
        dashboardButton.setOnClickListener {
            ErrorLogger.log("ENR - dashboard button clicked")
            // Data preparation and navigation to the dashboard are left to the base activity.
            baseActivity.prepareDataAndGoToDashboard()
        }


        // for PIN flow
        if (viewModel.pinRequired) {
            // Both branches overwrite the same two views, so the layout's own strings never remain
            // on them.
            view.findViewById<LocalizedTextView>(R.id.success_message)
                    .text = TextHelper.localize("ENR_142")
            view.findViewById<LocalizedTextView>(R.id.get_started)
                    .text = TextHelper.localize("ENR_143")
        } else {
            view.findViewById<LocalizedTextView>(R.id.success_message)
                    .text = TextHelper.localize("ENR_34")
            view.findViewById<LocalizedTextView>(R.id.get_started)
                    .text = TextHelper.localize("ENR_35")
        }

        // email info
        if (args.isSmsFlow && args.enrollmentFlowId == -1) {
            // Only an SMS flow with no flow id (the args default of -1) shows this container with
            // the session email and hides the get-started text set above. The ?. calls skip any of
            // these views that the layout lacks.
            view.findViewById<LinearLayout>(R.id.success_info_container)?.setVisibility(View.VISIBLE)
            view.findViewById<LocalizedTextView>(R.id.get_started)?.setVisibility(View.GONE)
            view.findViewById<LocalizedTextView>(R.id.email_info)?.setText(sessionHandler().email)
        }

    }

    /** The flow is over: the toolbar no longer leads back into it. */
    private fun setupViews() = hideNavigationButtons()
}
