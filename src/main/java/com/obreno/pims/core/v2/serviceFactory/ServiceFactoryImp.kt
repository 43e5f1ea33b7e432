package com.obreno.pims.core.v2.serviceFactory

import android.content.Context
import app.component.manager.ComponentManager
import app.component.manager.SdkBridge
import app.config.foundation.core.AuthError
import app.response.ResponseMapperImpl
import com.obreno.pims.core.v2.models.ConfigurationComponent
import com.obreno.pims.core.v2.models.ConfigurationService
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts one ComponentManager for each service named in the start parameters ("services"), in
 * order, and hands them out by service name.
 */
class ServiceFactoryImp : IServiceFactory {
    private val services = ConcurrentHashMap<String, SdkBridge>()

    override fun initialize(scope: CoroutineScope, context: Context, parameters: Map<String, Any>, callback: (AuthError?) -> Unit) {
        scope.launch {
            for (configuration in configurations(parameters)) {
                val manager = ComponentManager(context, configuration)
                manager.initialize(context, parameters)?.let {
                    callback(it)
                    return@launch
                }
                services[configuration.name] = manager
            }
            callback(null)
        }
    }

    override fun getService(name: String): SdkBridge? = services[name]

    override fun release() {
        services.values.forEach { it.release() }
        services.clear()
    }

    private fun configurations(parameters: Map<String, Any>): List<ConfigurationService> =
        (parameters[ResponseMapperImpl.SERVICES_KEY] as? List<*>).orEmpty().mapNotNull { entry ->
            val service = entry as? Map<*, *> ?: return@mapNotNull null
            val name = service["name"] as? String ?: return@mapNotNull null
            val components = (service["components"] as? List<*>).orEmpty().filterIsInstance<String>().map { ConfigurationComponent(it) }
            ConfigurationService(name, components)
        }
}
