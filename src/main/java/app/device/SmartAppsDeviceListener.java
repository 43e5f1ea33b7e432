package app.device;

import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSmartAppsDevice;

/**
 * Callback interface to receive a CeaSmartAppsDevice
 */
public interface SmartAppsDeviceListener {
    /**
     * Receives one device per call; no error callback is defined.
     */
    void onDevice(CeaSmartAppsDevice device);
}
