/*
 * STAND-IN for the car's head unit (a device, not rebuilt): it sits at the other end of the
 * Bluetooth RFCOMM link and speaks the framing of transport/framing and the session protocol of
 * app/session/states back, so that the app's transport and session code runs from connect to
 * disconnect. It keeps the signal values it is sent and answers reads from them.
 */
package stub.headunit;

import cea.session.transport.InvalidMessageException;
import cea.session.transport.JsonArrayPayload;
import cea.session.transport.SessionMessage;

import com.obreno.cd2.careasyapps.kernel.session.messages.CeaSessionMsgType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import transport.framing.BinaryFrame;
import transport.framing.LengthPrefixedFrame;
import transport.framing.TransportFrame;

public class HeadUnitStub {
    public static final String NO_SESSION = "00000000-0000-0000-0000-000000000000";
    public static final String CLOSE_SESSION_ID = "FFFFFFFF-FFFF-FFFF-FFFF-FFFFFFFFFFFF";
    public static final String VERSIONS_SIGNAL = "CEA.Protocol.SupportedVersions";
    public static final String SUPPORTED_VERSION = "1.0";
    public static final String UIN_SIGNAL = "CEA.VehicleData.Configuration.UIN";

    private final String channel;
    private final Map<String, Object> values = new ConcurrentHashMap<>();
    private volatile String sessionKey = NO_SESSION;

    /** A head unit that answers on the given session channel ("1" to "5"). */
    public HeadUnitStub(String channel) {
        this.channel = channel;
        values.put(VERSIONS_SIGNAL, SUPPORTED_VERSION);
    }

    /** A head unit that also reports its UIN, inside its car data ({"CarData": Base64 of {"uin": ..}}). */
    public HeadUnitStub(String channel, String uin) {
        this(channel);
        String carData = java.util.Base64.getEncoder().encodeToString(("{\"uin\":\"" + uin + "\"}").getBytes(StandardCharsets.UTF_8));
        values.put(UIN_SIGNAL, "{\"CarData\":\"" + carData + "\"}");
    }

    /**
     * Serves one RFCOMM link on its own thread until the link breaks or the thread is interrupted.
     * The session and the values outlive the link, as a head unit keeps them across reconnections.
     */
    public Thread connect(InputStream fromPhone, OutputStream toPhone) {
        Thread link = new Thread(() -> serve(new DataInputStream(fromPhone), toPhone), "Head unit link");
        link.setDaemon(true);
        link.start();
        return link;
    }

    /** The session key of the open session, or the all-zero key when none is open. */
    public String getSessionKey() {
        return sessionKey;
    }

    public Map<String, Object> getValues() {
        return values;
    }

    private void serve(DataInputStream fromPhone, OutputStream toPhone) {
        try {
            while (!Thread.currentThread().isInterrupted()) {
                byte sof = fromPhone.readByte();
                if (sof == LengthPrefixedFrame.SOF) {
                    byte[] header = readFully(fromPhone, 2);
                    int length = ((header[0] & 0xFF) << 8) | (header[1] & 0xFF);
                    TransportFrame frame = new LengthPrefixedFrame(join(new byte[]{sof}, header, readFully(fromPhone, length + 1)), false);
                    if (frame.isComplete()) handle(frame.getBody(), toPhone);
                } else if (sof == BinaryFrame.SOF) {
                    byte[] header = readFully(fromPhone, BinaryFrame.HEADER_SIZE - 1);
                    int jsonLength = ((header[1] & 0xFF) << 8) | (header[2] & 0xFF);
                    int rawLength = ((header[3] & 0xFF) << 24) | ((header[4] & 0xFF) << 16) | ((header[5] & 0xFF) << 8) | (header[6] & 0xFF);
                    TransportFrame frame = new BinaryFrame(join(new byte[]{sof}, header, readFully(fromPhone, jsonLength + rawLength + 1)), false);
                    if (frame.isComplete()) handle(frame.getBody(), toPhone);
                }
                // any other byte is line noise and is skipped
            }
        } catch (IOException | JSONException e) {
            // the phone closed the link
        }
    }

