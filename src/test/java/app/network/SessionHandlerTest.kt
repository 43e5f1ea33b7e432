package app.network

import android.content.Context
import android.util.Base64
import com.google.gson.Gson
import org.robolectric.RuntimeEnvironment
import com.zaldetra.global.myuconnect.model.Pin
import com.zaldetra.global.myuconnect.model.VehicleResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionHandlerTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun keepsTheSessionAcrossInstancesAndClearsItOnLogout() {
        val session = SessionHandler(context)
        session.saveUserId("user-1")
        session.accountId = "account-1"
        session.setLoggedIn(true)
        session.pin = Pin("token-1", 1000L)
        session.savePinExpiry(2000L)
        session.pendingCorrelationIds().add("corr-1")
        session.loginProvider = "google"
        session.entityError = true

        val restarted = SessionHandler(context)
        assertEquals("user-1", restarted.userId())
        assertEquals("account-1", restarted.accountId)
        assertTrue(restarted.isLoggedIn())
        assertEquals(Pin("token-1", 2000L), restarted.pin)
        assertEquals("google", restarted.loginProvider)

        session.clearSession()
        assertNull(session.userId())
        assertNull(session.accountId)
        assertFalse(session.isLoggedIn())
        assertNull(session.pin)
        assertTrue(session.pendingCorrelationIds().isEmpty())
        assertEquals("", session.loginProvider)
        assertFalse(session.hasEntityError())
    }

    @Test
    fun selectionFollowsTheVinAndFallsBackToTheFirstVehicleWhenItIsGone() {
        val session = SessionHandler(context)
        val first = vehicle("VIN1", "IT")
        val second = vehicle("VIN2", "DE")
        session.setVehicleResponses(listOf(first, second))
        assertEquals("VIN1", session.selectedVehicle().vin)

        session.selectVehicle(second)
        session.setVehicleResponses(listOf(first, vehicle("VIN2", "FR")))
        assertEquals("FR", session.market())

        session.setVehicleResponses(listOf(first))
        assertEquals("VIN1", session.selectedVehicle().vin)

        session.setVehicleResponses(emptyList())
        assertEquals("", session.selectedVehicle().vin)
    }

    @Test
    fun theTokenExpiresAtItsExpClaim() {
        val session = SessionHandler(context)
        assertTrue(session.isTokenExpired())
        val later = jwt(System.currentTimeMillis() / 1000 + 600)
        session.saveSession(later)
        assertEquals(later, session.getAccessToken())
        assertFalse(session.isTokenExpired())
        session.saveSession(jwt(System.currentTimeMillis() / 1000 - 1))
        assertTrue(session.isTokenExpired())
        session.saveSession("not-a-jwt")
        assertTrue(session.isTokenExpired())
    }

    private fun vehicle(vin: String, market: String): VehicleResponse =
        Gson().fromJson("{\"vin\":\"$vin\",\"market\":\"$market\"}", VehicleResponse::class.java)

    private fun jwt(exp: Long): String {
        val encode = { json: String -> Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING) }
        return encode("{\"alg\":\"none\"}") + "." + encode("{\"exp\":$exp}") + ".sig"
    }
}
