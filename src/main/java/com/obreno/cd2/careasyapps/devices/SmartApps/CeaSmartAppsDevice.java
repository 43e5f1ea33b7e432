/*
 * Abstract CEA Smart Apps device that sends signal requests (get, set, subscribe, unsubscribe and
 * a UI.Alert element) over its CEA session. Each request goes out only while the session reports a
 * session present; otherwise the caller's callback gets the null-endpoint error. The constructor
 * registers a transport listener that shares the command pool with treatSignalCommands. On
 * disconnects, errors and a reappearing endpoint, that listener clears the pool or fails its
 * pending command and notifies deviceCallback. initialize reads the UIN first, then stores car
 * data and UIN, installs the session expiry observer and reports to the initialization callback.
 */
package com.obreno.cd2.careasyapps.devices.SmartApps;

import app.config.foundation.core.logging.Logger;
import app.device.CarDataUtils;
import app.device.CeaError;
import app.device.CeaSession;
import app.device.DeviceCallback;
import app.device.DeviceEventListener;
import app.device.DeviceSuccessCallback;
import cea.sdk.connector.core.signals.SignalCommand;
import app.sdk.core.device.status.CeaConnectionException;
import app.device.status.CeaStatusResult;
import app.cea.endpoint.Endpoint;
import transport.core.TransportListener;
import app.cea.session.ExpiryCallback;
import cea.session.transport.RequestCallback;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obreno.cd2.careasyapps.CeaEnvironment;
import com.obreno.cd2.careasyapps.CeaEvent;
import com.obreno.cd2.careasyapps.devices.CeaCertificateCypher;
import com.obreno.cd2.careasyapps.devices.CeaDevice;
import com.obreno.cd2.careasyapps.devices.CeaDeviceAppearedSessionStatus;
import com.obreno.cd2.careasyapps.devices.CeaDeviceBuildParameters;
import com.obreno.cd2.careasyapps.devices.CeaDeviceBuilderParametersException;
import com.obreno.cd2.careasyapps.devices.CeaDeviceDisappearedCause;
import com.obreno.cd2.careasyapps.devices.CeaDeviceError;
import com.obreno.cd2.careasyapps.devices.ICeaDeviceInitializationCallback;
import com.obreno.cd2.careasyapps.devices.ICeaDeviceSessionCallback;
import com.obreno.cd2.careasyapps.devices.ICompletionCallback;
import com.obreno.cd2.careasyapps.devices.PoolMsgMannager;
import com.obreno.cd2.careasyapps.signals.signalManagers.CeaSignalsManager;
import com.obreno.cd2.careasyapps.status.CEACommunicationsStatus;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for CEA Smart Apps devices.
 * It provides some methods to interact with.
 * <p>
 * @see CeaDevice
 */
public abstract class CeaSmartAppsDevice extends CeaDevice {

    /**
     * Set only by initialize and read only by getUinCallback, so initialize must store it before
     * the UIN reply can arrive.
     */
    private ICeaDeviceInitializationCallback callback;

    /**
     * Stays null when the constructor receives null parameters; a non-null value is always a
     * CeaSmartAppsDeviceBuildParameters.
     */
    private CeaSmartAppsDeviceBuildParameters buildParameters = null;
    /**
     * Command queue filled by treatSignalCommands and drained by executeNextCommand; the transport
     * listener empties it on disconnect and reappearance and fails its pending command on
     * disconnect and error.
     */
    private final PoolMsgMannager pool;
    /**
     * Kept as a field so discard can remove the same listener instance the constructor added.
     */
    private TransportListener transportConnectionCallback = null;


