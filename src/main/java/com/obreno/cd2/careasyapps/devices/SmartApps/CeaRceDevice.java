/*
 * Configures the smart-apps device with a heartbeat of 7000 and a timeout of 15000, three times
 * the 5000 used by the other variants, applied through updateSessionParameters after the parent
 * constructor. No cipher is set here, so the parent's choice stands. Everything else is inherited.
 */
package com.obreno.cd2.careasyapps.devices.SmartApps;

import app.device.CeaSession;
import app.config.foundation.core.logging.Logger;

import android.content.Context;

import com.obreno.cd2.careasyapps.CeaEnvironment;
import com.obreno.cd2.careasyapps.devices.CeaDeviceBuildParameters;
import com.obreno.cd2.careasyapps.devices.CeaDeviceBuilderParametersException;
import com.obreno.cd2.careasyapps.signals.signalManagers.CeaSignalsManager;

public class CeaRceDevice extends CeaSmartAppsDevice {
    private static final int RCE_DEFAULT_HEARTBEAT = 7000;
    private static final int RCE_DEFAULT_TIMEOUT = 15000;

    public CeaRceDevice(CeaEnvironment environment, Context context, CeaSession session,
                         CeaSignalsManager signalsManager, CeaDeviceBuildParameters buildParameters)
            throws CeaDeviceBuilderParametersException {
        super(environment, context, session, signalsManager, buildParameters);
        updateSessionParameters(RCE_DEFAULT_HEARTBEAT, RCE_DEFAULT_TIMEOUT);
        Logger.log.debug("CeaRceDevice: created");
    }
}
