/*
 * Smart Apps device that switches the certificate cypher to ECC and applies fixed session
 * parameters once the base constructor has validated parameters and registered the transport
 * listener. The base constructor sets RSA first, so the ECC set afterwards is the value that
 * remains.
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

/**
 * CEA Smart Apps device for SPS, using ECC certificates and the SPS session parameters.
 * <p>
 * @see CeaSmartAppsDevice
 */
public class CeaSpsDevice extends CeaSmartAppsDevice {


    /**
     * These four values are passed positionally to updateSessionParameters in declaration order:
     * heartbeat, timeout, retries, then the multiply-retries flag.
     */
    private static final int SPS_DEFAULT_HEARTBEAT = 7000;
    private static final int SPS_DEFAULT_TIMEOUT = 5000;
    private static final int SPS_DEFAULT_RETRIES = 4;
    private static final boolean SPS_DEFAULT_MULTIPLY_RETRIES = true;

    public CeaSpsDevice(CeaEnvironment environment, Context context, CeaSession ceaConnection,
                        CeaSignalsManager virtualSignalManager, final CeaDeviceBuildParameters builderParameters) throws CeaDeviceBuilderParametersException {

        super(environment, context, ceaConnection, virtualSignalManager, builderParameters);

        setDeviceCypher(CeaCertificateCypher.ECC);

        updateSessionParameters(SPS_DEFAULT_HEARTBEAT, SPS_DEFAULT_TIMEOUT, SPS_DEFAULT_RETRIES, SPS_DEFAULT_MULTIPLY_RETRIES);

        Logger.INSTANCE.debug("CeaSpsDevice: created");

    }
}
