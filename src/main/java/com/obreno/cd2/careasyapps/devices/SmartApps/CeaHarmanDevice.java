/*
 * Specializes the smart-apps device to use ECC certificates and a 7000/5000 heartbeat and timeout,
 * and chains a software-release query onto session opening. openSession stores the caller's
 * callback and gives the parent an internal listener. When the parent reports success, its result
 * map is held, a get on technical.softwareRelease is sent, and only after that reply does the
 * caller receive the original session result. The release string is stored on the session, and
 * getSoftwareType reads it back to classify the software as mid, high or unknown from one letter.
 */
package com.obreno.cd2.careasyapps.devices.SmartApps;

import app.device.CarDataUtils;
import app.device.DeviceCallback;
import app.device.DeviceEventListener;
import app.device.CeaError;
import app.device.CeaSession;
import app.sdk.core.device.status.CeaConnectionException;
import app.device.status.CeaStatusResult;
import cea.session.transport.RequestCallback;
import app.config.foundation.core.logging.Logger;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.obreno.cd2.careasyapps.CeaEnvironment;
import com.obreno.cd2.careasyapps.CeaEvent;
import com.obreno.cd2.careasyapps.devices.CeaCertificateCypher;
import com.obreno.cd2.careasyapps.devices.CeaDevice;
import com.obreno.cd2.careasyapps.devices.CeaDeviceBuildParameters;
import com.obreno.cd2.careasyapps.devices.CeaDeviceBuilderParametersException;
import com.obreno.cd2.careasyapps.signals.signalManagers.CeaSignalsManager;

