/*
 * Runs one protocol session over a Transport: it sends GET, SET, SUBSCRIBE, UNSUBSCRIBE and close
 * requests, tracks each until a reply arrives, and routes replies to the callbacks of each
 * request. Outgoing messages go through processAndSendMessage, which lets the current SessionState
 * vet them, stores them in pendingMessages by id, restarts the heartbeat timer and hands them to
 * the FrameParser. Incoming frames come back through MessageHandler to processReceivedMsg, which
 * matches them by id against pendingMessages. That map is the shared state: transient requests
 * leave it on reply, timeout or disconnect, while accepted subscriptions stay as SUBSCRIPTION_DONE
 * entries so later notifications with their id still match. Subscriptions are saved through
 * SessionDataStore while the session is open and restored by onConnect, and transport events move
 * the session between Reset, Reconnect and Closed states.
 */
package app.cea.session;

import app.config.foundation.core.logging.Logger;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import app.bluetooth.transport.connection.ServiceUuids;
import app.device.CarDataUtils;
import app.device.CeaError;
import app.device.ListStatus;
import app.session.states.ClosedState;
import app.session.states.ReconnectState;
import app.session.states.ResetState;
import app.session.states.SessionException;
import app.session.states.SessionState;
import app.session.storage.SessionData;
import app.session.storage.SessionDataStore;

import cea.session.transport.InvalidMessageException;
import cea.session.transport.JsonArrayPayload;
import cea.session.transport.ListenerRegistry;
import cea.session.transport.RequestCallback;
import cea.session.transport.SessionMessage;

import com.obreno.cd2.careasyapps.devices.ICompletionCallback;
import com.obreno.cd2.careasyapps.kernel.session.messages.CeaSessionMsgCategory;
import com.obreno.cd2.careasyapps.kernel.session.messages.CeaSessionMsgType;
import com.obreno.cd2.careasyapps.kernel.session.states.CeaSessionStateKey;
import com.obreno.cd2.careasyapps.status.CEACommunicationsStatus;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;

import transport.core.ResultCallback;
import app.vehicle.bluetooth.provider.ConnectionController;
import transport.core.Transport;
import transport.core.TransportListener;
import transport.framing.FrameListener;
import transport.framing.FrameParser;

import app.cea.endpoint.Endpoint;
import app.device.status.CeaStatusResult;

/**
 * Acts as a TransportListener for connect, disconnect and error events, and owns the
 * MessageHandler that the frame layer calls for each parsed frame.
 */
public class CeaSession implements TransportListener {

    public final static String PROTOCOL_NAME =  "cea";

    /**
     * Id that processReceivedMsg treats as a close-session message when no pending message has
     * that id; it is matched by plain string equality.
     */
    private final static String CLOSE_SESSION_ID = "FFFFFFFF-FFFF-FFFF-FFFF-FFFFFFFFFFFF";
    /**
     * Request body shared by the connection message and the heartbeat: a GET of supported versions
     * with an empty value.
     */
    private final static String VERSIONS_QUERY_EMPTY = "[{\"CEA.Protocol.SupportedVersions\":\"\"}]";
    private final static String VERSIONS_QUERY_DEFAULT = "[{\"CEA.Protocol.SupportedVersions\":\"\"}]";
    /**
     * Used by connectionMsgCallback when a successful reply has no body; "$version" is replaced
     * with deviceSession.getVersion(), which setClientName sets.
     */
    private final static String VERSION_QUERY_TEMPLATE = "[{\"CEA.Protocol.SupportedVersions\":\"$version\"}]";
    /**
     * Largest raw block attached to one outgoing message; a 9000-byte payload goes out as 4000,
     * 4000 and 1000 bytes in three messages.
     */
    private final static int CHUNK_SIZE = 4000;

    /**
     * Id of heartbeat replies; only a reply with this id and a non-200 status is acted on, raising
     * a heartbeat-timeout error on the transport.
     */
    private final static String HEARTBEAT_ID = "00000000-0000-0000-0000-000000000001";

    private Transport transport;

    /**
     * Frame layer bound to the same transport; it sends session messages and raw bytes, and passes
     * parsed incoming frames to the listener from createMessageHandler.
     */
    private FrameParser msgSender;
    private SessionConfig environment;
    /**
     * Session identity written into each outgoing SessionMessage (address, sequence, source and
     * destination ids, client id, version, subscriptions); saveSession persists it.
     */
    private SessionInfo2 deviceSession;

    /**
     * The notify methods iterate over a clone of this list, so a callback may add or remove
     * callbacks while being notified without breaking the loop.
     */
    private ArrayList<SessionCallbacks> connectionCallbacks;

    /**
     * Requests waiting for a reply keyed by message id, plus accepted subscriptions kept as
     * SUBSCRIPTION_DONE entries keyed by subscription id.
     */
    private Map<String, SessionMessage> pendingMessages = new ConcurrentHashMap<>();

    /**
     * Decides through processOutputMessage whether a message may go out (throwing SessionException
     * to refuse it) and reacts to incoming ones; starts as ResetState.
     */
    private SessionState sessionState;

    private SessionDataStore sessionStore;

    /**
     * Receives bytes from MessageHandler.onRawData; when null that data is only logged.
     */
    private AltranDataListener rawDataCallback;

    /**
     * Heartbeat message whose timer each send restarts; null when no heartbeat has been launched
     * or after cancelHeartbeat.
     */
    private SessionMessage heartbeatMsg;

    /**
     * Remainder of the raw payload given to sendSetRequest, consumed CHUNK_SIZE bytes per message
     * by processAndSendMessage; a later sendSetRequest with raw data replaces it.
     */
    private ByteBuffer pendingPayload;

    /**
     * Only sendSessionClose reads this, calling onExpired.
     */
    private ExpiryCallback sessionStateCallback;

