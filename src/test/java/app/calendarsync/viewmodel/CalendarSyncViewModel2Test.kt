package app.calendarsync.viewmodel

import android.os.Looper
import backend.BackendServer
import com.android.volley.ExecutorDelivery
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.NoCache
import com.zaldetra.global.myuconnect.model.calendarsync.CalendarStatus
import com.zaldetra.global.myuconnect.viewmodel.calendarsync.uimodels.CalendarEligibleVehicleUiModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.util.concurrent.Executors

/** Linking a calendar on the calendar sync screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CalendarSyncViewModel2Test {

    private lateinit var server: BackendServer
    private lateinit var queue: RequestQueue

    @Before
    fun start() {
        server = BackendServer(0)
        val stack = HurlStack { url -> server.baseUrl() + URL(url).path }
        queue = RequestQueue(NoCache(), BasicNetwork(stack), 1, ExecutorDelivery(Executors.newSingleThreadExecutor()))
        queue.start()
    }

    @After
    fun stop() {
        queue.stop()
        server.close()
    }

    /** Runs the main looper until [done] holds (the answers come on a worker thread). */
    private fun awaitMain(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun aSignInCodeLinksTheCalendarAndAsksForAVehicleAndAFailingBackendSaysSo() {
        server.put("/v1/calendar/notify/status", """{"enabled":false}""")
        server.put("/v1/departure/warning/eligible/vehicles", """{"vehicles":[{"vin":"VIN1","nickname":"Car","eligible":true}]}""")
        val vm = CalendarSyncViewModel2(CalendarSyncService { queue.add(it) })
        awaitMain { vm.loading().value == false }
        assertEquals(CalendarStatus.None, vm.calendarStatus().value)

        vm.onServerAuthCode("code-1")
        awaitMain { vm.navigateToVehicleEdit().value != null }

        assertTrue(server.get("/v2/calendar/associate").contains("code-1"))
        assertEquals(CalendarStatus.Availability(false), vm.calendarStatus().value)
        val vehicle = vm.eligibleVehicles().value!!.single() as CalendarEligibleVehicleUiModel.VehicleUiModel
        assertEquals("VIN1" to "Car", vehicle.id to vehicle.name)
        assertEquals(vehicle, vm.navigateToVehicleEdit().value!!.take())

        server.close()
        vm.enableCalendar()
        awaitMain { vm.enableResult().value != null }
        assertFalse(vm.enableResult().value!!.take()!!)
        assertEquals(false, vm.calendarEnabled().value)
    }
}
