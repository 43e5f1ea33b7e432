/*
 * Callback contract that extends DeviceCallback and adds one hook receiving a CeaDevice together
 * with a CeaEvent.
 */
package app.device;

import com.obreno.cd2.careasyapps.CeaEvent;
import com.obreno.cd2.careasyapps.devices.CeaDevice;

/**
 * Callback interface for device callbacks.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public interface DeviceEventListener extends DeviceCallback {

    void ceaEvent(CeaDevice device, CeaEvent event);
}
