package com.obreno.cd2.careasyapps.devices;

import app.config.foundation.core.logging.Logger;
import app.device.DeviceCallback;
import app.device.CeaSession;
import app.device.CeaError;
import app.device.DeviceEventListener;
import app.device.CarDataUtils;
import app.device.CertificateDownloadListener;
import app.device.ValidationCallback;
import app.device.DeviceSuccessCallback;
import cea.sdk.connector.core.certificates.CertificateRequest;
import cea.sdk.connector.core.certificates.CrlService;
import app.sdk.core.device.status.CeaConnectionException;
import app.device.status.CeaStatusResult;
import cea.sdk.connector.core.signals.SignalCommand;
import cea.sdk.connector.core.signals.VirtualSignalsManager;
import app.cea.session.SessionConfig;
import cea.session.transport.RequestCallback;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obreno.cd2.careasyapps.CeaEnvironment;
import com.obreno.cd2.careasyapps.CeaEvent;
import com.obreno.cd2.careasyapps.CeaSubscriptionType;
import com.obreno.cd2.careasyapps.certificates.CeaCertificate;
import com.obreno.cd2.careasyapps.devices.SmartApps.ISmartAppsDeviceCallback;
import com.obreno.cd2.careasyapps.signals.signalManagers.CeaSignalsManager;
import com.obreno.cd2.careasyapps.signals.signalManagers.ICeaSignalsManager;
import com.obreno.cd2.careasyapps.status.CEACommunicationsStatus;

import java.net.URI;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This abstract class implements the ${@link ICeaDevice} and this class have the common functions of the devices
 */
public abstract class CeaDevice extends Device implements ICeaDevice {

    /**
     * Used with Locale.ROOT: ("Certificate task error: ", "desc", 513) gives "Certificate task
     * error: desc [513]".
     */
    public static final String LOG_DEFAULT_MASK = "%s%s [%d]";
    public static final String VALUESTRING = " value ";
    //error codes reported for a missing or expired certificate
    private static final int[] CERTIFICATE_MISSING_OR_EXPIRED_ERROR_LIST = {510, 512, 513, 514, 515, 520, 521, 522, 523,
            524, 525};
    /**
     * These two values name the retry flow passed to tryFixCertificateError. Its default branch
     * compares against them to pick the counter to reset.
     */
    private static final String UIN_SECURITY_TRY = "uinSecurity";
    private static final String PERMISSION_LIST_TRY = "permissionList";
    /**
     * This is built during field initialisation with this, before the constructor body runs.
     * environment, ceaConnection and ceaSignalsManager are still null when VirtualSignalsManager
     * receives the device.
     */
    public VirtualSignalsManager virtualSignalsManager = new VirtualSignalsManager(this);
    /**
     * app context, where the sdk was initialized
     */
    private final Context appContext;
    /**
     * Current sdk initialized environment
     */
    private final CeaEnvironment environment;
    private final CeaRequestErrorTry permissionListTry;
    private final CeaRequestErrorTry uinSecurityTry;
    private String uin;
    private String carData;
    private boolean appConnectionNotified;
    /**
     * The device callbacks for process push messages
     */
    public ISmartAppsDeviceCallback deviceCallback;
    private CrlService mCRLService;
    /**
     * Contains the cypher for certificate management
     */
    private CeaCertificateCypher deviceCypher;
    /**
     * Signals manager, which contains all the types references and set and get functions to convert them
     */
    private ICeaSignalsManager ceaSignalsManager;

    /**
     * @param environment        Current sdk init environment
     * @param appContext         app context
     * @param ceaConnection      cea connection object
     * @param ceaSignalsManagers Signal manager
     */
    public CeaDevice(CeaEnvironment environment, Context appContext, CeaSession ceaConnection,
                     CeaSignalsManager ceaSignalsManagers) {
        mCRLService = CrlService.getInstance();
        Logger.LOGGER.info(">>> environment: " + environment + ", appContext: " + appContext
                + ", ceaConnection: " + ceaConnection + ", signalsManager: " + ceaSignalsManagers);

        this.environment = environment;
        this.ceaConnection = ceaConnection;
        this.appContext = appContext;
        this.ceaSignalsManager = ceaSignalsManagers;
        this.permissionListTry = new CeaRequestErrorTry();
        this.uinSecurityTry = new CeaRequestErrorTry();
    }

    /**
     * Get an Integer type value form the given signal name
     *
     * @param signalName        signal name to get the value
     * @param value             Value
     * @param callbackListener- the listener for get information or errors
     */
    @Override
    public void get(String signalName, int value, DeviceCallback callbackListener) {
        Logger.LOGGER.info(">>> signalName: " + signalName + ", value: " + value + ", callbackListener: " + callbackListener);
        JSONObject data = new JSONObject();

        try {
            data.put(signalName, value);

            doGetWithValueOperation(signalName, callbackListener, data);

        } catch (JSONException e) {
            exceptionDuringOperation(callbackListener, e, "Error on get integer: ");
        }
    }

    /**
     * data holds one entry, so get("S", 5, l) sends {"S":5} as a GETWITHVALUE command.
     */
    private void doGetWithValueOperation(String signalName, DeviceCallback callbackListener, JSONObject data) {
        treatSignalCommands(new SignalCommand(getAppContext(), SignalCommand.commands.GETWITHVALUE, signalName, ceaConnection.getDeviceType(),
                data, null, callbackListener));
    }

    /**
     * Get a Float type value form the given signal name
     *
     * @param signalName        signal name to get the value
     * @param value             Value
     * @param callbackListener- the listener for get information and errors
     */
    @Override
    public void get(String signalName, float value, DeviceCallback callbackListener) {
        Logger.LOGGER.info(">>> signalName: " + signalName + ", value: " + value + ", callbackListener: " + callbackListener);
        JSONObject data = new JSONObject();

        try {
            // Widening through the decimal string keeps the value the caller passed. Cast straight
            // to double, 0.1f becomes 0.10000000149011612, while Double.parseDouble("0.1") gives
            // 0.1.
            data.put(signalName, Double.valueOf(Double.parseDouble(String.valueOf(value))));

            doGetWithValueOperation(signalName, callbackListener, data);

        } catch (JSONException e) {
            exceptionDuringOperation(callbackListener, e, "Error on get float: ");
        }
    }

    /**
     * method to handle with a JSONException during an operation like get or set
     *
     * @param callbackListener callback
     * @param e                JSONexception generated
     */
    public void exceptionDuringOperation(DeviceCallback callbackListener, JSONException e, String s) {
        // This always reports BAD_REQ straight to callbackListener, which must not be null; unlike
        // sendErrorByCallback, there is no fallback to deviceCallback.
        Logger.LOGGER.error(e, s);
        CeaError error =
                new CeaError(CEACommunicationsStatus.BAD_REQ);
        Logger.LOGGER.info("<<< error(" + this + ", " + error + ")");
        callbackListener.error(this, error);
    }

    /**
     * Get a String type value form the given signal name
     *
     * @param signalName        signal name to get the value
     * @param value             Value
     * @param callbackListener- the listener for get information or errors
     */
    @Override
    public void get(String signalName, String value, DeviceCallback callbackListener) {
        Logger.LOGGER.info(">>> signalName: " + signalName + ", value: " + value + ", callbackListener: " + callbackListener);
        JSONObject data = new JSONObject();

        try {
            data.put(signalName, value);

            doGetWithValueOperation(signalName, callbackListener, data);

        } catch (JSONException e) {
            exceptionDuringOperation(callbackListener, e, "Error on get string: ");
        }
    }

