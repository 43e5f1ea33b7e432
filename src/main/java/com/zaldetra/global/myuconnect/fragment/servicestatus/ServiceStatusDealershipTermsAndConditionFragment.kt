/*
 * A bottom sheet showing the dealership terms. Accept records acceptance on the activity's shared
 * ServiceStatusViewModel and then dismisses the sheet. Close only dismisses.
 */
package com.zaldetra.global.myuconnect.fragment.servicestatus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.zaltetor.ui.ProgressBottomSheetFragment
import app.vehicle.viewmodel.ServiceStatusViewModel
import com.zaldetra.global.myuconnect.databinding.ServiceStatusDealershipTermsAndConditionFragmentBinding

class ServiceStatusDealershipTermsAndConditionFragment : ProgressBottomSheetFragment() {
    private lateinit var binding: ServiceStatusDealershipTermsAndConditionFragmentBinding

    /**
     * Scoped to the host activity, so other screens using the same activity's
     * ServiceStatusViewModel see the value set by setTermsAccepted.
     */
    private val viewModel: ServiceStatusViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding= ServiceStatusDealershipTermsAndConditionFragmentBinding.inflate(inflater)
        // Gives the binding a lifecycle so that any LiveData bound in the layout can update the
        // views.
        binding.lifecycleOwner=this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.acceptBtn.setOnClickListener {
            viewModel.setTermsAccepted(true)
            dismiss()
        }

        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }
}
