package com.zaldetra.global.myuconnect.model.ev

/** Charge state of a battery electric vehicle, as the dashboard shows it. */
enum class BevCase {
    SignalNotAvailable, ChargeFault, Charging, ChargeComplete, NotPluggedAllGood, NotPluggedLowFuel,
    PluggedNotChargingAllGood, PluggedNotChargingLowFuel
}
