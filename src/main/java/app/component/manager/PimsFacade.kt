/*
 * Builds one PimsEngine from the Context and forwards every call to it, returning the engine's
 * string results unchanged. The engine is public, so SdkConfiguration reaches it directly through
 * client.engine.
 */
package app.component.manager

import android.content.Context
import app.core.engine.PimsEngine

class PimsFacade(val context: Context, ) {
    val engine : PimsEngine = PimsEngine(context)

    fun request(api: String, parameters: Map<String, Any?>?, callback: (Map<String, Any?>) -> Unit): String {
        return engine.execute(api, parameters, callback)
    }

    fun requestWithParams(api: String, parameters: Map<String, Any?>, callback: (Map<String, Any?>) -> Unit): String {
        return engine.perform(api, parameters, callback)
    }

    fun sendConfiguration(parameters: Map<String, Any>, callback: (Map<String, Any>) -> Unit) {
        engine.configure(context, parameters, callback)
    }

    fun shutdown() {
        engine.release()
    }
}
