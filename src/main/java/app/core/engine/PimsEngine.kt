package app.core.engine

import android.content.Context
import app.facade.PimsFacadeImpl

/**
 * The PIMS core behind app.component.manager.PimsFacade: configures the components, routes
 * requests (execute) and commands (perform) to them, and keeps the monitoring settings.
 */
class PimsEngine(context: Context) {
    private val facade = PimsFacadeImpl(context)

    /** The monitoring settings last configured ({"monitoring": ...}). */
    @Volatile
    var settings: Map<String, Any> = emptyMap()
        private set

    fun configure(context: Context, parameters: Map<String, Any>, callback: (Map<String, Any>) -> Unit) =
        facade.initialize(parameters, callback)

    fun execute(api: String, parameters: Map<String, Any?>?, callback: (Map<String, Any?>) -> Unit): String =
        facade.sendRequest(api, parameters?.nonNull(), callback)

    fun perform(api: String, parameters: Map<String, Any?>, callback: (Map<String, Any?>) -> Unit): String =
        facade.sendCommand(api, parameters.nonNull(), callback)

    fun update(settings: Map<String, Any>) {
        this.settings = settings
    }

    fun release() = facade.release()

    @Suppress("UNCHECKED_CAST")
    private fun Map<String, Any?>.nonNull(): Map<String, Any> = filterValues { it != null } as Map<String, Any>
}
