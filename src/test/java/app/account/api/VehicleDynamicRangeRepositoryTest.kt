package app.account.api

import android.os.Looper
import app.endpoints.BackendStack
import app.network.ActivityBinding
import app.network.SessionHandler
import backend.BackendServer
import com.zaldetra.global.myuconnect.data.local.DynamicRangeEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The area a vehicle can reach comes from the backend's dynamic range map (null when the backend has none). */
@RunWith(RobolectricTestRunner::class)
class VehicleDynamicRangeRepositoryTest {

    @After
    fun tearDown() {
        System.clearProperty(BackendStack.SETTING)
    }

    private fun VehicleRepository.rangeOf(vin: String): DynamicRangeEntity? {
        var answered = false
        var range: DynamicRangeEntity? = null
        getDynamicRange(vin).observeForever { range = it; answered = true }
        val end = System.currentTimeMillis() + 5000
        while (!answered && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return range
    }

    @Test
    fun theReachableAreaIsTheBackendsAndNoneWhenItHasNone() {
        BackendServer(0).use { backend ->
            System.setProperty(BackendStack.SETTING, backend.baseUrl())
            val context = RuntimeEnvironment.getApplication()
            val session = SessionHandler(context).apply { accountId = "ACC1" }
            val repository = VehicleRepository(context, session, ActivityBinding(context, session))

            assertNull(repository.rangeOf("VIN1"))

            backend.put(
                "/v1/accounts/ACC1/vehicles/VIN1/dynamicRangeMap",
                """{"displayMap":{"value":true},"location":{"latitude":45.0,"longitude":7.6},"timestamp":9,
                   "reachableRange":{"boundary":[{"latitude":45.1,"longitude":7.6},{"latitude":44.9,"longitude":7.7}]}}"""
            )
            val range = repository.rangeOf("VIN1")!!
            assertEquals("VIN1", range.vin)
            assertTrue(range.dynamicRangeResponse!!.displayMap!!.value)
            assertEquals(2, range.dynamicRangeResponse!!.reachableRange!!.boundary.size)
        }
    }
}