    public CeaSession(String deviceAddress,
                      Endpoint endpoint,
                      Transport transport,
                      SessionConfig environment){

        Logger.LOG.debug("CeaSession:");
        this.transport = transport;
        // The session registers as a transport listener before the frame layer is built, so it
        // receives connect and disconnect events for this transport.
        this.transport.addListener(this);
        this.msgSender = new FrameParser(this.transport, createMessageHandler());
        this.environment = environment;

        // deviceSession must exist before buildEndpointKey and buildConnectionUrl run, because
        // both read its sequence and address.
        deviceSession = new SessionInfo2(environment,  deviceAddress);
        deviceSession.setSessionKey(endpoint);
        deviceSession.setSourceId(buildEndpointKey(endpoint));
        deviceSession.setDestinationId(buildConnectionUrl());

        connectionCallbacks = new ArrayList<>();
        // A new session starts in ResetState; onConnect can switch it to ReconnectState when a
        // stored session is found.
        sessionState = new ResetState(this);

        // Stored sessions live under the app's cache directory and are keyed by the endpoint
        // address.
        sessionStore = new SessionDataStore(environment.getContext().getCacheDir().getAbsolutePath());
    }

    /* Public methods */

    public SessionState getSessionState() {
        return sessionState;
    }

    /**
     * Public so other code, such as the state objects given this session, can move it between
     * states; the key is logged first, so state must not be null.
     */
    public void setSessionState(SessionState state) {
        Logger.LOG.debug("setCeaSessionState: " + state.getStateKey());
        sessionState =  state;
    }

    /**
     * Backed by an ArrayList, so adding a callback twice notifies it twice, and each removal drops
     * one occurrence.
     */
    public void addConnectionCallback(SessionCallbacks connectionCallback) {
        Logger.LOG.debug("addCeaSessionConnectionCallback: " + connectionCallbacks.size());
        connectionCallbacks.add(connectionCallback);
    }

    public void removeConnectionCallback(SessionCallbacks connectionCallback) {
        Logger.LOG.debug("removeCeaSessionConnectionCallback: " + connectionCallbacks.size());
        connectionCallbacks.remove(connectionCallback);
    }

    public void setAltranCallback(AltranDataListener rawDataCallback) {
        this.rawDataCallback = rawDataCallback;
    }

    public void setSessionStateCallback(ExpiryCallback sessionStateCallback){
        Logger.LOG.debug("Set ceaSessionStateCallback");
        this.sessionStateCallback = sessionStateCallback;
    }

    /* Callback methods */

    private void notifyConnectionSuccess(String sessionId, CeaStatusResult result) {
        // The controller is told first, then each callback gets onConnectResponse; the sessionId
        // argument carries the JSON body or version template chosen by connectionMsgCallback.
        ConnectionController.sessionConnected();
        ArrayList<SessionCallbacks> tmp = (ArrayList<SessionCallbacks>)connectionCallbacks.clone();
        for (SessionCallbacks callback : tmp) {
            callback.onConnectResponse(sessionId);
        }
    }

    private void notifyConnectionError(CeaError ceaError) {
        // Called for transport errors, frame-layer errors and a failed connection message, fanning
        // the same CeaError out to every registered callback.
        ArrayList<SessionCallbacks> tmp = (ArrayList<SessionCallbacks>)connectionCallbacks.clone();
        for (SessionCallbacks callback : tmp) {
            callback.onError(ceaError);
        }
    }

    @VisibleForTesting
    protected FrameListener createMessageHandler() {
        // Returned handler keeps a reference to this session and forwards frame events to its
        // private methods.
        return new MessageHandler(this);
    }