    public CeaSmartAppsDevice(CeaEnvironment environment,
                              Context context,
                              CeaSession ceaConnection,
                              CeaSignalsManager virtualSignalManager,
                              final CeaDeviceBuildParameters builderParameters) throws CeaDeviceBuilderParametersException {

        super(environment, context, ceaConnection, virtualSignalManager);

        // RSA is the default here; subclasses such as CeaSpsDevice call setDeviceCypher again
        // after this constructor returns, and their value wins.
        setDeviceCypher(CeaCertificateCypher.RSA);

        // A parameter object of any other type throws before the transport listener is added, so a
        // rejected device never receives transport events from this constructor.
        if (builderParameters != null) {
            if (builderParameters instanceof CeaSmartAppsDeviceBuildParameters) {
                buildParameters = (CeaSmartAppsDeviceBuildParameters) builderParameters;
            } else {
                throw new CeaDeviceBuilderParametersException("The Builder Parameters are incorrect");
            }
        }
        // Field initializers have run by this point and set the field to null, so the listener is
        // created here on every construction.
        if (transportConnectionCallback == null) {
            transportConnectionCallback = getTransportConnectionCallback();
        }
        // Add the transport callback
        (getCeaConnection().getTransport()).addListener(transportConnectionCallback);

        pool = new PoolMsgMannager(this);
    }

    @Override
    public void executeCommandFromSignal(SignalCommand signalCommand) {
        super.executeCommandFromSignal(signalCommand);

    }

    /**
     * Provide the transport connection callback, it is used to be notified of endpoint
     * found, disconnections and transport errors.
     * It is added to the transport in the constructor.
     *
     * @return the callback to receive transport notifications
     */
    private TransportListener getTransportConnectionCallback() {

        // onConnect and onEndpointDissappeared are empty, so only disconnects, errors and a found
        // endpoint change device or pool state.
        return new TransportListener() {

            @Override
            public void onConnect(Endpoint endpoint) {

            }

            @Override
            public void onDisconnect(@NotNull CeaError error) {
                Logger logger = Logger.INSTANCE;
                logger.debug("onDisconnect: ");
                // The pool is emptied before the cause is mapped and before the pending-command
                // check below.
                pool.removeAll();

                // Only two codes produce a disappeared notification: 540 gives DEVICE_LOST and 541
                // gives TRANSPORT_LOST. Any other code, for example 500, leaves the cause null and
                // only reaches the pending-command check.
                CeaDeviceDisappearedCause causeDisappeared = null;
                // Map the disconnection code to the cause reported to the device callback
                switch (error.getCode()) {
                    case 540:
                        causeDisappeared = CeaDeviceDisappearedCause.DEVICE_LOST;
                        break;
                    case 541:
                        causeDisappeared = CeaDeviceDisappearedCause.TRANSPORT_LOST;
                        break;
                    default:
                        break;
                }

                if (causeDisappeared != null && deviceCallback != null) {
                    logger.info("<<< onSmartAppsDeviceDisappeared(" + CeaSmartAppsDevice.this + ", " + causeDisappeared + ")");
                    deviceCallback.onSmartAppsDeviceDisappeared(CeaSmartAppsDevice.this, causeDisappeared);
                }

                // Check if the device was performing an action or not.
                if (pool.hasPendingCommand()) {
                    // The device was waiting for a Callback
                    pool.removeLastCommandWithError(error);
                }
            }

            @Override
            public void onEndpointDissappeared(List<String> endpointID) {
            }

            // A found endpoint whose URI equals the session's endpoint URI triggers a reconnect.
            // Any other URI is reported to the device callback as CONNECTION_LOST.
            @Override
            public void onEndpointFound(Endpoint endpoint) {
                Logger logger = Logger.INSTANCE;
                logger.debug("onEndpointFound: ");
               
                // Check if the device that is appeared is the same that this device (same endpoint URI).
                if (endpoint.getUri().equals(getCeaConnection().getEndpointUri())) {
                    logger.debug("onEndpointFound: same uri ");
                    // Connect to the remote server
                    getCeaConnection().connectEndpoint(new RequestCallback() {
                        @Override
                        public void success(String task, CeaStatusResult status, byte[] response) {
                            // Success counts only when the status code equals OK. Any other code
                            // is just logged, and no callback is called.
                            if (status.getCode() == CEACommunicationsStatus.OK.getCode()) {
                                if (deviceCallback != null) {
                                    CeaDeviceAppearedSessionStatus sessionStatus = CeaDeviceAppearedSessionStatus.WITH_NO_SESSION;
                                    if (isSessionOpened()) {
                                        sessionStatus = CeaDeviceAppearedSessionStatus.WITH_SESSION;
                                    }
                                    // The pool is cleared before the appeared event, so listeners
                                    // start with an empty queue. The reported status is
                                    // WITH_SESSION only when isSessionOpened is true.
                                    pool.removeAll();
                                    pool.removeLastCommand();
                                    logger.info("<<< onSmartAppsDeviceAppeared(" + CeaSmartAppsDevice.this + ", " + sessionStatus
                                            + ")");
                                    deviceCallback.onSmartAppsDeviceAppeared(CeaSmartAppsDevice.this, sessionStatus);
                                }
                            } else {
                                logger.debug("Error reconnecting device.");
                            }

                        }

                        @Override
                        public void error(CeaError error) {
                            logger.debug("Error reconnecting device.");

                            if (deviceCallback != null) {
                                // The transport error's code and description are copied into a
                                // CeaDeviceError before it is passed on.
                                CeaDeviceError ceaDeviceError = new CeaDeviceError(error.getCode(), error.getDescription());
                                logger.info("<<< error(" + CeaSmartAppsDevice.this + ", " + ceaDeviceError + ")");
                                deviceCallback.error(CeaSmartAppsDevice.this, ceaDeviceError);
                            }
                        }

                        @Override
                        public void onAltranData(byte[] response) {
                            logger.debug("onAltranData: ");

                        }
                    });

                } else { // Endpoint different from our current connectedEndpointUri
                    // Unlike the branch above, this branch reads the callback through
                    // getDeviceCallback.
                    logger.debug("onEndpointFound: Different uri");

                    if (getDeviceCallback() != null) {
                        getDeviceCallback().error(CeaSmartAppsDevice.this, CeaDeviceError.CONNECTION_LOST);
                    }
                }
            }

            @Override
            public void onError(CeaError error) {
                // Unlike onDisconnect, an error leaves queued commands in place and only fails the
                // one that is pending.
                Logger logger = Logger.INSTANCE;
                logger.debug("onError: " + error);

                // Check if the device was performing an action or not.
                if (pool.hasPendingCommand()) {
                    // The device was waiting for a Callback
                    logger.debug("<<< onError: " + error + " and a message is pending, redirecting");
                    pool.removeLastCommandWithError(error);
                }
            }
        };
    }

