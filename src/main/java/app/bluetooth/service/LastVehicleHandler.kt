/*
 * Returns the saved vehicle as a map. The view host must be a ConnectionSession, or else the last
 * auth error is serialized into error. The vehicle comes from the injected DataManagersUtils, not
 * from the session.
 */
package app.bluetooth.service

import app.config.foundation.core.ErrorSerializer
import app.config.foundation.core.logging.Logger
import app.config.foundation.request.BaseRequest
import app.config.o2x.ConnectionSession
import app.config.o2x.data.DataManagersUtils
import app.config.o2x.data.SessionHolder
import app.config.o2x.data.mapper.LastVehicleMapper

class LastVehicleHandler(private val dataManagersUtils: DataManagersUtils) : BaseRequest() {
    override suspend fun execute(next: () -> Unit) {
        super.execute(next)
        Logger.info("parameters: $parameters")
        val viewHost = this.viewHostRef?.get()
        val view = viewHost as? ConnectionSession
        if (view == null) {
            val error = SessionHolder.lastAuthError()
            Logger.error(error.toString())
            this.error = ErrorSerializer.serialize(error)
            next.invoke()
            return
        }
        val vehicle = dataManagersUtils.savedVehicle()

        Logger.debug("last vehicle information saved: $vehicle")
        // A null vehicle is only logged and is not treated as an error; it still goes to the
        // mapper below, and next still runs.
        if (vehicle == null) {
            Logger.error("no vehicle information saved")
        }

        this.result = LastVehicleMapper.toMap(vehicle)

        next.invoke()
    }

}