    private void processReceivedMsg(SessionMessage receivedMessage) throws SessionException {
        // Subscription notifications carry the subscription's id, so they find the
        // SUBSCRIPTION_DONE entry here; ids matching nothing fall through to the close and
        // heartbeat checks, and any other message is dropped.
        SessionMessage pendingMessage = pendingMessages.get(receivedMessage.getId());
        if (pendingMessage != null) {

            // Ignore notifications received while unsubscribing
            if ((pendingMessage.getCategory() == CeaSessionMsgCategory.UNSUBSCRIBE) &&
                (receivedMessage.getPayload() != null) &&
                (receivedMessage.getPayload().getType() == CeaSessionMsgType.NOTIFY)) {
                // An unsubscribe request reuses the subscription's id, so notifications arriving
                // before its reply find the UNSUBSCRIBE entry and are discarded here.
                Logger.LOG.debug("processReceivedMsg: Received notify while unsubscribing");
                return;
            }

            // Stop timer of message replay
            pendingMessage.stopTimer();

            // Handle unexpected messages received, remove pending message
            handleUnexpectedReply(receivedMessage, pendingMessage);

            // Mark subscription as done
            onSubscribeAccepted(receivedMessage, pendingMessage);

            // Check to see if input message is acknowledged
            if (pendingMessage.isAcknowledged()) {
                // The ack flag is copied from the request so the state handler sees the reply as
                // acknowledged; sendSetRequest sets it when an acknowledged SET is sent before the
                // session is open.
                receivedMessage.setAcknowledged(true);
            }

            // Ask the session state handler about actions to perform
            sessionState.processInputMessage(receivedMessage);

            // Check if there is any pending message to send
            if (pendingPayload != null && pendingPayload.remaining() > 0 &&
                    receivedMessage.getPayload() != null &&
                    receivedMessage.getPayload().getBody() != null &&
                    receivedMessage.getPayload().getStatus() == 200 &&
                    pendingMessage.hasRawData()) {
                // Don't notify yet, continue with multi-payload transfer
                processAndSendMessage(pendingMessage);
                // With 9000 raw bytes the first reply (status 200 with a body) triggers the second
                // 4000-byte chunk, the second triggers the last 1000 bytes, and only the third
                // reply reaches the caller's callbacks.
                return;
            }

            // Notify the message final destination
            if (pendingMessage.getCallbacks() != null) {
                // Check the reply carries a payload
                if (receivedMessage.getPayload() != null) {
                    // A reply with a payload but no body still reports success, with a null JSON
                    // string.
                    String jsonBody = receivedMessage.getPayload().getBody() != null ?
                            receivedMessage.getPayload().getBody().toString() : null;

                    // Handle subscription exceptions
                    if ((pendingMessage.getCategory() == CeaSessionMsgCategory.SUBSCRIPTION_DONE) &&
                            (receivedMessage.getPayload().getStatus() == CEACommunicationsStatus.CONFLICT.getCode())) {
                        // No notification on duplicated subscription exception
                    } else if ((pendingMessage.getCategory() == CeaSessionMsgCategory.SUBSCRIPTION_DONE) &&
                            (receivedMessage.getPayload().getType() == CeaSessionMsgType.REPLY) &&
                            (receivedMessage.getPayload().getStatus() == CEACommunicationsStatus.OK.getCode())) {
                        // Notify success reply of unsubscription without body
                        pendingMessage.getCallbacks().success(null, new CeaStatusResult(receivedMessage.getPayload().getStatus()), receivedMessage.getRawData());
                    } else {
                        // Notify message to Client
                        pendingMessage.getCallbacks().success(jsonBody, new CeaStatusResult(receivedMessage.getPayload().getStatus()), receivedMessage.getRawData());
                    }
                }
                else {
                    // A matched reply with no payload at all is reported to the request's
                    // callbacks as a BAD_REQ error.
                    pendingMessage.getCallbacks().error(new CeaError(CEACommunicationsStatus.BAD_REQ));
                }
            }
        }
        else if ((receivedMessage.getId() != null) && CLOSE_SESSION_ID.equals(receivedMessage.getId())) {
            Logger.LOG.debug("processReceivedMsg: received close message");
            // The pending CLOSE_SESSION request is looked up before the state handles the close,
            // and its callbacks get success with an empty body and status 200.
            SessionMessage closeMessage = findCloseSessionMessage();
            sessionState.processInputMessage(receivedMessage);
            if ((closeMessage != null)) {
                closeMessage.getCallbacks().success("", new CeaStatusResult(200), null);
            }
        }
        else if ((HEARTBEAT_ID.equals(receivedMessage.getId())) &&
                (receivedMessage.getPayload() != null) &&
                (receivedMessage.getPayload().getStatus() != 200)) {
            // A failed heartbeat becomes an HB_TOUT error carrying the received status and is
            // raised on the transport rather than to request callbacks; heartbeat replies with
            // status 200 are ignored.
            int statusCode = receivedMessage.getPayload().getStatus();
            Logger.LOG.debug("processReceivedMsg: heartbeat message error: " + statusCode);
            CeaError ceaError = new CeaError(CEACommunicationsStatus.HB_TOUT);
            ceaError.addError(new CeaStatusResult(statusCode));
            transport.notifyError(ceaError);
        }
    }

    // Mark the original message as subscription done, so it is not released when result is received
    private void onSubscribeAccepted(SessionMessage receivedMessage, SessionMessage pendingMessage)  {
        // Only an OK REPLY to a SUBSCRIBE promotes it; the entry is put back under the same id so
        // handleUnexpectedReply, which leaves OK subscribe replies alone, and this step both keep
        // it pending for later notifications.
        if ((pendingMessage.getCategory() == CeaSessionMsgCategory.SUBSCRIBE) &&
            (receivedMessage.getPayload() != null) &&
            (receivedMessage.getPayload().getType() == CeaSessionMsgType.REPLY) &&
            (receivedMessage.getPayload().getStatus() == CEACommunicationsStatus.OK.getCode())) {
            pendingMessage.setCategory(CeaSessionMsgCategory.SUBSCRIPTION_DONE);
            pendingMessages.put(pendingMessage.getId(), pendingMessage);
            // Add subscription and save session
            SubscriptionData subscriptionData = new SubscriptionData(pendingMessage.getId(), pendingMessage.getPayload().toString());
            deviceSession.addSubscription(subscriptionData);
            saveSession();
        }
    }

    private void handleUnexpectedReply(SessionMessage receivedMessage, SessionMessage pendingMessage)  {
        // Removes the entry for any REPLY to a non-SUBSCRIBE request, including a
        // SUBSCRIPTION_DONE entry, and for any non-OK reply to a SUBSCRIBE; NOTIFY messages to
        // SUBSCRIPTION_DONE entries match neither case, so those entries survive.
        if (((pendingMessage.getCategory() != CeaSessionMsgCategory.SUBSCRIBE) &&
                (receivedMessage.getPayload() != null) &&
                (receivedMessage.getPayload().getType() == CeaSessionMsgType.REPLY)) ||
            ((pendingMessage.getCategory() == CeaSessionMsgCategory.SUBSCRIBE) &&
                (receivedMessage.getPayload() != null) &&
                (receivedMessage.getPayload().getStatus() != CEACommunicationsStatus.OK.getCode())))  {
            // Removal stops the timer and releases the message; the branches below may put the
            // same object back under an id.
            removePendingMessage(receivedMessage);

            // Check case of duplicated subscription
            if ((pendingMessage.getCategory() == CeaSessionMsgCategory.SUBSCRIPTION_DONE) &&
                (receivedMessage.getPayload().getStatus() == CEACommunicationsStatus.CONFLICT.getCode())) {
                // Keep the duplicated subscription in the pending messages
                pendingMessages.put(pendingMessage.getId(), pendingMessage);
            }
            // Check case of subscription already done
            else if ((pendingMessage.getCategory() == CeaSessionMsgCategory.SUBSCRIBE) &&
                    (receivedMessage.getPayload().getStatus() == CEACommunicationsStatus.CONFLICT.getCode())) {
                // The message was removed just above, so the search finds an earlier subscription
                // to the same signal rather than this request.
                String keySubscription = findSubscriptionId(pendingMessage.getPayload());
                if (keySubscription != null) {
                    // This request takes over the earlier subscription's id, and the put below
                    // replaces the earlier entry, so later notifications reach this request's
                    // callbacks.
                    pendingMessage.setId(keySubscription);
                    pendingMessage.setCategory(CeaSessionMsgCategory.SUBSCRIPTION_DONE);
                    // Rewriting the status to OK makes processReceivedMsg report success with a
                    // null body through its SUBSCRIPTION_DONE, REPLY and OK branch instead of
                    // passing on the conflict.
                    receivedMessage.getPayload().setStatus(CEACommunicationsStatus.OK.getCode());
                    // Now put it back to the pending messages to handle correctly the notification
                    pendingMessages.put(keySubscription, pendingMessage);
                }
                else {
                    Logger.LOG.debug("removePendingMsg: Received subscription done but no previous subscription found");
                }
            }

            Logger.LOG.debug("removePendingMsg: pendingMsgs: " + pendingMessages.size());
        }
    }

