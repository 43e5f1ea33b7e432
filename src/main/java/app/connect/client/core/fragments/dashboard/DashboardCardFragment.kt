package app.connect.client.core.fragments.dashboard

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.ui.DashboardCalendarAdapter
import app.calendarsync.viewmodel.CalendarEventsViewModel
import app.zaltetor.ui.BaseFragment
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.calendarsync.CalendarSyncActivity

/**
 * The dashboard's calendar card: the next events of the synced calendar (CalendarEventsViewModel,
 * DashboardCalendarAdapter); a tap opens the calendar sync screen.
 */
class DashboardCardFragment : BaseFragment() {

    private val viewModel: CalendarEventsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_dashboard_calendar_card, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = DashboardCalendarAdapter()
        view.findViewById<RecyclerView>(R.id.dashboard_calendar_events).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        viewModel.events.observe(viewLifecycleOwner) { adapter.submitList(it) }
        view.setOnClickListener { startActivity(Intent(requireContext(), CalendarSyncActivity::class.java)) }
    }
}