    /**
     * Removes the transport callback and discards the device.
     *
     * @param callback : the completion callback passed on to the base discard
     */
    @Override
    public void discard(final ICompletionCallback callback) {
        // The listener is removed before the base discard, using the instance stored in the
        // constructor.
        Logger.INSTANCE.debug("discard: ");
        // Remove transport callback
        if (transportConnectionCallback != null) {
            (ceaConnection
                    .getTransport()).removeListener(transportConnectionCallback);
        }

        super.discard(callback);
    }

    /**
     * Sends a CEA HMI alert element (UI.Alert)
     */
    public void createHMIElement(JSONArray alertStrings, JSONArray softButtons,
                                 final DeviceSuccessCallback successCallback) {
        // The alert is sent through the subscribe channel, with a callback bound to the "UI.Alert"
        // signal name.
        String jsonBundle = formatHMIMessage(alertStrings,
                softButtons);
        String localSignalName = "UI.Alert";

        final RequestCallback newSubscribeCallback = buildBaseSignalDataSessionMsgCallback(localSignalName,
                successCallback);
        // Check if the endpoint URI is still valid

        if (ceaConnection.isSessionPresent()) {
            try {
                ceaConnection.subscribe(jsonBundle, newSubscribeCallback);

            } catch (CeaConnectionException e) {
                // A connection exception is reported synchronously through the same
                // successCallback that would otherwise receive the reply.
                successCallback.error(CeaSmartAppsDevice.this, buildExceptionError(e));
            }
        } else {
            sendNullEndpointErrorMessage(successCallback);
        }
    }

    /**
     * Formats the HMI alert message; only reports an error when no session is present.
     */
    public void removeHMIElement(JSONArray alertStrings, JSONArray softButtons, DeviceCallback deviceCallback) {
        // Formatting message
        formatHMIMessage(alertStrings,
                softButtons);
        // Check if the endpoint URI is still valid
        if (!ceaConnection.isSessionPresent()) {
            sendNullEndpointErrorMessage(deviceCallback);
        }
    }