    @Override
    public void onEndpointFound(Endpoint endpoint) {
        // Discovery events need no session action and are only logged.
        Logger.LOG.debug("onEndpointFound: ");
    }

    @Override
    public void onEndpointDissappeared(List<String> endpointsId) {
        Logger.LOG.debug("onEndpointDissappeared: ");
    }

    @Override
    public void onConnect(Endpoint endpoint) {
        Logger.LOG.debug("onConnect: ");
        // A raw-data endpoint gets no connection message; its traffic arrives through
        // MessageHandler.onRawData instead.
        if ((endpoint!=null) && (endpoint.getServiceUuid()!=null) && (endpoint.getServiceUuid().equals(ServiceUuids.RAW_DATA_UUID))) {
            Logger.LOG.debug("onConnect: Detected Partner endpoint. Waiting to receive Partner authentication message");
        }
        else {
            // The stored session is restored before the connection message is built, so that
            // message carries the restored ids and the state may already be ReconnectState.
            recoverSession();
            sendConnectionMsg();
        }
    }

    @Override
    public void onDisconnect(CeaError ceaError) {
        Logger.LOG.debug("onDisconnect: ");
        ConnectionController.sessionDisconnected();
        // Whether the session was OPEN or RECONNECT is read before the state changes below; those
        // states keep SUBSCRIPTION_DONE entries for resumption, and any other state clears
        // everything.
        stopAndRemovePendingMessages(isSessionActive());
        // Status 200 is a normal disconnect and leaves the state alone; any other code moves an
        // OPEN session to ReconnectState and any other state to ClosedState.
        if (ceaError.getCode() != 200) {
            if (sessionState.getStateKey() == CeaSessionStateKey.OPEN) {
                cancelHeartbeat();
                setSessionState(new ReconnectState(this));
            }
            else {
                setSessionState(new ClosedState(this));
            }
        }
    }

    private boolean isSessionActive() {
        return (sessionState.getStateKey() == CeaSessionStateKey.OPEN) ||
                (sessionState.getStateKey() == CeaSessionStateKey.RECONNECT);
    }

    @Override
    public void onError(CeaError ceaError) {
        Logger.LOG.debug("onError: ");
        notifyConnectionError(ceaError);
    }

    public void registerCompletionCallback(ICompletionCallback iCompletionCallback) {
        // Starts the transport connection; its completion result or error reaches the given
        // callback through CompletionAdapter, with error codes wrapped in ListStatus.
        transport.connect(createCompletionCallback(iCompletionCallback));
    }

    public void connectTo(Endpoint endpoint) {
        Logger.LOG.debug("connect: ");
        // Without a transport the call does nothing.
        if (transport != null) {
            transport.connectToEndpoint(endpoint);
        }
    }

    public void setClientName(String clientName) {
        // The client name is stored as the session version, which connectionMsgCallback puts into
        // VERSION_QUERY_TEMPLATE when a successful reply has no body.
        deviceSession.setVersion(clientName);
    }

    public void setEndpointUrl(String endpointUrl) {
        deviceSession.setSourceId(endpointUrl);
    }

    public void setConnectionUrl(String connectionUrl) {
        deviceSession.setDestinationId(connectionUrl);
    }

    public void setDeviceChannel(String deviceChannel) {
        // The channel string becomes the sequence that getChannelId parses and the id builders
        // read; ids already built are not rebuilt here.
        deviceSession.setSequence(deviceChannel);
    }

    public void setSessionId(String ceaSessionId) {
        deviceSession.setClientId(ceaSessionId);
    }

    public String getSessionId() {
        return deviceSession.getClientId();
    }

    public CeaError trySendMessage(SessionConfig sessionParams) {
        // Nothing is sent: a session that is not open only stores the config and returns 200
        // meaning the connection is in progress, while an open session gets 503.
        if (!isOpen()) {
            deviceSession.setConfig(sessionParams);

            // Return status 200 to tell the client the connection is in progress
            return new CeaError(200);
        }
        else {
            // Session already open
            return new CeaError(503);
        }
    }

    public boolean isOpen() {
        return (sessionState.getStateKey() == CeaSessionStateKey.OPEN);
    }

    public boolean isOpening() {
        return (sessionState.getStateKey() == CeaSessionStateKey.OPENING);
    }

    public boolean isTransportConnected() {
        return transport.isConnected();
    }

    public int getChannelId() {
        // Any parse failure gives 0, so sequence "7" yields 7 while a null or non-numeric sequence
        // yields 0.
        int channelId = 0;
        if (deviceSession != null) {
            try {
                channelId = Integer.parseInt(deviceSession.getSequence());
            } catch (Exception e) {
                Logger.LOG.debug("getChannelId: Exception parsing channel");
            }
        }
        return channelId;
    }