import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class CeaHarmanDevice extends CeaSmartAppsDevice {
    /**
     * Public for tests; both values are passed to updateSessionParameters in the constructor.
     */
    @VisibleForTesting
    public static final int HARMAN_DEFAULT_HEARTBEAT = 7000;
    @VisibleForTesting
    public static final int HARMAN_DEFAULT_TIMEOUT = 5000;

    /**
     * Prefixes that decide which character of the uppercased software version holds the type
     * letter; see getPositionLetterVersionType.
     */
    private static final String R1_IVI_IDENTIFIER = "N";
    private static final String R2_IVI_IDENTIFIER = "R2";

    /**
     * Shared by the two chained listeners below: the callback comes from the latest openSession
     * and the map from the parent's success. A second openSession before the first one finishes
     * replaces the callback that both listeners report to.
     */
    private DeviceCallback openSessionCallback;
    private Map openSessionResultData;

    /**
     * Second stage of the chain. Whatever the query returns, the caller receives
     * openSessionResultData, not the release map. A null map or a missing key leaves the stored
     * software version untouched.
     */
    private final DeviceCallback getSoftwareReleaseCallback = new DeviceCallback() {
        @Override
        public void error(CeaDevice ceaDevice, CeaError ceaError) {
            Logger.log.info("<<< error(" + ceaDevice + ", " + ceaError + ")");
            // Only a send-time connection failure arrives here; a bad status or request error
            // comes through result with null.
            openSessionCallback.error(ceaDevice, ceaError);
        }

        @Override
        public void result(CeaDevice ceaDevice, @Nullable Map returnInfo) {
            if (returnInfo != null && returnInfo.containsKey("technical.softwareRelease")) {
                JSONObject softwareReleaseObject = null;
                try {
                    softwareReleaseObject = (JSONObject)returnInfo.get("technical.softwareRelease");
                } catch (Exception ignored) {
                    //on error softwareReleaseObject is null, it is should have no result
                }
                // Runs even when the cast failed, so getVersion may receive null; whatever it
                // returns replaces the session's stored version.
                setSoftwareVersion(CarDataUtils.getVersion(softwareReleaseObject));
            }
            Logger.log.info("<<< result(" + ceaDevice + ", " + openSessionResultData + ")");
            openSessionCallback.result(ceaDevice, openSessionResultData);
        }
    };

    /**
     * Caller events are forwarded only when the caller passed an event callback. A plain
     * DeviceCallback never sees them.
     */
    private final DeviceEventListener harmanOpenSessionCallback = new DeviceEventListener() {
        @Override
        public void ceaEvent(CeaDevice ceaDevice, CeaEvent ceaEvent) {
            if (openSessionCallback instanceof DeviceEventListener) {
                Logger.log.info("<<< ceaEvent(" + ceaDevice + ", " + ceaEvent + ")");
                ((DeviceEventListener)openSessionCallback).ceaEvent(ceaDevice, ceaEvent);
            }
        }

        @Override
        public void error(CeaDevice ceaDevice, CeaError ceaError) {
            Logger.log.info("<<< error(" + ceaDevice + ", " + ceaError + ")");
            openSessionCallback.error(ceaDevice, ceaError);
        }

        @Override
        public void result(CeaDevice ceaDevice, Map returnInfo) {
            // The session result is held back, so the caller hears nothing until the release query
            // has answered.
            openSessionResultData = returnInfo;
            getSoftwareReleaseFromHU(getSoftwareReleaseCallback);
        }
    };

    public CeaHarmanDevice(CeaEnvironment environment, Context context, CeaSession session,
                           CeaSignalsManager signalsManager, CeaDeviceBuildParameters buildParameters)
            throws CeaDeviceBuilderParametersException {
        super(environment, context, session, signalsManager, buildParameters);
        // Applied after super, so these are the last cipher and session values set during
        // construction.
        setDeviceCypher(CeaCertificateCypher.ECC);
        updateSessionParameters(HARMAN_DEFAULT_HEARTBEAT, HARMAN_DEFAULT_TIMEOUT);
        Logger.log.debug("CeaHarmanDevice: created");
    }

    @Override
    public void openSession(String applicationTokenFileName, DeviceCallback callback) {
        // Stored before the parent call because the parent reports back through
        // harmanOpenSessionCallback, which reads this field.
        this.openSessionCallback = callback;
        super.openSession(applicationTokenFileName, harmanOpenSessionCallback);
    }

    @Override
    public void openSession(String applicationTokenFileName, DeviceEventListener callback) {
        // The cast selects the DeviceCallback overload; without it this call would resolve to
        // itself and recurse. The object keeps its real type, so ceaEvent forwarding still reaches
        // an event listener.
        openSession(applicationTokenFileName, (DeviceCallback)callback);
    }

    /**
     * Send a get on technical.softwareRelease.
     * @param callback callback to call after
     */
    public void getSoftwareReleaseFromHU(final DeviceCallback callback) {
        // The same formatted name comes back as service in success and is used there to read the
        // values.
        String service = formatSignalName("technical.softwareRelease");
        RequestCallback _callback = new RequestCallback() {
            @Override
            public void error(CeaError ceaError) {
                // A request error is reported as a null result, not as an error, so the
                // open-session chain still completes.
                callback.result((CeaHarmanDevice)CeaHarmanDevice.this, null);
            }

            @Override
            public void success(String service, CeaStatusResult ceaStatusResult, byte[] data) {
                if (isGoodResponseStatus(ceaStatusResult.getCode())) {
                    // The map is built from the service name given in the reply; the raw data
                    // bytes are not read.
                    Map result = parseSignalValuesMap(service);
                    Logger.log.debug("handleResponse getSoftwareReleaseFromHU: " + result.toString());
                    callback.result((CeaHarmanDevice)CeaHarmanDevice.this, result);
                } else {
                    callback.result((CeaHarmanDevice)CeaHarmanDevice.this, null);
                }
            }

            @Override
            public void onAltranData(byte[] bytes) {
                //Not used
            }
        };
        try {
            // Only a CeaConnectionException thrown while sending becomes an error callback; later
            // failures come back through _callback.
            ceaConnection.get(service, _callback);
        } catch (CeaConnectionException e) {
            Logger.log.debug("getSoftwareReleaseFromHU: catch CeaConnectionException");
            callback.error(this, buildExceptionError(e));
        }
    }

    private void setSoftwareVersion(String softwareVersion) {
      ceaConnection.setSoftwareVersion(softwareVersion);
    }

    /**
     * Example: "r2xh9" is uppercased to "R2XH9", the R2 prefix gives position 3, and 'H' yields
     * HIGH. "NM1" gives position 1 and MID. A null version, another prefix or a string too short
     * stays UNKNOWN.
     */
    public HarmanSoftwareType getSoftwareType() {
        HarmanSoftwareType harmanSoftwareType = HarmanSoftwareType.UNKNOWN;
        String softwareVersion = ceaConnection.getSoftwareVersion();
        if (softwareVersion != null) {
            // Locale.ROOT keeps case mapping the same on every device locale, so lowercase
            // prefixes and letters still match.
            softwareVersion = softwareVersion.toUpperCase(Locale.ROOT);
            int position = getPositionLetterVersionType(softwareVersion);
            if (position != -1) {
                switch (softwareVersion.charAt(position)) {
                    case 'M':
                        harmanSoftwareType = HarmanSoftwareType.MID;
                        break;

                    case 'H':
                        harmanSoftwareType = HarmanSoftwareType.HIGH;
                        break;

                    default:
                        harmanSoftwareType = HarmanSoftwareType.UNKNOWN;
                        break;
                }
            }
        }
        return harmanSoftwareType;
    }

    /**
     * The length tests keep charAt in range: "N" alone or "R2X" returns -1 because no type letter
     * follows the prefix.
     */
    private static int getPositionLetterVersionType(String softwareVersion) {
        if (softwareVersion.startsWith(R1_IVI_IDENTIFIER) && softwareVersion.length() > 1) {
            return 1;
        } else if (softwareVersion.startsWith(R2_IVI_IDENTIFIER) && softwareVersion.length() > 3) {
            return 3;
        } else {
            return -1;
        }
    }
}
