package com.zaldetra.global.myuconnect.fragment.evrouting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.common.android.core.viewmodel.evrouting.EvRoutingViewModel
import app.zaltetor.ui.BaseFragment
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.csl.ChargeStationLocatorModel

/**
 * A charge station on the EV route ([EvRoutingChargeStationFragmentArgs.chargeStation]): its name,
 * operator, address, distance and how many connectors are free or out of service.
 */
class EvRoutingChargeStationFragment : BaseFragment() {

    val evRoutingViewModel: EvRoutingViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_ev_routing_charge_station, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        evRoutingViewModel.bindView(this)
        view.findViewById<View>(R.id.ev_station_close).setOnClickListener { findNavController().popBackStack() }
        val station = EvRoutingChargeStationFragmentArgs.fromBundle(requireArguments()).chargeStation ?: return
        view.findViewById<TextView>(R.id.ev_station_name).text = station.poi.name.orEmpty()
        view.findViewById<TextView>(R.id.ev_station_operator).text = operatorOf(station)
        view.findViewById<TextView>(R.id.ev_station_address).text = station.address.freeformAddress.orEmpty()
        view.findViewById<TextView>(R.id.ev_station_distance).text =
            station.distance?.let { getString(R.string.p6_ev_station_distance, it / METERS_PER_KM) }.orEmpty()
        view.findViewById<TextView>(R.id.ev_station_availability).text = getString(
            R.string.p6_ev_station_available, station.totalCountAvailable ?: 0, station.totalCountOutOfService ?: 0
        )
    }

    companion object {
        private const val METERS_PER_KM = 1000.0

        /** Who runs the station: the brand, else the operator. */
        fun operatorOf(station: ChargeStationLocatorModel.ChargeStation): String =
            station.brandName?.takeIf { it.isNotBlank() } ?: station.operator.orEmpty()
    }
}