    public void sendGetRequest(String uri, RequestCallback callbacks) {
        Logger.LOG.debug("get: ");
        // Any failure, including a SessionException from the state refusing the message, reaches
        // the callbacks as error 400 instead of being thrown.
        try {
            JsonArrayPayload requestPayload = new JsonArrayPayload(CeaSessionMsgType.GET, uri);
            SessionMessage messageToSend = new SessionMessage(deviceSession, CeaSessionMsgCategory.DATA, requestPayload, requestCallback, callbacks);
            processAndSendMessage(messageToSend);
        } catch (Exception e) {
            Logger.LOG.debug("get: Exception creating request message");
            callbacks.error(new CeaError(400));
        }
    }

    public void sendSetRequest(String uri, RequestCallback callbacks, boolean isAcknowledged, byte[] rawPayload) {
        Logger.LOG.debug("set: ");
        try {
            JsonArrayPayload requestPayload = new JsonArrayPayload(CeaSessionMsgType.SET, uri);
            SessionMessage messageToSend = new SessionMessage(deviceSession, CeaSessionMsgCategory.DATA, requestPayload, requestCallback, callbacks);
            // An acknowledged SET on an open session is answered at once with "[]" and status 200
            // and never sent; its timer is stopped because it will not be sent.
            if (isAcknowledged) {
                // Acknowledge message only if already open
                if (isOpen()) {
                    messageToSend.stopTimer();
                    callbacks.success("[]", new CeaStatusResult(200), null);
                    return;
                }
                // Before the session is open the SET is sent, marked acknowledged, so
                // processReceivedMsg copies the flag onto its reply.
                messageToSend.setAcknowledged(true);
            }
            if (rawPayload != null) {
                // The raw bytes are queued before sending so processAndSendMessage attaches the
                // first chunk to this request.
                pendingPayload = ByteBuffer.wrap(rawPayload);
            }
            processAndSendMessage(messageToSend);
        } catch (Exception e) {
            Logger.LOG.debug("get: Exception creating request message");
            callbacks.error(new CeaError(400));
        }
    }

    public void sendSubscribeRequest(String uri, RequestCallback callbacks) {
        Logger.LOG.debug("subscribe: ");
        try {
            JsonArrayPayload requestPayload = new JsonArrayPayload(CeaSessionMsgType.SUBSCRIBE, uri);
            // Sent as SUBSCRIBE; an OK reply promotes it to SUBSCRIPTION_DONE and saves it, while
            // a CONFLICT reply may merge it into an existing subscription.
            SessionMessage messageToSend = new SessionMessage(deviceSession, CeaSessionMsgCategory.SUBSCRIBE, requestPayload, requestCallback, callbacks);
            processAndSendMessage(messageToSend);
        } catch (Exception e) {
            Logger.LOG.debug("subscribe: Exception creating request message");
            callbacks.error(new CeaError(400));
        }

    }

    public void sendUnsubscribeRequest(String uri, RequestCallback callbacks) {
        Logger.LOG.debug("unsubscribe: ");
        try {
            JsonArrayPayload requestPayload = new JsonArrayPayload(CeaSessionMsgType.UNSUBSCRIBE, uri);
            SessionMessage messageToSend = new SessionMessage(deviceSession, CeaSessionMsgCategory.UNSUBSCRIBE, requestPayload, requestCallback, callbacks);
            // Reusing the matching subscription's id puts this request in its place in
            // pendingMessages; if none matches, the request keeps its own id.
            String messageId = findSubscriptionId(requestPayload);
            if (messageId != null) {
                messageToSend.setId(messageId);
            }
            processAndSendMessage(messageToSend);
            // The stored subscription is dropped once the request is sent, whatever the reply
            // turns out to be.
            deviceSession.removeSubscription(SubscriptionData.parseSignal(requestPayload.getJsonArray()));
        } catch (Exception e) {
            Logger.LOG.debug("unsubscribe: Exception creating request message");
            callbacks.error(new CeaError(400));
        }
    }

    public void sendAltranData(byte[] data) {
        // Raw bytes skip the state check, pending tracking, chunking and heartbeat restart and go
        // straight to the frame layer.
        this.msgSender.sendRaw(data);
    }

    /* Msg methods */

    private void processAndSendMessage(SessionMessage outputMsg) throws SessionException {

        // Tells the frame layer whether more chunks of the same raw payload will follow.
        boolean intermediateChunk = false;

        // Check if there is pending payload to add to the message
        if (pendingPayload != null && pendingPayload.remaining() > 0) {

            byte []outgoingData;
            // Only more than CHUNK_SIZE bytes splits; exactly 4000 remaining bytes go out as the
            // last chunk.
            if (pendingPayload.remaining() > CHUNK_SIZE) {
                // If the payload data exceed max size split the data and send it through different chunks
                outgoingData = new byte[CHUNK_SIZE];
                pendingPayload.get(outgoingData, 0, CHUNK_SIZE);
                intermediateChunk = true;
            } else {
                // Last chunk of data
                outgoingData = new byte[pendingPayload.remaining()];
                pendingPayload.get(outgoingData, 0, pendingPayload.remaining());
                // The buffer is dropped after the last chunk, so the continuation check in
                // processReceivedMsg stops re-sending.
                pendingPayload.clear();
                pendingPayload = null;
            }
            // The chunk is attached before the state check; if the state refuses the message,
            // those bytes have already been taken from the buffer.
            outputMsg.setRawData(outgoingData);
        }

        try {
            // Ask the session state handler about actions to perform
            sessionState.processOutputMessage(outputMsg);

            // Log the outgoing message
            outputMsg.writeTo(objectToWrite -> Logger.LOG.debug("CeaSessionMsgSend -> " + objectToWrite));

        } catch (SessionException e) {
            // Don't retry this message, raise the error to client apps
            Logger.LOG.debug("processAndSendSessionMessage: CeaSessionStateException. Stoping retries");
            // A refused message gets no timer and is not added to pendingMessages; the exception
            // reaches the calling send method, which reports error 400.
            outputMsg.stopTimer();
            throw e;
        }

        // Add message to the pending list
        pendingMessages.put(outputMsg.getId(), outputMsg);

        // Each tracked send restarts the heartbeat timer before the frame goes out.
        resetHeartbeat();
        msgSender.send(outputMsg, intermediateChunk);
    }

