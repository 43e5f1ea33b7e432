package com.obreno.pims.core.v2.serviceFactory

import android.content.Context
import app.component.manager.SdkBridge
import app.config.foundation.core.AuthError
import kotlinx.coroutines.CoroutineScope

/**
 * Starts the PIMS services named in the configuration and hands them out by name.
 */
interface IServiceFactory {
    /** Starts the services in scope; callback gets null once all started, else the first error. */
    fun initialize(scope: CoroutineScope, context: Context, parameters: Map<String, Any>, callback: (AuthError?) -> Unit)

    /** The started service of that name, or null. */
    fun getService(name: String): SdkBridge?

    fun release()
}
