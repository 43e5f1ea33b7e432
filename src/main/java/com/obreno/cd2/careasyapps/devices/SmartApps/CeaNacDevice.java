/*
 * Configures the smart-apps device with a heartbeat of 7000 and a timeout of 5000, applied through
 * updateSessionParameters after the parent constructor has run. Unlike the variants that call
 * setDeviceCypher, it leaves the cipher as the parent set it up. All behaviour beyond construction
 * is inherited unchanged.
 */
package com.obreno.cd2.careasyapps.devices.SmartApps;

import app.device.CeaSession;
import app.config.foundation.core.logging.Logger;

import android.content.Context;

import com.obreno.cd2.careasyapps.CeaEnvironment;
import com.obreno.cd2.careasyapps.devices.CeaDeviceBuildParameters;
import com.obreno.cd2.careasyapps.devices.CeaDeviceBuilderParametersException;
import com.obreno.cd2.careasyapps.signals.signalManagers.CeaSignalsManager;

public class CeaNacDevice extends CeaSmartAppsDevice {
    private static final int NAC_DEFAULT_HEARTBEAT = 7000;
    private static final int NAC_DEFAULT_TIMEOUT = 5000;

    public CeaNacDevice(CeaEnvironment environment, Context context, CeaSession session,
                         CeaSignalsManager signalsManager, CeaDeviceBuildParameters buildParameters)
            throws CeaDeviceBuilderParametersException {
        super(environment, context, session, signalsManager, buildParameters);
        updateSessionParameters(NAC_DEFAULT_HEARTBEAT, NAC_DEFAULT_TIMEOUT);
        Logger.log.debug("CeaNacDevice: created");
    }
}
