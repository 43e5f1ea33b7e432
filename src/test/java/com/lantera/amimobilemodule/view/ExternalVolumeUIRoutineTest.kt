package com.lantera.amimobilemodule.view

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.lantera.amimobilemodule.entrypoint.SmartphoneStation
import com.lantera.amimobilemodule.standin.HeadUnitStandIn
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.ExternalVolumeDialogFragment
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExternalVolumeUIRoutineTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aVolumeChangeOnTheCarShowsTheVolumeDialogButNotWhileDragging() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SmartphoneStation.applyVehicle(activity, "VIN0123456789", "1234") { }.start(activity)
        val headUnit = KoinJavaComponent.get<HeadUnitStandIn>(HeadUnitStandIn::class.java)
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()

        // A change right after the slider was let go is the user's own: no dialog.
        headUnit.volume.value = 55
        looper.idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("VolumeDialogFragment"))

        Thread.sleep(3200)
        headUnit.volume.value = 70
        looper.idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("VolumeDialogFragment")
        assertNotNull(dialog)
        assertNotNull((dialog as ExternalVolumeDialogFragment).view)
    }
}
