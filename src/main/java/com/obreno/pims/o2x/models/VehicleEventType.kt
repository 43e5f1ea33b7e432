package com.obreno.pims.o2x.models

/** Events the dongle service publishes about the vehicle. */
enum class VehicleEventType(val value: String) {
    CantCharge("CantCharge"),
    Disconnected("Disconnected"),
}
