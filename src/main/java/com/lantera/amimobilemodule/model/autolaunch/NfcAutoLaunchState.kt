package com.lantera.amimobilemodule.model.autolaunch

/** Whether tapping the car's NFC tag opens the app. */
enum class NfcAutoLaunchState {
    ENABLED,
    DISABLED,
}
