package app.auth.api

import app.core.store.ProfileStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BasicAuthControllerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val answers = LinkedBlockingQueue<Map<String, Any>>()

    private fun next() = answers.poll(5, TimeUnit.SECONDS)!!

    private val configuration = mapOf(
        "environment" to "prod",
        "mode" to "default",
        "profile" to mapOf("brand" to "brand"),
        "credential" to mapOf(
            "clientId" to "client",
            "clientSecret" to "secret",
            "loginRedirectURI" to "app://login",
            "webviewsRedirectURI" to "app://web",
        ),
    )

    @Test
    fun aConfiguredComponentKeepsTheProfileAndAnswersTheAccountCommand() {
        val auth = BasicAuthController(app)
        auth.connect(app, configuration) { answers.add(it) }
        assertTrue((next()["apis"] as List<*>).contains("services:authentication.account"))

        auth.request("authentication.account", emptyMap()) { answers.add(it) }
        val account = next()
        assertEquals("SUCCEEDED", account["status"])
        assertEquals("brand", (account["data"] as Map<*, *>)["brand"])

        // Without the credential the configuration fails with the missing parameter's error.
        val broken = BasicAuthController(app)
        broken.connect(app, configuration - "credential") { answers.add(it) }
        assertEquals(2101, next()["code"])
    }

    @Test
    fun aSignedOutUserCanSwitchTheEnvironment() {
        ProfileStore.shared.clear(null)
        val auth = BasicAuthController(app)
        auth.connect(app, configuration) { answers.add(it) }
        next()
        auth.reconfigure(configuration + ("environment" to "preprod"))
        assertEquals("preprod", ProfileStore.shared.currentSession()?.environment)
    }
}
