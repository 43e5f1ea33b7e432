package app.command

import android.content.Context
import app.component.manager.SdkBridge
import app.config.foundation.core.AuthError
import com.obreno.pims.core.v2.serviceFactory.IServiceFactory
import kotlinx.coroutines.CoroutineScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommandDispatcherTest {

    private val calls = mutableListOf<String>()

    private val vehicleService = object : SdkBridge {
        override fun execute(command: String, parameters: Map<String, Any>, completionHandler: (Map<String, Any>) -> Unit) = answer("execute", command, completionHandler)
        override fun perform(action: String, options: Map<String, Any>, completionHandler: (Map<String, Any>) -> Unit) = answer("perform", action, completionHandler)
        override fun request(action: String, payload: Map<String, Any>, completionHandler: (Map<String, Any>) -> Unit) = answer("request", action, completionHandler)
        override fun requestAsync(command: String, parameters: Map<String, Any>, completionHandler: (Map<String, Any>) -> Unit) = answer("requestAsync", command, completionHandler)
        override suspend fun initialize(androidContext: Context, args: Map<String, Any>): AuthError? = null
        override fun release() {}

        private fun answer(kind: String, api: String, handler: (Map<String, Any>) -> Unit): String {
            calls.add("$kind $api")
            handler(mapOf("status" to "SUCCEEDED"))
            return "tx-$kind"
        }
    }

    private val factory = object : IServiceFactory {
        override fun initialize(scope: CoroutineScope, context: Context, parameters: Map<String, Any>, callback: (AuthError?) -> Unit) {}
        override fun getService(name: String) = if (name == "vehicle") vehicleService else null
        override fun release() {}
    }

    private val dispatcher = CommandDispatcher(factory)

    @Test
    fun eachKindOfCallGoesToTheServiceThatTheApiNames() {
        assertEquals("tx-request", dispatcher.callApi("pims.vehicle.status", emptyMap()) {})
        assertEquals("tx-requestAsync", dispatcher.callRequest("pims.vehicle.status", emptyMap()) {})
        assertEquals("tx-execute", dispatcher.callSubscribe("pims.vehicle.status", emptyMap()) {})
        assertEquals("tx-perform", dispatcher.callFetch("pims.vehicle.status", emptyMap()) {})
        assertEquals(
            listOf("request pims.vehicle.status", "requestAsync pims.vehicle.status", "execute pims.vehicle.status", "perform pims.vehicle.status"),
            calls,
        )
    }

    @Test
    fun anApiOfNoKnownServiceIsAnsweredAsNotSupported() {
        val answers = mutableListOf<Map<String, Any>>()
        val json = dispatcher.callApi("pims.radio.tune", mapOf("station" to "1"), answers::add)
        dispatcher.callFetch("other.vehicle.status", emptyMap(), answers::add)

        assertTrue(calls.isEmpty())
        assertEquals(listOf("FAILED", "FAILED"), answers.map { it["status"] })
        assertEquals(2301, (answers[0]["error"] as Map<*, *>)["code"])
        assertEquals(mapOf("station" to "1"), answers[0]["parameters"])
        assertTrue(json.contains("\"status\":\"FAILED\""))
    }
}
