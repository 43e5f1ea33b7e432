package app.account.api

import android.app.Activity
import android.os.Looper
import app.endpoints.BackendStack
import app.network.ActivityBinding
import app.network.SessionHandler
import backend.BackendServer
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.account.models.GigyaAccount
import com.zaldetra.global.myuconnect.model.enrollment.RegisterParams
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The account's data load at login (MyBaseActivity.login, the splash's auto-login), against the sign-in and backend stand-ins. */
@RunWith(RobolectricTestRunner::class)
class VehicleRepositoryLoginTest {

    private val context = RuntimeEnvironment.getApplication()
    private val session = SessionHandler(context)
    private val repository = VehicleRepository(context, session, ActivityBinding(context, session))
    private val activity = Robolectric.buildActivity(Activity::class.java).get()

    @After
    fun tearDown() {
        System.clearProperty(BackendStack.SETTING)
        Gigya.getInstance().logout()
    }

    private fun awaitLogin(): Resource<Boolean> {
        val answer = repository.login(activity)
        var last: Resource<Boolean>? = null
        answer.observeForever { last = it }
        val end = System.currentTimeMillis() + 5000
        while ((last == null || last!!.status == Resource.Status.LOADING) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return last!!
    }

    @Test
    fun aSignedInAccountGetsItsVehiclesAndWithoutASessionTheLoginFails() {
        BackendServer(0).use { backend ->
            System.setProperty(BackendStack.SETTING, backend.baseUrl())
            val email = "login${System.nanoTime()}@example.com"
            val uid = runBlocking {
                (DefaultAccountRepository(Gigya.getInstance(GigyaAccount::class.java))
                    .createAccount(email, "secret", RegisterParams("Ada", "Lovelace", "secret", email)) as Result2.Success).data.uid
            }
            backend.put("/v4/accounts/$uid/vehicles", """{"vehicles":[{"vin":"VIN1","sdp":"IAP"},{"vin":"VIN2"}]}""")

            runBlocking { repository.signIn(email, "secret", null, rememberMe = false) }
            assertEquals(Resource.Status.SUCCESS, awaitLogin().status)
            assertEquals(uid, session.accountId)
            assertEquals(listOf("VIN1", "VIN2"), session.vehicleResponses().map { it.vin })
            assertEquals("VIN1", session.selectedVin())

            backend.put("/v4/accounts/$uid/vehicles", "not json")
            assertEquals(Resource.Status.ERROR, awaitLogin().status)

            Gigya.getInstance().logout()
            assertEquals(Resource.Status.ERROR, awaitLogin().status)
        }
    }
}
