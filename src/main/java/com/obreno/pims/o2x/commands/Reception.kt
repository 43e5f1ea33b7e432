package com.obreno.pims.o2x.commands

/** What the dongle service publishes: every vehicle information packet, or status changes only. */
enum class Reception(val value: String) {
    INFORMATION("information"),
    STATUS("status"),
}
