package app.account.api

import android.content.Context
import app.network.ActivityBinding
import app.network.SessionHandler
import com.google.gson.Gson
import com.zaldetra.global.myuconnect.data.local.Vehicle
import com.zaldetra.global.myuconnect.data.local.VehicleDetails
import com.zaldetra.global.myuconnect.model.VehicleResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class VehicleRepositoryTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var session: SessionHandler
    private lateinit var repository: VehicleRepository

    @Before
    fun setUp() {
        session = SessionHandler(context)
        repository = VehicleRepository(context, session, ActivityBinding(context, session))
    }

    private val gson = Gson()

    private fun details(vin: String, nickname: String? = null) =
        VehicleDetails(gson.fromJson("{\"vin\":\"$vin\",\"nickname\":${nickname?.let { "\"$it\"" }}}", Vehicle::class.java))

    private fun response(vin: String, market: String = "") =
        gson.fromJson("{\"vin\":\"$vin\",\"market\":\"$market\"}", VehicleResponse::class.java)

    @Test
    fun savedDetailsReplaceByVinSurviveARestartAndFollowTheSelection() {
        repository.saveVehicles(listOf(details("VIN1"), details("VIN2")))
        repository.saveVehicles(listOf(details("VIN2", "mine")))
        assertEquals("mine", repository.findVehicle("VIN2")?.vehicle?.nickname)

        val restarted = VehicleRepository(context, session, ActivityBinding(context, session))
        assertEquals(2, restarted.getAllVehicleDetails().value?.size)

        repository.getVehicleDetails().observeForever { }
        runBlocking { repository.persistVehicle(response("VIN2"), addIfMissing = true) }
        ShadowLooper.idleMainLooper()
        assertEquals("VIN2", repository.getVehicleDetails().value?.vehicle?.vin)

        repository.deleteVehicle("VIN2")
        ShadowLooper.idleMainLooper()
        assertNull(repository.findVehicle("VIN2"))
        assertNull(repository.getVehicleDetails().value)
    }

    @Test
    fun persistVehicleAddsOnlyWhenAsked() = runBlocking {
        assertNull(repository.persistVehicle(response("VIN9"), addIfMissing = false))
        assertEquals(0, session.vehicleResponses().size)
        repository.persistVehicle(response("VIN9", "IT"), addIfMissing = true)
        repository.persistVehicle(response("VIN9", "FR"), addIfMissing = false)
        assertEquals(listOf("FR"), session.vehicleResponses().map { it.market })
    }
}