    /**
     * Builds a one-element array, e.g. alertStrings ["Hi"] and softButtons [] give
     * [{"UI.Alert":{"alertStrings":["Hi"],"softButtons":[]}}]. If a JSONException occurs, it is
     * logged and the array is still returned with whatever was put.
     */
    private String formatHMIMessage(JSONArray alertStrings, JSONArray softButtons) {
        JSONObject alertObject = new JSONObject();
        JSONObject requestedObject = new JSONObject();

        // Build the UI.Alert message
        try {

            alertObject.put("alertStrings", alertStrings);
            alertObject.put("softButtons", softButtons);

            requestedObject.put("UI.Alert", alertObject);

        } catch (JSONException e) {
            Logger.INSTANCE.exception(e, "formatHMIMessage JSONException: ");
        }

        JSONArray signalsArray = new JSONArray();
        signalsArray.put(requestedObject);
        return signalsArray.toString();
    }

    @Override
    public boolean isSessionOpened() {
        // Null-safe check of an active session. This differs from isSessionPresent, which gates
        // each request method.
        return !(getCeaConnection() == null)
                && getCeaConnection().isSessionActive();
    }

    /**
     * Requests the value of the signal through the CEA connection; the UIN is read from the HU.
     *
     * @param fullSignalName : the name of the CEA signal
     * @param resultCallback : the callback to be notified of the result
     */
    @Override
    public void getValueNative(String fullSignalName, final DeviceCallback resultCallback) {

        String localSignalName = fullSignalName;
        // The callback is built before the session check, but it is used only on the generic get
        // path.
        final RequestCallback newGetCallback = buildBaseSignalDataSessionMsgCallback(resultCallback);

        if (ceaConnection.isSessionPresent()) {
            // An exact match on the UIN signal name is routed to getUinSignalFromHU with the
            // caller's callback instead of a generic get.
            boolean getRemoteUinSignal = localSignalName.equals("CEA.VehicleData.Configuration.UIN");

            if (getRemoteUinSignal) {
                getUinSignalFromHU(resultCallback);
            } else {
                String jsonObject = formatSignalName(new String[]{localSignalName});
                try {
                    ceaConnection.get(jsonObject, newGetCallback);
                } catch (CeaConnectionException e) {
                    resultCallback.error(this, buildExceptionError(e));
                }
            }

        } else {
            sendNullEndpointErrorMessage(resultCallback);
        }
    }

    @Override
    public void getValueNative(JSONObject jsonObject, final DeviceCallback resultCallback) {
        
        RequestCallback newGetCallback = buildBaseSignalDataSessionMsgCallback(resultCallback);

        if (ceaConnection.isSessionPresent()) {
            JSONArray signalName = new JSONArray();
            // Wraps the request in a one-element array, e.g. {"A.B":1} becomes [{"A.B":1}].
            signalName.put(jsonObject);

            try {
                ceaConnection.get(signalName.toString(), newGetCallback);
            } catch (CeaConnectionException e) {
                resultCallback.error(CeaSmartAppsDevice.this, buildExceptionError(e));
            }
        } else {
            sendNullEndpointErrorMessage(resultCallback);
        }
    }

    @Override
    public void setValueNative(JSONObject jsonObject, byte[] dataToBeSent, DeviceCallback resultCallback) {

        boolean isPermissionList = false;

        // Only the first name returned decides. An empty object makes names() return null, and the
        // resulting exception is caught and logged, leaving isPermissionList false.
        try {
            isPermissionList = jsonObject.names()
                    .get(0)
                    .toString()
                    .equals("CEA.Permission.List");
        } catch (Exception e) {
            Logger.INSTANCE.exception(e, "setValueNative Exception: ");
        }
        final RequestCallback newSubscribeCallback = buildBaseSignalDataSessionMsgCallback(resultCallback);
        if (ceaConnection.isSessionPresent()) {
            // For a permission list, an already opened session is answered at once with OK and
            // nothing is sent; otherwise setPermissionListValue handles it. The session must still
            // be present for either path.
            if (isPermissionList) {
                if (isSessionOpened()) {
                    sendSuccessCode(resultCallback, null, CEACommunicationsStatus.OK.getCode(), null);
                } else {
                    setPermissionListValue(jsonObject, resultCallback);
                }
            } else {
                // Any other object is wrapped in a one-element array and sent with dataToBeSent.
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(jsonObject);

                try {
                    ceaConnection.set(jsonArray.toString(),
                            newSubscribeCallback, false, dataToBeSent);

                } catch (CeaConnectionException e) {
                    resultCallback.error(CeaSmartAppsDevice.this, buildExceptionError(e));
                }
            }
        } else {
            sendNullEndpointErrorMessage(resultCallback);
        }
    }