    /**
     * Get a JSONObject type value form the given signal name
     *
     * @param signalName        signal name to get the value
     * @param value             Value
     * @param callbackListener- the listener for get information or errors
     */
    @Override
    public void get(String signalName, JSONObject value, DeviceCallback callbackListener) {
        Logger.LOGGER.info(">>> signalName: " + signalName + ", value: " + value + ", callbackListener: " + callbackListener);
        JSONObject data = new JSONObject();

        try {
            data.put(signalName, value);

            doGetWithValueOperation(signalName, callbackListener, data);

        } catch (JSONException e) {
            exceptionDuringOperation(callbackListener, e, "Error on get JSONObject: ");
        }
    }

    /**
     * Get a JSONArray type value form the given signal name
     *
     * @param signalName        signal name to get the value
     * @param value             Value
     * @param callbackListener- the listener for get information or errors
     */
    @Override
    public void get(String signalName, JSONArray value, DeviceCallback callbackListener) {
        Logger.LOGGER.info(">>> signalName: " + signalName + ", value: " + value + ", callbackListener: " + callbackListener);
        JSONObject data = new JSONObject();

        try {
            data.put(signalName, value);

            doGetWithValueOperation(signalName, callbackListener, data);

        } catch (JSONException e) {
            exceptionDuringOperation(callbackListener, e, "Error on get JSONArray: ");
        }
    }

    /**
     * Get a Boolean type value form the given signal name
     *
     * @param signalName        signal name to get the value
     * @param value             Value
     * @param callbackListener- the listener for get information or errors
     */
    @Override
    public void get(String signalName, boolean value, DeviceCallback callbackListener) {
        Logger.LOGGER.info(">>> signalName: " + signalName + ", value: " + value + ", callbackListener: " + callbackListener);
        JSONObject data = new JSONObject();

        try {
            data.put(signalName, value);

            doGetWithValueOperation(signalName, callbackListener, data);

        } catch (JSONException e) {
            exceptionDuringOperation(callbackListener, e, "Error on get boolean: ");
        }
    }

    /**
     * Set a Integer type value
     *
     * @param signalName        String signal name to set the value
     * @param value             int value
     * @param callbackListener- the listener for get information or errors
     */
    @Override
    public void set(String signalName, int value, DeviceCallback callbackListener) {
        Logger.LOGGER.info(">>> signalName: " + signalName + ", value: " + value + ", callbackListener: " + callbackListener);
        JSONObject data = new JSONObject();
        try {
            data.put(signalName, value);
            doSetOperation(signalName, callbackListener, data, null);
        } catch (JSONException e) {
            exceptionDuringOperation(callbackListener, e, "Error on set int: ");
        }
    }

    private void doSetOperation(String signalName, DeviceCallback callbackListener, JSONObject data,
                                byte[] altranData) {
        treatSignalCommands(new SignalCommand(getAppContext(), SignalCommand.commands.SET, signalName, ceaConnection.getDeviceType(),
                data, altranData, callbackListener));
    }

    /**
     * Set a Float type value
     *
     * @param signalName        String signal name to set the value
     * @param value             float value
     * @param callbackListener- the listener for get information or errors
     */
    @Override
    public void set(String signalName, float value, DeviceCallback callbackListener) {
        Logger.LOGGER.info(">>> signalName: " + signalName + ", value: " + value + ", callbackListener: " + callbackListener);
        JSONObject data = new JSONObject();

        try {
            // This is the same float-to-double conversion as in get, for the same reason.
            data.put(signalName, Double.valueOf(Double.parseDouble(String.valueOf(value))));
            doSetOperation(signalName, callbackListener, data, null);
        } catch (JSONException e) {
            exceptionDuringOperation(callbackListener, e, "Error on set float: ");
        }
    }

    /**
     * Set a String type value
     *
     * @param signalName        String signal name to get the value
     * @param value             String value
     * @param callbackListener- the listener for get information or errors
     */
    @Override
    public void set(String signalName, String value, DeviceCallback callbackListener) {
        Logger.LOGGER.info(">>> signalName: " + signalName + ", value: " + value + ", callbackListener: " + callbackListener);
        JSONObject data = new JSONObject();

        try {
            data.put(signalName, value);
            doSetOperation(signalName, callbackListener, data, null);
        } catch (JSONException e) {
            exceptionDuringOperation(callbackListener, e, "Error on set String: ");
        }
    }

    /**
     * Set a JSONObject type value
     *
     * @param signalName        String signal name to get the value
     * @param value             JsonObject value
     * @param callbackListener- the listener for get information or errors
     */
    @Override
    public void set(String signalName, JSONObject value, DeviceCallback callbackListener) {
        Logger.LOGGER.info(">>> signalName: " + signalName + ", value: " + value + ", callbackListener: " + callbackListener);

        JSONObject data = new JSONObject();

        try {
            data.put(signalName, value);
            doSetOperation(signalName, callbackListener, data, null);
        } catch (JSONException e) {
            exceptionDuringOperation(callbackListener, e, "Error on set JsonObject: ");
        }
    }

    /**
     * Set a JSONArray type value
     *
     * @param signalName        String signal name to get the value
     * @param value             JsonArray value
     * @param callbackListener- the listener for get information or errors
     */
    @Override
    public void set(String signalName, JSONArray value, DeviceCallback callbackListener) {
        Logger.LOGGER.info(">>> signalName: " + signalName + ", value: " + value + ", callbackListener: " + callbackListener);
        JSONObject data = new JSONObject();

        try {
            data.put(signalName, value);
            doSetOperation(signalName, callbackListener, data, null);
        } catch (JSONException e) {
            exceptionDuringOperation(callbackListener, e, "Error on set JsonObject: ");
        }
    }

    /**
     * Set a Boolean type value
     *
     * @param signalName
     * @param value
     * @param callbackListener
     */
    @Override
    public void set(String signalName, boolean value, DeviceCallback callbackListener) {
        Logger.LOGGER.info(">>> signalName: " + signalName + ", value: " + value + ", callbackListener: " + callbackListener);

        JSONObject data = new JSONObject();

        try {
            data.put(signalName, value);
            doSetOperation(signalName, callbackListener, data, null);
        } catch (JSONException e) {
            exceptionDuringOperation(callbackListener, e, "Error on set boolean: ");
        }
    }

    /**
     * Set a Binary array type value
     *
     * @param signalName       String signal name to get the value
     * @param value            byte array value
     * @param callbacklistener- the listener for get information or errors
     */
    @Override
    public void set(String signalName, byte[] value, DeviceCallback callbacklistener) {
        Logger.LOGGER.info(">>> signalName: " + signalName + ", value: " + value + ", callbackListener: " + callbacklistener);

        JSONObject data = new JSONObject();

        try {
            data.put(signalName, value);
            // The bytes go both into the JSON entry and, as a separate binary payload, to
            // setValueNative.
            doSetOperation(signalName, callbacklistener, data, value);
        } catch (JSONException e) {
            exceptionDuringOperation(callbacklistener, e, "Error on set boolean: ");
        }
    }

    /**
     * Get current DID on CEA communications protocol
     *
     * @return Current DID on CEA communications protocol
     */
    public String getUin() {
        Logger.LOGGER.info("<<< " + uin);
        return uin;
    }

    /**
     * Set current DID on CEA communications protocol
     *
     * @param uin The uin to set
     */
    public void setUin(String uin) {
        this.uin = uin;
    }

    /**
     * Get current sdk environment
     *
     * @return Environment value
     */
    public CeaEnvironment getEnvironment() {
        Logger.LOGGER.info("<<< " + environment);
        return environment;
    }

    /**
     * Whether the app has been notified
     *
     * @return true if it's notified
     */
    public boolean isAppConnectionNotified() {
        return appConnectionNotified;
    }

