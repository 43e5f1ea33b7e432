package com.obreno.cd2.careasyapps.devices;

import com.obreno.cd2.careasyapps.devices.SmartApps.CeaHarmanDevice;
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaMaseratiDevice;
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaNacDevice;
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaRccDevice;
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaRceDevice;
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSpsDevice;

/**
 * The family of head unit a session talks to: the CEA protocol version it speaks (the highest it
 * reports in CEA.Protocol.SupportedVersions) and the device class that serves it.
 */
public enum CeaDeviceType {
    UNKNOWN_DEVICE(null, CeaUnknownDevice.class),
    RCC("1.0", CeaRccDevice.class),
    RCE("1.1", CeaRceDevice.class),
    NAC("2.0", CeaNacDevice.class),
    HARMAN("2.1", CeaHarmanDevice.class),
    MASERATI("2.2", CeaMaseratiDevice.class),
    SPS("3.0", CeaSpsDevice.class);

    private final String protocolVersion;
    private final Class<? extends CeaDevice> deviceClass;

    CeaDeviceType(String protocolVersion, Class<? extends CeaDevice> deviceClass) {
        this.protocolVersion = protocolVersion;
        this.deviceClass = deviceClass;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public Class<? extends CeaDevice> getDeviceClass() {
        return deviceClass;
    }
}
