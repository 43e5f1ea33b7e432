package com.lantera.amimobilemodule.view

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.lantera.amimobilemodule.basics_common.commons.manager.SharedPreferenceManager
import com.lantera.amimobilemodule.view.home.TestSettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TestSettingsFragmentTest {

    @Test
    fun sliderAndSwitchAreSavedAndShown() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = TestSettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("20", fragment.binding.homeButtonTextSizeValueTextView.text.toString())

        fragment.binding.homeButtonTextSizeSeekBar.progress = 31
        fragment.binding.switchTestFrequencyArrow.isChecked = true

        val preferences = SharedPreferenceManager.getCommon(activity)
        assertEquals(31, preferences.getInt("TEST_HOME_BUTTON_TEXT_SIZE", 0))
        assertEquals("31", fragment.binding.homeButtonTextSizeValueTextView.text.toString())
        assertTrue(preferences.getBoolean("TEST_FREQUENCY_ARROWS_ENABLED", false))
    }
}
