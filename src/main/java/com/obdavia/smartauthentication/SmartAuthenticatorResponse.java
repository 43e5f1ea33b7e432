package com.obdavia.smartauthentication;

/**
 * The instance made by SmartAuthenticator.getInstanceSync with the status of its certificate fetch
 * (0 on success).
 */
public class SmartAuthenticatorResponse {
    public final SmartAuthenticator instance;
    public final int status;

    public SmartAuthenticatorResponse(SmartAuthenticator instance, int status) {
        this.instance = instance;
        this.status = status;
    }
}
