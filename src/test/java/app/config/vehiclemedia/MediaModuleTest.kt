package app.config.vehiclemedia

import app.config.ConnectionState
import com.obreno.cd2.vehicleconnection.VCMediaHeadUnit
import com.obreno.mmx.foundation.vehicleSession.VehicleSessionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MediaModuleTest {

    private val answers = LinkedBlockingQueue<Map<String, Any>>()

    private fun next() = answers.poll(5, TimeUnit.SECONDS)!!

    @After
    fun tearDown() {
        ConnectionState.current = ConnectionState.NONE
        VehicleSessionManager.shared.setConnectedVIN(null)
    }

    @Test
    fun theSettingsCommandSendsTheGivenFlagsToTheConnectedCar() {
        val module = MediaModule(RuntimeEnvironment.getApplication())
        val params = mapOf("group" to "profile", "trafficAnnouncements" to true)
        VehicleSessionManager.shared.setConnectedVIN("ZAR94000007123456")

        // The link is down: the car is not reached.
        module.request("pims.vehicle.media.settings", params) { answers.add(it) }
        assertEquals("FAILED", next()["status"])

        ConnectionState.current = ConnectionState.CONNECTED
        val handover = VCMediaHeadUnit.shared.settings.value.sourceHandover
        module.request("pims.vehicle.media.settings", params) { answers.add(it) }
        assertEquals("SUCCEEDED", next()["status"])
        assertEquals(true, VCMediaHeadUnit.shared.settings.value.trafficAnnouncements)
        // A flag the call leaves out keeps the car's value.
        assertEquals(handover, VCMediaHeadUnit.shared.settings.value.sourceHandover)

        // A flag of another type is refused.
        module.request("pims.vehicle.media.settings", mapOf("group" to "profile", "sourceHandover" to "yes")) { answers.add(it) }
        assertEquals(2102, (next()["error"] as Map<*, *>)["code"])
    }

    @Test
    fun theSettingsCommandAnswersWithTheCarsFlagsByName() {
        val module = MediaModule(RuntimeEnvironment.getApplication())
        VehicleSessionManager.shared.setConnectedVIN("ZAR94000007123456")
        ConnectionState.current = ConnectionState.CONNECTED
        module.request("pims.vehicle.media.settings", mapOf("group" to "profile", "trafficAnnouncements" to true)) { answers.add(it) }
        assertEquals(true, (next()["data"] as Map<*, *>)["trafficAnnouncements"])
    }
}
