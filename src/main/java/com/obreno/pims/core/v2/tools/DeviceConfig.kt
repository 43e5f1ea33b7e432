package com.obreno.pims.core.v2.tools

import android.os.Build

/** The phone the SDK runs on, as reported to the head unit and the backend. */
object DeviceConfig {
    fun getOs(): String = "Android"

    fun getOsVersion(): String = Build.VERSION.RELEASE ?: Build.VERSION.SDK_INT.toString()

    fun getModel(): String = Build.MODEL ?: ""

    fun getPhoneBrand(): String = Build.MANUFACTURER ?: ""
}
