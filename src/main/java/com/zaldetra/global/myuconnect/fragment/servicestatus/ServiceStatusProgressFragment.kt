/*
 * Shows a vehicle's service status by watching LiveData on a ServiceStatusViewModel that belongs
 * to the activity. progressState switches the loading indicator and errorEvent raises an error
 * banner. serviceInfo fills in the completion date, the progress view, the visibility of the
 * bottom layout and a tracking event. vehicleDetails supplies the count of pending MPI services,
 * which shows or hides the additional-estimate section. The buttons lead to work order details, or
 * to either the estimate review or the expired quote screen.
 */
package com.zaldetra.global.myuconnect.fragment.servicestatus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavDirections
import app.alerts.util.observeEvent
import app.enrollment.navigation.AccountBaseFragment
import app.map.cluster.DialogUtils
import app.navigation.servicestatus.ServiceStatusDirections
import app.util.TextHelper
import app.util.ViewUtils
import app.vehicle.viewmodel.ServiceStatusViewModel
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.model.servicestatus.MpiApprovalState
import com.zaldetra.global.myuconnect.model.servicestatus.ServiceStatusProgress
import com.zaldetra.global.myuconnect.utils.LinkType
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.zaldetra.global.myuconnect.view.servicestatus.ServiceStatusProgressView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class ServiceStatusProgressFragment : AccountBaseFragment() {
    /**
     * Scoped to the activity through activityViewModels, so other fragments in the same activity
     * share this instance and its data.
     */
    val viewModel: ServiceStatusViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
            R.layout.fragment_service_status_progress, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each setup call uses requireView and viewLifecycleOwner, so it only works once the view
        // exists; its observers stop when the view is destroyed.
        setupProgressView()
        setupErrorEvent()
        setupProgress()

        // The work order and estimate buttons are not used in the EMEA region
        if ("iap" != "emea") {
            // The region check compares two fixed literals, so the build decides whether these
            // listeners are attached, not runtime data.
            setupViewWorkOrderDetailsButton()
            setupReviewEstimateButton()
        }
    }

    @Suppress("KotlinConstantConditions")
    fun setupViewWorkOrderDetailsButton() {
        val viewWorkOrderDetailsButton = requireView().findViewById<View>(R.id.view_work_order_details_button)
        viewWorkOrderDetailsButton.setOnClickListener {
            val destination = ServiceStatusDirections.openWorkOrderDetails()
            navController().navigate(destination)
        }
    }

    fun setupReviewEstimateButton() {
        val reviewEstimateButton = requireView().findViewById<View>(R.id.review_estimate_button)
        reviewEstimateButton.setOnClickListener {
            // reviewEstimateAvailable is read on each click, not when the listener is set, so its
            // current value picks the destination; false opens the expired quote screen.
            val action: NavDirections =
                if (viewModel.reviewEstimateAvailable) ServiceStatusDirections.openReviewEstimate()
                else ServiceStatusDirections.openEstimateQuoteExpired()
            navController().navigate(action)
        }
    }

    @Suppress("KotlinConstantConditions")
    fun setupProgress() {
        val view = requireView()
        val estimatedCompletionText =
            view.findViewById<TextView>(R.id.estimated_completion_date_text_view)
        val infoTextView = view.findViewById<TextView>(R.id.estimated_completion_info_text_view)
        val bottomLayout = view.findViewById<View>(R.id.bottom_layout)
        val serviceStatusProgressView = view.findViewById<ServiceStatusProgressView>(R.id.service_status_progress_view)
        // A null serviceInfo leaves the date text null, hides the bottom layout because of the ==
        // true check, and tracks an empty event name.
        viewModel.serviceInfo.observe(viewLifecycleOwner) { serviceInfo ->
            estimatedCompletionText.text = serviceInfo?.completedDateTime
            if ("iap" == "emea") {
                infoTextView.text =
                    TextHelper.localize("SS_140")
            }
            ViewUtils.setVisible(
                bottomLayout,
                serviceInfo?.status?.isViewOrderDetailsVisible == true
            )
            serviceStatusProgressView.setServiceInfo(serviceInfo)
            // Tracking runs on every serviceInfo emission rather than on a user tap, so each
            // update sends another event, including the latest value redelivered to a new view.
            baseActivity.trackClickEvent(
                TrackedClickType.GENERIC_CLICK,
                getServiceStatusClickEventName(serviceInfo?.status?.getServiceStatusProgress()),
                linkType = LinkType.CONTENT
            )
        }
        val additionalEstimateContainer =
            view.findViewById<View>(R.id.additional_estimate_container)
        val reviewEstimateButton = view.findViewById<View>(R.id.review_estimate_button)
        val additionalEstimateInfoSubtitle =
            view.findViewById<LocalizedTextView>(R.id.additional_estimate_info_subtitle)
        viewModel.vehicleDetails.observe(viewLifecycleOwner) { result ->
            val count = result?.mpiDetails?.mpiServices?.count {
                it.approvalState == MpiApprovalState.PENDING
            } ?: 0
            ViewUtils.setVisible(additionalEstimateContainer, count > 0)
            // This is the same button that setupReviewEstimateButton wires, so the count here
            // decides whether that navigation can be reached at all.
            ViewUtils.setVisible(reviewEstimateButton, count > 0)

            additionalEstimateInfoSubtitle.setText(
                TextHelper.localize(
                    "SS_45",
                    count
                )
            )
        }
    }

    /**
     * Maps a progress state to the suffix used in tracking; null and any state not listed give an
     * empty string.
     */
    fun getServiceStatusClickEventName(serviceProgress: ServiceStatusProgress?): String {
        return when (serviceProgress) {
            ServiceStatusProgress.IN_PROGRESS -> ":service:in-progress"
            ServiceStatusProgress.COMPLETED -> ":service:complete"
            ServiceStatusProgress.NEED_ACTION -> ":service:action-required"
            else -> ""
        }
    }


    fun setupProgressView() {
        // true calls showProgress and false calls hideProgress, so the indicator follows the
        // latest LiveData value.
        viewModel.progressState.observe(viewLifecycleOwner) { progressState ->
            if (progressState) {
                showProgress()
            } else {
                hideProgress()
            }
        }
    }

    fun setupErrorEvent() {
        viewModel.errorEvent.observeEvent(viewLifecycleOwner) {
            // The banner goes through the activity's fragment manager, and its title and
            // description come from StringDecryptor.decrypt each time an error event arrives.
            DialogUtils.showBanner(
                requireActivity().supportFragmentManager,
                BannerType.ERROR,
                title = StringDecryptor.decrypt("", ""),
                description = StringDecryptor.decrypt("", "")
            )
        }
    }
}
