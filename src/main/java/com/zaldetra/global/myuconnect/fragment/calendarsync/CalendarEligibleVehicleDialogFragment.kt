package com.zaldetra.global.myuconnect.fragment.calendarsync

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import app.calendarsync.viewmodel.CalendarSyncViewModel2
import com.fca.myconnect.alfaromeo.iap.R

/**
 * Asks whether the departure notifications go to the chosen vehicle (VehicleDirections opens it,
 * with isNew when the calendar was just linked and no vehicle takes them yet); yes makes it the
 * primary vehicle through the calendar sync's view model.
 */
class CalendarEligibleVehicleDialogFragment : DialogFragment() {

    val args: CalendarEligibleVehicleDialogFragmentArgs by NavArgsLazy(
        CalendarEligibleVehicleDialogFragmentArgs::class,
        ArgumentsProvider(this)
    )

    private val viewModel by activityViewModels<CalendarSyncViewModel2>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_calendar_eligible_vehicle, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vehicle = args.uiModel
        view.findViewById<TextView>(R.id.name_text_view).text = vehicle.name
        view.findViewById<TextView>(R.id.id_text_view).text = vehicle.id
        view.findViewById<View>(R.id.new_vehicle_text_view).visibility = if (args.isNew) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.confirm_button).setOnClickListener {
            viewModel.selectPrimaryVehicle(vehicle)
            findNavController().popBackStack()
        }
        view.findViewById<View>(R.id.close_button).setOnClickListener {
            findNavController().popBackStack()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
