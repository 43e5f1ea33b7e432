/*
 * Receives either an error or a result map for a device operation.
 */
package app.device;

import com.obreno.cd2.careasyapps.devices.CeaDevice;

import java.util.Map;

public interface DeviceCallback {
    void error(CeaDevice device, CeaError error);

    void result(CeaDevice device, Map result);
}