    /* Heartbeat methods */

    public void launchHeartbeat() {
        // Builds a HEARTBEAT-category versions query but neither sends it nor adds it to
        // pendingMessages; its timer is only restarted by sends through resetHeartbeat.
        Logger.LOG.debug("launchHeartBeat: ");
        try {
            JsonArrayPayload requestPayload = new JsonArrayPayload(CeaSessionMsgType.GET, VERSIONS_QUERY_EMPTY);
            heartbeatMsg = new SessionMessage(deviceSession, CeaSessionMsgCategory.HEARTBEAT, requestPayload, requestCallback, null);
        } catch (Exception e) {
            // On failure heartbeatMsg keeps its previous value, which may be null.
            Logger.LOG.debug("launchHeartBeat: Exception");
        }
    }

    public void cancelHeartbeat() {
        // Calling it again after the message is dropped does nothing.
        if (heartbeatMsg != null) {
            heartbeatMsg.stopTimer();
            heartbeatMsg = null;
        }
    }

    private void resetHeartbeat() {
        // Does nothing while no heartbeat is launched.
        if (heartbeatMsg != null) {
            heartbeatMsg.restartTimer();
        }
    }

    /* Handler of low-level messages */

    protected static class MessageHandler implements FrameListener {

        /**
         * Static nested class with an explicit session reference, so it reaches the session's
         * private methods and fields.
         */
        final CeaSession ceaSession;

        public MessageHandler(CeaSession ceaSession) {
            this.ceaSession = ceaSession;
        }

        @Override
        public void onMessage(SessionMessage message) {
            try {
                ceaSession.processReceivedMsg(message);
            } catch (SessionException e) {
                Logger.LOG.debug(String.format("onMsgReceived: Exception processing input message: %s", message));
                // In case exception received during connection message, try again
                if (ceaSession.getSessionState().getStateKey() == CeaSessionStateKey.NOT_INIT) {
                    ceaSession.sendConnectionMsg();
                }
            }
        }

        @Override
        public void onError(CeaError e) {
            Logger.LOG.debug("error: ");
            // notify
            ceaSession.notifyConnectionError(e);
        }

        @Override
        public void onPendingBinary(SessionMessage msg) {
            // More binary data is still arriving for this message, so its timer and the heartbeat
            // timer are both restarted while the transfer continues.
            SessionMessage pendingMsg = ceaSession.pendingMessages.get(msg.getId());
            if (pendingMsg != null) {
                pendingMsg.restartTimer();
            }
            ceaSession.resetHeartbeat();
        }

        @Override
        public void onRawData(byte[] rawData) {
            Logger.LOG.debug("onPartnerMsgReceived -> " + CarDataUtils.toHex(rawData));
            // Raw data drops every pending message, subscriptions included, before it is passed to
            // the raw-data listener.
            ceaSession.stopAndRemovePendingMessages(Boolean.FALSE);
            if (ceaSession.rawDataCallback != null) {
                ceaSession.rawDataCallback.onAltranData(rawData);
            }
            else {
                Logger.LOG.debug("onPartnerMsgReceived: No PartnerSessionCallback");
            }
        }
    }

    @NonNull
    private ResultCallback createCompletionCallback(ICompletionCallback iCompletionCallback) {
        // Adapter that forwards the transport's connection outcome to the caller's callback.
        return new CompletionAdapter(this, iCompletionCallback);
    }


    /* Callback used to report completion event to upper layers */

    private static class CompletionAdapter implements ResultCallback {

        private final CeaSession session;
        private final ICompletionCallback iCompletionCallback;

        public CompletionAdapter(CeaSession session, ICompletionCallback iCompletionCallback) {
            this.session = session;
            this.iCompletionCallback = iCompletionCallback;
        }

        @Override
        public void error(CeaError e) {
            // With a null callback the outcome is only logged.
            if (iCompletionCallback != null) {
                iCompletionCallback.error(new ListStatus(e.getCode()));
            }
            else {
                Logger.LOG.debug("error: completion callback is null");
            }
        }

        @Override
        public void result() {
            if (iCompletionCallback != null) {
                iCompletionCallback.result();
            }
            else {
                Logger.LOG.debug("result: completion callback is null");
            }
        }
    }

    /* Auxiliary methods */

    private String buildEndpointKey(Endpoint endpoint) {
        // Builds "<address>:<sequence>"; after clearSession(true) the sequence is "0", giving
        // "<address>:0".
        return endpoint.getAddress().toString() + ":" + deviceSession.getSequence();
    }

    private String buildConnectionUrl() {
        // Reads the address and sequence from deviceSession, so it must be rebuilt whenever either
        // changes, as recoverSession and clearSession do.
        return PROTOCOL_NAME + "://" + deviceSession.getAddress() + "@" + transport.getName() + ":" + deviceSession.getSequence();
    }

    private void sendConnectionMsg() {
        Logger.LOG.debug("sendConnectionMsg: ");
        // Failures are only logged and no callback fires; MessageHandler retries this message when
        // processing fails while the state is NOT_INIT.
        try {
            // Send GET of supported versions
            JsonArrayPayload requestPayload = new JsonArrayPayload(CeaSessionMsgType.GET, VERSIONS_QUERY_EMPTY);
            // connectionMsgCallback handles the reply, notifying the connection callbacks or
            // resetting and retrying the session.
            SessionMessage messageToSend = new SessionMessage(deviceSession, CeaSessionMsgCategory.DATA, requestPayload, requestCallback, connectionMsgCallback);
            processAndSendMessage(messageToSend);
        } catch (InvalidMessageException e) {
            Logger.LOG.debug("sendConnectionMsg: exception creating message");
        } catch (SessionException e) {
            Logger.LOG.debug("sendConnectionMsg: exception processing output message");
        }
    }

