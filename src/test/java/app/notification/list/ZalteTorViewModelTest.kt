package app.notification.list

import android.os.Looper
import app.account.api.VehicleRepository
import app.alerts.util.AlertUtils
import app.endpoints.BackendStack
import app.network.ActivityBinding
import app.network.SessionHandler
import backend.BackendServer
import com.fca.myconnect.utils.DaysOfWeek
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The drive alerts screens' model: the week's slots follow the alerts loaded from the backend. */
@RunWith(RobolectricTestRunner::class)
class ZalteTorViewModelTest {

    @After
    fun tearDown() {
        System.clearProperty(BackendStack.SETTING)
    }

    @Test
    fun aForcedReloadFreesTheSlotsOfAlertsThatAreGone() {
        BackendServer(0).use { backend ->
            backend.put("/v3/accounts/ACC1/vehicles/VIN1/parentalcontrols/config", """{"speed":[],"timestamp":5}""")
            System.setProperty(BackendStack.SETTING, backend.baseUrl())
            val context = RuntimeEnvironment.getApplication()
            val session = SessionHandler(context).apply { accountId = "ACC1" }
            val viewModel = ZalteTorViewModel(VehicleRepository(context, session, ActivityBinding(context, session)))
            AlertUtils.fillSlots(true, viewModel.getSpeedHolder(), listOf(DaysOfWeek.MONDAY), 0, 4)

            viewModel.loadAlerts("VIN1", force = true)
            val end = System.currentTimeMillis() + 5000
            while (viewModel.zalteTor.value == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertNotNull(viewModel.zalteTor.value?.data)
            assertNull(viewModel.getSpeedHolder().slots[DaysOfWeek.MONDAY.ordinal][0])
        }
    }
}
