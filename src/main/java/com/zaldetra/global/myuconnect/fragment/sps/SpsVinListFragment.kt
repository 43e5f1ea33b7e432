package com.zaldetra.global.myuconnect.fragment.sps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.enrollment.navigation.AccountBaseFragment
import app.sps.vin.navigation.RegisterVinDirections
import app.sps.vin.navigation.SpsDirections
import app.ui.adapter.SpsVehicleSelectorAdapter
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.databinding.FragmentSpsVinListBinding
import com.zaldetra.global.myuconnect.model.sps.SpsVehicleInfo
import com.zaldetra.global.myuconnect.model.sps.SpsVehicleInfoSelection

/**
 * The smartphone station's choice of vehicle (SpsVinListFragmentArgs: the station's vehicle code): the account's
 * vehicles, one to pick, or the VIN typed in by hand; the pick goes on to the registration of its VIN.
 */
class SpsVinListFragment : AccountBaseFragment() {

    private lateinit var binding: FragmentSpsVinListBinding
    private var selectedVin: String? = null

    private val vehicleCode: String get() = arguments?.getString("vehicleCode").orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSpsVinListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lateinit var adapter: SpsVehicleSelectorAdapter
        adapter = SpsVehicleSelectorAdapter { vin ->
            selectedVin = vin
            binding.nextButton.isEnabled = true
            adapter.submitList(adapter.currentList.map { it.copy(selected = it.info.code == vin) })
        }
        binding.spsVinList.layoutManager = LinearLayoutManager(requireContext())
        binding.spsVinList.adapter = adapter
        FcaApplication.vehicleRepository().vehicles().observe(viewLifecycleOwner) { vehicles ->
            adapter.submitList(vehicles.orEmpty().map {
                SpsVehicleInfoSelection(SpsVehicleInfo(it.vin, listOfNotNull(it.subMakeOrMake, it.modelDescription, it.year).joinToString(" ")), it.vin == selectedVin)
            })
        }
        binding.nextButton.isEnabled = false
        binding.nextButton.setOnClickListener {
            selectedVin?.let { navController().navigate(RegisterVinDirections.switchToSpsRegisterVinManually(vehicleCode, it)) }
        }
        binding.spsRegisterManuallyButton.setOnClickListener {
            navController().navigate(SpsDirections.openSpsRegisterVinManually(vehicleCode))
        }
    }
}
