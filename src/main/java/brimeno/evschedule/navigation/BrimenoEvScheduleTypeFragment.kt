package brimeno.evschedule.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.ev.charging.schedule.ChargeScheduleViewModel
import app.zaltetor.ui.BaseFragment
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.EvScheduleModel.ScheduleTypeV2

/** A tab of the Brimeno EV schedules: the vehicle's schedules of one [type], one line each (start, departure, days on). */
abstract class BrimenoEvScheduleTypeFragment(private val type: ScheduleTypeV2) : BaseFragment() {

    private val viewModel: ChargeScheduleViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_brimeno_ev_schedule_type, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.schedules.observe(viewLifecycleOwner) { schedules ->
            view.findViewById<TextView>(R.id.brimeno_schedule_list).text = schedules.orEmpty()
                .filter { it.scheduleType == type }
                .joinToString("\n") { "${it.startTime} - ${it.departureTime}${if (it.enableScheduleType) "" else " (off)"}" }
        }
    }
}

class BrimenoEvScheduleClimateFragment : BrimenoEvScheduleTypeFragment(ScheduleTypeV2.CLIMATE) {
    companion object {
        fun newInstance() = BrimenoEvScheduleClimateFragment()
    }
}

class BrimenoEvScheduleChargeFragment : BrimenoEvScheduleTypeFragment(ScheduleTypeV2.CHARGE) {
    companion object {
        fun newInstance() = BrimenoEvScheduleChargeFragment()
    }
}
