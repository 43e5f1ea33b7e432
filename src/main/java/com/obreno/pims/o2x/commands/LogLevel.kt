package com.obreno.pims.o2x.commands

/** How much of the dongle packets the service logs: HIGH logs every payload. */
enum class LogLevel(val value: String) {
    HIGH("high"),
    LOW("low"),
}