    /**
     * Set that app is notified
     *
     * @param appConnectionNotified true if it's notified
     */
    public void setAppConnectionNotified(boolean appConnectionNotified) {
        this.appConnectionNotified = appConnectionNotified;
    }

    /**
     * Get the device callback to collect the send info
     *
     * @return ISmartApps Information
     */
    public ISmartAppsDeviceCallback getDeviceCallback() {
        Logger.LOGGER.info("<<< " + deviceCallback);
        return deviceCallback;
    }

    /**
     * Set a callback if needs
     *
     * @param deviceCallback callback
     */
    public void setDeviceCallback(ISmartAppsDeviceCallback deviceCallback) {
        Logger.LOGGER.info(">>> deviceCallback: " + deviceCallback);

        this.deviceCallback = deviceCallback;
    }

    /**
     * Get the app context that was set on sdk initialization
     *
     * @return Context object
     */
    public Context getAppContext() {
        return appContext;
    }

    /**
     * Get the current device identification
     *
     * @return device type
     */
    @Override
    public CeaDeviceType getDeviceIdentification() {
        CeaDeviceType deviceIdentification = ceaConnection.getDeviceType();
        Logger.LOGGER.info("<<< " + deviceIdentification);
        return deviceIdentification;
    }

    /**
     * Get current supported version on CEA protocol
     *
     * @return current supported version
     */
    @Override
    public String getCurrentSupportedVersion() {
        String currentSupportedVersion = ceaConnection.getDeviceType().getProtocolVersion();
        Logger.LOGGER.info("<<< " + currentSupportedVersion);
        return currentSupportedVersion;
    }

    /**
     * Send an error message on the caller callback (if it's set) or on the device callback
     *
     * @param callbackListener    caller callback
     * @param ceaEndpointResponse message that contains the error
     */
    public void sendErrorCode(DeviceCallback callbackListener, CeaStatusResult ceaEndpointResponse) {

        CeaError error = new CeaError(ceaEndpointResponse.getCode());
        error.setErrors(ceaEndpointResponse.getErrors());

        sendErrorByCallback(callbackListener, error);
    }


    /**
     * Send the error by the defined caller callback
     *
     * @param callbackListener caller callback for the errors
     * @param error            error information
     */
    private void sendErrorByCallback(DeviceCallback callbackListener, CeaError error) {
        Logger.LOGGER.debug("sendErrorByCallback: " + error.getCode());
        // The caller's listener takes precedence, and the device callback only receives errors no
        // caller listener was given for. With neither set, the error is only logged.
        if (callbackListener != null) {
            Logger.LOGGER.debug(String.format("send error: %s", error.getCode()));


            callbackListener.error(this, error);
        } else if (deviceCallback != null) {

            CeaDeviceError deviceError = new CeaDeviceError(error.getCode(), error.getDescription());

            //give more information about status
            if (error.getErrors() != null) {
                deviceError.setSubstatuses(error.getErrors());
            }
            if (deviceError.equals(CeaDeviceError.UNKNOWN_ERROR)) {
                Logger.LOGGER.debug(String.format("Unknown Error on device Callback %d - %s", error.getCode(), error.getDescription()));
            }
            Logger.LOGGER.debug(String.format("send error to device callback: %s", deviceError.getErrorCode()));
            Logger.LOGGER.info("<<< error(" + this + ", " + deviceError + ")");
            deviceCallback.error(this, deviceError);
        }
    }

    /**
     * Subscribe to one signal with the normal subscription parameter
     *
     * @param signalName       signalName that is going to be subscribed
     * @param callbackListener callback
     */
    @Override
    public void subscribe(String signalName, DeviceSuccessCallback callbackListener) {
        Logger.LOGGER.info(">>> signalName: " + signalName + ", callbackListener: " + callbackListener);

        subscribe(signalName, CeaSubscriptionType.DEFAULT, 0, callbackListener);
    }

    /**
     * Subscribe to one signal
     * For this functionality the signal must by parsed in JSON(we discard another possibilities)
     *
     * @param signalName                     signalName that is going to be subscribed
     * @param subscriptionType               subscription type: P or T
     * @param subscriptionTypeParameterValue subscription type value(defines the period between deliverid or the tolerance value
     * @param callbackListener               callback
     */
    @Override
    public void subscribe(String signalName, CeaSubscriptionType subscriptionType, Object subscriptionTypeParameterValue, DeviceSuccessCallback callbackListener) {
        Logger.LOGGER.info(">>> signalName: " + signalName + ", subscriptionType: " + subscriptionType + ", subscriptionTypeParameterValue: " + subscriptionTypeParameterValue
                + ", callbackListener: " + callbackListener);

        // subscriptionType must not be null. DEFAULT ignores subscriptionTypeParameterValue and
        // goes through the virtual signals manager.
        if (subscriptionType.equals(CeaSubscriptionType.DEFAULT)) {
            treatSignalCommands(new SignalCommand(getAppContext(), SignalCommand.commands.SUBSCRIBE, signalName, ceaConnection.getDeviceType(),

                    null, callbackListener));

            Logger.LOGGER.info("<<< ");
        } else {
            String aux;
            // The key names the parameter for the subclass. PERIOD with 500 gives {"period":500}
            // and TOLERANCE with 0.5 gives {"tolerance":0.5}; any other type puts the value under
            // "json".
            if (subscriptionType.equals(CeaSubscriptionType.PERIOD)) {
                aux = "period";
            } else {
                if (subscriptionType.equals(CeaSubscriptionType.TOLERANCE)) {
                    aux = "tolerance";
                } else {
                    aux = "json";
                }
            }
            try {
                JSONObject json = new JSONObject();
                json.put(aux, subscriptionTypeParameterValue);

                // Parameterised subscriptions go to the abstract subscribe directly, not through
                // treatSignalCommands.
                subscribe(signalName, json, callbackListener);
            } catch (JSONException exception) {
                CeaError error =
                        new CeaError(CEACommunicationsStatus.BAD_REQ);

                callbackListener.error(this, error);
            }
        }
    }

    /**
     * Unsubscribe to one Signal
     *
     * @param signalName       string format to unsubscribe to a signal
     * @param callbackListener error callbacks
     */
    @Override
    public void unsubscribe(String signalName, DeviceCallback callbackListener) {
        Logger.LOGGER.info(">>> signalName: " + signalName + ", callbackListener: " + callbackListener);

        treatSignalCommands(new SignalCommand(getAppContext(), SignalCommand.commands.UNSUBSCRIBE, signalName, ceaConnection.getDeviceType(),
                null, callbackListener));
    }

    /**
     * Gets one signal value
     *
     * @param signalName       string format to get a signal
     * @param callbackListener error callbacks
     */
    @Override
    public void get(String signalName, DeviceCallback callbackListener) {
        Logger.LOGGER.info(">>> signalName: " + signalName + ", callbackListener: " + callbackListener);

        treatSignalCommands(new SignalCommand(getAppContext(), SignalCommand.commands.GET, signalName, ceaConnection.getDeviceType(),
                null, callbackListener));
    }

    /**
     * Treat the signal depending of it's case(actual operation or operation and)
     * Or dont' treat the signal
     *
     * @param command
     */
    public void treatSignalCommands(@NotNull SignalCommand command) {
        // The virtual signals manager may turn one command into several, or into none. A null
        // array means nothing runs and the listener gets no reply from this method; null entries
        // are only logged.
        SignalCommand[] arrayCommands = virtualSignalsManager.process(command);

        if (arrayCommands != null) {
            for (SignalCommand commandAux : arrayCommands) {
                executeCommandFromSignal(commandAux);
            }
        }
    }

