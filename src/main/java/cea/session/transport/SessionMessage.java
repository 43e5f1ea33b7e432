/*
 * One session protocol message, either built outbound from a SessionInfo2 or parsed and validated
 * from received JSON bytes. An outbound message owns a HandlerThread whose handler runs a delayed
 * retry task: the task re-adds the message to the ListenerRegistry and reschedules itself until
 * retryCount reaches maxRetries, then removes the message. Callers cancel with stopTimer or
 * restartTimer and must call release to quit the thread. An inbound message runs parseData, whose
 * validate methods fill the fields and each throw InvalidMessageException. toString serializes the
 * fields back to JSON with millisecond UTC timestamps.
 */
package cea.session.transport;

import app.device.CarDataUtils;
import app.config.foundation.core.logging.Logger;
import app.cea.session.SessionInfo2;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;

import com.obreno.cd2.careasyapps.kernel.session.messages.CeaSessionMsgCategory;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionMessage {
    public String id;
    /**
     * Epoch milliseconds, boxed so validateTimestamp can detect an unparsed value by its staying
     * null.
     */
    public Long timestamp;
    public String sourceId;
    public String destinationId;
    public JsonArrayPayload payload;
    public String version;
    /**
     * Outbound it is the session's clientId; inbound it must match UUID_PATTERN.
     */
    public String sessionKey;
    public String sessionCmd;
    public CeaSessionMsgCategory category;
    public RequestCallback callbacks;
    public boolean acknowledged;
    /**
     * Set only by the outbound constructor; the retry task calls it on every timeout.
     */
    public ListenerRegistry listener;

    /**
     * Delays in milliseconds; currentRetryInterval changes only through nextRetryInterval.
     */
    public long baseRetryInterval;
    public long currentRetryInterval;
    public boolean exponentialBackoff;
    public int maxRetries;
    /**
     * Counts timeouts so far; heartbeats never increment it, so with a positive maxRetries they
     * keep rescheduling until stopTimer or release.
     */
    public int retryCount;
    public byte[] rawData;

    /**
     * Created only for outbound messages; inbound ones leave them null, so stopTimer and release
     * do nothing there.
     */
    public HandlerThread workerThread;
    public Handler handler;
    public Runnable retryTask;

    /**
     * Inbound timestamps may use either pattern; toString always writes the millisecond one.
     */
    public static final String DATE_FORMAT_SECONDS = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    public static final String DATE_FORMAT_MS = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    public static final String UTC_ZONE = "UTC";
    /**
     * Matches only digits and upper-case letters, so a lower-case sessionKey is rejected by
     * validateSessionKey.
     */
    public static final String UUID_PATTERN = "[0-9A-Z]{8}-[0-9A-Z]{4}-[0-9A-Z]{4}-[0-9A-Z]{4}-[0-9A-Z]{12}";

    /**
     * Fixed id given to every outbound heartbeat; inbound messages carrying it skip the receive
     * log, and writeTo never prints it.
     */
    public static final String HEARTBEAT_ID = "00000000-0000-0000-0000-000000000001";


    public String getId() {
        return id;
    }

    public void setId(String value) {
        id = value;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long value) {
        timestamp = value;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String value) {
        sourceId = value;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public void setDestinationId(String value) {
        destinationId = value;
    }

    public JsonArrayPayload getPayload() {
        return payload;
    }

    public void setPayload(JsonArrayPayload value) {
        payload = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        version = value;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String value) {
        sessionKey = value;
    }

    public String getSessionCmd() {
        return sessionCmd;
    }

    public void setSessionCmd(String value){
        sessionCmd = value;
    }

    public CeaSessionMsgCategory getCategory() {
        return category;
    }

    public void setCategory(CeaSessionMsgCategory value) {
        category = value;
    }

    public RequestCallback getCallbacks() {
        return callbacks;
    }

    public void setCallbacks(RequestCallback callbacks) {
        this.callbacks = callbacks;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public void setAcknowledged(boolean acknowledged) {
        this.acknowledged = acknowledged;
    }

    public byte[] getRawData() {
        return rawData;
    }

    public void setRawData(byte[] d) {
        this.rawData = d;
    }

    public boolean hasRawData() {
        return (rawData != null);
    }

    public String getSourceSuffix() {
        return sourceId != null ? sourceId.substring(sourceId.length() - 1) : "";
    }

    public String getDestinationSuffix() {
        return destinationId != null ? destinationId.substring(destinationId.length() - 1) : "";
    }

    /**
     * Outbound constructor
     */
    public SessionMessage(SessionInfo2 session, CeaSessionMsgCategory category, JsonArrayPayload payload, ListenerRegistry registry, RequestCallback callbacks) {
        Logger.INSTANCE.log("CeaSessionMsg: ");

        this.category = category;
        // Heartbeats reuse HEARTBEAT_ID; every other category gets a fresh random UUID.
        if(category != CeaSessionMsgCategory.HEARTBEAT) {
            this.id = generateId();
        } else {
            this.id = HEARTBEAT_ID;
        }
        this.version = session.getVersion();
        // Swapped relative to the session: the session's destinationId becomes this message's
        // source and its sourceId the destination.
        this.sourceId = session.getDestinationId();
        this.destinationId = session.getSourceId();
        this.sessionKey = session.getClientId();
        this.timestamp = new Date().getTime();
        this.payload = payload;
        this.listener = registry;
        this.callbacks = callbacks;

        // With the defaults a non-heartbeat message fires at 5000 ms, is re-added on each of four
        // timeouts, and is removed on the fifth, 25000 ms after creation when backoff is off.
        this.retryCount = 0;
        this.baseRetryInterval = session.getConfig().getInitialTimeout();
        this.currentRetryInterval = session.getConfig().getInitialTimeout();
        this.maxRetries = session.getConfig().getRetryCount();
        this.exponentialBackoff = session.getConfig().isLogging();

        // The worker must exist before startTimer posts retryTask to its handler.
        this.startWorker();

        // Set after startWorker but before startTimer, so a heartbeat's first delay is maxTimeout,
        // 7000 ms by default.
        if (category == CeaSessionMsgCategory.HEARTBEAT) {
            baseRetryInterval = session.getConfig().getMaxTimeout();
        }

        // SUBSCRIPTION_DONE messages still get a worker thread but no timer, so they are never
        // retried; release is still needed to quit that thread.
        if (category != CeaSessionMsgCategory.SUBSCRIPTION_DONE)
            this.startTimer();

    }

    public final void startWorker() {
        // Each call makes a new thread and handler; calling it again without release leaves the
        // earlier thread running.
        workerThread = new HandlerThread("Message thread");
        workerThread.start();
        handler = new Handler(workerThread.getLooper());
        retryTask = createRetryTask();
    }

    /**
     * Inbound constructor
     */
    public SessionMessage(byte[] data) throws InvalidMessageException {
        // Inbound messages get no worker or timer; parseData either sets id through validateId or
        // throws before id is read below.
        this.parseData(data);
        if (!id.equals(HEARTBEAT_ID))
            Logger.INSTANCE.log("CeaSessionMsgReceived -> " + CarDataUtils.LogPrinter.formatJsonBytes(data));
    }

    public final String generateId() {
        return UUID.randomUUID().toString();
    }

    public final String currentTimestamp() {

        Date now = new GregorianCalendar().getTime();
        SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT_MS, Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getTimeZone(UTC_ZONE));

        return formatter.format(now);
    }

    public final String formatTimestamp(Long timestamp) {
        SimpleDateFormat formatter;
        formatter = new SimpleDateFormat(DATE_FORMAT_MS, Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getTimeZone(UTC_ZONE));

        // A null timestamp fails on Long unboxing; toString catches that and returns an empty
        // string.
        return formatter.format(new Date(timestamp));
    }

    public final String toUtf8(String input) throws UnsupportedEncodingException {
        // Re-decodes the default-charset bytes as UTF-8, which leaves the text unchanged when the
        // platform default is UTF-8, as on Android.
        return new String(input.getBytes(java.nio.charset.Charset.defaultCharset()), "UTF-8");
    }

    /**
     * Gets SessionMessage string representation
     *
     * @return SessionMessage as string
     */
    @Override
    @NonNull
    public String toString(){
        // Stays empty if any step throws, so toBytes then yields zero bytes.
        String result = "";
        try {
            JSONObject body = new JSONObject();
            body.put("id", this.id);
            body.put("ver", this.version);
            body.put("srcid", this.sourceId);
            body.put("dstid", this.destinationId);
            body.put("sessionKey", this.sessionKey);
            // Always written with milliseconds, though validateTimestamp also accepts whole
            // seconds.
            body.put("timestamp", formatTimestamp(this.timestamp));

            // sessioncmd and payload are written only when set; JSONObject.put would otherwise
            // drop a null value anyway.
            if (this.sessionCmd != null)
               body.put("sessioncmd", this.sessionCmd);

            if(this.payload != null)
                body.put("payload", this.payload.toJson());

            result = toUtf8(body.toString().replace("\\/","/"));
        }
        catch (Exception e) {
            Logger.INSTANCE.log("toString: Exception parsing CeaPayload to string");
        }
        return result;

    }

    public byte[] toBytes() {
        // Encodes with the platform default charset, while parseData decodes as UTF-8.
        return toString().getBytes();
    }

    public final void parseData(byte[] data) throws InvalidMessageException{
        JSONObject body = null;

        // Validators run in this order and stop at the first failure; fields set by earlier
        // validators stay set. Any exception, including a body that is not JSON, is logged with
        // the raw text and rethrown as one generic InvalidMessageException.
        try {
            // UTF8 is an accepted Java alias for UTF-8.
            String bodystr = new String(data,"UTF8");
            body = new JSONObject(bodystr);

            validateId(body);
            validateVersion(body);
            validateSrcId(body);
            validateDstId(body);
            validateSessionKey(body);
            validateSessionCmd(body);
            validateTimestamp(body);
            validatePayload(body);
        }
        catch (Exception e){
            Logger.INSTANCE.log(String.format("Exception parseData: %s", new String(data)));
            throw new InvalidMessageException("Error parsing message from data");
        }
    }

    public final void validateId(JSONObject data) throws InvalidMessageException{
        if(!data.has("id")){
            Logger.INSTANCE.log("validateId: No id key");
            throw new InvalidMessageException("Error in the id of the msg");
        }
        try{
            // A non-UUID id raises IllegalArgumentException, which this JSONException catch does
            // not handle; it reaches parseData's catch instead.
            UUID.fromString(data.getString("id"));
            this.id = data.getString("id");
        }
        catch(JSONException e){
            Logger.INSTANCE.log("validateId: Exception");
            throw new InvalidMessageException("Error in the id of the msg");
        }
    }

    public final void validateVersion(JSONObject data) throws InvalidMessageException {
        if(!data.has("ver")){
            Logger.INSTANCE.log("validateVersion: No ver key");
            throw new InvalidMessageException("Error in the ver of the msg");
        }
        try {
            // Any string is accepted as the version; only a missing key fails.
            this.version = data.getString("ver");
        }
        catch (JSONException e) {
            Logger.INSTANCE.log("validateVersion: Exception");
            throw new InvalidMessageException("Error in the ver of the msg");
        }
    }

    public final void validateSrcId(JSONObject data) throws InvalidMessageException {
        if(!data.has("srcid")){
            Logger.INSTANCE.log("validateSrcId: No srcid key");
            throw new InvalidMessageException("Error in the srcid of the msg");
        }
        try {
            // The URI check runs first, so sourceId is only assigned a value that passed it.
            validateUri(data.getString("srcid"));
            this.sourceId = data.getString("srcid");
        }
        catch ( Exception e) {
            Logger.INSTANCE.log("validateSrcId: Exception");
            throw new InvalidMessageException("Error in the srcid of the msg");
        }
    }

    public final void validateDstId(JSONObject data) throws InvalidMessageException {
        if(!data.has("dstid")){
            Logger.INSTANCE.log("validateDstId: No dstid key");
            throw new InvalidMessageException("Error in the dstid of the msg");
        }
        try {
            validateUri(data.getString("dstid"));
            this.destinationId = data.getString("dstid");
        }
        catch ( Exception e) {
            Logger.INSTANCE.log("validateDstId: Exception");
            throw new InvalidMessageException("Error in the dstid of the msg");
        }
    }
    public final void validateUri(String uri) throws InvalidMessageException {
        try {
            URI u = URI.create(uri);
            if (!u.getScheme().equals("cea") ||
                    u.getAuthority() == null ||
                    u.getHost() == null ||
                    u.getPort() < 0 ||  u.getPort() > 5) {
                throw new InvalidMessageException("Error validating uri");
            }
        }
        catch (Exception e) {
            Logger.INSTANCE.log("validateUri: Exception");
            throw new InvalidMessageException("Error validating uri");
        }

    }

    public final void validateSessionKey(JSONObject data) throws InvalidMessageException{
        if(!data.has("sessionKey")){
            Logger.INSTANCE.log("validateSessionKey: No sessonKey key");
            throw new InvalidMessageException("Error in the sessionKey of the msg");
        }
        try {
            this.sessionKey = data.getString("sessionKey");
            // This InvalidMessageException is thrown inside the try, so the catch below logs it
            // and throws an equal one.
            if (!this.sessionKey.matches(UUID_PATTERN )) {
                throw new InvalidMessageException("Error in the sessionKey of the msg");
            }
        }
        catch (Exception e){
            Logger.INSTANCE.log("validateSessionKey: Exception");
            throw new InvalidMessageException("Error in the sessionKey of the msg");
        }
    }

    public final void validateTimestamp(JSONObject data) throws InvalidMessageException {
        if(!data.has("timestamp")){
            Logger.INSTANCE.log("validateTimestamp: No timestamp key");
            throw new InvalidMessageException("Error validating timestamp");
        }
        try{
            List<SimpleDateFormat> formats = new ArrayList<SimpleDateFormat>();

            // Only one pattern can match a given string: a value ending :05Z parses as seconds,
            // :05.250Z as milliseconds, since each format fails on the other's text after the
            // seconds field.
            SimpleDateFormat format1 = new SimpleDateFormat(DATE_FORMAT_SECONDS, Locale.ENGLISH);
            format1.setTimeZone(TimeZone.getTimeZone(UTC_ZONE));
            formats.add(format1);

            SimpleDateFormat format2 = new SimpleDateFormat(DATE_FORMAT_MS, Locale.ENGLISH);
            format2.setTimeZone(TimeZone.getTimeZone(UTC_ZONE));
            formats.add(format2);

            String receivedTimestamp = data.getString("timestamp");
            // every format is tried; the last one that parses wins
            for (SimpleDateFormat aFormat : formats) {
                try {
                    this.timestamp = aFormat.parse(receivedTimestamp).getTime();
                } catch (Exception ignored) {
                }
            }
            // timestamp is still null here for an inbound message, so null means neither format
            // parsed; this throw is not a JSONException and passes the catch below.
            if (this.timestamp == null)
                throw new InvalidMessageException("Error validating timestamp");
        }
        catch ( JSONException e){
            Logger.INSTANCE.log("validateTimestamp: Excpetion");
            throw new InvalidMessageException("Error validating timestamp");
        }
    }

    public final void validatePayload(JSONObject data) throws InvalidMessageException {
        // The payload is optional: absence is only logged, but a present value must be a JSON
        // object that JsonArrayPayload accepts.
        if(data.has("payload")){
            try{
                JSONObject pl = data.getJSONObject("payload");
                this.payload = new JsonArrayPayload(pl);
            }
            catch (Exception e){
                Logger.INSTANCE.log("validatePayload: Exception parsing payload");
                throw new InvalidMessageException("Error in the payload of the msg");
            }
        }
        else
        {
            Logger.INSTANCE.log("validatePayload: No payload key");

        }

    }

    public final void validateSessionCmd(JSONObject data) throws InvalidMessageException{
        // Optional, and stored as given without further checks.
        if(data.has("sessioncmd"))
            try {
                this.sessionCmd = data.getString("sessioncmd");
            }
            catch (Exception e){
                Logger.INSTANCE.log("validateSessionCmd: ");
                throw new InvalidMessageException("Error in the sessionKey of the msg");
            }
    }


    public final void startTimer() {
        // Must not run after release, which nulls the handler. A baseRetryInterval of zero or less
        // posts nothing, even when backoff computes an interval.
        long retryInterval = exponentialBackoff ? this.nextRetryInterval() : this.baseRetryInterval;
        Logger.INSTANCE.log("startTimer: retryInterval: " + retryInterval + " identifier: " + this.id);
        if (this.baseRetryInterval > 0)
        handler.postDelayed(retryTask,retryInterval);
    }

    /**
     * Calculates next retry interval (exponential backoff)
     *
     * @return next wait interval
     */
    public final long nextRetryInterval() {
        // Trace with base 5000: calls at retryCount 0 and 1 give 5000, then 2 gives 10000 and 3
        // gives 20000. Each call past count 1 doubles the previous value, so restartTimer also
        // doubles it without changing retryCount.
        if (retryCount > 1) {
            currentRetryInterval *= 2;
        } else {
            currentRetryInterval = baseRetryInterval;
        }
        return currentRetryInterval;
    }

    /**
     * Stops the retry timer
     **/
    public void stopTimer() {
        // Cancels only pending retry runs; the worker thread keeps running until release.
        if(handler != null){
            handler.removeCallbacks(retryTask);
        }
    }

    /**
     * Stops the retry timer and the worker thread
     **/
    public void release() {
        // Cancels everything queued on the handler and quits the looper; nothing can be scheduled
        // afterwards.
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if(workerThread != null){
            workerThread.quit();
            workerThread.interrupt();
            workerThread = null;
        }
    }

    /**
     * Restart timer
     */
    public void restartTimer() {
        // Removing first keeps a single pending retry, since startTimer posts another run of the
        // same task.
        stopTimer();
        startTimer();
    }


    public final Runnable createRetryTask() {
        // Runs on the worker thread. At the limit it removes the message and posts no new timer
        // but leaves the thread alive; otherwise it posts the next timer before calling
        // addListener.
        return () -> {
            if (retryCount >= maxRetries) {
                Logger.INSTANCE.log("Max retries for message.");
                listener.removeListener(SessionMessage.this);
            } else {
                if (category != CeaSessionMsgCategory.HEARTBEAT) {
                    Logger.INSTANCE.log("Timeout for message response retry: " + retryCount);
                    retryCount++;
                }
                startTimer();
                listener.addListener(SessionMessage.this);
            }
        };
    }

    /**
     * Inbound messages have a null category and pass the category tests, so only the id check
     * filters inbound heartbeats.
     */
    public void writeTo(CarDataUtils.LogPrinter.LineConsumer consumer) {
        // filter session health messages
        if (category != CeaSessionMsgCategory.HEARTBEAT && category != CeaSessionMsgCategory.SUBSCRIPTION_DONE && !id.equals(HEARTBEAT_ID)) {
            consumer.accept(CarDataUtils.LogPrinter.formatJson(toString()));
        }
    }
}