    private SessionMessage findCloseSessionMessage() {
        // Returns the first CLOSE_SESSION entry found in map iteration order, or null when none is
        // pending.
        for (Map.Entry<String, SessionMessage> entry : pendingMessages.entrySet()) {
            SessionMessage sessionMsg = entry.getValue();
            if (sessionMsg.getCategory() == CeaSessionMsgCategory.CLOSE_SESSION) {
                return sessionMsg;
            }
        }
        return null;
    }

    private String findSubscriptionId(JsonArrayPayload unsubscribePayload) {

        // Matches by the signal parsed from the payload against every pending message whose
        // payload type is SUBSCRIBE, including promoted ones, and returns the first match's id or
        // null.
        String signal = SubscriptionData.parseSignal(unsubscribePayload.getJsonArray());
        for (Map.Entry<String, SessionMessage> entry : pendingMessages.entrySet()) {
            SessionMessage sessionMsg = entry.getValue();
            if ((sessionMsg.getPayload() != null) && (sessionMsg.getPayload().getType() == CeaSessionMsgType.SUBSCRIBE) &&
                 signal.equals(SubscriptionData.parseSignal(sessionMsg.getPayload().getJsonArray()))) {
                return sessionMsg.getId();
            }
        }
        return null;
    }

    // Session stored on internal memory
    private void recoverSession() {
        // Sessions are stored and loaded by the endpoint address string, as in hasStoredSession,
        // saveSession and clearSession.
        if (hasStoredSession()) {
            SessionData sessionStore = this.sessionStore.load(deviceSession.getSessionKey().getAddress().toString());
            if (sessionStore != null) {
                deviceSession.restoreFrom(sessionStore);
                // The destination id is rebuilt because the restored data can change the address
                // and sequence it is built from.
                deviceSession.setDestinationId(buildConnectionUrl());
                // A loaded session switches to ReconnectState before the connection message is
                // sent by onConnect.
                setSessionState(new ReconnectState(CeaSession.this));
                // Recover subscriptions
                recoverStoredSubscriptions(deviceSession.subscriptionsToJson());
            }
        }
    }

    private void recoverStoredSubscriptions(JSONArray subscriptions) {
        Logger.LOG.debug("recoverStoredSubscriptions: ");
        // Each stored subscription is re-added as a SUBSCRIPTION_DONE entry under its old id
        // without being sent; its callbacks are null, so matching messages reach only the state
        // handler.
        for (int i=0; i<subscriptions.length(); i++) {
            try {
                Logger.LOG.debug("recoverStoredSubscriptions: recover subscription i:" + i);
                SubscriptionData subscriptionData = new SubscriptionData(subscriptions.getJSONObject(i));
                JsonArrayPayload requestPayload = new JsonArrayPayload(subscriptionData.getPayload());
                SessionMessage dummyMsg = new SessionMessage(deviceSession, CeaSessionMsgCategory.SUBSCRIPTION_DONE, requestPayload, requestCallback, null);
                dummyMsg.setId(subscriptionData.getMsgId());

                // Add it to pending messages
                pendingMessages.put(subscriptionData.getMsgId(), dummyMsg);

            } catch (JSONException e) {
                Logger.LOG.debug("recoverStoredSubscriptions: Exception getting jsonObjet of subscription");
                // One bad entry discards the whole stored session: clearSession removes the file,
                // the entries already re-added and resets the sequence to "0", then the state
                // returns to ResetState.
                clearSession(true);
                setSessionState(new ResetState(CeaSession.this));
                return;
            } catch (InvalidMessageException e) {
                Logger.LOG.debug("recoverStoredSubscriptions: Exception creating payload for subscription");
                clearSession(true);
                setSessionState(new ResetState(CeaSession.this));
                return;
            }


        }
    }

    private boolean hasStoredSession() {
        // True only when a session key with an address exists and the store has data for that
        // address.
        if ((deviceSession != null) && (deviceSession.getSessionKey()!=null) && (deviceSession.getSessionKey().getAddress()!=null)) {
            return sessionStore.exists(deviceSession.getSessionKey().getAddress().toString());
        }
        return false;
    }

    public void saveSession() {
        // Writes only while the state is OPEN; otherwise nothing is saved.
        if (isOpen()) {
            SessionData sessionData = deviceSession.toSessionState();
            if (sessionData != null) {
                boolean result = sessionStore.save(sessionData);
                Logger.LOG.debug("saveSession: " + result);
            }
        }
    }

    public void clearSession(boolean resetSequence) {
        Logger.LOG.debug("clearSession: ");
        if ((deviceSession != null) && (deviceSession.getSessionKey()!=null) && (deviceSession.getSessionKey().getAddress()!=null)) {
            // The stored file is deleted before the in-memory session is reset, since the address
            // comes from the session key.
            sessionStore.delete(deviceSession.getSessionKey().getAddress().toString());
        }
        if (deviceSession!=null) {
            deviceSession.reset();
        }

        // Every pending message is stopped and dropped, subscriptions included.
        stopAndRemovePendingMessages(false);

        if (resetSequence) {
            if (deviceSession!=null) {
                // The sequence is set first because buildEndpointKey and buildConnectionUrl both
                // read it.
                deviceSession.setSequence(String.valueOf(0));
                deviceSession.setSourceId(buildEndpointKey(deviceSession.getSessionKey()));
                deviceSession.setDestinationId(buildConnectionUrl());
            }
        }

    }

    public void sendSessionClose() {
        // Sends nothing over the transport; it only calls onExpired when a callback is set.
        if(this.sessionStateCallback != null){
            Logger.LOG.debug("Send session close by Hu");
            this.sessionStateCallback.onExpired();
        }
    }

