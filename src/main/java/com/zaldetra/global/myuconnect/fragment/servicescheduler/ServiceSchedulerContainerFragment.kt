/*
 * A bottom sheet that hosts a nested navigation graph for the service scheduler. Its start
 * destination and that destination's arguments come from ServiceSchedulerContainerFragmentArgs.
 * After the view is inflated, onViewCreated sets up the graph and the close button.
 * openServiceSchedulerReviewAndConfirmFragment merges freshly passed values with a bundle of
 * earlier entries from the container's args, then navigates to the review step.
 */
package com.zaldetra.global.myuconnect.fragment.servicescheduler

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.zaltetor.ui.ProgressBottomSheetFragment
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.servicescheduler.Advisor
import com.zaldetra.global.myuconnect.model.servicescheduler.Option
import com.zaldetra.global.myuconnect.model.servicescheduler.ReminderItem
import com.zaldetra.global.myuconnect.model.servicescheduler.ServiceWithCommentItem
import com.zaldetra.global.myuconnect.model.servicescheduler.emeamaserati.ServiceMaserati
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.util.Date

class ServiceSchedulerContainerFragment : ProgressBottomSheetFragment() {
    /**
     * The arguments are read on first access, not at construction. If the fragment has no
     * arguments bundle, that access throws IllegalStateException.
     */
    val args: ServiceSchedulerContainerFragmentArgs by NavArgsLazy(ServiceSchedulerContainerFragmentArgs::class) {
        arguments ?: throw IllegalStateException(StringDecryptor.decrypt("", "") + this + StringDecryptor.decrypt("", ""))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_service_scheduler_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run after onCreateView, because the NavHostFragment is looked up inside the
        // inflated layout.
        setupNavHostFragment()
        setupCloseButton()
    }

    fun setupCloseButton() {
        // The safe call skips wiring when the view or the button is absent. Tapping the button
        // dismisses the whole sheet, nested graph included.
        view?.findViewById<View>(R.id.close_button)?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * If nav_host_fragment is missing or is not a NavHostFragment, the cast yields null and no
     * graph is set.
     */
    fun setupNavHostFragment() {
        (childFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment)?.let { navHostFragment ->
            val navController = navHostFragment.navController
            val graph = navController.navInflater.inflate(R.navigation.nav_graph_service_scheduler)
            // The start destination is changed on the inflated graph before setGraph, so the
            // controller opens that destination with startDestinationArgs.
            graph.setStartDestination(args.startDestinationId)
            navController.setGraph(graph, args.startDestinationArgs)
        }
    }

    fun openServiceSchedulerReviewAndConfirmFragment(
        args: ServiceSchedulerReviewAndConfirmFragmentArgs
    ) {
        // this.args is the container's own arguments, while args is the parameter. Earlier entries
        // are read from the container's reviewAndConfirmArgs bundle.
        val lastEnteredData = this.args.reviewAndConfirmArgs

        // Each field takes the passed value when it is non-null, otherwise the same key from
        // lastEnteredData, otherwise null. For example, a null mileage with a stored "mileage" of
        // "12000" yields "12000". as? gives null instead of throwing when a stored value has
        // another type. The first boolean is true only when the container received no
        // appointmentId. slotId has no fallback.
        val reviewAndConfirmFragmentArgs = ServiceSchedulerReviewAndConfirmFragmentArgs(
            args.mileage
                ?: lastEnteredData?.getString("mileage"),
            args.drsServices
                ?: lastEnteredData?.getParcelableArray("drsServices") as? Array<ServiceWithCommentItem>,
            args.frsServices
                ?: lastEnteredData?.getParcelableArray("frsServices") as? Array<ServiceWithCommentItem>,
            args.repairServices
                ?: lastEnteredData?.getParcelableArray("repairServices") as? Array<ServiceWithCommentItem>,
            args.departmentId
                ?: lastEnteredData?.getString("departmentId"),
            args.appointmentDate
                ?: lastEnteredData?.getSerializable("appointmentDate") as? Date,
            args.appointmentAdvisorData
                ?: lastEnteredData?.getParcelable<Advisor>("appointmentAdvisorData"),
            args.appointmentTransportationData
                ?: lastEnteredData?.getParcelable<Option>("appointmentTransportationData"),
            this.args.appointmentId == null,
            this.args.appointmentId,
            args.reminders
                ?: lastEnteredData?.getParcelableArray("reminders") as? Array<ReminderItem>,
            args.phoneNumber
                ?: lastEnteredData?.getString("phoneNumber"),
            args.dateString
                ?: lastEnteredData?.getString("dateString"),
            args.genericServices
                ?: lastEnteredData?.getParcelableArray("genericServices") as? Array<ServiceMaserati>,
            true,
            args.genericComments
                ?: lastEnteredData?.getString("genericComments"),
            args.licensePlate
                ?: lastEnteredData?.getString("licensePlate"),
            args.slotId,
        ).toBundle()
        // The bundle built above goes to the controller that findNavController resolves for this
        // fragment.
        findNavController().navigate(R.id.openServiceSchedulerReviewAndConfirmFragment, reviewAndConfirmFragmentArgs)
    }
}
