package app.session.storage;

import org.json.JSONArray;

/**
 * What is kept of an open session so it can be resumed after the link drops: the key it is filed
 * under, the final remote URI, the session key, the channel, the version, the timeouts and the
 * subscriptions.
 */
public class SessionData {
    private final String encryptionKey;
    private final String finalRemoteUri;
    private final String sessionKey;
    private final String channelId;
    private final String version;
    private final int heartbeat;
    private final int rtxTimeout;
    private JSONArray subscriptions = new JSONArray();

    public SessionData(String encryptionKey, String finalRemoteUri, String sessionKey, String channelId,
                       String version, int heartbeat, int rtxTimeout) {
        this.encryptionKey = encryptionKey;
        this.finalRemoteUri = finalRemoteUri;
        this.sessionKey = sessionKey;
        this.channelId = channelId;
        this.version = version;
        this.heartbeat = heartbeat;
        this.rtxTimeout = rtxTimeout;
    }

    public String getEncryptionKey() {
        return encryptionKey;
    }

    public String getFinalRemoteUri() {
        return finalRemoteUri;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getVersion() {
        return version;
    }

    public int getHeartbeat() {
        return heartbeat;
    }

    public int getRtxTimeout() {
        return rtxTimeout;
    }

    public JSONArray getSubscriptions() {
        return subscriptions;
    }

    public void setSubscriptions(JSONArray subscriptions) {
        this.subscriptions = subscriptions != null ? subscriptions : new JSONArray();
    }
}
