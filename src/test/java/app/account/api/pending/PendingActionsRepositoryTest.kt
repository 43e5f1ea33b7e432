package app.account.api.pending

import android.os.Looper
import app.account.api.VehicleRepository
import app.network.ActivityBinding
import app.network.SessionHandler
import com.google.gson.Gson
import com.zaldetra.global.myuconnect.data.local.Vehicle
import com.zaldetra.global.myuconnect.data.local.VehicleDetails
import com.zaldetra.global.myuconnect.data.pendingactions.ConnectedTermsStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PendingActionsRepositoryTest {

    private fun vehicle(vin: String, connected: Boolean, status: String?): Vehicle =
        Gson().fromJson("""{"vin":"$vin","isConnectedTcu":$connected,"enrollmentStatus":${status?.let { "\"$it\"" }}}""", Vehicle::class.java)

    @Test
    fun connectedVehiclesWhoseTermsWaitAreThePendingActions() {
        val context = RuntimeEnvironment.getApplication()
        val session = SessionHandler(context)
        val vehicles = VehicleRepository(context, session, ActivityBinding(context, session))
        val pending = PendingActionsRepository(vehicles)
        val waiting = vehicle("VINPENDING", true, "tc_pending")
        val accepted = vehicle("VINACCEPTED", true, "TC_ACCEPTED")
        val notConnected = vehicle("VINPLAIN", false, "TC_PENDING")

        pending.pendingActions().observeForever { }
        vehicles.saveVehicles(listOf(VehicleDetails(waiting), VehicleDetails(accepted), VehicleDetails(notConnected)))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("VINPENDING"), pending.pendingActions().value!!.map { it.id })
        assertEquals(ConnectedTermsStatus.TC_ACCEPTED, pending.getConnectedTermsStatus(accepted))
        assertNull(pending.getConnectedTermsStatus(notConnected))
    }
}