    @Override
    public void unsubscribeNative(final String fullSignalName,
                                  final DeviceCallback resultCallback) {

        Logger.INSTANCE.debug("unsubscribeNative: ");
        final RequestCallback newSubscribeCallback = buildBaseSignalDataSessionMsgCallback(resultCallback);
        if (ceaConnection.isSessionPresent()) {
            // The single signal name goes through formatSignalName, the same helper used by
            // subscribeNative and the generic get.
            final String cSignalName = formatSignalName(new String[]{fullSignalName});
            try {
                ceaConnection.unsubscribe(cSignalName, newSubscribeCallback);
            } catch (CeaConnectionException e) {
                resultCallback.error(CeaSmartAppsDevice.this, buildExceptionError(e));
            }
        } else {
            sendNullEndpointErrorMessage(resultCallback);
        }
    }

    @Override
    public void subscribeNative(final String fullSignalName,
                                final DeviceSuccessCallback successCallback) {

        Logger.INSTANCE.debug("subscribeNative: ");
        final RequestCallback newSubscribeCallback = buildBaseSignalDataSessionMsgCallback(fullSignalName,
                successCallback);
        if (ceaConnection.isSessionPresent()) {
            final String cSignalName = formatSignalName(new String[]{fullSignalName});
            // Check if the endpoint URI is still valid
            try {
                ceaConnection.subscribe(cSignalName, newSubscribeCallback);
            } catch (CeaConnectionException e) {
                successCallback.error(CeaSmartAppsDevice.this, buildExceptionError(e));
            }
        } else {
            sendNullEndpointErrorMessage(successCallback);
        }

    }

    /**
     * A call to subscribe CEA signal
     *
     * @param signaltoSubscribe : the signal name to be subscribed
     * @param options           : the options to be set during the subscription; a "json" key replaces the signal value
     * @param successCallback   : the callback to be notified when the subscription is set
     */
    @Override
    public void subscribe(String signaltoSubscribe, JSONObject options,
                          final DeviceSuccessCallback successCallback) {

        String localSignalName = signaltoSubscribe;
        final RequestCallback newSubscribeCallback = buildBaseSignalDataSessionMsgCallback(localSignalName,
                successCallback);
        // Check if the endpoint URI is still valid
        if (ceaConnection.isSessionPresent()) {
            JSONArray jsonArray = new JSONArray();
            JSONObject requestedObject = new JSONObject();


            // Create the subscription message
            try {
                // The signal first gets the string "null" as its value. Options then add sibling
                // keys, except a key equal to "json" in any case, whose value replaces the
                // signal's value. For example, "A" with {"json":{"x":1},"period":100} gives
                // [{"A":{"x":1},"period":100}].
                requestedObject.put(localSignalName, "null");
                Iterator<?> subscribeOptionsArray;

                if (options != null) {
                    subscribeOptionsArray = options.keys();
                    while (subscribeOptionsArray.hasNext()) {
                        String kcsubhey = (String) subscribeOptionsArray.next();
                        if (kcsubhey.equalsIgnoreCase("json"))
                            requestedObject.put(localSignalName, options.get(kcsubhey));
                        else
                            requestedObject.put(kcsubhey, options.get(kcsubhey));
                    }
                }

                jsonArray.put(requestedObject);

            } catch (JSONException e) {
                // After a JSONException the array may still be empty, in which case "[]" is sent
                // below.
                Logger.INSTANCE.exception(e, "JSONException Exception on subscribe: ");
            }
            String jsonObject = jsonArray.toString();
            try {
                ceaConnection.subscribe(jsonObject, newSubscribeCallback);
            } catch (CeaConnectionException e) {
                successCallback.error(CeaSmartAppsDevice.this, buildExceptionError(e));
            }
        } else {
            // No session is present, send an error back to the helper
            sendNullEndpointErrorMessage(successCallback);
        }
    }

