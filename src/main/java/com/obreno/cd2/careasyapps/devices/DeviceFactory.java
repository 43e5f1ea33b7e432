/*
 * Finds devices of one capability over a Transport and reports them to a caller-supplied callback.
 * discover asks DeviceManager whether a device is already connected; if not, it releases that
 * capability's devices, creates the transport, attaches transportConnectionCallback and connects
 * on a new thread. Each endpoint whose URI the manager does not yet hold becomes a generic device
 * that is then told to identify, and the factory switches to a fresh transport for later
 * endpoints. Found, discarded and failed devices flow back through a wrapper callback that updates
 * the manager before forwarding. Environment, package name, session and build parameters are read
 * only when an endpoint is found.
 */
package com.obreno.cd2.careasyapps.devices;

import app.config.foundation.core.logging.Logger;
import app.device.CeaError;
import app.device.ListStatus;
import app.cea.sdk.device.build.BuildParameters;
import app.cea.endpoint.Endpoint;
import app.cea.session.SessionConfig;
import transport.core.ResultCallback;
import transport.core.Transport;
import transport.core.TransportFactory;
import transport.core.TransportListener;
import app.sdk.core.device.status.CeaConnectionException;

import android.content.Context;

import com.obreno.cd2.careasyapps.CeaBrand;
import com.obreno.cd2.careasyapps.CeaCapability;
import com.obreno.cd2.careasyapps.CeaEnvironment;
import com.obreno.cd2.careasyapps.devices.Altran.AltranDevice;
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSmartAppsDevice;
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSmartAppsDeviceBuildParameters;
import com.obreno.cd2.careasyapps.status.CEACommunicationsStatus;

