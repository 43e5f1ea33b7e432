package cea.session.transport;

import com.obreno.cd2.careasyapps.kernel.session.messages.CeaSessionMsgType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The payload of a session message: {"type": "get", "status": 200, "body": [ ... ]}. Requests
 * carry their query (a JSON array such as [{"Signal.Name":""}]) as body; replies and
 * notifications carry the values.
 */
public class JsonArrayPayload {
    public static final String KEY_TYPE = "type";
    public static final String KEY_STATUS = "status";
    public static final String KEY_BODY = "body";

    public CeaSessionMsgType type;
    public int status;
    public JSONArray body;

    /** An empty payload, as the close-session request carries. */
    public JsonArrayPayload() {
        this.body = new JSONArray();
    }

    /** A request of the given type for the query, a JSON array in text. */
    public JsonArrayPayload(CeaSessionMsgType type, String query) throws InvalidMessageException {
        this.type = type;
        try {
            this.body = new JSONArray(query);
        } catch (JSONException | NullPointerException e) {
            throw new InvalidMessageException("Invalid query: " + query);
        }
    }

    /** A payload parsed from its JSON object. */
    public JsonArrayPayload(JSONObject json) throws InvalidMessageException {
        parse(json);
    }

    /** A payload parsed from its text, as toString writes it. */
    public JsonArrayPayload(String json) throws InvalidMessageException {
        try {
            parse(new JSONObject(json));
        } catch (JSONException | NullPointerException e) {
            throw new InvalidMessageException("Invalid payload: " + json);
        }
    }

    private void parse(JSONObject json) throws InvalidMessageException {
        if (json.has(KEY_TYPE)) {
            type = CeaSessionMsgType.fromWireName(json.optString(KEY_TYPE));
            if (type == null) throw new InvalidMessageException("Unknown payload type");
        }
        status = json.optInt(KEY_STATUS, 0);
        body = json.optJSONArray(KEY_BODY);
    }

    public CeaSessionMsgType getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** The values or the query; null when the message carried none. */
    public JSONArray getBody() {
        return body;
    }

    /** The query as an array, never null. */
    public JSONArray getJsonArray() {
        return body != null ? body : new JSONArray();
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            if (type != null) json.put(KEY_TYPE, type.getWireName());
            if (status != 0) json.put(KEY_STATUS, status);
            if (body != null) json.put(KEY_BODY, body);
        } catch (JSONException ignored) {
            // keys are fixed strings, put can't fail here
        }
        return json;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