    @Override
    public void processOnEndpointDissapeared(List<String> endpointIDList) {

        // Only logs; endpoint disappearance causes no state change in this class.
        Logger.INSTANCE.debug("setPermissionListValue onEndpointDisappeared over a bad instace of callback");

    }

    @Override
    public void initialize(ICeaDeviceInitializationCallback callback) {

        // The callback is stored before the UIN request, because getUinCallback reports through
        // it.
        this.callback = callback;

        getUinSignalFromHU(getUinCallback);
    }

    /**
     * Handles the initialization UIN read. A reply without the UIN key becomes a SERV_UNAVAIL
     * initialization error.
     */
    private final DeviceCallback getUinCallback = new DeviceCallback() {
        @Override
        public void result(CeaDevice device, Map data) {

            if (data.containsKey("CEA.VehicleData.Configuration.UIN")) {

                String uinString = (String) data.get("CEA.VehicleData.Configuration.UIN");

                // The raw UIN string is stored as car data, and the UIN itself is taken from the
                // whole map by CarDataUtils.extractUin.
                setCarData(uinString);
                setUin(CarDataUtils.extractUin(data));

                if (ceaConnection != null) {
                    // In this class the session observer is installed only here, after a
                    // successful UIN read, so expiry events are forwarded only for initialized
                    // devices.
                    Logger.INSTANCE.debug("Set ceaSessionStateCallback");
                    ceaConnection.setSessionObserver(ceaSessionStateCallback);
                }

                callback.onDeviceInitializationFinished();
            } else {
                Logger logger = Logger.INSTANCE;
                logger.debug("error: this device will be discarded because no data found on getUIN");
                CeaStatusResult errStatus = new CeaStatusResult(CEACommunicationsStatus.SERV_UNAVAIL);
                callback.onDeviceInitializationError(errStatus);
            }
        }

        @Override
        public void error(CeaDevice device, CeaError error) {

            Logger logger = Logger.INSTANCE;
            logger.debug("error: While read HU uin " + error.getCode());

            // Report the error to the device callback if one is registered
            if (getDeviceCallback() != null) {
                // The error code is mapped to a CeaDeviceError for the device callback, when one
                // is set, before the initialization callback is told.
                CeaDeviceError deviceError = CeaDeviceError.getCeaDeviceErrorFromCode(error.getCode());
                logger.info("<<< error(" + CeaSmartAppsDevice.this + ", " + deviceError + ")");
                getDeviceCallback().error(CeaSmartAppsDevice.this, deviceError);
            }

            logger.debug("error: this device will be discarded because a error has happened on getUIN");
            // The initialization result carries the original error code and its error list.
            CeaStatusResult initResult = new CeaStatusResult(error.getCode());
            initResult.setErrors(error.getErrors());
            logger.info("<<< onDeviceInitializationError(" + initResult + ")");
            callback.onDeviceInitializationError(initResult);
        }
    };

    /**
     * Forwards a session expiry to deviceCallback as onCeaSessionClosedByHU, and does nothing when
     * no device callback is set.
     */
    private final ExpiryCallback ceaSessionStateCallback = new ExpiryCallback() {
        @Override
        public void onExpired() {
            if (deviceCallback != null) {
                Logger.INSTANCE.info("<<< onCeaSessionClosedByHU(" + CeaSmartAppsDevice.this + ")");
                deviceCallback.onCeaSessionClosedByHU(CeaSmartAppsDevice.this);
            }
        }
    };


    @Override
    public void addCommandFromVirtualSignalManager(SignalCommand command) {
        // getWrappedCallback reads the original callback before setCallback replaces it, so the
        // wrapper forwards to the caller's callback. The command runs immediately instead of going
        // through the pool.
        command.setCallback(getWrappedCallback(command));
        executeCommandFromSignal(command);
    }

