package com.obreno.cd2.careasyapps.devices;

/**
 * Tells the family of a head unit from its device id, the protocol version it speaks, and keeps
 * the software version it reported.
 */
public class CeaDeviceIdentificator {
    private final CeaDeviceType identity;
    private String softwareVersion;

    public CeaDeviceIdentificator(String deviceId) {
        this.identity = identify(deviceId);
    }

    private static CeaDeviceType identify(String deviceId) {
        if (deviceId == null) return CeaDeviceType.UNKNOWN_DEVICE;
        for (CeaDeviceType type : CeaDeviceType.values()) {
            if (deviceId.trim().equals(type.getProtocolVersion())) return type;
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