    /**
     * execute the signal
     *
     * @param command actual operation to do with the CeaEndpoit
     */
    public void executeCommandFromSignal(@Nullable SignalCommand command) {
        if (command != null) {
            switch (command.getCommand()) {
                case GET:
                    getValueNative(command.getSignalName(), command.getCallback());
                    break;
                case GETWITHVALUE:
                    getValueNative(command.getData(), command.getCallback());
                    break;
                case SET:
                    setValueNative(command.getData(), command.getBinaryData(), command.getCallback());
                    break;
                case SUBSCRIBE:
                    // A SUBSCRIBE command without data goes to subscribeNative, and one with data
                    // goes to the subscribe that takes parameters. Either way the callback must be
                    // a DeviceSuccessCallback, or the cast throws.
                    if(command.getData() == null) {
                    subscribeNative(command.getSignalName(), (DeviceSuccessCallback) command.getCallback());
                } else {
                        subscribe(command.getSignalName(), command.getData(), (DeviceSuccessCallback) command.getCallback());
                    }

                    break;
                case UNSUBSCRIBE:
                    unsubscribeNative(command.getSignalName(), command.getCallback());
                    break;
            }
        } else {
            Logger.LOGGER.debug("executeCommandFromSignal: null signal received");
        }
    }

    /**
     * Builds the callback from get and set when the info's arrive
     *
     * @param signalName           Signal name to make the operation, to return an Map Object
     * @param callbackListener message callback
     * @return RequestCallback
     */
    public RequestCallback buildBaseSignalDataSessionMsgCallback(String signalName, DeviceSuccessCallback callbackListener) {
        return new RequestCallback() {

            @Override
            public void success(String response, CeaStatusResult ceaEndpointResponse, byte[] altranData) {
                Logger.LOGGER.debug("buildBaseSignalDataSessionMsgCallback status: " + ceaEndpointResponse.getCode() + " description: "
                        + ceaEndpointResponse.getDescription());
                if (isGoodResponseStatus(ceaEndpointResponse.getCode())) {

                    Map values = parseSignalValuesMap(response);

                    // If the parsed map holds the subscribed signal, the values go to result().
                    // Otherwise only success() is called and the parsed values are not passed on.
                    if (values.containsKey(signalName)) {
                        Logger.LOGGER.debug("result:  " + values.toString());
                        // With binary data the signal's entry is replaced by a map, so {"S":3}
                        // becomes {"S":{"value":3,"binary":bytes}}.
                        if (altranData != null) {
                            Map value = new HashMap<>();
                            value.put("value", values.get(signalName));
                            value.put("binary", altranData);
                            values.put(signalName, value);
                        }
                        callbackListener.result(CeaDevice.this, values);
                    } else {
                        Logger.LOGGER.debug("Success:  " + values.toString());
                        callbackListener.success(CeaDevice.this);
                    }
                } else {
                    sendErrorCode(callbackListener, ceaEndpointResponse);
                }
            }

            @Override
            public void error(CeaError error) {
                callbackListener.error(CeaDevice.this, error);
            }


            @Override
            public void onAltranData(byte[] altranData) {
            }
        };
    }

    /**
     * Disconnects the connection, releases it and notifies the callback in both the success and the error case.
     *
     * @param iCompletionCallback callback for disconnected status
     */
    public void discard(final ICompletionCallback iCompletionCallback) {

        getCeaConnection().closeTransportIfIdle();

        Logger.LOGGER.debug("Device discard: ");
        // Both outcomes discard the connection and complete the callback, so a failed disconnect
        // still finishes the discard.
        getCeaConnection().disconnect(new RequestCallback() {

            @Override
            public void success(String response, CeaStatusResult ceaEndpointResponse, byte[] altranData) {
                Logger.LOGGER.debug("discard handleResponse: disconnect ok");

                getCeaConnection().discard();
                if (iCompletionCallback != null) {
                    iCompletionCallback.result();
                }
            }

            @Override
            public void onAltranData(byte[] altranData) {

            }

            @Override
            public void error(CeaError error) {

                Logger.LOGGER.debug("discard onEndpointDissapeared: error while disconnecting");
                getCeaConnection().discard();
                if (iCompletionCallback != null) {
                    iCompletionCallback.result();
                }
            }
        }, true);
    }

    /**
     * Open Session on the HU connector
     *
     * @param tokenValue       String containing token to authenticate APP
     * @param callbackListener callback object to return changes
     */
    public void openSession(String tokenValue, DeviceCallback callbackListener) {
        Logger.LOGGER.info(">>> newToken: [hidden], listener: " + callbackListener);

        // tokenValue must be JSON object text, and anything else is reported as BAD_REQ. The token
        // is written as CEA.Permission.List through the normal set path, so the virtual signals
        // manager sees it.
        try {

            set("CEA.Permission.List", new JSONObject(tokenValue), callbackListener);
        } catch (JSONException jsonException) {
            exceptionDuringOperation(callbackListener, jsonException, "JSONException on openSession");
        }
    }

    /**
     * Open Session on the HU connector
     *
     * @param tokenValue   String containing token to authenticate APP
     * @param cea_listener cea event callback object to return ceaDevice changes
     */
    public void openSession(String tokenValue, DeviceEventListener cea_listener) {
        Logger.LOGGER.info(">>> newToken: [hidden], listener: " + cea_listener);

        try {
            set("CEA.Permission.List", new JSONObject(tokenValue), cea_listener);
        } catch (JSONException jsonException) {
            exceptionDuringOperation(cea_listener, jsonException, "JSONException on openSession");
        }
    }

    /**
     * Get the current signal manager
     *
     * @return current signal manager
     */
    public ICeaSignalsManager getCeaSignalManager() {

        return ceaSignalsManager;
    }

    /**
     * Parse a Json String with the format "[{"CEA.Vehicle.Condition.Seatbelt.State":"Closed"}]" to a Map
     *
     * @param signalValuesJsonArray No format json to parse
     * @return Map with parsed results
     */
    public Map parseSignalValuesMap(String signalValuesJsonArray) {
        Map signalMap = new HashMap();
        // A null response gives an empty map, not an error.
        if (signalValuesJsonArray == null) {
            return signalMap;
        }
        try {
            JSONArray array = new JSONArray(signalValuesJsonArray);
            // The input must be an array of objects, e.g. [{"A":"x"},{"B":null}]. A is validated
            // and converted by the signals manager, while B is stored as JSON null without
            // validation.
            for (int i = 0, n = array.length(); i < n; i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                JSONArray arrayNames = jsonObject.names();
                for (int j = 0, m = arrayNames.length(); j < m; j++) {
                    String signal = arrayNames.get(j).toString();
                    Object valueToParse = jsonObject.get(signal);

                    if (isValidValue(valueToParse)) {
                        if (!getCeaSignalManager().validateSignalValue(signal, valueToParse.toString())) {
                            // One invalid value discards everything already parsed, and the map
                            // then holds only the ApplicativeErrorCode entry.
                            signalMap.clear();
                            signalMap.put("ApplicativeErrorCode", "0007");
                            return signalMap;
                        } else {
                            signalMap.put(signal, getCeaSignalManager().getSignalValue(signal,
                                    valueToParse));
                        }
                    } else {
                        signalMap.put(signal, valueToParse);
                    }
                }

            }

        } catch (JSONException e) {
            // Parse failures are logged, not thrown, and the map returned holds whatever was
            // collected before the failure. An empty object {} has null names(), and the exception
            // that follows lands in the generic catch below.
            Logger.LOGGER.error(e, "Error parsing JSON value");
        } catch (Exception e) {
            Logger.LOGGER.error(e, "Error parsing value");
        }
        return signalMap;
    }

    private boolean isValidValue(Object valueToParse) {
        // JSONObject.NULL prints as "null", so both JSON null and the string "null" skip
        // validation.
        return valueToParse != null && !valueToParse.toString().equals("null");
    }

