/*
 * Builds an equalizer screen with three stepper controls for treble, middle and bass. Each control
 * gets a range and a label, and its plus and minus buttons call the matching step method on
 * EqualizerViewModel. The controls never change their own value. Instead, the fragment collects
 * the view model's equalizer flow and writes each successful result back into all three controls.
 * Loading state is handled separately by a LoadingUiHandler fed from the view model's loading live
 * data.
 */
package com.lantera.amimobilemodule.view.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import binding.view.delegate.viewBinding
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.databinding.FragmentEqualizerBinding
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.common.result.UiResult
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.loading.LoadingUiHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule
import com.lantera.amimobilemodule.viewmodel.settings.Equalizer
import com.lantera.amimobilemodule.viewmodel.settings.EqualizerViewModel
import kotlinx.coroutines.launch

class EqualizerFragment: ABaseFragment(R.layout.fragment_equalizer) {

    // View binding delegate bound to the fragment's view
    val binding : FragmentEqualizerBinding by viewBinding(FragmentEqualizerBinding::bind)
    /**
     * Assigned in onViewCreated, so reading it before the view exists throws.
     */
    lateinit var loadingUiHandler: LoadingUiHandler
    val viewModel : EqualizerViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initEqualizer()

        loadingUiHandler = LoadingUiHandler(
            requireActivity(),
            viewLifecycleOwner,
            viewModel.loadingLiveData
        )

        // Using the view lifecycle's scope cancels collection when the view is destroyed, so
        // binding is never touched after teardown.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.equalizerFlow.collect { result ->
                if (result is UiResult.Success) {
                    // Only Success results reach the controls; any other UiResult is ignored here.
                    onEqualizerChanged(result.value)
                }
            }
        }
    }

    fun onEqualizerChanged(equalizer: Equalizer) {
        // Destructuring is positional: the first component becomes treble, the second middle and
        // the third bass, whatever Equalizer's property names are.
        val (treble, middle, bass) = equalizer
        binding.bass.value = bass
        binding.mid.value = middle
        binding.treble.value = treble
    }

    /**
     * Each control asks getEqualizerRange separately, so all three receive whatever range the view
     * model reports.
     */
    fun initEqualizer() {
        binding.treble.run {
            range = viewModel.getEqualizerRange()
            label = LabelManager.getLabel("ME_77")
            onPlusClickListener = {
                viewModel.equalizerTrebleUp()
            }
            onMinusClickListener = {
                viewModel.equalizerTrebleDown()
            }
        }

        binding.mid.run {
            range = viewModel.getEqualizerRange()
            label = LabelManager.getLabel("ME_78")
            onPlusClickListener = {
                viewModel.equalizerMiddleUp()
            }
            onMinusClickListener = {
                viewModel.equalizerMiddleDown()
            }
        }

        binding.bass.run {
            range = viewModel.getEqualizerRange()
            label = LabelManager.getLabel("ME_79")
            onPlusClickListener = {
                viewModel.equalizerBassUp()
            }
            onMinusClickListener = {
                viewModel.equalizerBassDown()
            }
        }
    }

    fun initToolbar() {
        binding.toolbarView.run {
            setCenterModule(
                TextToolbarModule(
                    LabelManager.getLabel("ME_76"),
                    R.style.Toolbar_Title
                )
            )
        }
    }

    companion object {

        /**
         * Constant name available for identifying this fragment, for example as a transaction tag.
         */
        const val TAG = "EqualizerFragment"

        fun newInstance(): EqualizerFragment {
            return EqualizerFragment()
        }
    }
}
