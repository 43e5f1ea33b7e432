/*
 * Inflates the enrollment change-account screen, or finishes the host activity when the view is
 * rebuilt after the login hand-off has already run. Once the view exists, the header, message and
 * button text are chosen from the flow flag in the activity-scoped view model. With a non-blank
 * e-mail argument, the screen shows that address and the brand logo, and wires the change-account
 * button. That button clears the session and logs out. With a blank e-mail, it opens the login
 * container a single time, and launchedOnce records that this has happened.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.alerts.util.getBrandGraphicEntity
import app.alerts.util.loadAttributeDrawable
import app.enrollment.navigation.AccountBaseFragment
import app.enrollment.navigation.ContainerDirections
import app.util.defaultDisplayName
import app.util.localize
import app.util.nullToEmpty
import app.util.applyTextArray as setTextArray
import app.enrollment.viewmodel.EnrollmentViewModel
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.enrollment.EnrollmentFlowId
import com.zaldetra.global.myuconnect.model.enrollment.isConnectedVehicle
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.zaldetra.global.myuconnect.view.LocalizedButton
import com.zaldetra.global.myuconnect.view.LocalizedTextView

/**
 * Shows the account that is already signed in during enrollment and lets the
 * user log out to change it. Without an e-mail it goes straight to login.
 */
class EnrollmentChangeAccountFragment : AccountBaseFragment() {
    /**
     * Scoped to the host activity, so vehicle details, the change-account flag and the session are
     * shared with the other enrollment screens.
     */
    val viewModel: EnrollmentViewModel by activityViewModels()
    val args: EnrollmentChangeAccountFragmentArgs by navArgs()
    /**
     * This is a plain field and is not written to savedInstanceState, so it only lasts as long as
     * this fragment instance.
     */
    var launchedOnce = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returning null means no view is created, so onViewCreated does not run, and the activity
        // is closed instead of showing an empty screen.
        return if (launchedOnce) {
            requireActivity().finish()
            null
        } else inflater.inflate(R.layout.fragment_enrollment_change_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupText()

        // An empty or whitespace-only e-mail is treated as having no signed-in account.
        if (args.email.isNotBlank()) {
            val email: TextView? = view.findViewById(R.id.logged_in_email)
            email?.text = args.email

            setBrandLogo()

            setupChangeAccountButton()
            setupText()
        } else {
            if (!launchedOnce) {
                launchedOnce = true
                proceedToLogin()
            }
        }
    }

    fun setBrandLogo() {
        val imageView = view?.findViewById<ImageView>(R.id.vehicle_brand_image_view) ?: return
        // A null brand becomes an empty string before the graphic entity is looked up; the icon is
        // then taken from the entity's icon map by key.
        imageView.setImageDrawable(getBrandGraphicEntity(make = args.brand.orEmpty()).icons["I_ENR_01"].loadAttributeDrawable())
    }

    fun proceedToLogin() {
        // Connected vehicles continue in the existing-user flow, all others in the change-account flow
        val flow = (if (viewModel.vehicleDetails?.isConnectedVehicle() == true) EnrollmentFlowId.CONNECTEDEXISTINGUSERCA else EnrollmentFlowId.CHANGEACCOUNT).ordinal
        // Inside its own initializer, args still refers to the navArgs property, so isSmsFlow is
        // passed on from this screen; after this line, args means the login arguments.
        val args = EnrollmentLoginFragmentArgs(flow, args.isSmsFlow)
        // The same ordinal is sent both as the container's flow id and inside the login start
        // arguments; brand and image URL become null when no vehicle details are loaded.
        val actionDescription = ContainerDirections.createOpenDefaultEnrollmentContainer(R.navigation.nav_graph_enrollment_v2, brand = viewModel.vehicleDetails?.defaultDisplayName(), imageUrl = viewModel.vehicleDetails?.preciseImageURL, startDestinationArgs = args.toBundle(), startDestination = R.id.enrollmentLoginFragment, enrollmentFlowId = flow)
        navController().navigate(actionDescription)
    }

    fun setupChangeAccountButton() {
        view?.findViewById<View>(R.id.change_account_button)?.setOnClickListener {
            baseActivity.trackClickEvent(
                TrackedClickType.ENROLLMENT_CHANGE_ACCOUNT_CLICK,
                "change-account"
            )

            viewModel.clearSession()
            // The activity result is set to OK before the logout call starts.
            baseActivity.setResult(Activity.RESULT_OK)
            baseActivity.performLogout(true, goBackToLogin = true)
        }
    }

    fun setupText() {
        // requireView throws if there is no view, so this is only safe to call after onViewCreated
        // has received one.
        if (viewModel.isChangeAccountFlow) {
            requireView().findViewById<LocalizedTextView>(R.id.change_account_header).text = "ENR_157".localize()
            requireView().findViewById<LocalizedTextView>(R.id.change_account_message).text = "ENR_158".localize()

            requireView().findViewById<LocalizedButton>(R.id.change_account_button).apply {
                text = "ENR_159".localize()
                // Each branch sets a different text-array resource, alongside its own set of
                // localized keys.
                setTextArray(this@EnrollmentChangeAccountFragment.resources.getTextArray(R.array.V_ENR_018))
            }
        } else {
            requireView().findViewById<LocalizedTextView>(R.id.change_account_header).text = "ENR_112".localize()
            requireView().findViewById<LocalizedTextView>(R.id.change_account_message).text = "ENR_114".localize()

            requireView().findViewById<LocalizedButton>(R.id.change_account_button).apply {
                text = "ENR_115".localize()
                setTextArray(this@EnrollmentChangeAccountFragment.resources.getTextArray(R.array.V_ENR_019))
            }
        }
    }

    /**
     * Only delegates to the base implementation.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
