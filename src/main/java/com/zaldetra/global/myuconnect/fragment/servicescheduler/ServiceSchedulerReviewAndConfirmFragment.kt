package com.zaldetra.global.myuconnect.fragment.servicescheduler

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.account.api.Result2
import app.map.cluster.DialogUtils
import app.reminder.viewmodel.ServiceSchedulerViewModel
import app.servicescheduler.directions.ServiceSchedulerDirections
import app.zaltetor.ui.BaseFragment
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.model.servicescheduler.BookOrUpdateAppointmentParams
import kotlinx.coroutines.launch
import java.text.DateFormat

/**
 * The last step of a booking: the day, mileage, services, advisor, transportation and comments chosen (its
 * arguments). Confirm books the appointment with the dealer's scheduler (or updates the one being changed) and
 * opens the success screen; the mileage can be changed.
 */
class ServiceSchedulerReviewAndConfirmFragment : BaseFragment() {

    private val args: ServiceSchedulerReviewAndConfirmFragmentArgs by navArgs()
    private val schedulerViewModel: ServiceSchedulerViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_service_scheduler_review_and_confirm, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val date = args.appointmentDate?.let { DateFormat.getDateInstance(DateFormat.MEDIUM).format(it) }
        val services = listOfNotNull(args.drsServices, args.frsServices, args.repairServices).flatMap { it.toList() }
        view.findViewById<TextView>(R.id.review_summary_text_view).text = listOfNotNull(
            date ?: args.dateString,
            args.mileage,
            services.joinToString("\n") { it.description.orEmpty() }.ifEmpty { null },
            args.genericServices?.joinToString("\n") { it.description.orEmpty() },
            args.appointmentAdvisorData?.name,
            args.genericComments,
            schedulerViewModel.dealerInfo
        ).filter { it.isNotBlank() }.joinToString("\n")
        view.findViewById<View>(R.id.review_edit_mileage_button).setOnClickListener {
            findNavController().navigate(R.id.openServiceSchedulerEditMileageFragment,
                ServiceSchedulerEditMileageFragmentArgs(args.mileage, args.phoneNumber, args.licensePlate, args.slotId).toBundle())
        }
        view.findViewById<View>(R.id.review_confirm_button).setOnClickListener { confirm(date) }
    }

    private fun confirm(date: String?) {
        val params = BookOrUpdateAppointmentParams(
            scheduledTime = args.appointmentDate?.time,
            mileage = args.mileage,
            services = listOfNotNull(args.drsServices, args.frsServices, args.repairServices).flatMap { it.toList() }.mapNotNull { it.id },
            advisorId = args.appointmentAdvisorData?.id,
            transportationOptionId = args.appointmentTransportationData?.id,
            comment = args.genericComments
        )
        showProgress()
        viewLifecycleOwner.lifecycleScope.launch {
            val scheduler = schedulerViewModel.scheduler
            val result = args.appointmentId?.takeIf { !args.isNew }
                ?.let { scheduler.updateAppointment(it, null, params, null) }
                ?: scheduler.bookAppointment(null, params, null)
            hideProgress()
            if (result is Result2.Success) {
                findNavController().navigate(
                    ServiceSchedulerDirections.openSchedulerSuccess(
                        appointmentId = args.appointmentId ?: (result.data as? String).orEmpty(),
                        departmentId = args.departmentId.orEmpty(),
                        serviceDate = date,
                        dealerName = schedulerViewModel.dealer.name
                    )
                )
            } else {
                DialogUtils.showBanner(requireActivity().supportFragmentManager, BannerType.ERROR,
                    scheduler.toMessageList((result as? Result2.Failure)?.error ?: result)?.joinToString("\n").orEmpty(), null)
            }
        }
    }
}
