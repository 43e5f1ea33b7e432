package com.obreno.cd2.careasyapps.devices;

import android.content.Context;

import app.device.CeaSession;

import com.obreno.cd2.careasyapps.CeaEnvironment;
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaHarmanDevice;
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaMaseratiDevice;
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaNacDevice;
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaRccDevice;
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaRceDevice;
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSpsDevice;
import com.obreno.cd2.careasyapps.signals.signalManagers.CeaSignalsManager;

/** Builds the device of the family its session identified. */
public class CeaDeviceBuilder {
    private final CeaEnvironment environment;
    private final Context context;
    private final CeaSession session;

    public CeaDeviceBuilder(CeaEnvironment environment, Context context, CeaSession session) {
        this.environment = environment;
        this.context = context;
        this.session = session;
    }

    public CeaDevice buildDevice(CeaDeviceBuildParameters buildParameters)
            throws CeaDeviceBuilderException, CeaDeviceBuilderUnknownDeviceException {
        CeaSignalsManager signals = new CeaSignalsManager();
        try {
            switch (session.getDeviceType()) {
                case HARMAN:
                    return new CeaHarmanDevice(environment, context, session, signals, buildParameters);
                case MASERATI:
                    return new CeaMaseratiDevice(environment, context, session, signals, buildParameters);
                case NAC:
                    return new CeaNacDevice(environment, context, session, signals, buildParameters);
                case RCC:
                    return new CeaRccDevice(environment, context, session, signals, buildParameters);
                case RCE:
                    return new CeaRceDevice(environment, context, session, signals, buildParameters);
                case SPS:
                    return new CeaSpsDevice(environment, context, session, signals, buildParameters);
                default:
                    throw new CeaDeviceBuilderUnknownDeviceException("Unknown device: " + session.getDeviceId());
            }
        } catch (CeaDeviceBuilderParametersException e) {
            throw new CeaDeviceBuilderException(e.getMessage());
        }
    }
}
