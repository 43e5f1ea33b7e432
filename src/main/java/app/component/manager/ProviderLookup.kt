/*
 * Contract for looking up a BaseConnectivityService by type; the result is nullable.
 */
package app.component.manager

import app.config.foundation.connectivity.BaseConnectivityService

interface ProviderLookup {
    fun findProvider(type: String): BaseConnectivityService?
}
