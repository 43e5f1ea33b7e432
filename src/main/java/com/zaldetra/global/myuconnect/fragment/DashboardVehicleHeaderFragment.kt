package com.zaldetra.global.myuconnect.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.zaltetor.ui.BaseFragment
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.VehicleDetails
import com.zaldetra.global.myuconnect.databinding.FragmentV2DashboardVehicleheaderBinding

/** The dashboard's header: the selected vehicle's name (its nickname, else its make) and model. */
class DashboardVehicleHeaderFragment : BaseFragment() {

    private lateinit var binding: FragmentV2DashboardVehicleheaderBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentV2DashboardVehicleheaderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FcaApplication.vehicleRepository().getVehicleDetails().observe(viewLifecycleOwner) { show(it) }
    }

    private fun show(details: VehicleDetails?) {
        val vehicle = details?.vehicle
        binding.vehicleHeaderName.text = vehicle?.nickname?.takeIf { it.isNotBlank() } ?: vehicle?.make.orEmpty()
        binding.vehicleHeaderModel.text = listOfNotNull(vehicle?.year, vehicle?.modelDescription).joinToString(" ")
    }
}