    /**
     * Verify if the current response status is a good response
     *
     * @param status the current SDK status
     * @return true if it's a valid status
     */
    public boolean isGoodResponseStatus(int status) {
        // Only OK, ACCEPTED and CREATED count as success. Every other status goes to the error
        // paths.
        return status == CEACommunicationsStatus.OK.getCode() || status == CEACommunicationsStatus.ACCEPTED.getCode() || status == CEACommunicationsStatus.CREATED.getCode();
    }


    /**
     * Send a null endpoint error message
     *
     * @param callbackListener callback
     */
    public void sendNullEndpointErrorMessage(DeviceCallback callbackListener) {
        // callbackListener must not be null; this error has no fallback listener.
        CeaError error = new CeaError(CEACommunicationsStatus.NOT_FOUND);

        Logger.LOGGER.debug("sendNullEndpointErrorMessage: error: " + error.getCode());
        callbackListener.error(CeaDevice.this, error);
    }

    /**
     * Formats a set of signal names to a JSON Array String
     *
     * @param signal String to format on a array of Signals
     * @return Signal name formatted
     */

    public String formatSignalName(String... signal) {
        JSONArray array = new JSONArray();

        // Each name becomes an object with an empty value: ["A","B"] gives [{"A":""},{"B":""}],
        // and an empty array gives "[]".
        for (int i = 0; i < signal.length; ++i) {
            //request the tokens from the signal name
            JSONObject object = new JSONObject();
            try {
                object.put(signal[i], "");
                array.put(object);

            } catch (JSONException e) {
                Logger.LOGGER.error(e, "JSONException on formatSignalName");
            }
        }

        return array.toString();
    }

    /**
     * Build an error if Exception is throw
     *
     * @param exception
     * @return
     */
    public CeaError buildExceptionError(Exception exception) {
        CeaError error =
                new CeaError(CEACommunicationsStatus.SDK_ERROR.getCode());

        error.setDescription(CEACommunicationsStatus.SDK_ERROR.getDescription());
        // The extras always hold the exception, and hold "message" only when the exception has
        // one.
        Map extras = new HashMap();
        extras.put("exception", exception);
        if(exception.getMessage() != null) {
            extras.put("message", exception.getMessage());
        }
        error.setExtras(extras);

        return error;
    }


    /**
     * Send a success code in a Map format
     *
     * @param callbackListener    callback
     * @param dataResponse        message created
     * @param successResponseCode status of the message
     */
    public void sendSuccessCode(DeviceCallback callbackListener, String dataResponse,
                                int successResponseCode, byte[] altranData) {
        Map result = new HashMap<>();
        Map signalMap = this.parseSignalValuesMap(dataResponse);

        if (signalMap != null) {
            result.putAll(signalMap);
            if (altranData != null) {
                Map value = new HashMap<>();
                // The binary payload is attached to the first key of the parsed map; with several
                // signals that is whichever key the HashMap yields first. When the parsed map is
                // empty, the binary data is dropped.
                if (result.keySet().size() != 0) {
                    value.put("value", result.get(result.keySet().toArray()[0]));
                    value.put("binary", altranData);
                    result.put(result.keySet().toArray()[0], value);
                }
            }
        }
        //add sucess result
        result.put("Success", successResponseCode);

        Logger.LOGGER.debug(String.format("Send response: %s", result.toString()));

        callbackListener.result(this, result);
    }

    /**
     * Send the error code by the callback
     *
     * @param callbackListener callback
     * @param errorCode        error code numbers
     */
    public void sendErrorIntCode(DeviceCallback callbackListener, int
            errorCode) {
        CeaError error = new CeaError(errorCode);

        sendErrorByCallback(callbackListener, error);
    }

    /**
     * Send the permission list to open session by CEA protocol
     *
     * @param signalValue      Token to set
     * @param callbackListener callbackListener
     */
    public void setPermissionListValue(JSONObject signalValue, DeviceCallback callbackListener) {

        logFullToken(signalValue);

        //this is the callback for the open session response
        RequestCallback altranDataEndpointResponseSessionMessageCallback =
                getOpenSessionSessionMsgCallback(signalValue, callbackListener);

        //build the JSONArray
        JSONArray array = new JSONArray();
        // The token is sent as a one-element array, the same array-of-objects shape that
        // parseSignalValuesMap reads.
        array.put(signalValue);

        // SENDING_TOKEN fires before the send, so the listener sees it even when set throws.
        try {
            //add the open session callback event and send it
            sendCeaEvent(CeaEvent.SENDING_TOKEN, callbackListener);
            ceaConnection.set(array.toString(), altranDataEndpointResponseSessionMessageCallback, true);
        } catch (CeaConnectionException exception) {
            Logger.LOGGER.debug("setPermissionListValue: catch CeaConnectionException");
            callbackListener.error(this, buildExceptionError(exception));
        }
    }

    private static void logFullToken(@Nullable JSONObject signalValue) {
        if (signalValue != null) {
            Logger.LOGGER.debug("Sending full token: [hidden]");
        } else {
            Logger.LOGGER.debug("signalValue is null");
        }
    }

    /**
     * Get an instance of the RequestCallback that handles the response from the app response
     *
     * @param signalValue      JSONobject
     * @param callbackListener callbackListener
     * @return RequestCallback object
     */
    public RequestCallback getOpenSessionSessionMsgCallback(JSONObject signalValue, DeviceCallback callbackListener) {
        return new RequestCallback() {
            @Override
            public void success(String dataResponse, CeaStatusResult ceaEndpointResponse, byte[] altranData) {
                if (isGoodResponseStatus(ceaEndpointResponse.getCode())) {
                    //get map with the Signal of the response
                    sendSuccessCode(callbackListener, dataResponse, ceaEndpointResponse.getCode(), altranData);

                } else {
                    // Any non-success status goes through the retry handling, not only certificate
                    // codes. Codes without a fix end there with the original code.
                    processPermissionListSecurityError(signalValue, ceaEndpointResponse.getCode(), callbackListener);
                }
            }

            @Override
            public void error(CeaError error) {
                callbackListener.error(CeaDevice.this, error);
            }

            @Override
            public void onAltranData(byte[] altranData) {

            }
        };
    }

    /**
     * If the permission list token receives a error from HU, check the error and if it's a certificate error solves the certificate error (only try one)
     * If it's not a certiificate error return the original error
     *
     * @param signalValue      signalValue
     * @param errorCode        errorCode
     * @param callbackListener callbackListener
     */
    public void processPermissionListSecurityError(final JSONObject signalValue, final int errorCode,
                                                   final DeviceCallback callbackListener) {
        // Retries are counted per error code in permissionListTry. Once the limit for this code is
        // reached, the count is reset so the next open-session attempt starts fresh, and the raw
        // code goes to the caller. Otherwise the count is raised before the fix starts, so a fix
        // that fails straight back into this method with the same code still moves toward the
        // limit.
        if (permissionListTry.isMaxTriesReached(errorCode)) {
            //Its was the max number of tries on this error. Will return on the callback
            permissionListTry.resetTryCount(errorCode);
            sendErrorIntCode(callbackListener, errorCode);
        } else {
            //Lets try to solve the certificate error
            permissionListTry.increaseTryCount(errorCode);

            // A successful fix resends the whole permission list, which may land here again. A
            // failed fix re-enters with the fix's own error code, and that code has its own count.
            // Certificate events reach the caller only if it is a DeviceEventListener.
            tryFixCertificateError(signalValue, errorCode, callbackListener, new DeviceEventListener() {
                @Override
                public void result(CeaDevice device, Map response) {
                    Logger.LOGGER.debug("Certificate task succesful");
                    setPermissionListValue(signalValue, callbackListener);
                }

                @Override
                public void error(CeaDevice device, CeaError error) {
                    Logger.LOGGER.debug("Certificate task error: " + error.getDescription() + " [" + error.getCode() + "]");
                    processPermissionListSecurityError(signalValue, error.getCode(), callbackListener);
                }

                @Override
                public void ceaEvent(CeaDevice device, CeaEvent event) {
                    Logger.LOGGER.debug("Certificate task event: " + event);

                    if (callbackListener instanceof DeviceEventListener) {
                        ((DeviceEventListener) callbackListener).ceaEvent(device, event);
                    }
                }
            }, PERMISSION_LIST_TRY);
        }
    }

