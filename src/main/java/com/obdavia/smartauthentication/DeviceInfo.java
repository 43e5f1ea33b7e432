/*
 * resolve passes a code straight to Xsalib.UnYMJdCP and returns its result. A private, kept
 * accessor reads the device serial from Build.getSerial.
 */
package com.obdavia.smartauthentication;

import android.annotation.SuppressLint;
import android.os.Build;

import androidx.annotation.Keep;

class DeviceInfo {

    public DeviceInfo() {
    }

    public static String resolve(String code) {
        return UnYMJdCP(code);
    }

    @SuppressLint("HardwareIds")
    @Keep
    private static String getDeviceUDI() throws SecurityException {
        // Build.getSerial throws SecurityException when the app lacks the permission it requires.
        return Build.getSerial();
    }

    private static String UnYMJdCP(String code) { return Xsalib.UnYMJdCP(code); }
}
