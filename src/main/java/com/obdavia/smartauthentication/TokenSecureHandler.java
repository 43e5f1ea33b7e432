/*
 * Lazily created singleton holding an SDK prefix that starts as "sae" and can be replaced. reset
 * and attachActivity do nothing.
 */
package com.obdavia.smartauthentication;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * Singleton holding the SDK prefix.
 */

class TokenSecureHandler {

    private String sdkPrefix = "sae";

    private static TokenSecureHandler tokenSecureHandlerInstance = null;

    private TokenSecureHandler() {
    }

    @NonNull
    public static TokenSecureHandler getInstance() {
        // Locking on the class object means concurrent first calls all get the same instance.
        synchronized (TokenSecureHandler.class) {
            if (tokenSecureHandlerInstance == null) {
                tokenSecureHandlerInstance = new TokenSecureHandler();
            }
            return tokenSecureHandlerInstance;
        }
    }

    /**
     * The getter and setter both lock the instance, so a value set here is visible to later gets
     * on other threads.
     */
    public synchronized void setSdkPrefix(String sdkPrefix) {
        this.sdkPrefix = sdkPrefix;
    }

    public synchronized String getSdkPrefix() {
        return this.sdkPrefix;
    }

    public void reset() {
    }

    public void attachActivity(Activity activity) { }
}
