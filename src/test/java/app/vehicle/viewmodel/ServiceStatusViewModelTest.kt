package app.vehicle.viewmodel

import android.content.Context
import android.os.Looper
import app.account.api.VehicleRepository
import app.endpoints.BackendStack
import app.network.ActivityBinding
import app.network.SessionHandler
import backend.BackendServer
import com.google.gson.Gson
import com.zaldetra.global.myuconnect.model.VehicleResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The review of the dealer's estimate: declining a service needs a reason, and the answers reach the backend. */
@RunWith(RobolectricTestRunner::class)
class ServiceStatusViewModelTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        System.clearProperty(BackendStack.SETTING)
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun declinedServiceNeedsAReasonAndTheAnswersAreSent() {
        BackendServer(0).use { backend ->
            backend.put(
                "/v1/accounts/ACC/vehicles/VIN1/servicestatus",
                """{"status":"ACTION_REQUIRED","workOrderId":"WO1","mpiDetails":{"mpiServices":[
                    {"id":"A","name":"Brakes","price":"10","approvalState":"PENDING"},
                    {"id":"B","name":"Wipers","price":"5","approvalState":"PENDING"}]}}"""
            )
            System.setProperty(BackendStack.SETTING, backend.baseUrl())
            val session = SessionHandler(context).apply {
                accountId = "ACC"
                selectVehicle(Gson().fromJson("""{"vin":"VIN1"}""", VehicleResponse::class.java))
            }
            val repository = VehicleRepository(context, session, ActivityBinding(context, session))
            val viewModel = ServiceStatusViewModel(repository, session)
            viewModel.addedRejectedItems.observeForever { }
            viewModel.approveEnabled.observeForever { }
            waitFor { viewModel.vehicleDetails.value != null }

            val wipers = viewModel.addedRejectedItems.value!!.first { it.content?.id == "B" }
            viewModel.onReviewEstimateAdded(wipers, wipers.isAdded)
            viewModel.setTermsAccepted(true)
            assertFalse(viewModel.approveEnabled.value!!)
            viewModel.selectRejectReason(0)
            assertTrue(viewModel.approveEnabled.value!!)

            viewModel.submitUpdate(false)
            waitFor { viewModel.estimateState.value is EstimateState.Approved }
            assertEquals(EstimateState.Approved(true), viewModel.estimateState.value)
            val sent = Gson().fromJson(backend.get("/v1/accounts/ACC/vehicles/VIN1/servicestatus/mpi/review"), Map::class.java)
            assertEquals(listOf("A"), sent["approvedServices"])
            assertEquals(listOf("B"), sent["rejectedServices"])
        }
    }
}
