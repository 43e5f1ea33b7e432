package app.pritarex

import android.os.Looper
import app.endpoints.BackendStack
import backend.BackendServer
import com.zaldetra.global.myuconnect.model.digitalglovebox.BPItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The pairing guide loads head units and phones from the backend; a phone not known for a new head unit is dropped. */
@RunWith(RobolectricTestRunner::class)
class BluetoothPairingViewModelTest {

    @After
    fun tearDown() {
        System.clearProperty(BackendStack.SETTING)
    }

    @Test
    fun headUnitsAndPhonesAreLoadedAndAStalePhoneIsDropped() {
        BackendServer(0).use { backend ->
            backend.put("/v1/digitalglovebox/bluetoothpairing/systems", """{"systems":[{"id":"u5","name":"Uconnect 5"}]}""")
            backend.put("/v1/digitalglovebox/bluetoothpairing/devices", """{"devices":[{"id":"p1","name":"Phone 1"}]}""")
            System.setProperty(BackendStack.SETTING, backend.baseUrl())
            val pairing = BluetoothPairingViewModel().apply { phone = BPItem("old", "Old phone") }

            val results = mutableListOf<Any?>()
            pairing.loadSystems { results += it }
            await { results.size == 1 }
            assertEquals(listOf("u5"), pairing.systems?.systems?.map { it.id })

            pairing.loadDevices(pairing.systems!!.systems!![0]) { results += it }
            await { results.size == 2 }
            assertEquals(listOf("p1"), pairing.devices?.devices?.map { it.id })
            assertNull(pairing.phone)

            pairing.loadGuide { results += it ?: "failed" }
            await { results.size == 3 }
            assertEquals("failed", results[2])
        }
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }
}
