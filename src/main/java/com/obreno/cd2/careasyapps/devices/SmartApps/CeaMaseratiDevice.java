/*
 * Configures the smart-apps device to use ECC certificates, with a heartbeat of 7000 and a timeout
 * of 5000 passed to updateSessionParameters. The parent constructor runs first, then the cipher
 * and session parameters are set, so these are the last values applied during construction. All
 * behaviour beyond construction is inherited unchanged from the parent class.
 */
package com.obreno.cd2.careasyapps.devices.SmartApps;

import app.device.CeaSession;
import app.config.foundation.core.logging.Logger;

import android.content.Context;

import com.obreno.cd2.careasyapps.CeaEnvironment;
import com.obreno.cd2.careasyapps.devices.CeaCertificateCypher;
import com.obreno.cd2.careasyapps.devices.CeaDeviceBuildParameters;
import com.obreno.cd2.careasyapps.devices.CeaDeviceBuilderParametersException;
import com.obreno.cd2.careasyapps.signals.signalManagers.CeaSignalsManager;

public class CeaMaseratiDevice extends CeaSmartAppsDevice {

    private static final int MASERATI_DEFAULT_HEARTBEAT = 7000;
    private static final int MASERATI_DEFAULT_TIMEOUT = 5000;

    public CeaMaseratiDevice(CeaEnvironment environment, Context context, CeaSession session,
                             CeaSignalsManager signalsManager, CeaDeviceBuildParameters buildParameters)
            throws CeaDeviceBuilderParametersException {
        super(environment, context, session, signalsManager, buildParameters);
        setDeviceCypher(CeaCertificateCypher.ECC);
        updateSessionParameters(MASERATI_DEFAULT_HEARTBEAT, MASERATI_DEFAULT_TIMEOUT);
        Logger.log.debug("CeaMaseratiDevice: created");
    }
}
