package com.zaldetra.global.myuconnect.model.ev

/** Charge and fuel state of a plug-in hybrid, as the dashboard shows it. */
enum class PhevCase {
    SignalNotAvailable, BatteryNotAvailable, FuelNotAvailable, ChargeFault, Charging, ChargeComplete,
    NotPluggedAllGood, NotPluggedLowFuel, PluggedNotChargingAllGood, PluggedNotChargingLowFuel
}
