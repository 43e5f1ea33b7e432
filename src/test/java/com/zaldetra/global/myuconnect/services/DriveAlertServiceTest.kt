package com.zaldetra.global.myuconnect.services

import android.os.Looper
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.event.DriveAlertEvent
import com.zaldetra.global.myuconnect.model.event.DriveAlertLoadingEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DriveAlertServiceTest {

    class Listener {
        val events = mutableListOf<DriveAlertLoadingEvent>()

        @Subscribe
        fun onEvent(event: DriveAlertLoadingEvent) {
            events += event
        }
    }

    @Test
    fun confirmedChangeWithoutVehicleExtrasEndsLoadingAndStops() {
        val listener = Listener()
        EventBus.getDefault().register(listener)
        val service = Robolectric.buildService(DriveAlertService::class.java).create().get()
        try {
            FcaApplication.sessionHandler().pendingCorrelationIds().add("c1")
            service.onMessageEvent(DriveAlertEvent(true, correlationId = "c1"))
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals(listOf(DriveAlertLoadingEvent(false, false)), listener.events)
            assertTrue(shadowOf(service).isStoppedBySelf)
        } finally {
            EventBus.getDefault().unregister(listener)
            service.onDestroy()
        }
    }
}
