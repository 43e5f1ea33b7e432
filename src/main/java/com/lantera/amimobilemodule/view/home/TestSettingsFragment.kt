/*
 * Lets a tester change two settings stored in the common shared preferences: a home button text
 * size on a seek bar and an on/off flag for frequency arrows. onViewCreated sets the toolbar
 * title, then each init method loads its stored value into its view and saves every later change
 * under the same key.
 */
package com.lantera.amimobilemodule.view.home

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import binding.view.delegate.viewBinding
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.basics_common.commons.manager.SharedPreferenceManager
import com.lantera.amimobilemodule.databinding.FragmentTestSettingsBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule

class TestSettingsFragment : Fragment(R.layout.fragment_test_settings) {
    companion object {
        const val TAG = "TestSettingsFragment"
    }

    /**
     * Lazy because requireContext only works once the fragment is attached; the first use is in
     * onViewCreated.
     */
    val preferences by lazy {
        SharedPreferenceManager.getCommon(requireContext())
    }

    val binding: FragmentTestSettingsBinding by viewBinding(FragmentTestSettingsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbarView.setCenterModule(TextToolbarModule("Test Settings", R.style.Toolbar_Title))

        initHomeButtonTextSize()
        initFrequencyArrows()
    }

    fun initHomeButtonTextSize() {
        binding.homeButtonTextSizeSeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Runs for user drags and also for the progress assignment below, saving each value
            // without blocking.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.homeButtonTextSizeValueTextView.text = progress.toString()
                preferences.edit {
                    putInt("TEST_HOME_BUTTON_TEXT_SIZE", progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })

        // Read after the listener is attached, so a stored value that differs from the seek bar's
        // current progress fires onProgressChanged and saves the same value again. The text view
        // is set here directly for when the value is unchanged and the listener stays silent.
        val savedTextSize = preferences.getInt("TEST_HOME_BUTTON_TEXT_SIZE", 20)
        binding.homeButtonTextSizeSeekBar.progress = savedTextSize
        binding.homeButtonTextSizeValueTextView.text = savedTextSize.toString()
    }

    fun initFrequencyArrows() {
        val isEnabled = preferences.getBoolean("TEST_FREQUENCY_ARROWS_ENABLED", false)
        val switch = binding.switchTestFrequencyArrow
        // Set before the listener is attached, so restoring the stored state writes nothing back.
        switch.isChecked = isEnabled
        switch.setOnCheckedChangeListener { _, checked ->
            preferences.edit {
                putBoolean("TEST_FREQUENCY_ARROWS_ENABLED", checked)
            }
        }
    }
}