    public void disconnectSession(RequestCallback callbacks, boolean clean) {
        Logger.LOG.debug("disconnect: ");
        Logger.LOG.debug(String.format("disconnect: clean: %s, isSessionOpened: %s", clean, sessionState.getStateKey()));

        // A clean close of an open session sends CLOSE_SESSION and leaves the callbacks pending
        // until the close-id message arrives or the request times out; anything else stops the
        // transport and reports success at once.
        if (isOpen() && clean) {
            Logger.LOG.debug("disconnect: clean");
            try {
                JsonArrayPayload requestPayload = new JsonArrayPayload();
                SessionMessage messageToSend = new SessionMessage(deviceSession, CeaSessionMsgCategory.CLOSE_SESSION, requestPayload, requestCallback, callbacks);

                // The message goes to the frame layer directly rather than through
                // processAndSendMessage, so no raw chunk is attached and the heartbeat is not
                // restarted.
                sessionState.processOutputMessage(messageToSend);

                pendingMessages.put(messageToSend.getId(), messageToSend);

                // The heartbeat is cancelled before the close request goes out, so no heartbeat
                // follows it.
                cancelHeartbeat();

                msgSender.send(messageToSend, false);

            } catch (Exception e) {
                Logger.LOG.debug("get: Exception creating request message");
                callbacks.error(new CeaError(400));
            }
        }
        else {
            Logger.LOG.debug("disconnect: not clean");
            // Hard disconnect
            disconnectTransport();
            // The hard path reports success right after stopping the transport, without waiting
            // for the disconnect event.
            callbacks.success("", new CeaStatusResult(200), null);
        }
    }

    public void disconnectTransport() {
        Logger.LOG.debug("disconnectTransport: ");
        transport.stop();
    }

    public void clearAllPendingMessages() {
        // Removes subscriptions too, because it passes false.
        stopAndRemovePendingMessages(false);
    }

    private void stopAndRemovePendingMessages(Boolean clearJustTransientMessages) {
        // True keeps SUBSCRIPTION_DONE entries and removes only the rest; false stops and removes
        // every entry.
        Logger.LOG.debug("stopAndRemoveAllPendingMessages - keepSubscriptions: " + clearJustTransientMessages);
        if (clearJustTransientMessages){
            // removeIf on the map's entry view stops each removed message in the same pass.
            pendingMessages.entrySet().removeIf(entry -> {
                SessionMessage sessionMsg = entry.getValue();
                if(sessionMsg.getCategory() != CeaSessionMsgCategory.SUBSCRIPTION_DONE){
                    stopMessage(sessionMsg);
                    return true;
                }
                return false;
            });
        }
        else {
            pendingMessages.forEach((s, sessionMessage) -> stopMessage(sessionMessage));
            pendingMessages.clear();
        }
        Logger.LOG.debug("stopAndRemoveAllPendingMessages - pendingMsgs: " + pendingMessages.size());
    }

    private void removePendingMessage(SessionMessage sessionMsg) {
        // Looks up by the given message's id and stops the stored entry, which may be a different
        // object sharing that id.
        SessionMessage messageToRemove = pendingMessages.get(sessionMsg.getId());
        if (messageToRemove != null) {
            stopMessage(messageToRemove);
            pendingMessages.remove(messageToRemove.getId());
        }
    }

    private static void stopMessage(SessionMessage msgToRemove) {
        // Every removal path stops the timer before releasing the message.
        msgToRemove.stopTimer();
        msgToRemove.release();
    }

    /**
     * Reply handler for the connection message; an OK reply completes the connect, any other
     * status on an initialised session restarts from a fresh session.
     */
    RequestCallback connectionMsgCallback = new RequestCallback() {

        @Override
        public void success(String jsonResponse, CeaStatusResult ceaStatus, byte []rawPayload) {
            Logger.LOG.debug("success: connectionMsgCallback");
            if (ceaStatus.getCode() == CEACommunicationsStatus.OK.getCode()) {
                // Check if client version already known. In that case, put it in the response
                if (jsonResponse == null) {
                    // A successful reply without a body is answered with the client version, so a
                    // version "1.0" gives a body naming "1.0" as the supported version.
                    jsonResponse = VERSION_QUERY_TEMPLATE.replace("$version", deviceSession.getVersion());
                }
                notifyConnectionSuccess(jsonResponse, ceaStatus);
            }
            else {
                // For example, status 404 while the state is RECONNECT wipes the stored session,
                // resets the sequence to "0", returns to ResetState and resends the connection
                // message; in NOT_INIT nothing happens.
                if (sessionState.getStateKey() != CeaSessionStateKey.NOT_INIT) {
                    clearSession(true);
                    setSessionState(new ResetState(CeaSession.this));
                    sendConnectionMsg();
                }
            }
        }

        @Override
        public void error(CeaError ceaError) {
            Logger.LOG.debug("error: connectionMsgCallback");
            // Connection-message errors go to every registered connection callback.
            notifyConnectionError(ceaError);
        }

        @Override
        public void onAltranData(byte[] rawPayload) {
        }
    };

    @VisibleForTesting
    protected final ListenerRegistry requestCallback = new ListenerRegistry() {

        @Override
        public void addListener(SessionMessage msg) {

            /* Restart the heartbeat timer */
            resetHeartbeat();

            /* Send to transport */
            msgSender.send(msg, false);
        }

        @Override
        public void removeListener(SessionMessage msgToRemove) {

            Logger.LOG.debug("onMessageTimedOut: ");

            // A timed-out request leaves pendingMessages before its callbacks get a REQ_TOUT
            // error.
            removePendingMessage(msgToRemove);

            msgToRemove.getCallbacks().error(new CeaError(CEACommunicationsStatus.REQ_TOUT));
        }
    };

}
