package app.network

import android.os.Looper
import app.endpoints.BackendStack
import app.endpoints.GsonRequest
import backend.BackendServer
import com.google.gson.JsonObject
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.connect.request.MyUrlFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** With the setting backend.url, the app's requests reach the backend stand-in instead of MyUrlFactory's hosts. */
@RunWith(RobolectricTestRunner::class)
class ActivityBindingTest {

    @After
    fun tearDown() {
        System.clearProperty(BackendStack.SETTING)
    }

    @Test
    fun theAppConfigurationComesFromTheBackendThatTheSettingNames() {
        BackendServer(0).use { backend ->
            backend.put("/v1/prelogin/config", """{"minAppVersion":"1.0"}""")
            System.setProperty(BackendStack.SETTING, backend.baseUrl())
            var answer: JsonObject? = null
            FcaApplication.activityBinding().add(
                GsonRequest(MyUrlFactory.applicationVersionUrl, JsonObject::class.java, { answer = it }, { throw it })
            )
            val end = System.currentTimeMillis() + 5000
            while (answer == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals("1.0", answer?.get("minAppVersion")?.asString)
        }
    }
}
