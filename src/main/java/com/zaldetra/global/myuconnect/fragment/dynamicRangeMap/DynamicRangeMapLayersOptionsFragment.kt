package com.zaldetra.global.myuconnect.fragment.dynamicRangeMap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.core.main.common.viewmodel.dynamicrange.DrmViewModel
import app.util.TextHelper
import app.util.hide
import app.util.hideIf
import app.zaltetor.ui.BaseFragment
import com.zaldetra.global.myuconnect.activity.DynamicRangeMapActivity
import com.zaldetra.global.myuconnect.databinding.FragmentDynamicRangeMapLayersOptionsBinding
import com.zaldetra.global.myuconnect.databinding.ItemDynamicMapListBinding
import com.zaldetra.global.myuconnect.model.dynamicRangeMap.DrmSettingsItem
import com.zaldetra.global.myuconnect.model.dynamicRangeMap.DrmVehicleStatus
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The dynamic range options of the map settings (opened from the dynamic range row's next
 * button): turns the range layer on or off for the vehicle with the activity's DrmViewModel.
 */
class DynamicRangeMapLayersOptionsFragment : BaseFragment() {

    private var _binding: FragmentDynamicRangeMapLayersOptionsBinding? = null
    val binding get() = _binding!!

    val viewModel: DrmViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = run {
        _binding = FragmentDynamicRangeMapLayersOptionsBinding.inflate(inflater, container, false)
        binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (baseActivity as? DynamicRangeMapActivity)?.setupToolbar(TextHelper.localize("DR_00"))
        val row = ItemDynamicMapListBinding.inflate(layoutInflater, binding.root as ViewGroup, true)
        row.dynamicMapRadioButton.hide()
        row.infoButton.hide()
        row.nextButton.hide()
        row.dynamicMapTitle.text = TextHelper.localize("DR_00")
        row.mSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            viewModel.setPendingSettings(true)
            viewModel.setSettingsItem(DrmSettingsItem(isEvAdaptation = isChecked))
            viewModel.sendSettings()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.vehicleStatus().collectLatest {
                row.progressView.hideIf(it != DrmVehicleStatus.LOADING)
                row.mSwitch.isChecked = isRangeOn(it)
                row.dynamicMapSubtitle.text =
                    if (row.mSwitch.isChecked) TextHelper.localize("VL_54") else TextHelper.localize("DR_40")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /** Whether the range layer shows: the *_OFF states, loading and no signal mean it doesn't. */
        fun isRangeOn(status: DrmVehicleStatus) = status !in setOf(
            DrmVehicleStatus.LOADING, DrmVehicleStatus.SNA, DrmVehicleStatus.PRIVACY_MODE,
            DrmVehicleStatus.ICE_OFF, DrmVehicleStatus.BEV_OFF, DrmVehicleStatus.PHEV_OFF
        )
    }
}
