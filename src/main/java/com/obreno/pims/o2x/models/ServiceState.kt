package com.obreno.pims.o2x.models

/** State of the dongle service: stopped, looking for the dongle, or receiving its packets. */
enum class ServiceState {
    OFF,
    SCAN,
    ADVERTISING,
}