    @NonNull
    private static DeviceCallback getWrappedCallback(final SignalCommand command) {
        final DeviceCallback originalCallback = command.getCallback();

        if (originalCallback instanceof DeviceSuccessCallback) {
            return new DeviceSuccessCallback() {
                @Override
                public void success(CeaDevice device) {
                    Logger.INSTANCE.debug("newSubscribeCallback.success: ");

                    DeviceSuccessCallback deviceSuccessCallback = (DeviceSuccessCallback) originalCallback;

                    deviceSuccessCallback.success(device);
                }

                @Override
                public void result(CeaDevice device, Map data) {
                    Logger.INSTANCE.debug("newSubscribeCallback.result: " + data.toString());

                    Map resultParsed = getParsedResult(data, command);

                    originalCallback.result(device, resultParsed);
                }

                @Override
                public void error(CeaDevice device, CeaError error) {
                    Logger.INSTANCE.error("newSubscribeCallback.error: " + error.toString());

                    originalCallback.error(device, error);
                }
            };
        } else if (originalCallback instanceof DeviceEventListener) {
            return new DeviceEventListener() {
                @Override
                public void ceaEvent(CeaDevice device, CeaEvent event) {
                    Logger.INSTANCE.debug("newEventCallback.ceaEvent: " + event.toString());

                    DeviceEventListener deviceSuccessCallback = (DeviceEventListener) originalCallback;

                    deviceSuccessCallback.ceaEvent(device, event);
                }

                @Override
                public void result(CeaDevice device, Map data) {
                    Logger.INSTANCE.debug("newEventCallback.result: " + data.toString());

                    Map resultParsed = getParsedResult(data, command);

                    originalCallback.result(device, resultParsed);
                }

                @Override
                public void error(CeaDevice device, CeaError error) {
                    Logger.INSTANCE.error("newEventCallback.error: " + error.toString());

                    originalCallback.error(device, error);
                }
            };
        } else {
            return new DeviceCallback() {
                @Override
                public void result(CeaDevice device, Map data) {
                    Logger.INSTANCE.debug("newCallback.result: " + data.toString());

                    Map resultParsed = getParsedResult(data, command);

                    originalCallback.result(device, resultParsed);
                }

                @Override
                public void error(CeaDevice device, CeaError error) {
                    Logger.INSTANCE.error("newCallback.error: " + error.toString());

                    originalCallback.error(device, error);
                }
            };
        }
    }

    @NonNull
    private static Map getParsedResult(Map data, SignalCommand command) {
        Map resultParsed = data;
        if (command.getParser() != null) {
            resultParsed = command.getParser().parseResult(data);
        }
        Logger.INSTANCE.debug("callback.parsed: " + resultParsed.toString());
        return resultParsed;
    }

    public void isSessionOpened(ICeaDeviceSessionCallback callback) {
        Logger.INSTANCE.debug("isSessionOpened: ");
        // Same test as isSessionOpened(), but it reads the ceaConnection field directly and
        // answers through the callback.
        if (ceaConnection == null || !ceaConnection.isSessionActive()) {
            callback.result(CeaDeviceAppearedSessionStatus.WITH_NO_SESSION);
        } else {
            callback.result(CeaDeviceAppearedSessionStatus.WITH_SESSION);
        }
    }

    @Override
    public void treatSignalCommands(@NotNull SignalCommand mainSignalCommand) {
        Logger.INSTANCE.debug("treatSignalCommands:");

        // Build the commands to be sent for the main command
        SignalCommand[] commandsToPass = virtualSignalsManager.process(mainSignalCommand);
        // A null result from process adds nothing, but executeNextCommand below still runs for
        // commands already queued.
        if (commandsToPass != null) {
            for (SignalCommand command : commandsToPass) {
                pool.addCommand(command);
            }
        }

        Logger.INSTANCE.debug("treatSignalCommands: current enqueue messages: " + pool.size());

        // Call to execute the pool commands
        pool.executeNextCommand();
    }
}
