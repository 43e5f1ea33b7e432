/*
 * Hosts the service-scheduler navigation flow and adapts its toolbar, title and step bar to the
 * current screen, depending on whether the booking is new. The isNew flag comes from the launching
 * intent and decides the nav graph's start destination, the extra start-destination arguments and
 * whether destination changes restyle the header at all. Progress display and the continue action
 * go to the nested ServiceSchedulerContainerFragment when one is found, and fall back to the
 * activity otherwise. ResultContract packs StartArgs into the launch intent and turns the returned
 * code and extras into a ServiceSchedulerActivityResult.
 */
package com.zaldetra.global.myuconnect.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.CallSuper
import androidx.core.os.bundleOf
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import app.util.TextHelper
import app.util.gone
import app.util.invisible
import app.util.localize
import app.util.applyTextArray
import app.util.visible
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.enrollment.AbstractEnrollmentActivity
import com.zaldetra.global.myuconnect.fragment.servicescheduler.ServiceSchedulerAppointmentDetailsFragment
import com.zaldetra.global.myuconnect.fragment.servicescheduler.ServiceSchedulerContainerFragment
import com.zaldetra.global.myuconnect.fragment.servicescheduler.ServiceSchedulerReceiveReminders
import com.zaldetra.global.myuconnect.fragment.servicescheduler.ServiceSchedulerReviewAndConfirmFragmentArgs
import com.zaldetra.global.myuconnect.model.dealer.GetMyDealerResponse
import com.zaldetra.global.myuconnect.model.servicescheduler.ServiceSchedulerActivityResult
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlin.LazyThreadSafetyMode

