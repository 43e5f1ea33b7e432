/*
 * Contract for an SDK entry point. Four string-returning calls each take a name, a parameter map
 * and a completion handler, a suspending initializer returns an AuthError or null, and release
 * ends use.
 */
package app.component.manager

import android.content.Context
import app.config.foundation.core.AuthError

interface SdkBridge {
    fun execute(command: String, parameters: Map<String, Any>, completionHandler: (Map<String, Any>) -> Unit): String
    fun perform(action: String, options: Map<String, Any>, completionHandler: (Map<String, Any>) -> Unit): String
    fun request(action: String, payload: Map<String, Any>, completionHandler: (Map<String, Any>) -> Unit): String
    fun requestAsync(command: String, parameters: Map<String, Any>, completionHandler: (Map<String, Any>) -> Unit): String
    suspend fun initialize(androidContext: Context, args: Map<String, Any>): AuthError?
    fun release()
}
