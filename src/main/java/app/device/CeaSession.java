/*
 * Wraps an inner session built from a client name, endpoint, transport and session settings, and
 * exposes connect, request and teardown calls on it. The constructor registers connectionListener
 * and dataListener on the inner session. Those listeners keep the volatile connected flag and
 * route connect responses, errors and raw data to connectCallback, with errorListener getting
 * errors only when no connect callback is set. Request methods call checkSession first, which
 * throws once discarded or while an existing session's transport is down, then either delegate or
 * report NOT_FOUND to the callback. After discard, session and endpoint are null and most calls do
 * nothing or throw.
 */
package app.device;

import com.obreno.cd2.careasyapps.CeaEnvironment;
import com.obreno.cd2.careasyapps.devices.CeaDeviceIdentificator;
import com.obreno.cd2.careasyapps.devices.CeaDeviceType;
import com.obreno.cd2.careasyapps.status.CEACommunicationsStatus;

import java.net.URI;

import app.config.foundation.core.logging.Logger;
import app.cea.endpoint.Endpoint;
import app.cea.session.AltranDataListener;
import app.cea.session.ExpiryCallback;
import app.cea.session.SessionCallbacks;
import app.cea.session.SessionConfig;
import cea.session.transport.RequestCallback;
import transport.core.Transport;
import app.bluetooth.transport.connection.BluetoothTransport;
import app.sdk.core.device.status.CeaConnectionException;
import app.device.status.CeaStatusResult;

public class CeaSession {

    public Endpoint endpoint;
    public app.cea.session.CeaSession session;
    public Transport transport;
    /**
     * Stays null until setDeviceId; getDeviceId maps null to an empty string.
     */
    public String deviceId;

    public SessionConfig sessionParameters;
    public ErrorListener errorListener;
    public CeaEnvironment environment;
    /**
     * Created by setDeviceId; while null, getDeviceType returns UNKNOWN_DEVICE, setSoftwareVersion
     * does nothing and getSoftwareVersion returns null.
     */
    public CeaDeviceIdentificator identificator;
    /**
     * Set by connectEndpoint and kept until clearConnectCallback, so it also receives errors and
     * raw data that arrive long after the connect.
     */
    public RequestCallback connectCallback;
    /**
     * Written from session callbacks and read by callers. It is set on connect responses and on
     * any incoming data, and cleared when a connect starts, on errors and by discard.
     */
    public volatile boolean connected;

    /**
     * Only discard sets this and nothing here clears it, so a discarded instance cannot be reused:
     * disconnect returns early and checkSession always throws.
     */
    public boolean discarded;

    public SessionCallbacks connectionListener = new SessionCallbacks() {

        @Override
        public void onDiscoverStarted() {
            Logger.LOG.debug("discoverStarted: ");
        }

        @Override
        public void onEndpointFound(Endpoint endpoint) {
            Logger.LOG.debug("onEndpointFound: ");
        }

        @Override
        public void onConnect() {
            Logger.LOG.debug("onConnect: ");
        }

        @Override
        public void onConnectResponse(String v) {
            Logger.LOG.debug("onConnect response: " + v);
            // Marks the session connected before notifying, so a callback that checks isConnected
            // sees true.
            connected = true;
            if (connectCallback != null) {
                connectCallback.success(v, new CeaStatusResult(CEACommunicationsStatus.OK), null);
            }
        }

        @Override
        public void onError(CeaError error) {
            Logger.LOG.debug("onError: ");
            // Cleared before forwarding so handlers see isConnected false; the error goes to
            // connectCallback if set, otherwise to errorListener, never to both.
            connected = false;
            if (connectCallback != null) {
                connectCallback.error(error);
            } else if (errorListener != null) {
                errorListener.onError(error);
            }
        }
    };

    public AltranDataListener dataListener = new AltranDataListener() {
        @Override
        public void onAltranData(byte[] data) {
            // Any incoming raw data counts as a live connection, even without a prior connect
            // response.
            connected = true;
            if (connectCallback != null) {
                connectCallback.onAltranData(data);
            }
        }
    };

    public CeaSession(CeaEnvironment environment, Transport transport, String clientName,
                      Endpoint endpoint, SessionConfig sessionParameters) throws CeaConnectionException {
        this.environment = environment;
        this.endpoint = endpoint;
        this.transport = transport;
        this.sessionParameters = sessionParameters;
        // Constructing the inner session may throw CeaConnectionException, which this constructor
        // passes on; the two listeners attached next are the only path by which connected and
        // connectCallback are fed.
        this.session = new app.cea.session.CeaSession(clientName, endpoint, transport, sessionParameters);
        this.session.addConnectionCallback(connectionListener);
        this.session.setAltranCallback(dataListener);
    }

