/*
 * Holds the state of one connected session: identifiers, sequence, version, the SessionConfig, an
 * Endpoint key and the subscriptions keyed by signal name. SessionMessage's outbound constructor
 * copies the identifiers, version and config timing into each message. toSessionState and
 * restoreFrom convert to and from SessionData for storage, with subscriptions carried as a JSON
 * array built and read through SubscriptionData. reset restores the default clientId and empties
 * the subscriptions.
 */
package app.cea.session;

import app.config.foundation.core.logging.Logger;
import app.session.storage.SessionData;
import app.cea.endpoint.Endpoint;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SessionInfo binds connected session data
 */
public class SessionInfo2 {

  /**
   * Sent as the sessionKey of outbound messages; reset writes this same default back.
   */
  public String clientId = "00000000-0000-0000-0000-000000000000";
  public String address;
  public String sequence = "0";
  public String sourceId;
  public String version = "1.0";
  public String destinationId;
  public SessionConfig config;
  /**
   * toSessionState needs this and its identifier to be non-null, or it returns null.
   */
  public Endpoint sessionKey;

  /**
   * Keyed by the signal parsed from each payload, so a later subscription to the same signal
   * replaces the earlier one.
   */
  public HashMap<String, SubscriptionData> subscriptions;

  public SessionInfo2(SessionConfig config, String address) {
      // Kept by reference, so the timeout changes made by restoreFrom land in the caller's
      // SessionConfig object.
      this.config = config;
      this.address = address;
      this.subscriptions = new HashMap<>();
        
  }
  
  public String getClientId() {
      return clientId;
  }
  
  public void setClientId(String clientId) {
      this.clientId = clientId;
  }

  public String getSequence() {
      return sequence;
  }

  public void setSequence(String sequence) {
      this.sequence = sequence;
  }
  
  public String getSourceId() {
      return sourceId;
  }

  public void setSourceId(String sourceId) {
      this.sourceId = sourceId;
  }
  
  public String getVersion() {
      return version;
  }

  public void setVersion(String version) {
      this.version = version;
  }

   public String getDestinationId() {
       return destinationId;
   }

   public void setDestinationId(String destinationId) {
       this.destinationId = destinationId;
   }

   public SessionConfig getConfig() {
      return config;
   }

   public void setConfig(SessionConfig config) {
      this.config = config;
   }

    public Endpoint getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(Endpoint sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getAddress() {  
    return address;
  }
    public void setAddress(String address) {
        this.address = address;
    }


  public void addSubscription(SubscriptionData subscription){
    // getSignalFromPayload returns null for unparsable payload text, and HashMap stores all such
    // entries under the single null key.
    subscriptions.put(subscription.getSignalFromPayload(),subscription);
  }

  public void removeSubscription(String key) {
      subscriptions.remove(key);
  }
  public final void setSubscriptions(JSONArray subscriptionsJson) {
      // Adds to the existing entries without clearing them; an element that is not a JSON object
      // is logged and skipped while the rest are still added.
      for(int i=0; i < subscriptionsJson.length(); i++) {
          JSONObject subData = null;
          try {
              subData = subscriptionsJson.getJSONObject(i);
              this.addSubscription(new SubscriptionData(subData));
          } catch (JSONException e) {
              Logger.INSTANCE.log("setSubscriptions: Exception parsing Json");
          }
      }
  }

  public JSONArray subscriptionsToJson() {
      // The array follows HashMap iteration order, not insertion order.
      JSONArray subsciptions = new JSONArray();
      for (Map.Entry<String, SubscriptionData> entry: subscriptions.entrySet())
      {
          subsciptions.put(entry.getValue().toJsonObject());
      }
      return subsciptions;
  }
    public void restoreFrom(SessionData sessionData) {
        // config must be non-null. Fields map crosswise: the stored session key goes to clientId,
        // channel id to sequence, final remote URI to sourceId, heartbeat to maxTimeout and rtx
        // timeout to initialTimeout.
        this.setVersion(sessionData.getVersion());
        this.setClientId(sessionData.getSessionKey());
        this.setSequence(sessionData.getChannelId());
        this.setSourceId(sessionData.getFinalRemoteUri());
        this.config.setMaxTimeout(sessionData.getHeartbeat());
        this.config.setInitialTimeout(sessionData.getRtxTimeout());
        this.setSubscriptions(sessionData.getSubscriptions());
    }

    public SessionData toSessionState() {
        // Returns null rather than a partial SessionData when the endpoint key, its identifier or
        // the config is missing.
        if(this.sessionKey == null || this.sessionKey.getIdentifier() == null || this.config == null) {
            return null;
        }
        SessionData session = new SessionData(this.sessionKey.getIdentifier().toString(), this.sourceId, this.clientId, this.sequence, this.version, this.config.getMaxTimeout(), this.config.getInitialTimeout());
        session.setSubscriptions(subscriptionsToJson());
        return session;
    }

    public void reset() {
        // Only clientId and subscriptions change; address, ids, sequence, version, config and
        // sessionKey are kept.
        clientId = "00000000-0000-0000-0000-000000000000";
        subscriptions = new HashMap<>();
    }
}
