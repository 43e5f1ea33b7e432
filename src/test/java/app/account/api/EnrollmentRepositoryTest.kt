package app.account.api

import android.content.Context
import app.network.ActivityBinding
import app.network.SessionHandler
import com.google.gson.Gson
import com.zaldetra.global.myuconnect.model.VehicleResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EnrollmentRepositoryTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun handsOnThePendingEnrollmentAndKnowsTheAccountsVins() = runBlocking {
        val session = SessionHandler(context)
        session.setVehicleResponses(listOf(Gson().fromJson("""{"vin":"ZFA1234567890ABCD"}""", VehicleResponse::class.java)))
        val api = ActivityBinding(context, session)
        val repository = EnrollmentRepository(VehicleRepository(context, session, api), session, api)

        repository.setPendingEnrollment(EnrollmentRepository.PendingEnrollment("enr-1", "key-1"))
        assertEquals("enr-1", repository.takePendingEnrollment()?.enrollmentId)
        repository.setPendingEnrollment(null)
        assertNull(repository.takePendingEnrollment())

        assertTrue(repository.checkVinEnrolled("zfa1234567890abcd"))
        assertFalse(repository.checkVinEnrolled("ZFA0000000000XXXX"))
    }
}
