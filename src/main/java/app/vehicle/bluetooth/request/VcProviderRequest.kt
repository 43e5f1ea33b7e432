/*
 * Runs one provider fetch for a Bluetooth host. execute finds the host through the base request's
 * weak reference, checks that it is present and initialized, then calls fetchVcProvider and passes
 * the extracted result to complete. The callback runs once on every path, after the outcome is
 * recorded.
 */
package app.vehicle.bluetooth.request

import app.config.foundation.core.ErrorCodes
import app.config.foundation.request.BaseRequest
import app.config.foundation.core.extractResult
import app.config.foundation.core.logged
import app.config.foundation.core.resetErrors
import app.config.foundation.core.toAuthError
import app.vehicle.bluetooth.BluetoothConnectivity
import app.vehicle.bluetooth.provider.ConnectionController

/**
 * Fetches the VC provider data through [vcProvider] once the host is initialized.
 */
class VcProviderRequest(
    private val vcProvider: ConnectionController,
) : BaseRequest() {

    override suspend fun execute(callback: () -> Unit) {
        resetErrors()
        val host = viewHostRef?.get() as? BluetoothConnectivity
        // A host that has been collected, or that is not a BluetoothConnectivity, ends the request
        // here, and callback is still called.
        if (host == null) { fail(toAuthError(logged(ErrorCodes.connectionUnavailable()))); callback(); return }
        if (!host.isInitialized()) { complete(toAuthError(logged(ErrorCodes.notInitialized()))); callback(); return }

        val result = vcProvider.fetchVcProvider()
        complete(extractResult(result))
        callback()
    }
}
