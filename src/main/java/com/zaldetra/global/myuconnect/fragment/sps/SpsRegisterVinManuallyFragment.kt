package com.zaldetra.global.myuconnect.fragment.sps

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import app.enrollment.navigation.AccountBaseFragment
import com.zaldetra.global.myuconnect.databinding.FragmentSpsRegisterVinManuallyBinding

/**
 * The VIN the smartphone station is registered for (SpsRegisterVinManuallyFragmentArgs: the station's vehicle
 * code and the VIN picked, if any): a VIN of 17 characters ends the flow with the code and the VIN as its result.
 */
class SpsRegisterVinManuallyFragment : AccountBaseFragment() {

    private lateinit var binding: FragmentSpsRegisterVinManuallyBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSpsRegisterVinManuallyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString("vin")?.let { binding.vinEditText.setText(it) }
        binding.nextButton.isEnabled = binding.vinEditText.text?.length == VIN_LENGTH
        binding.vinEditText.doAfterTextChanged { binding.nextButton.isEnabled = it?.length == VIN_LENGTH }
        binding.nextButton.setOnClickListener {
            baseActivity.setResult(
                Activity.RESULT_OK,
                Intent().putExtra(EXTRA_VEHICLE_CODE, arguments?.getString("vehicleCode"))
                    .putExtra(EXTRA_VIN, binding.vinEditText.text.toString().trim().uppercase())
            )
            baseActivity.finish()
        }
    }

    companion object {
        const val VIN_LENGTH = 17
        const val EXTRA_VEHICLE_CODE = "vehicleCode"
        const val EXTRA_VIN = "vin"
    }
}
