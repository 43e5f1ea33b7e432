package app.account.api

import android.os.Looper
import app.endpoints.BackendStack
import app.network.ActivityBinding
import app.network.SessionHandler
import backend.BackendServer
import com.zaldetra.global.myuconnect.data.local.VehicleZalteTor
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The drive alerts of a vehicle come from the backend's parental controls configuration and stay when it fails. */
@RunWith(RobolectricTestRunner::class)
class VehicleZalteTorRepositoryTest {

    @After
    fun tearDown() {
        System.clearProperty(BackendStack.SETTING)
    }

    @OptIn(DelicateCoroutinesApi::class)
    private fun VehicleRepository.refresh(vin: String): VehicleZalteTor? {
        val call = GlobalScope.async(Dispatchers.Unconfined) { refreshZalteTor("user", vin, true) }
        val end = System.currentTimeMillis() + 5000
        while (!call.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return call.getCompleted()
    }

    @Test
    fun alertsLoadedFromTheBackendAreKeptAndSurviveAFailedReload() {
        BackendServer(0).use { backend ->
            System.setProperty(BackendStack.SETTING, backend.baseUrl())
            val context = RuntimeEnvironment.getApplication()
            val session = SessionHandler(context).apply { accountId = "ACC1" }
            val repository = VehicleRepository(context, session, ActivityBinding(context, session))

            assertNull(repository.refresh("VIN1"))

            backend.put(
                "/v3/accounts/ACC1/vehicles/VIN1/parentalcontrols/config",
                """{"speed":[{"identifier":"s1","name":"Teen","active":true,"thresholdAbsolute":90,"unitOfMeasure":"KMH","schedule":[]}],"timestamp":5}"""
            )
            val loaded = repository.refresh("VIN1")!!
            assertEquals("VIN1", loaded.vin)
            assertEquals(90, loaded.zalteTor!!.speed!!.single().thresholdAbsolute)
            assertSame(loaded, repository.getZalteTor("VIN1").value)

            val gone = BackendServer(0).also { it.close() }
            System.setProperty(BackendStack.SETTING, gone.baseUrl())
            assertSame(loaded, repository.refresh("VIN1"))
        }
    }
}
