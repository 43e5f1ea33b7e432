/*
 * Exposes one process-wide wrapper around the smartauthentication library's SmartAuthenticator,
 * forwards each call to it and converts results into this package's types. Asynchronous calls wrap
 * the caller's callback in a library callback. That callback turns each AuthToken or SoftwareToken
 * into the local class. It reports errors with SmartErrorCode as the first argument and the
 * library's code as the second. getInstance must run first to create the delegate.
 */
package com.obdavia.seapsdk;

import android.app.Activity;

import com.obdavia.smartauthentication.IOTPResponse;
import com.obdavia.smartauthentication.ITokenResponse;

import java.net.URL;

import org.json.JSONObject;

public class SmartAuthenticator {

    private com.obdavia.smartauthentication.SmartAuthenticator delegate = null;
    private static SmartAuthenticator instance;

    private SmartAuthenticator(Activity activity, URL smart_auth_server_url) {

        this.delegate = com.obdavia.smartauthentication.SmartAuthenticator.getInstance(activity, smart_auth_server_url);
    }

    /**
     * Synchronized so that two threads cannot both create an instance; only the first call's
     * activity and URL are used, and later arguments are ignored.
     */
    public static synchronized SmartAuthenticator getInstance(Activity activity, URL smart_auth_server_url) {

        if (null == instance) {

            instance = new SmartAuthenticator(activity, smart_auth_server_url);
        }

        return instance;
    }

    public String extractChallenge (String pushPayload, String appId, String userId) {

        return this.delegate.extractChallenge(pushPayload, appId, userId);
    }

    public void generateOTP(String userId, String appId, String pin, String applicationName, String pushPayload, String nonce, OTPResponse callback) {

        this.delegate.generateOTP(userId, appId, pin, applicationName, pushPayload, nonce, new IOTPResponse() {
            @Override
            public void onError(int code) {
                // Example: a library error code of 12 reaches the caller as onError(5, 12).
                callback.onError(SmartErrorCode, code);
            }

            @Override
            public void onSuccess(com.obdavia.smartauthentication.AuthToken token) {
                callback.onSuccess(new AuthToken(token));
            }
        });
    }

    public void generateOTPWithMetadata(String userId, String appId, String pin, String i_challengeString, String i_applicationName, String retries, JSONObject i_metadata, OTPResponse callback) {

        this.delegate.generateOTPWithMetadata(userId, appId, pin, i_challengeString, i_applicationName, retries, i_metadata, new IOTPResponse() {
            @Override
            public void onError(int code) {
                callback.onError(SmartErrorCode, code);
            }

            @Override
            public void onSuccess(com.obdavia.smartauthentication.AuthToken token) {
                callback.onSuccess(new AuthToken(token));
            }
        });

    }

    /**
     * The array is converted one to one in the same order; an empty result gives an empty array.
     */
    public SoftwareToken[] getInstalledSoftwareToken(String userId, String appId) {

        com.obdavia.smartauthentication.SoftwareToken[] tok = this.delegate.getInstalledSoftwareToken(userId, appId);

        SoftwareToken[] toks = new SoftwareToken[tok.length];

        for (int idx = 0; idx < tok.length; idx += 1) {

            toks[idx] = new SoftwareToken(tok[idx]);
        }

        return toks;
    }

    public void newTokenWithData(String userId, String appId, String pin, String authorisationCode, TokenResponse callback) {

        this.delegate.newTokenWithData(userId, appId, pin, authorisationCode, new ITokenResponse() {
            @Override
            public void onError(int code) {
                callback.onError(SmartErrorCode, code);
            }

            @Override
            public void onSuccess(String message, com.obdavia.smartauthentication.SoftwareToken token) {
                callback.onSuccess(message, new SoftwareToken(token));
            }
        });
    }

    /**
     * The boolean results of the revoke, update and wipe calls are the delegate's own, returned
     * unchanged.
     */
    public boolean revokeAllSoftwareTokens(String i_userId) {

        return this.delegate.revokeAllSoftwareTokens(i_userId);
    }

    public boolean revokeSoftwareToken(String i_softwareTokenId) {

        return this.delegate.revokeSoftwareToken(i_softwareTokenId);
    }

    public boolean updateKeyForUser(String i_userId, String i_appId, String i_newKey) {

        return this.delegate.updateKeyForUser(i_userId, i_appId, i_newKey);
    }

    public void wipeDatabase() {

        this.delegate.wipeDatabase();
    }

    public boolean wipeSecureStorageForUser(String userId) {

        return this.delegate.wipeSecureStorageForUser(userId);
    }

    /**
     * Passed as the first argument to every onError from this class, alongside the library's own
     * code.
     */
    private int SmartErrorCode = 5;
}