    /**
     * Check if a received error is certificate missing/expired
     *
     * @param errorCode SDKcodeNumber
     * @return false if is a expired/missing certificate
     */
    private boolean isNotACertificateMissingOrExpiredError(int errorCode) {
        // A code outside the list returns true, so true means the certificate is not missing or
        // expired.
        for (int code : CERTIFICATE_MISSING_OR_EXPIRED_ERROR_LIST) {
            if (errorCode == code) {
                return false;
            }
        }
        return true;
    }

    /**
     * @param callbackListener
     * @param signal
     * @param value
     */
    public void buildJSONObjectAndSetValue(DeviceCallback
                                                   callbackListener, String signal, String value) {
        Logger.LOGGER.debug("buildJSONObjectAndSetValue: ");
        //request the tokens from the signal name

        Logger.LOGGER.debug("set: " + signal + "value" + value);
        JSONObject object = new JSONObject();

        try {
            object.put(signal, value);
            //just send the normal set value operation
            executeCommandFromSignal(new SignalCommand(getAppContext(), SignalCommand.commands.SET,

                    signal, ceaConnection.getDeviceType(), object, null, callbackListener));

        } catch (JSONException e1) {
            Logger.LOGGER.error(e1, "Error on set String: ");
            callbackListener.error(CeaDevice.this, new CeaError(CEACommunicationsStatus.BAD_REQ));
        }
    }

    /**
     * Send a Cea events (setting certificate events) in the defined endpoint listener
     *
     * @param ceaEvent         event
     * @param callbackListener listener
     */
    private void sendCeaEvent(CeaEvent ceaEvent, DeviceCallback callbackListener) {
        if (callbackListener instanceof DeviceEventListener) {
            Logger.LOGGER.debug("sendCeaEvent: " + ceaEvent);

            ((DeviceEventListener) callbackListener).ceaEvent(CeaDevice.this, ceaEvent);
        }
    }

    /**
     * get the correct ceaEvent depending the certificate
     *
     * @param certificate ceaCertificate objects
     * @return correct event for the certificate set
     */
    private CeaEvent getCeaEvent(CeaCertificate certificate) {
        // ECCRL and any certificate not listed give null, and that null is passed to sendCeaEvent
        // as the event.
        switch (certificate) {
            case HUCRT:
                return CeaEvent.FIXING_HU_CERTIFICATE;
            case ICCRT:
                return CeaEvent.FIXING_IC_CERTIFICATE;
            case ICCRL:
                return CeaEvent.FIXING_IC_CRL;
            case ECCRT:
                return CeaEvent.FIXING_EC_CERTIFICATE;
            case VCACRL:
                return CeaEvent.FIXING_VCA_CRL;
            case ECCRL:
            default:
                return null;
        }
    }

    /**
     * Set the CertificateValue from the given values
     *
     * @param certificate      Certificate type to be set
     * @param callbackListener callback
     */
    public void setCertificate(final CeaCertificate certificate, final DeviceCallback
            callbackListener) {
        //CEAEvent
        sendCeaEvent(getCeaEvent(certificate), callbackListener);
        //set certificate on the endpoint
        setCertificate(certificate, null, callbackListener);
    }

    /**
     * Format the certificate value to set
     *
     * @param uin              UIN to set
     * @param certificate      Certificate to set
     * @param callbackListener callback
     */
    public void setCertificate(final CeaCertificate certificate, final String uin, final DeviceCallback
            callbackListener) {

        DeviceCallback operationCallback = new DeviceCallback() {
            @Override
            public void result(CeaDevice device, Map result) {
                Logger.LOGGER.debug(String.format("set %s succesfully: %s", certificate.getName(), result));
                callbackListener.result(CeaDevice.this, result);
            }

            @Override
            public void error(CeaDevice device, CeaError error) {
                Logger.LOGGER.debug(String.format("set %s error: %s", certificate.getName(), error));
                // A code outside CERTIFICATE_MISSING_OR_EXPIRED_ERROR_LIST triggers a
                // CrlService.request for the same certificate, with no listener, before the error
                // is passed on. Codes in the list are passed on directly.
                if (isNotACertificateMissingOrExpiredError(error.getCode())) {
                    CertificateRequest crlHandlerEvent =
                            new CertificateRequest(certificate, uin, environment, getDeviceCypher(), null);

                    CrlService.getInstance()
                            .fetch(crlHandlerEvent);
                }
                Logger.LOGGER.debug("error: setCertificate: " + error.getCode());
                callbackListener.error(CeaDevice.this, error);
            }
        };

        CertificateDownloadListener callback = getCertificateDownloadCallbackListener(certificate, operationCallback);

        // With no UIN, any certificate may be fetched. A UIN is accepted only for HUCRT. Any other
        // certificate given a UIN fails with 450 through operationCallback, so it also runs
        // through the error handling above.
        if (uin == null) { //doesn't need UIN
            CertificateRequest crlHandlerEvent =
                    new CertificateRequest(certificate, null, environment, getDeviceCypher(), callback);
            mCRLService.fetch(crlHandlerEvent);
        } else if (certificate.equals(CeaCertificate.HUCRT)) { //Needs UIN
            CertificateRequest crlHandlerEvent =
                    new CertificateRequest(certificate, uin, environment, getDeviceCypher(), callback);
            mCRLService.fetch(crlHandlerEvent);
        } else {
            sendErrorIntCode(operationCallback, 450);
        }
    }

    /**
     * Used to get a listener when the Cert download background task is received
     *
     * @param certificate       Certificate to set
     * @param operationCallback callback
     */
    @NonNull
    private CertificateDownloadListener getCertificateDownloadCallbackListener(final CeaCertificate certificate,
                                                                               final DeviceCallback operationCallback) {
        return new CertificateDownloadListener() {
            @Override
            public void result(Map map) {
                Logger.LOGGER.debug("result:");
                // The download result must carry a byte[] under "certificate"; a missing key or a
                // null value fails with 450. The bytes are formatted for the certificate and
                // written as a string value of its CEA signal.
                if (map.containsKey("certificate")) {
                    byte[] rslt = (byte[]) map.get("certificate");

                    if (rslt != null) {
                        buildJSONObjectAndSetValue(operationCallback,
                                certificate.getCeaSignalName(),
                                formatCertificateBytesForThisDevice(certificate, rslt));
                    } else {
                        sendErrorIntCode(operationCallback, 450);
                    }
                } else {
                    sendErrorIntCode(operationCallback, 450);
                }
            }

            @Override
            public void error(CeaError error) {
                Logger.LOGGER.debug("error: getCertificateDownloadCallbackListener: " + error.getCode());
                operationCallback.error(CeaDevice.this, error);
            }
        };
    }

    /**
     * Format certificate
     *
     * @param certificate certificate object
     * @param value certificate returned
     * @return Certificate Cert formatted
     */
    public String formatCertificateBytesForThisDevice(CeaCertificate certificate, byte[] value) {
        return certificate.getCertificateValue(value);
    }

    /**
     * Get UIN signal again(when the generic error is got on get uin) and the data obtained
     *
     * @param callbackListener callbackListener
     */

