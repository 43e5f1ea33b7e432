/*
 * Service contract: start takes a vin, a mode, a reception, the originating request and a
 * callback; DisconnectHandler calls release on it.
 */
package app.service.contract

import app.config.foundation.request.BaseRequest
import com.obreno.pims.o2x.commands.Reception
import com.obreno.pims.o2x.models.StartServiceMode

interface ServiceController {

    fun start(
        vin: String,
        startServiceMode: StartServiceMode,
        reception: Reception,
        command: BaseRequest,
        callback: () -> Unit,
    )

    fun stop()

    fun release()

}
