package app.vehicle.bluetooth

import android.Manifest
import android.bluetooth.BluetoothAdapter
import app.core.model.VehicleProfile
import app.core.store.ProfileStore
import app.vehicle.bluetooth.provider.ConnectionController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BluetoothConnectivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val answers = LinkedBlockingQueue<Map<String, Any>>()

    private fun next() = answers.poll(5, TimeUnit.SECONDS)!!

    @Test
    fun theServiceStartsForTheProfilesVehicleAndPrivacyWaitsForTheVehicleToConnect() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val vin = "1C4RJFAG0FC625797"
        ProfileStore.shared.save(VehicleProfile().apply { brand = "brand"; environment = "prod"; vehicleId = vin }, null)
        val connectivity = BluetoothConnectivity(app)
        connectivity.connect(app, emptyMap()) { answers.add(it) }
        next()

        connectivity.request("pims.vehicle.service", mapOf("group" to "service", "action" to "start", "vins" to listOf(vin))) { answers.add(it) }
        assertEquals("SUCCEEDED", next()["status"])

        connectivity.request("pims.vehicle.privacy", mapOf("vin" to vin)) { answers.add(it) }
        val privacy = next()
        assertEquals("FAILED", privacy["status"])
        assertEquals(2002, (privacy["error"] as Map<*, *>)["code"])

        connectivity.request("pims.vehicle.privacy", mapOf("vin" to "not a vin")) { answers.add(it) }
        assertEquals(2102, (next()["error"] as Map<*, *>)["code"])

        // Once the vehicle is connected, privacy is answered, with no value while the vehicle has sent none.
        ConnectionController.sessionConnected()
        connectivity.request("pims.vehicle.privacy", mapOf("vin" to vin)) { answers.add(it) }
        val answer = next()
        assertEquals(emptyMap<String, Any>(), answer["data"])
        assertEquals("SUCCEEDED", answer["status"])
    }
}
