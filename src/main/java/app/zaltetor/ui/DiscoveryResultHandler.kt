/*
 * Singleton function object that forwards each discovery resource to handleDiscovery, so it can be
 * passed wherever a result callback is expected.
 */
package app.zaltetor.ui

import app.account.api.Resource
import com.zaldetra.global.myuconnect.model.DiscoveryVehiclesResponse

object DiscoveryResultHandler : (Resource<DiscoveryVehiclesResponse>) -> Unit {
    override fun invoke(resource: Resource<DiscoveryVehiclesResponse>) = handleDiscovery(resource)

    fun handleDiscovery(resource: Resource<DiscoveryVehiclesResponse>) {
    }
}
