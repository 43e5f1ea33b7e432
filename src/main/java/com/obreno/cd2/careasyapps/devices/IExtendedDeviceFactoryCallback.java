/*
 * Callback set for discovered devices that adds a notice when a device is discarded.
 */
package com.obreno.cd2.careasyapps.devices;

import app.device.CeaError;

public interface IExtendedDeviceFactoryCallback<T extends CeaDevice> extends IDeviceFactoryCallback {
    void onDiscardThisDevice(CeaDevice device, CeaError ceaError);
}
