/*
 * Callbacks through which a Smart Apps device reports reappearance with its session status,
 * disappearance with a cause, errors, and a session closed by the HU. The last method has a
 * default that only logs.
 */
package com.obreno.cd2.careasyapps.devices.SmartApps;

import app.cea.sdk.device.callback.GenericDeviceCallback;
import app.config.foundation.core.logging.Logger;

import com.obreno.cd2.careasyapps.devices.CeaDevice;
import com.obreno.cd2.careasyapps.devices.CeaDeviceAppearedSessionStatus;
import com.obreno.cd2.careasyapps.devices.CeaDeviceDisappearedCause;
import com.obreno.cd2.careasyapps.devices.CeaDeviceError;

public interface ISmartAppsDeviceCallback<T extends CeaDevice> extends GenericDeviceCallback<CeaSmartAppsDevice> {

    void onSmartAppsDeviceAppeared(CeaSmartAppsDevice smartAppsDevice, CeaDeviceAppearedSessionStatus status);

    void onSmartAppsDeviceDisappeared(CeaSmartAppsDevice smartAppsDevice, CeaDeviceDisappearedCause cause);

    /**
     * Takes the type parameter T, while the other methods take CeaSmartAppsDevice.
     */
    void error(T device, CeaDeviceError error);

    default void onCeaSessionClosedByHU(CeaSmartAppsDevice smartAppsDevice) {
        Logger.INSTANCE.debug("onCeaSessionClosedByHU");
    }

}
