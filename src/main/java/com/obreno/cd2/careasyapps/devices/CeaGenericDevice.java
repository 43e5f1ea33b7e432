/*
 * Stands in for a device whose concrete type is not yet known: it connects to the session's
 * endpoint, reads the supported protocol versions from the reply and reports the outcome to the
 * factory callback. identify arms an 8-second timeout on this instance's own handler thread and,
 * if the session is not yet connected, connects with ceaConnectionMsgCallback. A reply then builds
 * and initializes a SmartApps device through CeaDeviceBuilder, builds an Altran device from raw
 * data, or ends in an onError or onDiscardThisDevice call. A transport listener registered in the
 * constructor notes that the endpoint was reached, and discards this device if that endpoint is
 * announced again. Native get, set, subscribe and unsubscribe calls are all refused with
 * FORBIDDEN.
 */
package com.obreno.cd2.careasyapps.devices;

import transport.core.TransportListener;
import cea.session.transport.RequestCallback;
import app.cea.endpoint.Endpoint;
import cea.sdk.connector.core.signals.SignalCommand;
import app.device.status.CeaStatusResult;
import app.device.CeaSession;
import app.device.CeaError;
import app.device.DeviceCallback;
import app.device.DeviceSuccessCallback;
import app.device.ListStatus;
import app.device.Version;
import app.config.foundation.core.logging.Logger;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.obreno.cd2.careasyapps.CeaEnvironment;
import com.obreno.cd2.careasyapps.devices.Altran.AltranDevice;
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSmartAppsDevice;
import com.obreno.cd2.careasyapps.signals.signalManagers.CeaSignalsManager;
import com.obreno.cd2.careasyapps.status.CEACommunicationsStatus;

