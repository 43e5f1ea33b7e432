package com.obreno.pims.o2x.models

/** NORMAL starts from a VIN the app gives and gives up after the scan timeout; AUTO restarts with the saved VIN and keeps scanning. */
enum class StartServiceMode {
    NORMAL,
    AUTO,
}
