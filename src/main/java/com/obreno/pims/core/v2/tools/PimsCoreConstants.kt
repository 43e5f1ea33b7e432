package com.obreno.pims.core.v2.tools

import app.config.foundation.core.AuthError

/** Fixed answers of the PIMS core. */
object PimsCoreConstants {
    val facadeNotInitialized = AuthError(2310, "PIMS facade not initialized")
}
