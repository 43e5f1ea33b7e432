package app.account.api

import android.content.Context
import android.os.Looper
import app.endpoints.BackendStack
import app.network.ActivityBinding
import app.network.SessionHandler
import backend.BackendServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The dashboard's vehicle status reports and the calendar sync's events, as VehicleRepository gets them from the backend. */
@RunWith(RobolectricTestRunner::class)
class DashboardDataRepositoryTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val session = SessionHandler(context).apply { accountId = "ACC" }
    private val repository = VehicleRepository(context, session, ActivityBinding(context, session))

    @After
    fun tearDown() {
        System.clearProperty(BackendStack.SETTING)
    }

    // Runs [block] off the main thread while the main looper delivers the answers.
    private fun <T> await(block: suspend () -> T): T {
        var result: Result<T>? = null
        GlobalScope.launch(Dispatchers.IO) { result = runCatching { block() } }
        val end = System.currentTimeMillis() + 5000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return result!!.getOrThrow()
    }

    @Test
    fun statusReportsFollowTheBackendPerVehicle() {
        BackendServer(0).use { backend ->
            System.setProperty(BackendStack.SETTING, backend.baseUrl())
            backend.put("/v3/accounts/ACC/vehicles/VIN1/status",
                """{"vin":"VIN1","timestamp":1700000000000,"vehicleInfo":{"fuel":{"fuelAmountLevel":40},"oilLevel":{"level":3}}}""")
            backend.put("/v3/accounts/ACC/vehicles/VIN2/status", """{"vin":"VIN2","timestamp":1700000000001}""")
            val reports = repository.vehicleInfoReports("VIN1").apply { observeForever { } }

            await { repository.refreshVehicleStatus("VIN1", "VIN1"); repository.refreshVehicleStatus("VIN2", "VIN1") }

            val report = reports.value!!.single()
            assertEquals(40, report.vehicleInfo?.fuel?.fuelAmountLevel)
            assertEquals(3, report.vehicleInfo?.oilLevel?.level)
            assertEquals(2, repository.vehicleInfoReports().apply { observeForever { } }.value?.size)
        }
    }

    @Test
    fun calendarEventsComeBackAndStayForTheDashboard() {
        BackendServer(0).use { backend ->
            System.setProperty(BackendStack.SETTING, backend.baseUrl())
            val events = repository.calendarEvents()

            assertTrue(await { repository.getCalendarEvents("token") } is Result2.Failure)

            backend.put("/v1/calendar/events", """[{"id":"E1","event":{"calendarEventValue":{"summary":"Dentist","startTimestamp":10,"endTimestamp":20}}}]""")
            val answer = await { repository.getCalendarEvents("token") }

            assertEquals("Dentist", (answer as Result2.Success).data.single().event.calendarEventValue?.summary)
            assertEquals("E1", events.value?.single()?.id)
        }
    }

    @Test
    fun aVehiclesNotificationHistoryPageComesFromTheBackend() {
        BackendServer(0).use { backend ->
            System.setProperty(BackendStack.SETTING, backend.baseUrl())
            backend.put("/v1/accounts/ACC/vehicles/VIN1/notifications",
                """{"notifications":{"items":[{"vin":"VIN1","timestamp":5,"notification":{"inApp":{"title":"Doors locked"}}}],"count":1}}""")
            var page: com.zaldetra.global.myuconnect.model.NotificationResponse? = null
            var failure: Exception? = null

            ActivityBinding(context, session).fetchNotifications("ACC", "VIN1", 0, { page = it }, { failure = it })
            val end = System.currentTimeMillis() + 5000
            while (page == null && failure == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }

            assertEquals("Doors locked", page?.getNotifications()?.items?.single()?.notification?.inApp?.title)
        }
    }
}
