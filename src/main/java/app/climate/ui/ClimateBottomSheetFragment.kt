/*
 * Shows a bottom sheet for setting cabin temperature, backed by the activity-scoped
 * ClimateViewModel. When isClimate is true, the slider is seeded from the view model's current
 * measure, and each slider change is pushed back into the view model, whose measure flow drives
 * the temperature label. The info text flow is collected in every mode. The update button only
 * forwards clicks to the caller's listener, and every dismissal notifies the view model.
 */
package app.climate.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.databinding.ClimateBottomSheetBinding
import com.zaldetra.global.myuconnect.view.ClimateSlider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import app.util.TextHelper
import app.util.ViewUtils
import app.util.setVisibleState
import app.vehicle.viewmodel.climate.ClimateViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * isClimate chooses whether the slider and temperature label are wired up; clickListener receives
 * update-button taps, and the fragment does not apply the change itself.
 */
class ClimateBottomSheetFragment(
    private val isClimate: Boolean = true,
    private val clickListener: View.OnClickListener
) : BottomSheetDialogFragment(), ClimateSlider.ValueListener {

    /**
     * activityViewModels shares one instance with the hosting activity, so state such as measure
     * outlives a single sheet.
     */
    private val viewModel: ClimateViewModel by activityViewModels()
    private lateinit var binding: ClimateBottomSheetBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ClimateBottomSheetBinding.inflate(inflater, container, false)
        // Setting the lifecycle owner lets data-bound expressions in the layout observe LiveData
        // while this fragment is alive.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeInfoText()
        // Without isClimate the slider gets no range or listener, and the temperature label is
        // never updated.
        if (isClimate) {
            initClimateSlider()
            observeMeasure()
        }

        binding.closeButton.setOnClickListener { dismiss() }

        bindUpdateButton()
    }

    override fun getTheme(): Int = R.style.ClimateBottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val view = View.inflate(context, R.layout.climate_bottom_sheet, null)
        dialog.setContentView(view)
        // The behavior belongs to the sheet container, which is the parent of the inflated view,
        // so it can only be looked up after setContentView has attached the view.
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(view.parent as View)
        // Starting expanded and skipping the collapsed state means a downward drag dismisses the
        // sheet instead of stopping at a peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Dismissal by the close button, back press or drag all pass through here, so the view
        // model hears about each one.
        viewModel.onSheetDismissed()
    }

    private fun initClimateSlider() {
        // If temperatureOf returns null, the slider keeps its layout defaults and no listener is
        // attached, so user moves are not reported.
        val temperature = viewModel.temperatureOf(viewModel.measure.value)
        temperature?.let {
            binding.climateSlider.setRangeAndValue(viewModel.temperatureRange, it)
            binding.climateSlider.setOnClimateSliderChangeListener(this)
        }
    }

    /**
     * A null value is ignored; any other value updates the view model and enables the update
     * button.
     */
    override fun onValueChanged(value: Double?) {
        value?.let {
            viewModel.updateTemperature(it)
            setUpdateButtonEnabled()
        }
    }

    private fun observeInfoText() {
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts
            // it on return, so nothing is written to the binding while the view is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.infoVisible.collectLatest {
                    if (it)
                        binding.infoString.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
                    else
                        binding.infoString.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
                }
            }
        }
    }

    @SuppressLint("")
    private fun observeMeasure() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.measure.collectLatest {

                    // There are four cases: no temperature hides the value and unit; the view
                    // model's low or high limit shows fixed text without a unit; any other value
                    // shows the number plus a unit chosen by isCelsius.
                    val temperature = viewModel.temperatureOf(it)
                    if (temperature == null) {
                        ViewUtils.hide(binding.temperatureValue)
                        ViewUtils.hide(binding.temperatureUom)
                    } else if (temperature == viewModel.lowTemperature) {
                        ViewUtils.show(binding.temperatureValue)
                        binding.temperatureValue.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
                        ViewUtils.hide(binding.temperatureUom)
                    } else if (temperature == viewModel.highTemperature) {
                        ViewUtils.show(binding.temperatureValue)
                        binding.temperatureValue.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
                        ViewUtils.hide(binding.temperatureUom)
                    } else {
                        ViewUtils.show(binding.temperatureValue)
                        // In Fahrenheit the value is truncated with toInt, so 71.6 shows as 71; in
                        // Celsius the Double is passed unchanged, keeping steps such as 21.5.
                        binding.temperatureValue.text = TextHelper.localize(
                            StringDecryptor.decrypt("", ""),
                            if (!viewModel.isCelsius) temperature.toInt() else temperature
                        )
                        binding.temperatureUom.text = if (viewModel.isCelsius) TextHelper.localize(StringDecryptor.decrypt("", "")) else TextHelper.localize(StringDecryptor.decrypt("", ""))
                        ViewUtils.show(binding.temperatureUom)
                    }
                }
            }
        }
    }

    /**
     * The default of true lets slider changes enable the button with a bare call.
     */
    private fun setUpdateButtonEnabled(enabled: Boolean = true) {
        ViewUtils.setEnabled(binding.climateUpdateBtn, enabled);
    }

    private fun bindUpdateButton() {
        binding.climateUpdateBtn.setOnClickListener(clickListener)
    }

    private fun showLoading(loading: Boolean) {
        ViewUtils.setEnabled(binding.climateUpdateLoader, loading)
        binding.climateSliderLayout.setVisibleState(loading)
        setUpdateButtonEnabled(!loading);
    }

}