class ServiceSchedulerActivity : AbstractEnrollmentActivity(),
    ServiceSchedulerAppointmentDetailsFragment.Listener,
    ServiceSchedulerReceiveReminders.ServiceDestinationListener {

    /**
     * Read lazily from the launching intent and false when the extra is absent; the NONE mode adds
     * no locking, so it is meant to be read only from the main thread.
     */
    val isNew by lazy(LazyThreadSafetyMode.NONE) {
        intent.getBooleanExtra(StringDecryptor.decrypt("", ""), false)
    }

    @SuppressLint("")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.closeButton.applyTextArray(resources.getTextArray(R.array.V_SM_002))
        // An existing booking gets a fixed title, no close button and no step bar, while a new one
        // gets a five-step bar whose selected index is set per destination.
        if (!isNew) {
            binding.titleTextView.text = "".localize()
            binding.closeButton.invisible()
            binding.stepBar.gone()
        } else {
            binding.stepBar.stepNumber = 5
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Empties the bundle after the superclass has filled it, so a recreated activity receives
        // an empty bundle.
        outState.clear()
    }

    override fun onCreateNavGraph(navInflater: NavInflater): NavGraph {
        val graph = navInflater.inflate(R.navigation.nav_graph_service_scheduler)
        // A new booking starts at customer details (step 1); any other opens straight on review
        // and confirm.
        graph.setStartDestination(
            if (isNew) {
                R.id.serviceSchedulerCustomerDetailsFragment
            } else {
                R.id.serviceSchedulerReviewAndConfirmFragment
            }
        )
        return graph
    }

    /**
     * Null when the intent carries no such bundle; for an existing booking the bundle also gets an
     * "isNew" entry, which is always false here.
     */
    override fun onCreateStartDestinationArgs(): Bundle? =
        intent.getBundleExtra("START_DESTINATION_ARGS")
            ?.also { bundle ->
                if (!isNew) {
                    bundle.putAll(bundleOf("isNew" to isNew))
                }
            }

    @SuppressLint("")
    override fun onDestinationIdChanged(destinationId: Int) {
        super.onDestinationIdChanged(destinationId)
        // Header restyling applies only to new bookings, so an existing one keeps the layout set
        // in onCreate.
        if (isNew) {
            // Checks the controller's current destination rather than the id passed in, and leaves
            // the header untouched while the container fragment is showing.
            if (navController.currentDestination?.id == R.id.serviceSchedulerContainerFragment) {
                return
            }
            binding.backButton.visible()
            binding.closeButton.visible()
            binding.stepBar.visible()
            binding.titleTextView.visible()

            // Step indices follow the flow order: customer 1, service 2, appointment 3, review 4.
            // An id not listed here leaves the views visible but keeps the previous title and
            // step.
            when (destinationId) {
                R.id.serviceSchedulerAppointmentDetailsFragment -> {
                    binding.titleTextView.text = "".localize()
                    binding.stepBar.selectedIndex = 3
                }
                R.id.serviceSchedulerCustomerDetailsFragment -> {
                    binding.titleTextView.text = "".localize()
                    binding.stepBar.selectedIndex = 1
                }
                R.id.serviceSchedulerEditMileageFragment -> {
                    binding.titleTextView.text = "".localize()
                    // Editing mileage is a side screen, so it hides the close button and step bar
                    // that the lines above had just shown.
                    binding.closeButton.gone()
                    binding.stepBar.gone()
                }
                R.id.serviceSchedulerReviewAndConfirmFragment -> {
                    binding.titleTextView.text = "".localize()
                    binding.stepBar.selectedIndex = 4
                }
                R.id.serviceSchedulerServiceDetailsFragment -> {
                    binding.titleTextView.text = "".localize()
                    binding.stepBar.selectedIndex = 2
                }
            }
        }
    }

    override fun onCloseClicked() {
        finish()
    }

    override fun hideProgress() {
        // Hides the spinners on both the container fragment and the activity, matching either
        // branch of showProgress.
        findServiceSchedulerContainerFragment()?.hideProgress()
        super.hideProgress()
    }

    // When the container fragment is present it shows the progress itself, so the activity's own is hidden.
    override fun showProgress() {
        val fragment = findServiceSchedulerContainerFragment()
        if (fragment != null) {
            fragment.showProgress()
            super.hideProgress()
        } else {
            super.showProgress()
        }
    }

    /**
     * Returns true only when the container fragment took the navigation, so false tells the caller
     * to handle it itself.
     */
    override fun onContinueClicked(args: ServiceSchedulerReviewAndConfirmFragmentArgs): Boolean {
        val fragment = findServiceSchedulerContainerFragment()
        if (fragment != null) {
            fragment.openServiceSchedulerReviewAndConfirmFragment(args)
            return true
        }

        return false
    }

    /**
     * Searches only the direct children of the primary navigation fragment and returns null when
     * there is no primary fragment or none of its children is a container.
     */
    fun findServiceSchedulerContainerFragment(): ServiceSchedulerContainerFragment? =
        supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
            ?.firstNotNullOfOrNull { it as? ServiceSchedulerContainerFragment }

    fun onContentDescriptionLabels(view: View, array: Array<CharSequence>, parameters: Any) {
        view.applyTextArray(array, parameters)
    }

    /**
     * Subclasses overriding this must call it; only the reminders destination changes the header,
     * and every other id is ignored.
     */
    @CallSuper
    override fun onServiceDestinationIdChanged(destinationId: Int) {
        if (destinationId == R.id.serviceSchedulerReceiveRemindersFragment) {
            binding.toolbar.visible()
            binding.closeButton.invisible()
            binding.stepBar.gone()
            binding.titleTextView.text = "".localize()
        }
    }

    /**
     * Carries the launch inputs that ResultContract.createIntent writes into the intent; isNew
     * defaults to false, so a caller that omits it opens the review flow.
     */
    data class StartArgs(
        val myDealer: GetMyDealerResponse,
        val isNew: Boolean = false,
        val startDestinationArgs: Bundle? = null,
        val appointmentStatus: String? = null
    )

    class ResultContract : ActivityResultContract<StartArgs, ServiceSchedulerActivityResult>() {
        override fun createIntent(context: Context, input: StartArgs): Intent =
            Intent(context, ServiceSchedulerActivity::class.java).apply {
                // The start-destination bundle is added only when present; the other three values
                // are always written, including a null status.
                input.startDestinationArgs?.let { putExtra(StringDecryptor.decrypt("", ""), it) }
                putExtra(StringDecryptor.decrypt("", ""), input.myDealer)
                putExtra(StringDecryptor.decrypt("", ""), input.isNew)
                putExtra(StringDecryptor.decrypt("", ""), input.appointmentStatus)
            }

        override fun parseResult(resultCode: Int, intent: Intent?): ServiceSchedulerActivityResult {
            // Any code other than RESULT_OK (-1) gives a result of -1 with no string; an OK result
            // with no intent or missing extra also falls back to -1.
            return if (resultCode != -1) {
                ServiceSchedulerActivityResult(-1)
            } else {
                ServiceSchedulerActivityResult(
                    intent?.getIntExtra(StringDecryptor.decrypt("", ""), -1) ?: -1,
                    intent?.getStringExtra(StringDecryptor.decrypt("", ""))
                )
            }
        }
    }
}
