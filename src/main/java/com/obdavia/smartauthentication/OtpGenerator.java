/*
 * Produces a one-time password for a stored software token and packages it as an AuthToken.
 * generate() runs a fixed chain of steps: it looks up the token and its key data, computes the
 * OTP, advances the stored counter and encrypts a request body. It returns 0 on success, or a
 * numeric status naming the first step that failed. getToken stays null until generate returns 0,
 * and the callback is only stored and handed back.
 */
package com.obdavia.smartauthentication;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class OtpGenerator {

    private String accountId;
    private String pin;
    private String challenge;
    private String secret;
    private String appId;
    private String userId;
    private IOTPResponse callback;
    private AuthToken token;
    private JSONObject metadata;

    public OtpGenerator(String accountId, String userPin, String challenge, String secret, String appId, String userId, IOTPResponse callback) {
        this.appId = appId;
        this.userId = userId;
        this.pin = userPin;
        this.callback = callback;

        this.challenge = challenge;
        this.accountId = accountId;

        this.secret = secret;
    }

    public void setMetadata(@NonNull JSONObject metadata) {
        this.metadata = metadata;
    }

    public AuthToken getToken() {
        return token;
    }

    public IOTPResponse getCallback() {
        return callback;
    }

    /**
     * Status codes: 22 means no token, 18 no server key, 19 missing or unparsable key data, 28 no
     * SDK prefix, 1 an OTP computation failure, and 26 a serialization or encryption failure.
     */
    public int generate() {
        TokenDatabase tokenDatabase = TokenDatabase.getInstance();

        SoftwareToken softwareToken;
        try {
            softwareToken = tokenDatabase.YxstbCZg(accountId, appId, userId);
        } catch (SAInternalComponentException e) {
            return 22;
        }

        if (softwareToken == null) {
            return 22;
        }

        String serverPublicKey = AuthManager.getCertificatePublicKey();
        if (serverPublicKey.equals("")) {
            return 18;
        }

        String tokenData = "";
        try {
            tokenData = tokenDatabase.TZCPUhJC(appId, userId);
            if (tokenData == null) {
                return 19;
            }
            if (tokenData.equals("")) {
                return 19;
            }
        } catch (SAInternalComponentException ignored) {
            return 19;
        }

        String tokenKeyPbk = TokenDatabase.extractPvk(tokenData);

        if (tokenKeyPbk.equals(""))
            return 19;

        DeviceContext cryptoManager = DeviceContext.getInstance();
        String sdkPrefix = cryptoManager.getSdkPrefix();

        if (sdkPrefix.equals("")) {
            return 28;
        }

        // The time is in whole seconds since the epoch: 1,700,000,123,456 ms becomes 1,700,000,123
        // s.
        long timeInSeconds = System.currentTimeMillis() / 1000;
        String clientToken;

        try {
            OtpAlgorithm tokenGenerator = new OtpAlgorithm(softwareToken.suite);

            clientToken = tokenGenerator.computeOtp(tokenGenerator.prepareSeed(softwareToken.seed), softwareToken.counter, pin, challenge, secret, timeInSeconds);

            // The counter is advanced right after the OTP is computed, so a later failure with 26
            // still leaves the stored counter moved on.
            tokenDatabase.iStAAlqig(softwareToken.id);
        } catch (OtpAlgorithmException e) {
            e.printStackTrace();
            return 1;
        }

        String jsonAsString = null;

        String id = softwareToken.id;

        AuthRequestBody authRequest = new AuthRequestBody(appId, clientToken, sdkPrefix);

        if (metadata != null) {
            authRequest.setExtras(metadata);
        }

        try {
            jsonAsString = authRequest.toJsonString();
        } catch (JSONException ignored) {
            return 26;
        }

        NativeCrypto crypto = new NativeCrypto(serverPublicKey, tokenKeyPbk, null, true);

        // The token's id is passed as the second argument to DyAGWKSd, alongside the server key
        // and the private key given to the constructor.
        String outputValue = crypto.DyAGWKSd(jsonAsString, id);

        if (outputValue == null || outputValue.equals("")) {
            return 26;
        }

        this.token = new AuthToken(clientToken, outputValue, sdkPrefix);

        return 0;
    }
}
