/*
 * Confirmation screen shown after a decision on an additional estimate. It takes the
 * areAllRejected navigation argument to choose localized title and description keys. It then
 * offers two exits: the service status details screen through the navigation controller, or the
 * home screen through the base activity.
 */
package com.zaldetra.global.myuconnect.fragment.servicestatus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.enrollment.navigation.AccountBaseFragment
import app.navigation.servicestatus.ServiceStatusNavigation
import app.util.TextHelper
import com.zaldetra.global.myuconnect.databinding.ServiceStatusAdditionalEstimateSuccessFragmentBinding

class ServiceStatusAdditionalEstimateSuccessFragment : AccountBaseFragment() {

    /**
     * navArgs reads the fragment's arguments lazily, so this property is first resolved in
     * onViewCreated.
     */
    val args: ServiceStatusAdditionalEstimateSuccessFragmentArgs by navArgs()

    lateinit var binding: ServiceStatusAdditionalEstimateSuccessFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = ServiceStatusAdditionalEstimateSuccessFragmentBinding.inflate(inflater)
        // The lifecycle owner here is the fragment itself, not its view lifecycle.
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // For example, areAllRejected true gives the keys SS_77 and SS_78, and false gives
            // SS_63 and SS_68.
            rejectionSuccessTitle.text =
                if (args.areAllRejected) TextHelper.localize(
                    "SS_77"
                ) else TextHelper.localize("SS_63")

            rejectionSuccessDescription.text =
                if (args.areAllRejected) TextHelper.localize(
                    "SS_78"
                ) else TextHelper.localize("SS_68")

            workOrderDetailsButton.setOnClickListener {
                findNavController().navigate(ServiceStatusNavigation.Companion.toServiceStatusDetails())
            }

            goToDashboardButton.setOnClickListener { baseActivity.goToHome() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
