/*
 * A subscription entry made of a message id and JSON payload text, convertible to and from a
 * JSONObject under the msgId and payload keys. getSignalFromPayload parses the payload into a
 * JsonArrayPayload and returns the signal named in its first query object, which SessionInfo2 uses
 * as the subscription's map key. Parsing failures are logged rather than thrown.
 */
package app.cea.session;

import app.config.foundation.core.logging.Logger;
import cea.session.transport.InvalidMessageException;
import cea.session.transport.JsonArrayPayload;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubscriptionData {

    /**
     * Query keys that hold parameters rather than signal names; parseSignal skips them.
     */
    public static final String TOLERANCE_KEY = "tolerance";

    public static final String PERIOD_KEY = "period";

    public static final String MSG_ID_KEY = "msgId";

    public static final String PAYLOAD_KEY = "payload";


    public String msgId;

    public String payload;

    public SubscriptionData(String msgId, String payload) {
        this.msgId = msgId;
        this.payload = payload;
    }

    public SubscriptionData(JSONObject subData) {
      // A missing key leaves its field null; a JSONException is logged, not thrown, leaving any
      // field not yet read null.
      try {

         if(subData.has(MSG_ID_KEY)) {
            msgId = subData.getString(MSG_ID_KEY);
         }
         if(subData.has(PAYLOAD_KEY)) {
            payload = subData.getString(PAYLOAD_KEY);
         }
      }
      catch(JSONException e)
      {
         Logger.INSTANCE.log("CeaSubscriptionData: Exception parsing subscriptionData json");
      }
    }


    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public static String parseSignal(JSONArray payLoad) {
        // Example: a first element {"speed":{},"period":1000} yields "speed". With several
        // non-parameter keys the last one iterated wins; an empty array or a non-object first
        // element throws inside the try, so the empty string is returned.
        String signal = "";

        try{
           JSONObject query = (JSONObject) payLoad.get(0);
           Iterator<String> keys = query.keys();
           while( keys.hasNext() )
           {
              String key = keys.next();
              if(!key.equals(PERIOD_KEY) && !key.equals(TOLERANCE_KEY))
              {
                 signal = key;
              }
           }
        }
        catch(Exception e)
        {
           Logger.INSTANCE.log("getSignal: Exception parsing query");
        }
        return signal;
    }

    public String getSignalFromPayload()
    {
        // Returns null when the payload text cannot be parsed at all, but the empty string when it
        // parses and holds no signal key.
        String signal = "";
        try {
           JsonArrayPayload jsonPayload = new JsonArrayPayload(payload);
           signal = parseSignal(jsonPayload.getJsonArray());
        } catch (InvalidMessageException e) {
            Logger.INSTANCE.log("getSignal: Exception parsing string payload");
            return null;
        }
        return signal;
    }

    public JSONObject toJsonObject() {
       JSONObject object = null;
       // JSONObject.put drops a key whose value is null, so a null field is simply absent and
       // reads back as null in the JSONObject constructor.
       try {
          object = new JSONObject();
          object.put(MSG_ID_KEY,msgId);
          object.put(PAYLOAD_KEY,payload);
       }
       catch (JSONException e) {
          Logger.INSTANCE.log("toJsonObject: Exception creating json");
          return null;
       }
       return object;
    }
}