import java.lang.reflect.Method;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DeviceFactory {

    private static final int DISABLE_TIMER = 0;
    private static final String ERROR_UIN_NEEDED_FOR_SCAN = "Can't start the discovery process, at least one UIN is needed";
    /**
     * Also handed to each built device and used as the context of the default session parameters
     * and of new transports.
     */
    private Context applicationContext;
    /**
     * Process-wide DeviceManager singleton that tracks built devices by endpoint URI; every
     * constructor takes the same instance.
     */
    private DeviceManager manager;
    private CeaEnvironment environment;
    private SessionConfig sessionParameters;
    /**
     * Wrapper from getCallback around the caller's callback; built devices report through it, so
     * the manager is updated before the caller hears of a device.
     */
    private IExtendedDeviceFactoryCallback ceaDeviceFactoryCallbackListener;
    private CeaCapability ceaCapability;
    /**
     * Stays null until setBuildParameters is called, and is passed as is to getNewGenericdevice.
     */
    private CeaDeviceBuildParameters buildParameters;
    private String packageName;
    /**
     * Transport that currently drives discovery. It is replaced after each new device is built,
     * cleared by stopDiscover, and read from worker threads by executeDiscover and the threaded
     * discardDevice.
     */
    private Transport ceaTransport;
    /**
     * Passed to createTransport; it remains null for every constructor except the one that takes a
     * brand.
     */
    private CeaBrand brand;
    /**
     * When non-null, getCeaTransport first tries the reflective createTransportWithUuid path.
     */
    private String uuid;
    /**
     * When non-null, getCeaTransport returns this instance rather than creating one, so each
     * rebuild reuses it.
     */
    private Transport customTransportManager;

    /**
     * Each constructor stores the capability, context and wrapped callback; this one also sets the
     * brand used when a transport is created.
     */
    private DeviceFactory(CeaCapability ceaCapability, Context applicationContext, CeaBrand brand, IDeviceFactoryCallback callback) {
        this.manager = DeviceManager.getInstance();
        this.ceaCapability = ceaCapability;
        this.brand = brand;
        this.ceaDeviceFactoryCallbackListener = getCallback(callback);
        this.customTransportManager = null;
        this.uuid = null;
        this.applicationContext = applicationContext;
    }

    /**
     * The brand is never assigned here and stays null.
     */
    private DeviceFactory(CeaCapability ceaCapability, Context applicationContext, IDeviceFactoryCallback callback) {
        this.manager = DeviceManager.getInstance();
        this.ceaCapability = ceaCapability;
        this.ceaDeviceFactoryCallbackListener = getCallback(callback);
        this.customTransportManager = null;
        this.uuid = null;
        this.applicationContext = applicationContext;
    }

    /**
     * Sets a uuid so new transports are first requested through createTransportWithUuid.
     */
    private DeviceFactory(CeaCapability ceaCapability, Context applicationContext, String uuid, IDeviceFactoryCallback callback) {
        this.manager = DeviceManager.getInstance();
        this.ceaCapability = ceaCapability;
        this.brand = null;
        this.uuid = uuid;
        this.applicationContext = applicationContext;
        this.ceaDeviceFactoryCallbackListener = getCallback(callback);
        this.customTransportManager = null;
    }

    /**
     * Fixes the transport that discovery will use, so getCeaTransport never creates one.
     */
    private DeviceFactory(CeaCapability ceaCapability, Context applicationContext, Transport customTransportManager, IDeviceFactoryCallback callback) {
        this.manager = DeviceManager.getInstance();
        this.ceaCapability = ceaCapability;
        this.ceaDeviceFactoryCallbackListener = getCallback(callback);
        this.customTransportManager = customTransportManager;
        this.uuid = null;
        this.applicationContext = applicationContext;
    }

    /**
     * Removing the listener first keeps a replaced transport from still delivering endpoints to
     * this factory. The old transport is not disconnected here, so a device built with it keeps
     * using it.
     */
    private void initCeaTransport(){
        Logger.LOGGER.debug("initCeaTransport: ");
        if(ceaTransport ==null){
            Logger.LOGGER.debug("initCeaTransport: no previous transport");
        }else{
            Logger.LOGGER.debug("initCeaTransport: previous transport exists");
            this.ceaTransport.removeListener(transportConnectionCallback);
        }
        ceaTransport =getCeaTransport();
        ceaTransport.addListener(transportConnectionCallback);
    }

    /**
     * Only endpoint discovery and errors cause any action; the appear, disconnect and connect
     * events are only logged.
     */
    public TransportListener transportConnectionCallback = new TransportListener() {
        @Override
        public void onEndpointFound(Endpoint endpoint) {
            Logger.LOGGER.debug("onEndpointFound: ");
            tryToBuildNewDeviceIfNeeded(endpoint);
        }

        @Override
        public void onEndpointDissappeared(List<String> list) {
            Logger.LOGGER.debug("onEndpointDissappeared: ");
        }

        @Override
        public void onConnect(Endpoint endpoint) {
            Logger.LOGGER.debug("onConnect: ");
        }

        @Override
        public void onDisconnect(CeaError ceaError) {
            Logger.LOGGER.debug("onDisconnect: ");

        }

        @Override
        public void onError(CeaError ceaError) {
            // Assumes ceaError is non-null. Its code and description go to the wrapper's onError,
            // which hands them to the caller.
            Logger.LOGGER.debug("onError:" + ceaError.getCode());
            ceaDeviceFactoryCallbackListener.onError(
                    new ListStatus(ceaError.getCode(), ceaError.getDescription()));
        }

        // Duplicate endpoints are filtered by URI through the manager. For a URI it already holds,
        // ceaGenericDevice stays null, so nothing is built and identify is skipped.
        private void tryToBuildNewDeviceIfNeeded(Endpoint endpoint) {
            if (endpoint == null) {
                Logger.LOGGER.debug("onEndpointFound: Endpoint null o not found");
                return;
            }
            CeaGenericDevice ceaGenericDevice = null;
            try {
                Logger.LOGGER.debug("tryToBuildNewDeviceIfNeeded: ");
                if (!manager.containsThisUri(endpoint.getUri())) {
                    Logger.LOGGER.debug("tryToBuildNewDeviceIfNeeded: new device found");
                    // The current transport is copied before initCeaTransport replaces the field.
                    // The new device therefore keeps the transport that found it, and the factory
                    // moves to a fresh one for the next endpoint.
                    Transport ceaTransport = DeviceFactory.this.ceaTransport;
                    CeaDeviceParameters ceaBuildParameters = new CeaDeviceParameters();
                    ceaBuildParameters.setEnvironment(DeviceFactory.this.getEnvironment());
                    ceaBuildParameters.setCommManager(ceaTransport);
                    ceaBuildParameters.setLocalAuth(DeviceFactory.this.packageName);
                    ceaBuildParameters.setEndpoint(endpoint);
                    ceaBuildParameters.setCeaSessionParameters(DeviceFactory.this.getSessionParameters());
                    ceaBuildParameters.setCallback(ceaDeviceFactoryCallbackListener);
                    ceaBuildParameters.setApplicationContext(applicationContext);

                    // The field buildParameters may still be null here if setBuildParameters was
                    // never called.
                    ceaGenericDevice = manager.getNewGenericdevice(ceaBuildParameters, buildParameters);
                    // Runs only after getNewGenericdevice returns normally; if it throws
                    // CeaConnectionException, the factory keeps the current transport.
                    initCeaTransport();
                }else{
                    Logger.LOGGER.debug("tryToBuildNewDeviceIfNeeded: device already found");
                }
                if (ceaGenericDevice != null) {
                    // Called only when a device was built for a new URI in this call.
                    ceaGenericDevice.identify();
                }
            } catch (CeaConnectionException e) {
                Logger.LOGGER.error(e, "onEndpointFound: Error while building generic device ");
            }
        }
    };

    /**
     * Each found device is stored in the manager with updateDevice before the caller's callback
     * runs. The callback is captured as given and called without null checks, so it must not be
     * null.
     */
    private IExtendedDeviceFactoryCallback getCallback(IDeviceFactoryCallback callback) {
        return new IExtendedDeviceFactoryCallback() {
            @Override
            public void onAltranDeviceFound(AltranDevice device, CeaDeviceAppearedSessionStatus status) {
                manager.updateDevice(device);
                Logger.LOGGER.trace("<<< onAltranDeviceFound(" + device + ", " + status + ")");
                callback.onAltranDeviceFound(device, status);
            }

            @Override
            public void onSmartAppsDeviceFound(CeaSmartAppsDevice device, CeaDeviceAppearedSessionStatus status) {
                manager.updateDevice(device);
                Logger.LOGGER.trace("<<< onSmartAppsDeviceFound(" + device + ", " + status + ")");
                callback.onSmartAppsDeviceFound(device, status);
            }

            @Override
            public void onDiscardThisDevice(CeaDevice device, CeaError ceaError) {
                Logger logger = Logger.LOGGER;
                // Assumes device and its connection are non-null. When the endpoint is null,
                // nothing is discarded or reported.
                logger.debug("onDiscardThisDevice : " + device.getCeaConnection().getEndpointUri());
                if (device.getCeaConnection().getEndpoint() != null) {
                    // Restart discovery unless the error code is 504
                    DeviceFactory.this.discardDevice(device, ceaError.getCode() != 504, null);
                    // Errors with the REQ_TOUT code are not forwarded. Any other error goes to the
                    // caller as a ListStatus whose single item is the endpoint id, such as one
                    // entry for the discarded device.
                    if (ceaError.getCode() != CEACommunicationsStatus.REQ_TOUT.getCode()) {
                        ListStatus statusError = new ListStatus(ceaError.getCode());
                        statusError.setErrors(ceaError.getErrors());
                        List<String> itemList = new ArrayList<>();
                        itemList.add(device.getCeaConnection().getEndpoint().getId());
                        statusError.setItems(itemList);
                        Logger.LOGGER.trace("<<< onError(" + statusError + ")");
                        callback.onError(statusError);
                    }
                }
            }

            @Override
            public void onError(ListStatus status) {
                Logger.LOGGER.trace("<<< onError(" + status + ")");
                callback.onError(status);
            }
        };
    }

    /**
     * Always asks for the transport to reconnect after a successful discard; the reconnect still
     * happens only for SMART_APPS.
     */
    public void discardDevice(CeaDevice ceaDevice, ICompletionCallback callback) {
        Logger.LOGGER.trace(">>> device: " + ceaDevice + ", callback: " + callback);
        discardDevice(ceaDevice, true, callback);
    }

    /**
     * Runs synchronously on the calling thread with no transport restart. callback is called
     * without a null check, so it is required here. A null device, connection or URI reports
     * SDK_ERROR instead.
     */
    public void discardDevice(Device device, ICompletionCallback callback) {
        Logger logger = Logger.LOGGER;
        logger.trace(">>> device: " + device + ", callback: " + callback);
        if (!(device == null || device.getCeaConnection() == null || device.getCeaConnection().getEndpointUri() == null)) {
            URI valueDevice = device.getCeaConnection().getEndpointUri();
            // The URI is read before discard so the manager entry is released under the same key
            // afterwards.
            device.getCeaConnection().discard();
            manager.releaseDevice(valueDevice);
            logger.trace("<<< result()");
            callback.result();
        } else {
            CEACommunicationsStatus status = CEACommunicationsStatus.SDK_ERROR;
            ListStatus listStatus = new ListStatus(status.getCode(), status.getDescription());
            logger.trace("<<< error(" + listStatus + ")");
            callback.error(listStatus);
        }
    }

    /**
     * Release the device on a background thread.
     * @param device device to discard
     * @param restartDiscover reconnect the CEA Transport after discarding (only for SMART_APPS)
     * @param callback callback with the result discard operation
     */
    public void discardDevice(CeaDevice device, boolean restartDiscover, ICompletionCallback callback) {
        Logger.LOGGER.trace(">>> device: " + device + ", restartDiscover: " + restartDiscover + ", callback: " + callback);

        Thread threadDiscardDevice = new Thread(new Runnable() {
            @Override
            public void run() {
                // A null device, connection or URI counts as success, unlike the synchronous
                // overload, which reports SDK_ERROR for the same input.
                if ((device == null) || (device.getCeaConnection() == null) || (device.getCeaConnection().getEndpointUri() == null)) {
                    if(callback != null) {
                        Logger.LOGGER.trace("<<< result()");
                        callback.result();
                    }
                } else {
                    // Read before discard, since the manager release in result() needs the URI the
                    // device had when the discard began.
                    final URI uriToDiscard = device.getCeaConnection().getEndpointUri();
                    device.discard(new ICompletionCallback() {
                        @Override
                        public void error(ListStatus listStatus) {
                            if (callback != null) {
                                Logger.LOGGER.trace("<<< error(" + listStatus + ")");
                                callback.error(listStatus);
                            }
                        }
                        @Override
                        public void result() {
                            // The manager entry is released only on success; when discard reports
                            // an error, the device stays registered.
                            manager.releaseDevice(uriToDiscard);
                            // The field is read when the discard completes. If stopDiscover has
                            // cleared it by then, the reconnect is skipped.
                            Transport transport = ceaTransport;
                            if ((ceaCapability == CeaCapability.SMART_APPS)
                                    && restartDiscover
                                    && (transport != null)) {
                                Logger.LOGGER.debug("run: rebuilding transport for factory");
                                // The reconnect has no caller callback, so its outcome is dropped;
                                // the caller's result below is sent whether or not the reconnect
                                // succeeds.
                                transport.connect(getTransportCompletionCallback(null));
                            }
                            if (callback != null) {
                                Logger.LOGGER.trace("<<< result()");
                                callback.result();
                            }
                        }
                    });
                }
            }
        });
        threadDiscardDevice.start();
    }

    public CeaDeviceBuildParameters getBuildParameters() {
        Logger.LOGGER.trace("<<< " + buildParameters);
        return buildParameters;
    }

    public <T extends BuildParameters> void setBuildParameters(T buildParameters) throws CeaDeviceBuilderParametersException {
        Logger.LOGGER.trace(">>> buildParameters: " + buildParameters);
        // Only SMART_APPS checks the concrete type. It throws before assignment, so the previous
        // value stays in place. Other capabilities rely on the cast below, which throws
        // ClassCastException for any other BuildParameters type.
        switch (ceaCapability) {
            case SMART_APPS:
                if (!(buildParameters instanceof CeaSmartAppsDeviceBuildParameters)) {
                    throw new CeaDeviceBuilderParametersException("Bad buildParameters");
                }
                break;
            default:
                break;
        }
        this.buildParameters = (CeaDeviceBuildParameters) buildParameters;
    }

    public CeaEnvironment getEnvironment() {
        Logger.LOGGER.trace("<<< " + environment);
        return environment;
    }

    public void setEnvironment(CeaEnvironment environment) {
        Logger.LOGGER.trace(">>> environment: " + environment);
        this.environment = environment;
    }

    public SessionConfig getSessionParameters() {
        // Built lazily on first use with auto-reconnect on and the current context, then cached.
        // Setting null through the setter makes the next call build a new default.
        if (sessionParameters == null) {
            sessionParameters = new SessionConfig();
            sessionParameters.setAutoReconnect(true);
            sessionParameters.setContext(applicationContext);
        }
        Logger.LOGGER.trace("<<< " + sessionParameters);
        return sessionParameters;
    }

    public void setSessionParameters(SessionConfig sessionParameters) {
        Logger.LOGGER.trace(">>> sessionParameters: " + sessionParameters);
        this.sessionParameters = sessionParameters;
    }

    public String getPackageName() {
        Logger.LOGGER.trace("<<< " + packageName);
        return packageName;
    }

    public void setPackageName(String packageName) {
        Logger.LOGGER.trace(">>> packageName: " + packageName);
        this.packageName = packageName;
    }

    public Context getApplicationContext() {
        return this.applicationContext;
    }

    public void setApplicationContext(Context applicationContext) {
        Logger.LOGGER.trace(">>> applicationContext: " + applicationContext);
        this.applicationContext = applicationContext;
    }

    /**
     * Returns this for chaining. The new capability only affects the transport medium the next
     * time a transport is created, and affects which devices discover releases.
     */
    public DeviceFactory setCeaCapability(CeaCapability capability) {
        Logger logger = Logger.LOGGER;
        logger.trace(">>> ceaCapability: " + capability);
        this.ceaCapability = capability;
        logger.trace("<<< " + this);
        return this;
    }

    public void discover(ICompletionCallback callback) {
        Logger.LOGGER.trace(">>> callback: " + callback);
        // checkConnectedDevice receives both the caller's callback and the wrapper listener, and
        // handles the connected case itself; this method then starts nothing.
        if (manager.checkConnectedDevice(ceaCapability, callback, ceaDeviceFactoryCallbackListener)) {
            Logger.LOGGER.trace("<<< ");
        } else {
            // Existing devices of this capability are released before a new discovery is started.
            manager.releaseAllDevicesWithThisCapability(ceaCapability);
            executeDiscover(callback);
        }
    }

    /**
     * uinList is only logged and has no effect; this overload behaves like discover(callback).
     */
    @Deprecated
    public void discover(String[] uinList, ICompletionCallback callback) {
        Logger logger = Logger.LOGGER;
        logger.trace(">>> filters: " + Arrays.toString(uinList) + ", callback: " + callback);
        if (manager.checkConnectedDevice(ceaCapability, callback, ceaDeviceFactoryCallbackListener)) {
            Logger.LOGGER.trace("<<< ");
        } else {
            manager.releaseAllDevicesWithThisCapability(ceaCapability);
            executeDiscover(callback);
        }
    }

    private void executeDiscover(@Nullable ICompletionCallback callback) {
        // A transport and listener are created only when none exists, so repeated discover calls
        // reuse the current transport.
        if(ceaTransport ==null)
            initCeaTransport();

        // The field is read when the thread runs, not when it starts. If stopDiscover clears it in
        // between, the NullPointerException is logged and the callback gets an SDK_ERROR.
        Thread thread = new Thread(() -> {
            try {
                // The callback is adapted inside the worker thread so that both the transport's
                // result and the NullPointerException path report to the same caller callback.
                ResultCallback resultCallback = getTransportCompletionCallback(callback);
                ceaTransport.connect(resultCallback);
            } catch (NullPointerException e) {
                Logger.LOGGER.warn(e, "executeDiscover: NullPointerException");

                if(ceaTransport ==null) {
                    Logger.LOGGER.trace("executeDiscover: ceaTransport is null");
                }
                if (callback != null) {
                    CEACommunicationsStatus status = CEACommunicationsStatus.SDK_ERROR;
                    ListStatus listStatus = new ListStatus(status.getCode(), status.getDescription());
                    Logger.LOGGER.trace("<<< error(" + listStatus + ")");
                    callback.error(listStatus);
                }
            }
        });
        thread.start();
    }

    @NotNull
    private ResultCallback getTransportCompletionCallback(@Nullable ICompletionCallback callback) {
        return new ResultCallback() {
            @Override
            public void error(CeaError ceaError) {
                if (callback != null) {
                    ListStatus listStatus = new ListStatus(ceaError.getCode());
                    Logger.LOGGER.trace("<<< error(" + listStatus + ")");
                    callback.error(listStatus);
                }
            }

            @Override
            public void result() {
                if (callback != null) {
                    Logger.LOGGER.trace("<<< result()");
                    callback.result();
                }
            }
        };
    }

    @NotNull
    private Transport getCeaTransport() {
        // When customTransportManager is set, it is returned unchanged without checking the uuid
        // or brand.
        Transport transport = customTransportManager;
        if (transport == null) {
            TransportFactory.Medium medium = getMedium(ceaCapability);
            Logger.LOGGER.debug("getCeaTransport: get new transport from factory");
            if (uuid != null) {
                try {
                    TransportFactory factory = new TransportFactory();
                    // Look up the factory's createTransportWithUuid(medium, uuid, context) method
                    Method method = TransportFactory.class.
                            getDeclaredMethod("createTransportWithUuid", TransportFactory.Medium.class,String.class, Context.class);
                    // Make the method accessible if private
                    method.setAccessible(true);
                    // Get the transport for the custom uuid
                    transport = (Transport) method.invoke(factory, medium, uuid, this.applicationContext);
                    // If the previous transport is null,get the default transport
                    if (transport == null) {
                        Logger.LOGGER.debug("getCeaTransport: ceaTransport is null getting transport with custom uuid");
                        // Both the null result and any exception from the reflective call fall
                        // back to the same plain createTransport(medium, brand, context) call.
                        transport = new TransportFactory().createTransport(medium,brand, this.applicationContext);
                    }
                } catch (Exception e) {
                    //On exception get the default transport
                    Logger.LOGGER.debug("getCeaTransport: Exception getting transport with custom uuid");
                    transport = new TransportFactory().createTransport(medium,brand, this.applicationContext);
                }
            } else {
                transport = new TransportFactory().createTransport(medium,brand, this.applicationContext);
            }
        }
        return transport;
    }

    /**
     * It is synchronized only against itself, since no other method here takes the lock, so
     * concurrent discover or discard threads are not excluded.
     */
    public synchronized void stopDiscover(ICompletionCallback callback) {
        Logger.LOGGER.trace(">>> callback: " + callback);
        if (ceaCapability == CeaCapability.SMART_APPS) {
            manager.stopDiscoverCeaSmartAppsDevices();
        }

        if(ceaTransport !=null) {
            // The listener is removed before disconnecting, so endpoints that arrive during
            // shutdown no longer build devices.
            ceaTransport.removeListener(transportConnectionCallback);

            ceaTransport.disconnect(new ResultCallback() {
                @Override
                public void error(CeaError ceaError) {
                    if (callback != null) {
                        ListStatus listStatus = new ListStatus(ceaError.getCode());
                        Logger.LOGGER.trace("<<< error(" + listStatus + ")");
                        callback.error(listStatus);
                    }
                }

                @Override
                public void result() {
                    if(callback != null) {
                        Logger.LOGGER.trace("<<< result()");
                        callback.result();
                    }
                }
            });
            // Discovery is cancelled right after disconnect is requested, without waiting for its
            // callback.
            ceaTransport.cancelDiscovery();
        }else{
            // With no transport, there is nothing to stop, and success is reported at once.
            if (callback != null) {
                Logger.LOGGER.trace("<<< result()");
                callback.result();
            }
        }
        // Clearing the field makes the next discover create a fresh transport through
        // initCeaTransport.
        this.ceaTransport =null;
    }

    private TransportFactory.Medium getMedium(CeaCapability ceaCapability) {
        // SMART_APPS and the fallback branch both map to BT; IP is returned only when the ordinal
        // equals the value tested below.
        if (ceaCapability == CeaCapability.SMART_APPS) {
            return TransportFactory.Medium.BT;
        } else if (ceaCapability.ordinal() == 9393) {
            return TransportFactory.Medium.IP;
        } else {
            return TransportFactory.Medium.BT;
        }
    }
}