    public void getUinSignalFromHU(final DeviceCallback
                                           callbackListener) {

        // This requests [{"CEA.VehicleData.Configuration.UIN":""}] directly on the connection,
        // without the virtual signals manager.
        String message = formatSignalName(new String[]{
                "CEA.VehicleData.Configuration.UIN"
        });

        RequestCallback altranDataSessionMessageCallback = new RequestCallback() {

            @Override
            public void success(String dataResponse2, CeaStatusResult ceaEndpointResponse2, byte[] altranData) {

                if (isGoodResponseStatus(ceaEndpointResponse2.getCode())) {

                    Map passphrase3 = parseSignalValuesMap(dataResponse2);

                    CarDataUtils.LogPrinter.printLong(CarDataUtils.LogPrinter.formatJson(dataResponse2),
                            line -> Logger.LOGGER.debug("Full UIN response: " + line));

                    callbackListener.result(CeaDevice.this, passphrase3);
                } else {
                    try {
                        // On a failed status, the first object of the response drives certificate
                        // recovery. A response that cannot be read as JSON ends with BAD_REQ.
                        JSONObject objectResponse = CarDataUtils.getFirstObject(dataResponse2);

                        processUinSecurityError(objectResponse, ceaEndpointResponse2.getCode(), callbackListener);
                    } catch (JSONException e) {
                        callbackListener.error(CeaDevice.this, new CeaError(CEACommunicationsStatus.BAD_REQ));
                    }
                }
            }

            @Override
            public void error(CeaError error) {
                callbackListener.error(CeaDevice.this, error);
            }

            @Override
            public void onAltranData(byte[] altranData) {

            }
        };

        try {
            ceaConnection.get(message, altranDataSessionMessageCallback);
        } catch (CeaConnectionException exception) {
            Logger.LOGGER.debug("getUinSignalFromHU: catch CeaConnectionException");
            callbackListener.error(this, buildExceptionError(exception));
        }
    }

    private String getCarDataJsonObject(JSONObject responseJsonObject) {
        String uinPart = null;

        try {
            // This returns null when the response is null, lacks the UIN entry, or the entry is
            // not an object. Any exception is swallowed.
            JSONObject uinObject = responseJsonObject.getJSONObject("CEA.VehicleData.Configuration.UIN");
            uinPart = uinObject.toString();
        } catch (Exception exception) {
            // no UIN object in the response
        }

        return uinPart;
    }

    /**
     * Gets the UIN signal and if it's not available sent the error into the callback
     * Otherwise solve the certificate error depending the error code
     *
     * @param responseJsonObject json to solve
     * @param errorCode          error code
     * @param callbackListener   callbackListener
     */
    public void processUinSecurityError(final JSONObject responseJsonObject, final int errorCode, final DeviceCallback callbackListener) {

        // This uses the same retry scheme as the permission list but its own counter, so the two
        // flows never share counts. When the limit is reached, checkCarDataDate picks the final
        // code, and the count is reset only once that check resolves.
        if (uinSecurityTry.isMaxTriesReached(errorCode)) {
            //It was the max number of tries on the error. Will return on the callback

            checkCarDataDate(responseJsonObject, errorCode, resultValue -> {
                uinSecurityTry.resetTryCount(errorCode);
                sendErrorIntCode(callbackListener, resultValue);
            });
        } else {
            uinSecurityTry.increaseTryCount(errorCode);
            //Lets try to solve the certificate error
            tryFixCertificateError(responseJsonObject, errorCode, callbackListener, new DeviceEventListener() {
                @Override
                public void result(CeaDevice device, Map response) {
                    Logger.LOGGER.debug("Certificate task succesful");
                    // After a certificate is fixed, the UIN is requested again from the start, not
                    // the operation that first failed.
                    getUinSignalFromHU(callbackListener);
                }

                @Override
                public void error(CeaDevice device, CeaError error) {
                    String logMessage = String.format(Locale.ROOT, LOG_DEFAULT_MASK, "Certificate task error: ", error.getDescription(), error.getCode());
                    Logger.LOGGER.debug(logMessage);

                    processUinSecurityError(responseJsonObject, error.getCode(), callbackListener);
                }

                // Certificate events are dropped in this flow, while the permission-list flow
                // forwards them to the caller.
                @Override
                public void ceaEvent(CeaDevice device, CeaEvent ceaEvent) {

                }
            }, UIN_SECURITY_TRY);
        }
    }

    /**
     * Validate if the cardata value has date
     *
     * @param responseJsonObject Response data
     * @param errorCode          SDK error code
     * @param resultValue         Callback to resolve the function
     */
    private void checkCarDataDate(JSONObject responseJsonObject, int errorCode, IResolveCallback resultValue) {
        // The UIN object's JSON text is validated, or null when the response holds none. On
        // success the original code is kept. On error the validator's code replaces it and
        // lastUpdateDate is not used; for example, 512 plus a validator error with code X gives X
        // to the caller.
        CarDataUtils.DateValidator.validateCarDataDate(getCarDataJsonObject(responseJsonObject), new ValidationCallback() {
            @Override
            public void onSuccess() {
                resultValue.onResolve(errorCode);
            }

            @Override
            public void onError(@NonNull CeaError error, Date lastUpdateDate) {
                resultValue.onResolve(error.getCode());
            }
        });
    }

    /**
     * Valdiate the type of error and try to fix it signaling the user the task to be done and returns if it's possible
     *
     * @param responseJsonObject
     * @param errorCode
     * @param callbackListener
     */
    private void tryFixCertificateError(final JSONObject responseJsonObject, final int errorCode, final DeviceCallback callbackListener, final DeviceEventListener ceaDeviceCallback, String type) {

        Logger.LOGGER.debug(type + " tryFixCertificateError -> status:" + errorCode);
        // Each code maps to the certificate that is fetched and written to the HU. 512/521 give
        // the HU certificate with UIN, 525 EC, 513/522 IC, 514/523 IC CRL, 515/524 VCA CRL and
        // 516/526 EC CRL. 520 is reported unchanged, and any other code ends the retry for the
        // flow named by type. Every branch that starts a fetch reports through ceaDeviceCallback,
        // not callbackListener.
        switch (errorCode) {
            case 512:
            case 521:
                Logger.LOGGER.debug(type + " get error code: " + errorCode + ", SDK will request and set HU Certificate");
                String uin = null;
                try {
                    // The UIN is read from responseJsonObject. In the permission-list flow that
                    // object is the token itself; in the UIN flow it is the first object of the HU
                    // response. A missing, empty or unreadable UIN returns the original code, and
                    // the try count stays raised.
                    uin = CarDataUtils.extractUin(CarDataUtils.toMap(responseJsonObject));
                    if (uin != null && uin.length() > 0) {
                        setCertificate(CeaCertificate.HUCRT, uin, ceaDeviceCallback);
                    } else {
                        //send the original error
                        sendErrorIntCode(callbackListener, errorCode);
                    }
                } catch (Exception e) {
                    //send the original error
                    sendErrorIntCode(callbackListener, errorCode);
                }

                break;
            case 525:
                Logger.LOGGER.debug(type + " get error code: " + errorCode + ", SDK will request and set EC Certificate");
                setCertificate(CeaCertificate.ECCRT, ceaDeviceCallback);
                break;
            case 513:
            case 522:
                Logger.LOGGER.debug("IC Certificate error. Code " + errorCode);
                setCertificate(CeaCertificate.ICCRT, ceaDeviceCallback);
                break;
            case 514:
            case 523:
                Logger.LOGGER.debug("IC Revocation list error. Code " + errorCode);
                setCertificate(CeaCertificate.ICCRL, ceaDeviceCallback);
                break;
            case 515:
            case 524:

                setCertificate(CeaCertificate.VCACRL, ceaDeviceCallback);

                break;
            case 516:
            case 526:
                Logger.LOGGER.debug(type + " get error code: " + errorCode + ", SDK will request and set EC CRL");
                setCertificate(CeaCertificate.ECCRL, ceaDeviceCallback);
                break;
            case 520:
                Logger.LOGGER.debug(type + " " + errorCode + " " + responseJsonObject.length());
                sendErrorIntCode(callbackListener, errorCode);
                break;
            default:
                // type must be PERMISSION_LIST_TRY or UIN_SECURITY_TRY. Any other string reaches
                // neither branch, and nothing is reported to the caller.
                if (type.equals(PERMISSION_LIST_TRY)) {
                    permissionListTry.resetTryCount(errorCode);
                    sendErrorIntCode(callbackListener, errorCode);
                } else if (type.equals(UIN_SECURITY_TRY)) {
                    // As in processUinSecurityError, the date check may replace the code before it
                    // reaches the caller.
                    checkCarDataDate(responseJsonObject, errorCode, resultValue -> {
                        uinSecurityTry.resetTryCount(errorCode);
                        sendErrorIntCode(callbackListener, resultValue);
                    });
                }
                break;
        }
    }