    public CeaEnvironment getEnvironment() {
        return environment;
    }

    public void setEnvironment(CeaEnvironment environment) {
        this.environment = environment;
    }

    public SessionConfig getSessionParameters() {
        return sessionParameters;
    }

    /**
     * Sends the new settings through the inner session and returns its result; the
     * sessionParameters field keeps the constructor value, so getSessionParameters still returns
     * the old settings. Without a session it returns a NOT_FOUND error instead of throwing.
     */
    public CeaError setSessionParameters(SessionConfig ceaSessionParameters) {
        Logger.LOG.debug("setCeaSessionParameters: ");
        if (session != null) {
            return session.trySendMessage(ceaSessionParameters);
        }
        return new CeaError(CEACommunicationsStatus.NOT_FOUND);
    }

    public void setSessionObserver(ExpiryCallback expiryCallback) {
        if (session != null) {
            // Ignored when there is no session, for example after discard.
            session.setSessionStateCallback(expiryCallback);
        }
    }

    public ErrorListener getErrorListener() {
        return errorListener;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public Endpoint getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(Endpoint endpoint) {
        this.endpoint = endpoint;
    }

    public CeaDeviceType getDeviceType() {
        Logger.LOG.debug("getDeviceIdentification: ");
        if (identificator != null) {
            return identificator.getIdentity();
        } else {
            return CeaDeviceType.UNKNOWN_DEVICE;
        }
    }

    public void setSoftwareVersion(String version) {
        Logger.LOG.debug("setSoftwareVersion: " + version);
        if (identificator != null) {
            identificator.setSoftwareVersion(version);
        }
    }

    public String getSoftwareVersion() {
        Logger.LOG.debug("getSoftwareVersion: ");
        if (identificator != null) {
            return identificator.getSoftwareVersion();
        }
        return null;
    }

    public URI getEndpointUri() {
        if (endpoint != null) {
            return endpoint.getUri();
        }
        return null;
    }

    public Transport getTransport() {
        return transport;
    }

    public String getDeviceId() {
        if (deviceId != null)
            return deviceId;
        return "";
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        // A new identificator replaces the old one on each call, so a software version set before
        // this call is not carried over by this code; session is used without a null check, so
        // this needs a live session.
        identificator = new CeaDeviceIdentificator(deviceId);
        session.setClientName(deviceId);
    }

    /***********
     * Network *
     ***********/
    public void disconnect(RequestCallback callback, boolean notify) {
        // After discard this returns without calling the callback, so a caller waiting on it gets
        // no reply.
        Logger.LOG.debug("disconnect: ");
        if (discarded) {
            return;
        }
        if (session != null) {
            session.disconnectSession(callback, notify);
        }
    }

    /*********************
     * Transport methods *
     *********************/
    public void set(String path, RequestCallback callback, boolean notify, byte[] data) throws CeaConnectionException {
        Logger.LOG.debug("set: ");
        // Throws before anything is sent; the NOT_FOUND callback branch below is reached only when
        // session is null but discard was never called, since a discarded instance already fails
        // here.
        checkSession();
        if (session != null) {
            session.sendSetRequest(path, callback, notify, data);
        } else {
            callback.error(new CeaError(CEACommunicationsStatus.NOT_FOUND));
        }
    }

    /**
     * Same as the four-argument set with a null payload.
     */
    public void set(String path, RequestCallback callback, boolean notify) throws CeaConnectionException {
        set(path, callback, notify, null);
    }

    public void get(String path, RequestCallback callback) throws CeaConnectionException {
        Logger.LOG.debug("get: ");
        checkSession();
        if (session != null) {
            session.sendGetRequest(path, callback);
        } else {
            callback.error(new CeaError(CEACommunicationsStatus.NOT_FOUND));
        }
    }

    public void setSimple(String path, RequestCallback requestCallback) throws CeaConnectionException {
        // A set without notification and without payload.
        this.set(path, requestCallback, false);
    }

    public void unsubscribe(String path, RequestCallback callback) throws CeaConnectionException {
        Logger.LOG.debug("unsubscribe: ");
        checkSession();
        if (session != null) {
            session.sendUnsubscribeRequest(path, callback);
        } else {
            callback.error(new CeaError(CEACommunicationsStatus.NOT_FOUND));
        }
    }

    public void send(byte[] data) {
        // Skips checkSession, so it neither throws after discard nor reports anything; data is
        // dropped when there is no session.
        if (session != null) {
            session.sendAltranData(data);
        }
    }

    public void subscribe( String path, RequestCallback callback) throws CeaConnectionException {
        Logger.LOG.debug("subscribe: ");
        checkSession();
        if (session != null) {
            session.sendSubscribeRequest(path, callback);
        } else {
            callback.error(new CeaError(CEACommunicationsStatus.NOT_FOUND));
        }
    }

    /**********
     * Status *
     **********/
    public boolean isReady() {
        // Reports the inner transport link, while isConnected reports the flag kept by the
        // listeners; the two can differ, for example transport up while a connect is still
        // pending.
        if (session != null) {
            return session.isTransportConnected();
        }
        return false;
    }

    public boolean isConnected() {
        return session != null && connected;
    }

    /**
     * Same result as isSessionPresent; both return a boxed Boolean that is never null.
     */
    public Boolean hasSession() {
        return session != null;
    }

    public Boolean isSessionPresent() {
        return session != null;
    }

    // Connect to the current endpoint
    public void connectEndpoint(RequestCallback callback) {
        Logger.LOG.debug("connectEndpoint: ");
        // Stored before the null check; with no session the connect is only logged and the
        // callback is not called from here.
        connectCallback = callback;
        if (session != null) {
            // Cleared before any response, so isConnected stays false while the connection is
            // still pending.
            connected = false;
            session.connectTo(endpoint);
        } else {
            Logger.LOG.debug("connectEndpoint: null ceaSession");
        }
    }

    public void clearConnectCallback() {
        // Afterwards errors go to errorListener and raw data reaching dataListener is no longer
        // forwarded.
        connectCallback = null;
    }

    public void setDataListener(AltranDataListener dataListener) {
        if (session != null) {
            // Passes the listener to the inner session with the same setter the constructor used
            // for dataListener; this class's dataListener field is not changed.
            session.setAltranCallback(dataListener);
        }
    }

    public boolean isSessionActive() {
        return session != null && session.isOpen();
    }

    public boolean isSessionRunning() {
        return session != null && session.isOpening();
    }

    public int getSessionState() {
        // Uses the inner channel id as the state value, or 0 without a session.
        if (session != null) {
            return session.getChannelId();
        }
        return 0;
    }

    // Throws when discarded or when an existing session has no connected transport
    public final void checkSession() throws CeaConnectionException {
        // With discarded false and session null this passes, leaving the NOT_FOUND callback branch
        // of each request method to handle it; with a session whose transport is down it throws.
        if (discarded || (session != null && !session.isTransportConnected())) {
            throw new CeaConnectionException(CEACommunicationsStatus.NOT_FOUND.getDescription(), new CeaStatusResult(CEACommunicationsStatus.NOT_FOUND));
        }
    }

    public void closeTransportIfIdle() {
        // Acts only when a session exists and is not open; with no session, for example after
        // discard, the transport is left alone.
        if (session != null && !session.isOpen()) {
            if (transport != null) {
                transport.startListening();
            }
        }
    }

    public void discard() {
        Logger.LOG.debug("discard: ");
        // Set first, so disconnect and checkSession refuse work from this point even if the
        // teardown below throws.
        discarded = true;

        // A Bluetooth transport is torn down in a fixed order: start discovery, clear pending
        // messages, disconnect, resume listening, then cancel discovery.
        if (transport instanceof BluetoothTransport) {
            transport.startDiscovery();
            Logger.LOG.debug("discard transport ");
            if (session != null) {
                session.clearAllPendingMessages();
            }
            transport.disconnect(null);
            transport.startListening();
            transport.cancelDiscovery();
            session = null;
            connected = false;
        } else {
            Logger.LOG.debug("discard transport for connection");
            if (transport != null) {

                // This branch only drops the reference and does not disconnect the transport; when
                // transport is already null, session and connected are left as they are.
                transport = null;
                if (session != null) {
                    session.clearAllPendingMessages();
                }
                session = null;
                connected = false;
            }
        }
        // Cleared in both branches, so getEndpointUri returns null afterwards.
        endpoint = null;
    }

    public final String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Two lowercase hex digits per byte, for example {0x0A, (byte) 0xFF} gives 0aff; a
            // negative byte prints as its unsigned value.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
