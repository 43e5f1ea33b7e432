package com.zaldetra.global.myuconnect.fragment.enrollment.addTopolinoVehicle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import app.enrollment.navigation.AccountBaseFragment
import app.navigation.topolino.TopolinoDirections
import app.vehicle.viewmodel2.TopolinoEnrollmentViewModel
import com.zaldetra.global.myuconnect.databinding.FragmentAddTopolinoVinManuallyBinding

/**
 * The quadricycle's VIN typed in (or the one scanned, AddTopolinoVinManuallyFragmentArgs): looked up, the
 * flow shows the vehicle container with the outcome.
 */
class AddTopolinoVinManuallyFragment : AccountBaseFragment() {

    val viewModel: TopolinoEnrollmentViewModel by activityViewModels()
    private lateinit var binding: FragmentAddTopolinoVinManuallyBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAddTopolinoVinManuallyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString("topolinoScannedVin")?.let { binding.vinEditText.setText(it) }
        binding.nextButton.isEnabled = binding.vinEditText.text?.length == VIN_LENGTH
        binding.vinEditText.doAfterTextChanged { binding.nextButton.isEnabled = it?.length == VIN_LENGTH }
        binding.nextButton.setOnClickListener {
            viewModel.setVin(binding.vinEditText.text.toString().trim().uppercase())
            navController().navigate(TopolinoDirections.openTopolinoVehicleContainer())
        }
    }

    companion object {
        const val VIN_LENGTH = 17
    }
}