import java.lang.reflect.Constructor;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CeaGenericDevice extends CeaDevice {

    /**
     * Delay in milliseconds, as Handler.postDelayed takes it, before resetDevice discards this
     * device if no connect reply has stopped the timer.
     */
    private static final long RESET_TIMER = 8000;
    private IExtendedDeviceFactoryCallback deviceFactoryCallbackListener;
    private final CeaDeviceBuildParameters buildParameters;
    private CeaDevice buildedDevice;
    /**
     * Set by a connect or a disconnect on the transport; from then on, a new onEndpointFound for
     * this session's URI counts as a broken device.
     */
    private boolean deviceHasBeenReached = false;
    /**
     * Kept in a field so removeCommListener can detach the exact instance that the constructor
     * registered.
     */
    private final TransportListener transportConnectionCallback;
    private boolean isAltran = false;

    /**
     * Carries the identify timeout; stopIdentifyTimer quits it, after which the handler no longer
     * runs anything posted to it.
     */
    public HandlerThread handlerThread = null;
    public Handler handler = null;

    public CeaGenericDevice(final CeaEnvironment environment, final Context context, final CeaSession ceaConnection, final IExtendedDeviceFactoryCallback deviceFactoryCallback, final CeaSignalsManager signalManager, final CeaDeviceBuildParameters buildParameters) {
        super(environment, context, ceaConnection, signalManager);
        this.deviceFactoryCallbackListener = deviceFactoryCallback;
        this.buildParameters = buildParameters;

        handlerThread = new HandlerThread("Message thread GD");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());

        transportConnectionCallback = new TransportListener() {
            @Override
            public void onEndpointFound(Endpoint endpoint) {
                if (endpoint instanceof Endpoint) {
                    // Only announcements of this session's own endpoint URI matter; other
                    // endpoints are ignored.
                    if (endpoint.getUri().equals(ceaConnection.getEndpointUri())) {
                        // The same endpoint showing up again after a connect or disconnect is
                        // reported as DEVICE_BROKEN, so the factory drops this placeholder.
                        if (deviceHasBeenReached) {
                            Logger.logger.debug("onEndpointFound: a notification has been received, this device is broken");
                            deviceFactoryCallback.onDiscardThisDevice(CeaGenericDevice.this, new CeaError(CeaDeviceError.DEVICE_BROKEN.getErrorCode()));
                        }
                    }
                }
            }

            @Override
            public void onEndpointDissappeared(List<String> list) {

            }

            @Override
            public void onConnect(Endpoint endpoint) {
                Logger.logger.debug("onConnect: ");
                deviceHasBeenReached = true;
            }

            @Override
            public void onDisconnect(CeaError cea_error) {
                Logger.logger.debug("onDisconnect: ");
                deviceHasBeenReached = true;
            }

            @Override
            public void onError(CeaError cea_error) {
                Logger.logger.debug("onError: "+cea_error.getCode());
            }
        };
        // Registration happens only when the session has a transport; removeCommListener checks
        // the same condition before detaching.
        if (ceaConnection.getTransport()!=null) {
            ceaConnection.getTransport().addListener(transportConnectionCallback);
        }
    }

    /*
     * Implementation of abstract methods
     */

    @Override
    public void initialize(final ICeaDeviceInitializationCallback callback) {
        //Nothing to do here
    }

    @Override
    public void addCommandFromVirtualSignalManager(final SignalCommand command) {
        treatSignalCommands(command);
    }

    @Override
    public void getValueNative(String s, DeviceCallback cb) {
        // Refusal goes through the callback rather than an exception, so every caller still gets
        // exactly one answer.
        cb.error(this, new CeaError(CEACommunicationsStatus.FORBIDDEN));
    }

    @Override
    public void setValueNative(JSONObject json, byte[] bytes, DeviceCallback cb) {
        cb.error(this, new CeaError(CEACommunicationsStatus.FORBIDDEN));
    }

    @Override
    public void unsubscribeNative(String s, DeviceCallback cb) {
        cb.error(this, new CeaError(CEACommunicationsStatus.FORBIDDEN));
    }

    @Override
    public void subscribeNative(String signalName, DeviceSuccessCallback deviceSuccessCallback) {
        deviceSuccessCallback.error(this, new CeaError(CEACommunicationsStatus.FORBIDDEN));
    }

    @Override
    public void getValueNative(JSONObject json, DeviceCallback cb) {
        cb.error(this, new CeaError(CEACommunicationsStatus.FORBIDDEN));
    }

    @Override
    public void subscribe(String s, JSONObject json, DeviceSuccessCallback cb) {
        cb.error(this, new CeaError(CEACommunicationsStatus.FORBIDDEN));
    }

    @Override
    public void discard(final ICompletionCallback callback) {
        // Base cleanup runs first, then the listener is detached and the timeout cancelled;
        // cancelling also quits the handler thread.
        super.discard(callback);
        removeCommListener();
        stopIdentifyTimer();
    }

    /** Reports SDK_ERROR to the factory. */
    private void reportSdkError() {
        // Used for builder failures, a null built device, reply parse errors and failed Altran
        // construction.
        ListStatus error = new ListStatus(CEACommunicationsStatus.SDK_ERROR.getCode(), CEACommunicationsStatus.SDK_ERROR.getDescription());
        Logger.logger.trace("<<< onError(" + error + ")");
        deviceFactoryCallbackListener.onError(error);
    }

    public void makeDiscardKeepingConnection() {
        // Only the transport listener is detached here; super.discard is not called and an armed
        // timeout stays armed.
        removeCommListener();
    }

    private void removeCommListener() {
        // Each link is checked because the transport may be absent, just as the constructor
        // allows.
        if ((transportConnectionCallback != null)
                && (ceaConnection != null)
                && (ceaConnection.getTransport() != null)) {
            ceaConnection.getTransport().removeListener(transportConnectionCallback);
        }
    }

    @Override
    public void processOnEndpointDissapeared(List<String> list) {
        // Endpoint loss is only logged; nothing is released or reported to the factory.
        Logger.logger.debug("processOnEndpointDissapeared: ");
    }

    /*
     * Private methods
     */

    private String getLatestVersion(JSONArray supportedVersions) {
        // Folds getVersionString over the array; an empty array returns null. For ["1.0", "2.1",
        // "1.5"] the running value goes null, then 1.0, then 2.1, and stays 2.1.
        String latestVersion = null;

        for (int i = 0, supportedVersionsSize = supportedVersions.length(); i < supportedVersionsSize; i++) {
            latestVersion = getVersionString(supportedVersions, latestVersion, i);
        }

        return latestVersion;
    }

    private String getVersionString(JSONArray supportedVersions, String latestVersion, int i) {
        try {
            Object curObject = supportedVersions.get(i);
            // Non-string entries are skipped and leave the running value unchanged.
            if (curObject instanceof String) {
                String version = curObject.toString();
                // The first string is taken without parsing; only later strings are compared
                // through Version.
                if (latestVersion != null) {
                    try {
                        Version curVersion = new Version(version);
                        Version latestVersionObject = new Version(latestVersion);
                        // Equal or older versions keep the current value, so among equal versions
                        // the earliest one listed wins.
                        if (curVersion.compareTo(latestVersionObject) <= 0) {
                            return latestVersion;
                        }
                    } catch (IllegalArgumentException e) {
                        // If either string is rejected by Version, the current value is kept and
                        // this entry is ignored.
                        Logger.logger.debug("Error getting supported version from JSON object");
                        return latestVersion;
                    }
                }
                latestVersion = version;
            }
        } catch (JSONException e) {
            // A failed read leaves the running value as it was.
            Logger.logger.debug("Error getting supported version from JSON object");
        }
        return latestVersion;
    }

    /**
     * Only a 200 reply whose text mentions the supported-versions key is parsed. Any other reply
     * takes the error branch: a code that isGoodResponseStatus rejects is reported to the factory
     * (except GONE, which is only logged), and a good code without the key is reported as
     * SDK_ERROR.
     */
    private void processConnectionMsg(String message, CeaStatusResult result) {
        /*
          If the request has been OK
         */
        if (result.getCode() == 200 && message != null && message.contains("CEA.Protocol.SupportedVersions")) {
            /*
             * We parse the message and we check if the response contains the CEA.Protocol.SupportedVersions
             */
            try {
                JSONObject curItem;
                JSONArray supportedVersions = null;
                // The message must be a JSON array of objects, and every item must carry the key.
                // A parse error, a failed cast or a missing key is caught below, logged and
                // reported as SDK_ERROR.
                JSONArray response = new JSONArray(message);
                int n = response.length();
                for (int i = 0; i < n; i++) {
                    curItem = (JSONObject) response.get(i);
                    // The key may hold an array or a single string; a single string is wrapped
                    // into a one-element array so getLatestVersion handles both alike.
                    if (curItem.get("CEA.Protocol.SupportedVersions") instanceof JSONArray) {
                        supportedVersions = (JSONArray) curItem.get("CEA.Protocol.SupportedVersions");
                    } else if (curItem.get("CEA.Protocol.SupportedVersions") instanceof String) {
                        supportedVersions = new JSONArray();
                        supportedVersions.put(curItem.get("CEA.Protocol.SupportedVersions").toString());
                    }
                    // The highest supported version becomes the session's device id before the
                    // builder is created with that same session.
                    ceaConnection.setDeviceId(getLatestVersion(supportedVersions));

                    // A builder, build and initialization run once per item of the response array;
                    // a one-item reply gives exactly one device.
                    final CeaDeviceBuilder ceaDeviceBuilder = new CeaDeviceBuilder(this.getEnvironment(), this.getAppContext(), this.ceaConnection);
                    try {
                        this.buildedDevice = ceaDeviceBuilder.buildDevice(buildParameters);
                        if (this.buildedDevice != null) {
                            this.buildedDevice.initialize(new ICeaDeviceInitializationCallback() {
                                @Override
                                public void onDeviceInitializationFinished() {
                                    // On success the built device is marked as notified, and this
                                    // placeholder's transport listener is detached before the
                                    // device is handed over.
                                    buildedDevice.setAppConnectionNotified(true);

                                    removeCommListener();

                                    // The reported status follows whether a session is open at the
                                    // moment initialization finishes.
                                    CeaDeviceAppearedSessionStatus status = CeaDeviceAppearedSessionStatus.WITH_NO_SESSION;
                                    if (isSessionOpened()) {
                                        status = CeaDeviceAppearedSessionStatus.WITH_SESSION;
                                    }

                                    Logger.logger.trace("<<< onSmartAppsDeviceFound(" + buildedDevice + ", " + status + ")");
                                    deviceFactoryCallbackListener.onSmartAppsDeviceFound((CeaSmartAppsDevice)buildedDevice, status);
                                }

                                @Override
                                public void onDeviceInitializationError(CeaStatusResult result) {

                                    Logger.logger.debug("onDeviceInitializationError: "+result.getCode());


                                    // The factory error keeps the initialization failure's code
                                    // and its detailed error list.
                                    CeaError deviceFactoryError = new ListStatus(result.getCode());
                                    deviceFactoryError.setErrors(result.getErrors());

                                    Logger.logger.debug("deviceFactoryCallback onError: " + deviceFactoryError.getCode());
                                    // An initialization failure discards this placeholder instead
                                    // of calling onError.
                                    deviceFactoryCallbackListener.onDiscardThisDevice(CeaGenericDevice.this,deviceFactoryError);
                                }
                            });
                        } else {
                            // A null result from the builder is treated like a builder exception.
                            reportSdkError();
                        }
                    } catch (CeaDeviceBuilderException e) {
                        reportSdkError();
                    } catch (CeaDeviceBuilderUnknownDeviceException e) {
                        // An unrecognized device type gets its own error code rather than the
                        // generic SDK_ERROR.
                        ListStatus error = new ListStatus(CeaDeviceError.UNKNOWN_CEA_DEVICE_WHILE_BUILDING.getErrorCode(), CeaDeviceError.UNKNOWN_CEA_DEVICE_WHILE_BUILDING.getErrorDescription());
                        Logger.logger.trace("<<< onError(" + error + ")");
                        deviceFactoryCallbackListener.onError(error);
                    }
                }
            } catch (Exception e) {
                Logger.logger.error(e, "Error parsing supported versions signal");
                reportSdkError();
            }
        } else {
            /*
             * The response is KO...
             */
            if (!isGoodResponseStatus(result.getCode())) {
                if (deviceFactoryCallbackListener != null) {
                    // GONE means the endpoint left during the build, so it is only logged and the
                    // factory receives no callback.
                    if (result.getCode() == CEACommunicationsStatus.GONE.getCode()) {
                        Logger.logger.debug("handleResponse: the device has GONE while building new Device");
                    } else {
                        ListStatus error = new ListStatus(result.getCode());
                        Logger.logger.trace("<<< onError(" + error + ")");
                        deviceFactoryCallbackListener.onError(error);
                    }
                }
            } else if (deviceFactoryCallbackListener != null) {
                // A good status without the versions key is still an unusable reply for building a
                // device.
                reportSdkError();
            }
        }
    }

    //callback of connect
    private RequestCallback ceaConnectionMsgCallback = new RequestCallback() {

        @Override
        public void success(String message, CeaStatusResult result, byte[] buffer) {
            Logger.logger.debug("success: ceaConnectionMsgCallback");
            // Every outcome stops the timeout first, so resetDevice cannot discard a device whose
            // reply has already arrived.
            stopIdentifyTimer();
            // The connect callback is cleared before processing, as the Altran path also does once
            // its device exists.
            ceaConnection.clearConnectCallback();
            processConnectionMsg(message,result);


        }
        @Override
        public void onAltranData(byte[] data) {
            stopIdentifyTimer();
            //create instance of altran device

            try {


                // AltranDevice is created through its (CeaSession, byte[]) constructor by
                // reflection, made accessible so a non-public constructor also works; any
                // reflection or constructor failure ends in SDK_ERROR.
                Constructor<?> declaredConstructor = AltranDevice.class.getDeclaredConstructor(CeaSession.class, byte[].class);
                declaredConstructor.setAccessible(true);
                Device buildedDevice =(Device) declaredConstructor.newInstance(ceaConnection, data);

                removeCommListener();
                ceaConnection.clearConnectCallback();

                // The Altran path always reports WITH_NO_SESSION, unlike the SmartApps path, which
                // checks isSessionOpened.
                CeaDeviceAppearedSessionStatus status = CeaDeviceAppearedSessionStatus.WITH_NO_SESSION;

                Logger.logger.trace("<<< onAltranDeviceFound(" + buildedDevice + ", " + status + ")");
                deviceFactoryCallbackListener.onAltranDeviceFound((AltranDevice)buildedDevice, status);
            } catch (Exception e) {
                reportSdkError();
            }

        }

        @Override
        public void error(CeaError error) {
            stopIdentifyTimer();
            // A connect error discards this placeholder, carrying the same code, rather than
            // reporting onError.
            CeaError deviceFactoryError = new ListStatus(error.getCode());
            Logger.logger.trace("<<< onDiscardThisDevice(" + CeaGenericDevice.this + ", " + deviceFactoryError + ")");
            deviceFactoryCallbackListener.onDiscardThisDevice(CeaGenericDevice.this, deviceFactoryError);
        }
    };

    /**
     * Without a session present, NOT_FOUND is reported and the timer thread is quit at once.
     * Otherwise the timeout is armed before connecting; if the session is already connected, no
     * connect is issued and only the timeout ends identification.
     */
    public void identify() {

        Logger.logger.debug("identify: ");
        if (!ceaConnection.isSessionPresent()) {
            if (deviceFactoryCallbackListener != null) {
                Logger.logger.debug("deviceFactoryCallback onError: NOT_FOUND");

                ListStatus deviceFactoryError = new ListStatus(CEACommunicationsStatus.NOT_FOUND.getCode());
                Logger.logger.trace("<<< onError(" + deviceFactoryError + ")");
                deviceFactoryCallbackListener.onError(deviceFactoryError);
            }
            stopIdentifyTimer();
            return;
        }
        startIdentifyTimer();
        if (!ceaConnection.isConnected()) {
            ceaConnection.connectEndpoint(ceaConnectionMsgCallback);
        }

    }

    private Runnable resetDevice = new Runnable() {
        @Override
        public void run() {
            // Stopping here also quits the handler thread this runnable is running on, so no later
            // timeout can fire.
            stopIdentifyTimer();
            if (deviceFactoryCallbackListener != null) {
                Logger.logger.debug("run: discard device");
                // A timeout discards this device with REQUEST_TIMEOUT; with no factory listener,
                // nothing is reported.
                CeaError deviceFactoryError = new ListStatus(CeaDeviceError.REQUEST_TIMEOUT.getErrorCode());
                Logger.logger.trace("<<< onDiscardThisDevice(" + CeaGenericDevice.this + ", " + deviceFactoryError + ")");
                deviceFactoryCallbackListener.onDiscardThisDevice(CeaGenericDevice.this, deviceFactoryError);
            }
        }
    };

    private void startIdentifyTimer() {
        Logger.logger.debug("startIdentifyTimer: ");
        if (handler != null) {
            // Posts to a handler whose thread has already quit are dropped, so the timer works
            // only before the first stopIdentifyTimer.
            handler.postDelayed(resetDevice, RESET_TIMER);

        }
    }

    private void stopIdentifyTimer() {
        Logger.logger.debug("stopIdentifyTimer: ");
        if (handler != null) {
            handler.removeCallbacks(resetDevice);
        }
        if (handlerThread != null) {
            // Quitting makes this a one-way stop: the timer cannot be armed again on this
            // instance.
            handlerThread.quit();
        }
    }
}