    /**
     * Update the session params values
     *
     * @param maxPendingTime     The time the timeout call works
     * @param minPendingTime     The minimum time the timeout call works
     */
    public void updateSessionParameters(int maxPendingTime, int minPendingTime) {
        // The short form also forces the retry count to 4 and logging off, undoing values set
        // through the long form. For example, after (…, 6, true), a later short call sends 4 and
        // false.
        updateSessionParameters(maxPendingTime, minPendingTime, 4, false);
    }

    public void updateSessionParameters(int maxPendingTime, int minPendingTime,
                                        int maxPendingMessages, boolean activateLog) {
        //set CEA session parameters, only sending them when one of them changed
        CeaSession connection = this.getCeaConnection();
        SessionConfig params = connection.getSessionParameters();
        // setSessionParameters is called only when at least one value differs from the
        // connection's current one. maxPendingTime becomes the max timeout, minPendingTime the
        // initial timeout and maxPendingMessages the retry count.
        boolean needUpdate = false;

        if (params.getMaxTimeout() != maxPendingTime) {
            params.setMaxTimeout(maxPendingTime);
            needUpdate = true;
        }
        if (params.getInitialTimeout() != minPendingTime) {
            params.setInitialTimeout(minPendingTime);
            needUpdate = true;
        }
        if (params.getRetryCount() != maxPendingMessages) {
            params.setRetryCount(maxPendingMessages);
            needUpdate = true;
        }
        if (params.isLogging() != activateLog) {
            params.setLogging(activateLog);
            needUpdate = true;
        }
        if (needUpdate) {
            // A failed update is reported only to deviceCallback, as
            // ERROR_UPDATING_SESSION_PARAMETERS. With no device callback it is only logged.
            CeaError result = connection.setSessionParameters(params);
            //Check if session parameters were updated
            if (result.getCode() != CEACommunicationsStatus.OK.getCode()) {
                Logger.LOGGER.debug("Error while updating session parameters");
                result.setDescription("Error while updating session parameters");
                if (deviceCallback != null) {
                    Logger.LOGGER.debug("updateSessionParameters: deviceCallback is null");
                    CeaDeviceError deviceError = CeaDeviceError.ERROR_UPDATING_SESSION_PARAMETERS;
                    Logger.LOGGER.info("<<< error(" + this + ", " + deviceError + ")");
                    deviceCallback.error(CeaDevice.this, deviceError);

                }
            }
        }

    }

    /**
     * Get de CarData value when it is ready
     *
     * @return CarData value
     */
    @Override
    public String getCarData() {
        Logger.LOGGER.info("<<< " + carData);
        return carData;
    }

    /**
     * Sets the car data
     *
     * @param carData
     */
    public void setCarData(String carData) {
        this.carData = carData;
        app.vehicle.bluetooth.provider.ConnectionController.sessionData(carData);
    }

    /**
     * Check the session is opened
     *
     * @return
     */
    public boolean isSessionOpened() {
        // A device without a connection reports false rather than failing.
        boolean isSessionActive =
                ceaConnection != null && ceaConnection.isSessionActive();

        Logger.LOGGER.info("<<< " + isSessionActive);
        return isSessionActive;
    }

    /**
     * Inform if the session is opening
     *
     * @return
     */
    public boolean isOpeningSession() {
        // A device without a connection reports false rather than failing.
        boolean isSessionRunning =
                ceaConnection != null && ceaConnection.isSessionRunning();

        Logger.LOGGER.info("<<< " + isSessionRunning);
        return isSessionRunning;
    }

    /**
     * Give the actual endpoint Uri
     *
     * @return endpoint
     */
    @Override
    public URI getURI() {
        URI uri = getCeaConnection().getEndpointUri();

        Logger.LOGGER.info("<<< " + uri);
        return uri;
    }

    /**
     *
     * @param callbackListener
     * @return
     */
    public RequestCallback buildBaseSignalDataSessionMsgCallback(DeviceCallback
                                                             callbackListener) {
        return new RequestCallback() {

            @Override
            public void success(String response, CeaStatusResult ceaEndpointResponse, byte[] altranData) {
                if (isGoodResponseStatus(ceaEndpointResponse.getCode())) {
                    sendSuccessCode(callbackListener, response, ceaEndpointResponse.getCode(), altranData);
                } else {
                    sendErrorCode(callbackListener, ceaEndpointResponse);
                }
            }

            @Override
            public void error(CeaError error) {
                Logger.LOGGER.debug(" buildBaseSignalDataSessionMsgCallback error: ");
                callbackListener.error(CeaDevice.this, error);
            }

            @Override
            public void onAltranData(byte[] altranData) {
            }
        };
    }

    /**
     * Obtain the supported versions of the applications in the HU
     *
     * @param callbackListener callback
     */
    public void getSupportedversions(DeviceCallback callbackListener) {
        get("CEA.Protocol.SupportedVersions", callbackListener);
    }

    /**
     *
     * @return
     */
    public CeaCertificateCypher getDeviceCypher() {
        return deviceCypher;
    }

    /**
     *
     * @param deviceCypher
     */
    public void setDeviceCypher(CeaCertificateCypher deviceCypher) {
        this.deviceCypher = deviceCypher;
    }

    public abstract void initialize(ICeaDeviceInitializationCallback initializablecallback);

    /**
     * This receives the {signalName: value} object built by the typed get methods.
     */
    public abstract void getValueNative(JSONObject jObj, DeviceCallback callbackListener);

    public abstract void getValueNative(String signalName, DeviceCallback callbackListener);

    /**
     * data holds the raw bytes from set(byte[]) and is null for every other set.
     */
    public abstract void setValueNative(JSONObject jsonObjSend, byte[] data, DeviceCallback callbackListener);

    public abstract void subscribeNative(String signalName, DeviceSuccessCallback callbackListener);

    public abstract void unsubscribeNative(String signalName, DeviceCallback callbackListener);

    /**
     * parameters is {"period": v}, {"tolerance": v} or {"json": v}, or the data of a SUBSCRIBE
     * command from the virtual signals manager.
     */
    public abstract void subscribe(String signalName, JSONObject parameters, DeviceSuccessCallback callbackListener);

    public abstract void processOnEndpointDissapeared(List<String> signalCanceled);

    public abstract void addCommandFromVirtualSignalManager(SignalCommand command);

    /**
     * This receives the final error code chosen after the car data date check.
     */
    public interface IResolveCallback {
        void onResolve(int resultValue);
    }
}
