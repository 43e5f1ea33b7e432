package app.calendarsync.viewmodel

import backend.BackendServer
import com.android.volley.ExecutorDelivery
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.NoCache
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URL
import java.util.concurrent.Executors

/** The calendar sync's backend calls, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CalendarSyncServiceTest {

    private lateinit var server: BackendServer
    private lateinit var queue: RequestQueue
    private lateinit var service: CalendarSyncService

    @Before
    fun start() {
        server = BackendServer(0)
        // Every request goes to the stand-in; answers come on a worker thread, not the main looper.
        val stack = HurlStack { url -> server.baseUrl() + URL(url).path }
        queue = RequestQueue(NoCache(), BasicNetwork(stack), 1, ExecutorDelivery(Executors.newSingleThreadExecutor()))
        queue.start()
        service = CalendarSyncService { queue.add(it) }
    }

    @After
    fun stop() {
        queue.stop()
        server.close()
    }

    @Test
    fun linkingSendsTheAuthCodeAndTheStatusTellsLinkedFromNotLinked() = runBlocking {
        assertEquals(CalendarSyncService.Answer.NotFound, service.associateStatus())

        assertTrue(service.associate("auth-code-1"))
        assertTrue(server.get("/v2/calendar/associate").contains("auth-code-1"))

        server.put("/v2/calendar/associate/status", """{"associated":true,"email":"a@b.c"}""")
        val status = service.associateStatus() as CalendarSyncService.Answer.Found
        assertTrue(status.value.associated)
    }

    @Test
    fun eligibleVehiclesAreReadAndAnUnreachableBackendFails() = runBlocking {
        server.put("/v1/departure/warning/eligible/vehicles",
            """{"vehicles":[{"vin":"VIN1","nickname":"Car","primary":true},{"vin":"VIN2","eligible":false}]}""")
        val vehicles = (service.eligibleVehicles() as CalendarSyncService.Answer.Found).value.vehicles!!
        assertEquals(listOf("VIN1", "VIN2"), vehicles.map { it.vin })
        assertTrue(vehicles[0].primary)
        assertFalse(vehicles[1].eligible)

        server.close()
        assertEquals(CalendarSyncService.Answer.Failed, service.notifyStatus())
        assertFalse(service.setNotify(true))
    }
}
