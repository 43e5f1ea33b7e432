// Stand-in for the Gigya sign-in SDK (not served by Maven Central), written from the app's calls:
// a sign-in session: its token and secret, and how many seconds it lasts (0: until logout).
package com.gigya.android.sdk.session;

public class SessionInfo {
    private final String sessionSecret;
    private final String sessionToken;
    private final long expirationTime;
    private final long createdAt = System.currentTimeMillis();

    public SessionInfo(String sessionSecret, String sessionToken) {
        this(sessionSecret, sessionToken, 0L);
    }

    public SessionInfo(String sessionSecret, String sessionToken, long expirationTime) {
        this.sessionSecret = sessionSecret;
        this.sessionToken = sessionToken;
        this.expirationTime = expirationTime;
    }

    public String getSessionSecret() {
        return sessionSecret;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public boolean isValid() {
        if (sessionToken == null || sessionToken.isEmpty() || sessionSecret == null || sessionSecret.isEmpty()) return false;
        return expirationTime <= 0 || System.currentTimeMillis() < createdAt + expirationTime * 1000;
    }
}
