package com.lantera.amimobilemodule.view

import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lantera.amimobilemodule.entrypoint.SmartphoneStation
import com.lantera.amimobilemodule.standin.HeadUnitStandIn
import com.lantera.amimobilemodule.view.settings.EqualizerFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EqualizerFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun plusOnTrebleRaisesTheCarsTrebleAndShowsIt() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SmartphoneStation.applyVehicle(activity, "VIN0123456789", null) { }.start(activity)
        val headUnit = KoinJavaComponent.get<HeadUnitStandIn>(HeadUnitStandIn::class.java)

        val fragment = EqualizerFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val treble = fragment.binding.treble
        // label, minus button, value, plus button
        (treble.getChildAt(3) as Button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, runBlocking { headUnit.equalizerTrebleFlow.first() })
        assertEquals("1", (treble.getChildAt(2) as TextView).text.toString())
        assertEquals(0, runBlocking { headUnit.equalizerBassFlow.first() })
    }
}
