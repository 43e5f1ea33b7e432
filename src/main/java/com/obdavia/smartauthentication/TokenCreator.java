/*
 * Enrols a new software token for serviceId through a two-request exchange with the server, then
 * stores it locally. execute() derives an encrypted challenge from the signed sessionId and the
 * transactionKey, then loads the key pair for serviceId and userPin. It POSTs the challenge
 * through requestChallenge, decrypts the reply to get the token id, seed, counter and a device id,
 * and confirms with a PUT in sendActivation. Finally it saves the token with createToken. Each
 * failing step reports its numeric code to ErrorReporter and returns it, and 0 means getToken
 * holds the stored token.
 */
package com.obdavia.smartauthentication;

import android.util.Base64;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenCreator {

    /**
     * These JSON field names are read from the native string table once, when the class loads.
     * counterKey uses the same index 44 as the counter field in sendActivation.
     */
    private static final String seedKey = NativeStrings.lookupString(42);
    private static final String idKey = NativeStrings.lookupString(43);
    private static final String counterKey = NativeStrings.lookupString(44);

    /**
     * Created from serverUrl in the constructor and reused for both requests, so each request
     * overwrites its request and response state.
     */
    private HttpClient httpClient;
    private String sessionId;
    private String transactionKey;
    private String serviceId;
    private String userPin;
    private String deviceId;
    private String label;
    private ITokenResponse callback;
    private SoftwareToken token;

    public TokenCreator(String sessionId, String transactionKey, String serviceId, String userPin, String label, URL serverUrl, ITokenResponse callback) {
        this.sessionId = sessionId;
        this.transactionKey = transactionKey;
        this.serviceId = serviceId;
        this.userPin = userPin;
        this.label = label;

        this.httpClient = new HttpClient(serverUrl);
        this.callback = callback;
    }

    public int execute() {

        DeviceContext deviceContext = DeviceContext.getInstance();

        String serverPublicKey = AuthManager.getCertificatePublicKey();

        if (serverPublicKey.equals("")) {
            ErrorReporter.report(18, "");
            return 18;
        }

        String challengeEncryptedTan = null;

        // All three conditions must hold. A null transactionKey or sessionId, or a failed
        // signature check, leaves challengeEncryptedTan null and ends in 21.
        if (this.transactionKey != null && sessionId != null && NativeCrypto.verifySignature(serverPublicKey, sessionId)) {
            JSONObject jsonWithTan = NativeCrypto.parseResponse(sessionId);

            if (jsonWithTan != null) {
                try {
                    String aStringJson = jsonWithTan.getString(NativeStrings.lookupString(12));
                    JSONObject anObjectJson = new JSONObject(aStringJson);

                    String aBkc = anObjectJson.getString(NativeStrings.lookupString(45));
                    String random = anObjectJson.getString(NativeStrings.lookupString(36));
                    String encryptAlg = anObjectJson.getString(NativeStrings.lookupString(46));
                    String hashAlg = anObjectJson.getString(NativeStrings.lookupString(47));

                    // The random value is hashed with digest 4 and Base64-encoded without line
                    // breaks. computeSignature then combines it with transactionKey and the
                    // algorithms named in the parsed payload.
                    MessageDigest md = MessageDigest.getInstance(NativeStrings.lookupString(4));
                    byte[] aDigest = md.digest(random.getBytes());

                    String aRandom = Base64.encodeToString(aDigest, Base64.NO_WRAP);
                    challengeEncryptedTan = NativeCrypto.computeSignature(aBkc, aRandom, transactionKey, hashAlg, encryptAlg);

                } catch (JSONException | NoSuchAlgorithmException ignored) {
                }
            }

        }

        // A missing field or an unavailable digest in the block above is swallowed, so any such
        // failure surfaces here as 21.
        if (challengeEncryptedTan == null || challengeEncryptedTan.equals("")) {
            ErrorReporter.report(21, "");
            return 21;
        }

        TokenDatabase db = TokenDatabase.getInstance();

        byte[] keyA = null;
        try {
            MessageDigest digest = MessageDigest.getInstance(NativeStrings.lookupString(4));
            // keyA, the digest of serviceId, is later handed to the NativeCrypto that decrypts the
            // server reply.
            keyA = digest.digest(serviceId.getBytes());
        } catch (NoSuchAlgorithmException ignored) {
        }

        if (keyA == null) {
            ErrorReporter.report(24, "");
            return 24;
        }

        String tokenData = "";
        try {
            // Key data is looked up with serviceId and userPin. A null or empty result gives 19,
            // and so does an exception, in which case the exception's own code is reported.
            tokenData = db.TZCPUhJC(serviceId, userPin);
            if (tokenData == null || tokenData.equals("")) {
                ErrorReporter.report(19, "");
                return 19;
            }
        } catch (SAInternalComponentException e) {
            ErrorReporter.report(19, e.getErrorCode());
            return 19;
        }

        // deviceId is recorded at this point, so getDeviceId returns the SDK prefix read here even
        // if a later step fails.
        String sdkPrefix = deviceId = deviceContext.getSdkPrefix();
        String tokenKeyPbk = "";

        try {
            // A missing pbk field leaves tokenKeyPbk empty, and requestChallenge then sends an
            // empty Base64 value.
            JSONObject anObjectJsonPbk = new JSONObject(tokenData);
            tokenKeyPbk = anObjectJsonPbk.getString("pbk");
        } catch (JSONException ignored) {
        }
        String tokenKeyPvk = TokenDatabase.extractPvk(tokenData);

        String answerResponse = null;
        try {
            // Requests the challenge from the server.
            answerResponse = requestChallenge(serverPublicKey, tokenKeyPvk, tokenKeyPbk, challengeEncryptedTan, sdkPrefix);
        } catch (TokenException ex) {
            ErrorReporter.report(ex.errorCode, "");
            return ex.errorCode;
        }

        // This is the only NativeCrypto in the class built with keyA as its third argument; the
        // request helpers pass null.
        NativeCrypto crypto = new NativeCrypto(serverPublicKey, tokenKeyPvk, keyA, true);
        String payload = "";

        try {
            JSONObject anObjectJsonPayload = new JSONObject(answerResponse);
            // If the reply is not JSON or lacks field 14, payload stays empty. Only a null or
            // empty result from hMRtLWYk gives 20.
            payload = anObjectJsonPayload.getString(NativeStrings.lookupString(14));
        } catch (JSONException ignored) {
        }

        payload = crypto.hMRtLWYk(payload);

        if (payload == null || payload.equals("")) {
            ErrorReporter.report(20, "");
            return 20;
        }

        String tokenId = "";
        String token = "";
        try {
            // The decrypted payload holds the token id under field 13 and a nested JSON string
            // under field 40, which is parsed below for seed, counter and device id. A missing
            // field gives 10.
            JSONObject whole = new JSONObject(payload);
            tokenId = whole.getString(NativeStrings.lookupString(13));
            token = whole.getString(NativeStrings.lookupString(40));
        } catch (JSONException e) {
            ErrorReporter.report(10, "");
            return 10;
        }

        String seed;
        String counter;
        String aDeviceId;
        try {
            JSONObject anObjectJson = new JSONObject(token);

            seed = anObjectJson.getString(seedKey);
            counter = anObjectJson.getString(counterKey);
            aDeviceId = anObjectJson.getString(idKey);

        } catch (JSONException e) {
            ErrorReporter.report(10, "");
            return 10;
        }

        // The prefix is read again, so the activation request uses the value current at this
        // point, which may differ from the one stored in deviceId.
        sdkPrefix = deviceContext.getSdkPrefix();

        try {
            // Enrolment stops here only on an exception: a transport failure gives 8 and a non-200
            // status gives 9.
            answerResponse = sendActivation(serverPublicKey, tokenKeyPvk, tokenId, label, sdkPrefix, aDeviceId);
        } catch (TokenException ex) {
            ErrorReporter.report(ex.errorCode, "");
            return ex.errorCode;
        }

        SoftwareToken token1 = null;
        try {
            // Saving happens only after the activation request returned 200. A 3 here therefore
            // means the server accepted the activation but no local token was stored.
            token1 = db.createToken(tokenId, seed, counter, serviceId, userPin);
        } catch (SAInternalComponentException e) {
            ErrorReporter.report(3, e.getErrorCode());
            return 3;
        }

        this.token = token1;
        return 0;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public SoftwareToken getToken() {
        return token;
    }

    public ITokenResponse getCallback() {
        return callback;
    }


    /**
     * Carries the numeric status that execute reports and returns. As a non-static inner class it
     * can only be created within a TokenCreator instance.
     */
    public class TokenException extends Exception {
        public int errorCode;

        public TokenException(int errorCode_) {
            super("");
            errorCode = errorCode_;
        }
    }

    /**
     * POSTs a JSON object holding the Base64 of tokenKeyPbk, the challenge and sdkPrefix,
     * encrypted with DyAGWKSd and wrapped by toJsonPayload. Codes 4, 25, 8, 9 and 10 mark an empty
     * body, a missing digest, a transport failure, a non-200 status and an empty reply. The
     * userSeed parameter receives tokenKeyPvk from execute.
     */
    private String requestChallenge(String serverPublicKey, String userSeed, String tokenKeyPbk, String challengeEncryptedTan, String sdkPrefix) throws TokenException {
        byte[] publicKey = tokenKeyPbk.getBytes();
        String aBasePullubKey = new String(Base64.encode(publicKey, Base64.NO_WRAP));

        String body = null;

        try {
            String PUBK = NativeStrings.lookupString(53);
            String CAN = NativeStrings.lookupString(54);
            String DEVICE_ID = NativeStrings.lookupString(38);

            JSONObject bodyObject = new JSONObject();
            bodyObject.put(PUBK, aBasePullubKey);
            bodyObject.put(CAN, challengeEncryptedTan);
            bodyObject.put(DEVICE_ID, sdkPrefix);

            body = bodyObject.toString();
        } catch (JSONException ignored) {
        }

        if (body == null || body.equals("")) {
            throw new TokenException(4);
        }

        String key = null;
        try {
            MessageDigest aDigest = MessageDigest.getInstance(NativeStrings.lookupString(5));
            // This key is the hex digest of a fixed literal, so it is the same on every call. It
            // is passed as the second argument to DyAGWKSd.
            key = NativeCrypto.toHex(aDigest.digest("isDeviceRooted".getBytes()));
        } catch (NoSuchAlgorithmException e) {
            throw new TokenException(25);
        }

        NativeCrypto crypto = new NativeCrypto(serverPublicKey, userSeed, null, true);
        body = crypto.DyAGWKSd(body, key);
        body = HttpClient.toJsonPayload(body);

        try {
            String POST = NativeStrings.lookupString(9);
            String URL_PATTERN_1 = NativeStrings.lookupString(48);
            String URL_PATTERN_2 = NativeStrings.lookupString(49);
            // reset clears the previous request's headers, body and response, so a leftover
            // responseBody cannot be mistaken for this reply.
            httpClient.reset();
            // A timeout of 0 lets the connection wait without limit for both connecting and
            // reading.
            httpClient.setMethod(POST)
                    .setBody(body)
                    .execute(URL_PATTERN_1 + serviceId + URL_PATTERN_2, 0);
        } catch (IOException e) {
            throw new TokenException(8);
        }

        if (httpClient.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new TokenException(9);
        }

        String response = httpClient.getResponseBody();

        if (response == null || response.equals("")) {
            throw new TokenException(10);
        }

        return response;
    }

    /**
     * Sends a PUT to the path built from serviceId and deviceId. The deviceId parameter receives
     * tokenId from execute, and the seed parameter receives tokenKeyPvk.
     */
    private String sendActivation(String serverPublicKey, String seed, String deviceId, String label, String sdkPrefix, String aDeviceId) throws TokenException {
        NativeCrypto crypto = new NativeCrypto(serverPublicKey, seed, null, true);

        String body = null;

        JSONObject obj = new JSONObject();
        try {
            String MODEL = NativeStrings.lookupString(51);
            String COUNTER = NativeStrings.lookupString(44);
            String DEVICE_ID = NativeStrings.lookupString(38);

            obj.put(MODEL, label);
            obj.put(COUNTER, 2);
            obj.put(DEVICE_ID, sdkPrefix);

        } catch (JSONException e) {
            throw new TokenException(4);
        }

        body = obj.toString();
        body = crypto.DyAGWKSd(body, deviceId);
        body = HttpClient.toJsonPayload(body);

        String PUT = NativeStrings.lookupString(10);
        httpClient.reset();
        // addHeader replaces the default header stored under NativeStrings.headerKey, so this
        // request carries aDeviceId in place of headerValue.
        httpClient.setMethod(PUT)
                .addHeader(NativeStrings.headerKey, aDeviceId)
                .setBody(body);

        try {
            String URL_PATTERN_1 = NativeStrings.lookupString(48);
            String URL_PATTERN_2 = NativeStrings.lookupString(50);
            httpClient.execute(URL_PATTERN_1 + serviceId + URL_PATTERN_2 + deviceId, 0);
        } catch (IOException e) {
            throw new TokenException(8);
        }

        if (httpClient.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new TokenException(9);
        }

        return httpClient.getResponseBody();
    }
}
