/*
 * Shows the detail rows of one service entry in a list and offers a button that opens the service
 * scheduler. The rows come from the navigation argument array. Button visibility, the dealer and
 * the analytics screen name all come from a view model shared with the host activity. The button
 * only launches the scheduler when the view model already holds a dealer value.
 */
package com.zaldetra.global.myuconnect.fragment.serviceandmaintenance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alerts.util.AnalyticsTracker
import app.notification.list.ActivityLauncherHelper
import app.zaltetor.ui.BaseFragment
import app.servicehistory.ui.ServiceDetailsAdapter
import app.util.ViewUtils
import app.servicescheduler.history.ServiceDetailViewModel
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.ServiceSchedulerActivity

class ServiceAndMaintenanceServiceDetailFragment : BaseFragment() {

    private val serviceSchedulerLauncher = ActivityLauncherHelper.registerServiceSchedulerLauncher(this)
    /**
     * activityViewModels scopes this to the host activity, so the dealer and the scheduler
     * availability are read from state that other screens of the same activity fill.
     */
    private val viewModel: ServiceDetailViewModel by activityViewModels<ServiceDetailViewModel>()
    private val args: ServiceAndMaintenanceServiceDetailFragmentArgs by navArgs<ServiceAndMaintenanceServiceDetailFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_service_and_maintenance_schedule_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val sbutton = view.findViewById<View>(R.id.schedule_service_details_button)

        // Text for the button comes from the V_SM_023 string array resource rather than a single
        // string.
        ViewUtils.applyTextArray(sbutton, resources.getTextArray(R.array.V_SM_023))

        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and
        // does not touch a stale button after re-creation.
        viewModel.schedulerAvailable().observe(viewLifecycleOwner) {
            ViewUtils.setVisible(sbutton, it)
        }

        sbutton.setOnClickListener {
            // Only open the scheduler once the dealer is known
            viewModel.dealer().value?.let {
                serviceSchedulerLauncher.launch(ServiceSchedulerActivity.StartArgs(it, true))
            }
        }

        val adapter = ServiceDetailsAdapter()
        // submitList takes a List, so the argument array is copied into one; an empty array yields
        // an empty list.
        adapter.submitList(args.list.toList())

        view.findViewById<RecyclerView>(R.id.rv_schedule_miles_details).run {
            layoutManager = LinearLayoutManager(context)
            // The RecyclerView size does not depend on adapter contents, so content changes skip a
            // full relayout.
            setHasFixedSize(true)
            this.adapter = adapter
        }
    }

    override fun onResume() {
        super.onResume()
        // If screenName() has no value yet, toString() on null sends the literal text "null" as
        // the screen name.
        AnalyticsTracker.trackScreen(activity, this, viewModel.screenName().value.toString())
    }
}
