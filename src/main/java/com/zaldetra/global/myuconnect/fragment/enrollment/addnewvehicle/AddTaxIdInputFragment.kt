package com.zaldetra.global.myuconnect.fragment.enrollment.addnewvehicle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import app.enrollment.navigation.AccountBaseFragment
import app.enrollment.vehicle.EnrollmentViewModel2
import app.vehicle.enrollment.directions.VehicleNavDirections
import com.zaldetra.global.myuconnect.databinding.FragmentAddTaxIdInputBinding
import com.zaldetra.global.myuconnect.model.enrollment.VehicleDetailsFromVinResponse

/**
 * The owner's tax id, personal (CPF) or of a company (CNPJ) (AddTaxIdInputFragmentArgs): kept with the vehicle
 * being added, which the flow then shows.
 */
class AddTaxIdInputFragment : AccountBaseFragment() {

    val viewModel: EnrollmentViewModel2 by activityViewModels()
    private lateinit var binding: FragmentAddTaxIdInputBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAddTaxIdInputBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vehicle = arguments?.getSerializable("vehicleDetails") as? VehicleDetailsFromVinResponse ?: return
        val isCpf = arguments?.getBoolean("isCpf", true) ?: true
        binding.nextButton.isEnabled = false
        binding.taxIdEditText.doAfterTextChanged { binding.nextButton.isEnabled = !it.isNullOrBlank() }
        binding.nextButton.setOnClickListener {
            viewModel.setTaxIdentity(binding.taxIdEditText.text.toString().trim(), isCpf)
            viewModel.vehicleDetails = vehicle
            navController().navigate(VehicleNavDirections.addVehicleAction(vehicle, fromTax = true))
        }
    }
}
