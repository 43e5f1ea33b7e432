package app.alerts.util

import com.google.gson.Gson
import com.zaldetra.global.myuconnect.model.VehicleResponse
import com.zaldetra.global.myuconnect.utils.ProvisioningState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProvisioningStatesTest {

    private fun vehicle(json: String) = Gson().fromJson(json, VehicleResponse::class.java)

    @Test
    fun theVehiclesRegistrationTermsDecideItsProvisioningStep() {
        assertEquals(ProvisioningState.ONE, getProvisioningState(vehicle("""{"vin":"V1"}""")))
        assertEquals(ProvisioningState.TWO, getProvisioningState(vehicle("""{"vin":"V1","tc":{"registration":{}}}""")))
        assertEquals(ProvisioningState.THREE_B,
            getProvisioningState(vehicle("""{"vin":"V1","tc":{"registration":{"status":"SENT"}},"customerRegStatus":"DONE"}""")))
    }
}
