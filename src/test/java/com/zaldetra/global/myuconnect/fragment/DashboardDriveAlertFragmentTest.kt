package com.zaldetra.global.myuconnect.fragment

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.event.DriveAlertLoadingEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DashboardDriveAlertFragmentTest {

    @Test
    fun pendingNoteShowsWhileADriveAlertRequestRuns() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = DashboardDriveAlertFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val pending = fragment.requireView().findViewById<View>(R.id.card_drive_pending)

        fragment.onMessageEvent(DriveAlertLoadingEvent(true))
        assertEquals(View.VISIBLE, pending.visibility)

        fragment.onMessageEvent(DriveAlertLoadingEvent(false))
        assertEquals(View.GONE, pending.visibility)
    }
}
