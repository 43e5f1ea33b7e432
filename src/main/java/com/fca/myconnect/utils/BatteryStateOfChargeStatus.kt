package com.fca.myconnect.utils

/** The 12 V battery's state of charge as the vehicle reports it; anything but NORMAL warns the user. */
enum class BatteryStateOfChargeStatus {
    NORMAL,
    LOW,
    CRITICAL
}
