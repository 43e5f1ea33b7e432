package com.obreno.pims.btconnectivity.commands

/** What the Bluetooth connectivity's service command asks: start connecting to the vehicles, or stop. */
enum class Action { Start, Stop }