    private void handle(byte[] body, OutputStream toPhone) throws IOException, JSONException {
        SessionMessage request;
        try {
            request = new SessionMessage(body);
        } catch (InvalidMessageException e) {
            return;
        }
        String command = request.getSessionCmd();
        String replyCommand = null;
        String replyId = request.getId();
        int status = 200;
        JSONArray replyBody = new JSONArray();

        if ("session.open".equals(command)) {
            sessionKey = UUID.randomUUID().toString().toUpperCase(Locale.ROOT);
            replyCommand = "Opened";
        } else if ("session.newconnection".equals(command)) {
            if (!NO_SESSION.equals(sessionKey) && sessionKey.equals(request.getSessionKey())) {
                replyCommand = "Opened";
            } else {
                status = 404;
            }
        } else if ("session.close".equals(command)) {
            sessionKey = NO_SESSION;
            replyCommand = "Closed";
            replyId = CLOSE_SESSION_ID;
        }

        JsonArrayPayload payload = request.getPayload();
        CeaSessionMsgType type = payload != null ? payload.getType() : null;
        if (type == CeaSessionMsgType.GET) {
            replyBody = read(payload.getJsonArray());
        } else if (type == CeaSessionMsgType.SET) {
            write(payload.getJsonArray());
        }

        JSONObject reply = new JSONObject();
        reply.put("id", replyId);
        reply.put("ver", request.getVersion());
        // The head unit answers on its channel: the last character of its address is the channel.
        String source = request.getDestinationId();
        reply.put("srcid", source.substring(0, source.length() - 1) + channel);
        reply.put("dstid", request.getSourceId());
        reply.put("sessionKey", "session.open".equals(command) || "session.newconnection".equals(command) && status == 200 ? sessionKey : request.getSessionKey());
        reply.put("timestamp", now());
        if (replyCommand != null) reply.put("sessioncmd", replyCommand);
        JSONObject replyPayload = new JSONObject();
        replyPayload.put(JsonArrayPayload.KEY_TYPE, CeaSessionMsgType.REPLY.getWireName());
        replyPayload.put(JsonArrayPayload.KEY_STATUS, status);
        replyPayload.put(JsonArrayPayload.KEY_BODY, replyBody);
        reply.put("payload", replyPayload);

        byte[] frame = new LengthPrefixedFrame(reply.toString().getBytes(StandardCharsets.UTF_8), true).encode();
        synchronized (toPhone) {
            toPhone.write(frame);
            toPhone.flush();
        }
    }

    private JSONArray read(JSONArray query) throws JSONException {
        JSONObject result = new JSONObject();
        for (int i = 0; i < query.length(); i++) {
            JSONObject item = query.optJSONObject(i);
            if (item == null) continue;
            for (Iterator<String> keys = item.keys(); keys.hasNext(); ) {
                String key = keys.next();
                result.put(key, values.containsKey(key) ? values.get(key) : JSONObject.NULL);
            }
        }
        return new JSONArray().put(result);
    }

    private void write(JSONArray query) throws JSONException {
        for (int i = 0; i < query.length(); i++) {
            JSONObject item = query.optJSONObject(i);
            if (item == null) continue;
            for (Iterator<String> keys = item.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, item.get(key));
            }
        }
    }

    private static byte[] readFully(DataInputStream fromPhone, int count) throws IOException {
        byte[] bytes = new byte[count];
        fromPhone.readFully(bytes);
        return bytes;
    }

    private static byte[] join(byte[]... parts) {
        int size = 0;
        for (byte[] p : parts) size += p.length;
        byte[] out = new byte[size];
        int at = 0;
        for (byte[] p : parts) {
            System.arraycopy(p, 0, out, at, p.length);
            at += p.length;
        }
        return out;
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat(SessionMessage.DATE_FORMAT_MS, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone(SessionMessage.UTC_ZONE));
        return format.format(new Date());
    }
}
