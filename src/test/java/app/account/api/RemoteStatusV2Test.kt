package app.account.api

import android.os.Looper
import app.endpoints.BackendStack
import app.network.ActivityBinding
import app.network.SessionHandler
import backend.BackendServer
import com.zaldetra.global.myuconnect.model.roc2.RemoteStatusV2Model
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The second-generation remote status of a vehicle (RemoteStatusV2Activity, the remote status widget), from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RemoteStatusV2Test {

    @After
    fun tearDown() {
        System.clearProperty(BackendStack.SETTING)
    }

    @Test
    fun theStatusCarriesEachDoorAndTheEngineAndAnUnknownVehicleHasNone() {
        BackendServer(0).use { backend ->
            backend.put("/v1/accounts/A1/vehicles/VIN1/remote/status",
                """{"doors":{"driver":{"status":"LOCKED"},"passenger":{"status":"UNLOCKED"}},"engine":{"status":"ON"}}""")
            System.setProperty(BackendStack.SETTING, backend.baseUrl())
            val context = RuntimeEnvironment.getApplication()
            val session = SessionHandler(context).apply { accountId = "A1" }
            val repository = VehicleRepository(context, session, ActivityBinding(context, session))

            var status: RemoteStatusV2Model.Get.Response? = null
            var unknown: RemoteStatusV2Model.Get.Response? = null
            repository.remoteStatus("VIN1").observeForever { status = it }
            repository.remoteStatus("VIN2").observeForever { unknown = it }
            val end = System.currentTimeMillis() + 5000
            while (status == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }

            assertEquals(RemoteStatusV2Model.Status.LOCKED, status!!.doors.driver.status)
            assertEquals(RemoteStatusV2Model.Status.UNLOCKED, status!!.doors.passenger.status)
            assertEquals(RemoteStatusV2Model.Status.ON, status!!.engine.status)
            assertNull(unknown)
        }
    }
}
