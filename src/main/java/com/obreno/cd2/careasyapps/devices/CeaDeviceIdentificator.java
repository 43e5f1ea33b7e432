package com.obreno.cd2.careasyapps.devices;

import java.util.Locale;

/**
 * Tells the family of a head unit from the id it gave the session, whose first word names the
 * family (for example "NAC 2.1"), and keeps the software version it reported.
 */
public class CeaDeviceIdentificator {
    private final CeaDeviceType identity;
    private String softwareVersion;

    public CeaDeviceIdentificator(String deviceId) {
        this.identity = identify(deviceId);
    }

    private static CeaDeviceType identify(String deviceId) {
        if (deviceId == null) return CeaDeviceType.UNKNOWN_DEVICE;
        String upper = deviceId.trim().toUpperCase(Locale.ROOT);
        for (CeaDeviceType type : CeaDeviceType.values()) {
            if (type != CeaDeviceType.UNKNOWN_DEVICE && upper.startsWith(type.name())) return type;
        }
        return CeaDeviceType.UNKNOWN_DEVICE;
    }

    public CeaDeviceType getIdentity() {
        return identity;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }
}
