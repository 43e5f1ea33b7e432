/*
 * Bottom sheet for editing a profile name. It inflates a data-bound layout tied to the
 * activity-scoped CpaSettingsViewModel and prefills the text field from the navigation argument.
 * On update it records a click event, hands the typed text to the shared view model and pops
 * itself off the back stack. Because the view model belongs to the activity, the screen that
 * opened the sheet can read the new name after it closes.
 */
package com.zaldetra.global.myuconnect.fragment.cpa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.cpa.viewmodel.CpaSettingsViewModel
import app.zaltetor.ui.ProgressBottomSheetFragment
import app.util.VehicleNameHelper
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.databinding.FragmentCpaEditSettingsBinding
import com.zaldetra.global.myuconnect.utils.LinkType
import com.zaldetra.global.myuconnect.utils.TrackedClickType

class CpaEditSettingsFragment : ProgressBottomSheetFragment() {

    val viewModel: CpaSettingsViewModel by activityViewModels()
    lateinit var binding: FragmentCpaEditSettingsBinding
    val args: CpaEditSettingsFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCpaEditSettingsBinding.inflate(inflater, container, false)
        // Lets the layout's bound observable data follow the view's lifecycle rather than the
        // fragment's, so updates stop once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Prefill only on first creation so restored user input is kept
        if (savedInstanceState == null) {
            // The argument goes through VehicleNameHelper.formatProfileName, so the field may show
            // a formatted form of the name rather than the raw value.
            binding.editText.setText(VehicleNameHelper.formatProfileName(args.profileName))
        }

        binding.updateButton.setOnClickListener { _ ->
            (activity as? MyBaseActivity)?.trackClickEvent(
                TrackedClickType.GENERIC_CLICK,
                "cpa-name:update",
                linkType = LinkType.CTA
            )
            // The text is passed exactly as typed, including an empty string. It must be set
            // before popBackStack so the previous screen sees it.
            viewModel.setProfileUsername(binding.editText.text.toString())
            findNavController().popBackStack()
        }
        // Closing writes nothing to the view model, so any edits are discarded.
        binding.closeButton.setOnClickListener { _ ->
            findNavController().popBackStack()
        }
    }

    /**
     * Notifies the host on every resume, not only the first, and only when the host is a
     * MyBaseActivity.
     */
    override fun onResume() {
        super.onResume()
        (activity as? MyBaseActivity)?.onFragmentAttached(this)
    }
}
