package app.device;

import com.obreno.cd2.careasyapps.devices.CeaDevice;

/**
 * Callback that provides the result of a connection task.
 */
public interface DeviceSuccessCallback extends DeviceCallback {
    /**
     * Adds a success notification that carries only the device, without result data.
     */
    void success(CeaDevice device);
}
