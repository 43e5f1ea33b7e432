/*
 * Performs the SDK's signed HTTP exchanges with its server through a lazily created singleton:
 * fetching a token, opening a session that yields a RiskReport, requesting a SessionState after an
 * OTP call, and posting a device report. Each request is opened by openConnection, which adds a
 * fixed header and a user key header, and is then signed by the shared RequestSigner, whose two
 * returned strings become the authorization and scheme headers. requestOtp blocks on a one-permit
 * semaphore until the permit is given back, and a holder of this manager can reach that semaphore,
 * the result code and the token through the static accessors. A SessionState can then go to
 * parseChallengeResponse to become BlobSections, and those sections to verifySignatures for native
 * checks. Failures are mapped to SDK exception types with numeric codes, while some network errors
 * are dropped instead.
 */
package com.obdavia.seapsdk;

import android.util.Base64;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.Semaphore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds URLs built once in the constructor, so the server and user values read then stay fixed for
 * the life of the singleton; only requestUrl and sessionPrefix change later.
 */
class NetworkManager {
    /**
     * JSON key used for the token in the OTP request body, for reading the challenge out of the
     * OTP response, and for the wrapper around an encrypted report.
     */
    public String tokenKey;
    /**
     * Sent in place of the signed user id or signed device id in reportDeviceInfo when either id
     * is null or signing throws.
     */
    public String fallbackValue;
    /**
     * Start of the requestSession URL; empty until setSessionPrefix formats a serial into it, so
     * with the initial value the session path begins directly with the appender string.
     */
    public String sessionPrefix;

    private String baseUrl;
    private String reportUrl;
    private String requestUrl;

    private com.obdavia.smartauthentication.AuthToken authToken;
    /**
     * One permit: requestOtp takes it before starting the OTP call and then blocks on a second
     * acquire until it is returned.
     */
    private Semaphore lock;
    /**
     * Set false in the constructor and read only by reportDeviceInfo to decide whether the report
     * JSON goes through the native routine and gets wrapped.
     */
    private boolean encryptionEnabled;
    /**
     * Written through setCallbackResult; requestOtp resets it to 0 before the OTP call and treats
     * any nonzero value after the wait as failure.
     */
    private int callbackResult;

    public static String getMethodName = Watchdog.doIKjDhi(90);
    public static String postMethodName = Watchdog.doIKjDhi(120);
    /**
     * When false, parseChallengeResponse parses the OTP response value directly instead of
     * extracting and Base64-decoding a challenge from it.
     */
    public static boolean challengeEnabled = true;

    private static NetworkManager instance;

    private String identityFormat = Watchdog.getString(78);
    private String otpFormat = Watchdog.getString(113);
    private String endpointFormat = Watchdog.getString(84);
    private String sessionFormat = Watchdog.getString(110);

    private String bodyKeyOne = Watchdog.getString(124);
    private String bodyKeyTwo = Watchdog.getString(142);

    private NetworkManager() {
        // Called first so the Watchdog singleton exists before Watchdog values and strings are
        // read below.
        Watchdog.getInstance();
        this.lock = new Semaphore(1);
        this.tokenKey = Watchdog.getString(117);
        this.fallbackValue = Watchdog.getString(136);
        this.encryptionEnabled = false;
        IdentityManager.getInstance();
        // baseUrl is computed only here, so it keeps the user id present when the singleton is
        // first created.
        this.baseUrl = buildBaseUrl();
        // Stays null until requestOtp formats it for the current user and device.
        this.requestUrl = null;
        this.reportUrl = String.format(endpointFormat, Watchdog.reportBaseUrl);
        this.sessionPrefix = "";
    }

    // Static accessors for the OTP callback state
    public static int setCallbackResult(NetworkManager manager, int result) {
        // Written by code holding a reference to this manager, such as the TokenCallbackAdapter
        // created in requestOtp; requestOtp reads the value only after its second acquire returns.
        manager.callbackResult = result;
        return result;
    }

    /**
     * Exposes the same semaphore requestOtp waits on, so whatever completes the OTP call can
     * release the permit.
     */
    public static Semaphore getLock(NetworkManager manager) {
        return manager.lock;
    }

    public static com.obdavia.smartauthentication.AuthToken setAuthToken(NetworkManager manager,
                                                                      com.obdavia.smartauthentication.AuthToken token) {
        // The stored object is what requestOtp calls getToken on once its wait ends.
        manager.authToken = token;
        return token;
    }

    public void setSessionPrefix(String serial) {
        // sessionFormat receives the serial as its one argument; the result is the prefix
        // requestSession starts its URL with.
        this.sessionPrefix = String.format(sessionFormat, serial);
    }

    /**
     * Each of these seven methods forwards its arguments unchanged to the SeapNatives method of
     * the same name and returns its result.
     */
    public static int oeBaoEOk() { return SeapNatives.oeBaoEOk(); }

    public static int eINKerPj(byte[] cryptogram, String deviceHash,
                                      HashMap outObj) { return SeapNatives.eINKerPj(cryptogram, deviceHash, outObj); }

    private int IhPGrigk(String flatJson, Placeholder outBox) { return SeapNatives.IhPGrigk(flatJson, outBox); }

    public static String IdfCcJLg(String input) { return SeapNatives.IdfCcJLg(input); }

    public static int LFcBFLDJ(String method, byte[] deviceId, String deviceStr,
                                      String hashByDeviceStr, byte[] payload, byte[] signature) { return SeapNatives.LFcBFLDJ(method, deviceId, deviceStr, hashByDeviceStr, payload, signature); }

    public static String FKhsdgoC(String input) { return SeapNatives.FKhsdgoC(input); }

    public static String PHMAmgij(String input) { return SeapNatives.PHMAmgij(input); }

    /**
     * synchronized so that concurrent first calls still create only one instance; the constructor
     * runs at most once.
     */
    public static synchronized NetworkManager getInstance() {
        if (instance == null) instance = new NetworkManager();

        return instance;
    }

    private String buildBaseUrl() {
        IdentityManager identity = IdentityManager.getInstance();
        // Nests the server URL inside identityFormat, then combines that with the current user id
        // through a second format string; the constructor caches the result as baseUrl.
        return String.format(Watchdog.doIKjDhi(81),
                String.format(identityFormat, Watchdog.serverUrl),
                identity.getUserId());
    }

    /**
     * Appends the query built from the cryptogram and device hash to baseUrl, performs a signed
     * GET and returns one string field of the JSON reply; the signer receives null as the body
     * because a GET sends none.
     */
    public String requestToken(byte[] cryptogram,
                               String deviceHash) throws SeapFailureException, CodedSeapException, SeapRetryException {
        String result = null;
        HttpURLConnection conn = null;

        // Fails with code 5 before any connection is opened.
        if (this.baseUrl == null) throw new SeapFailureException(5);

        try {
            String fullRequest = this.baseUrl + buildQueryString(cryptogram, deviceHash);

            conn = openConnection(new URL(fullRequest), getMethodName);

            RequestSigner signer = Watchdog.getInstance().requestSigner;

            // signRequest returns two strings: the first is wrapped by buildAuthHeader into the
            // authorization value, the second goes into the scheme header unchanged.
            String[] tok = signer.signRequest(conn, null);
            conn.setRequestProperty(RequestSigner.authHeaderName, signer.buildAuthHeader(tok[0]));
            conn.setRequestProperty(RequestSigner.authSchemeName, tok[1]);

            // Reading the response code sends the request, so every header has to be set before
            // this line.
            int responseCode = conn.getResponseCode();

            // The response stream is closed before throwing so that the connection can be
            // released. Codes of 400 and above are read from the error stream.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                if (responseCode >= 400) {
                    conn.getErrorStream().close();
                } else {
                    conn.getInputStream().close();
                }

                throw new CodedSeapException(3,29);
            }

            StringBuilder builder = new StringBuilder();

            BufferedInputStream in = new BufferedInputStream(conn.getInputStream());
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String line;

            // Lines are joined without separators, which leaves JSON parsing unaffected because
            // line breaks between JSON tokens are only whitespace.
            while((line = reader.readLine()) != null) {
                builder.append(line);
            }

            reader.close();
            conn.disconnect();

            JSONObject response = new JSONObject(builder.toString());

            // A missing field is reported with retryable codes 3 and 13, the same codes used when
            // the body is not valid JSON.
            String sessionKey = Watchdog.doIKjDhi(83);

            if (response.has(sessionKey)) {
                result = response.getString(sessionKey);
            } else {
                throw new SeapRetryException(3,13);
            }

        } catch (MalformedURLException e) {
            // URL and I/O failures become coded errors 3/6 and 3/7; JSON and key errors become
            // retryable 3/13, a missing algorithm retryable 3/48.
            throw new CodedSeapException(3,6);
        } catch(IOException e) {
            throw new CodedSeapException(3,7);
        } catch(JSONException | InvalidKeyException ex) {
            throw new SeapRetryException(3,13);
        } catch(NoSuchAlgorithmException ex) {
            throw new SeapRetryException(3,48);
        } finally {
            // Ensures the connection is released even when an exception leaves the method.
            if (conn != null) conn.disconnect();
        }

        return result;
    }

    /**
     * Starts from a leading separator string and appends two formatted key/value pairs, each
     * URL-encoded with CryptoUtils.charsetName; if encoding throws, that pair is simply left out.
     */
    public String buildQueryString(byte[] cryptogram, String deviceHash) {
        StringBuilder builder = new StringBuilder(Watchdog.doIKjDhi(94));

        String separator = Watchdog.doIKjDhi(75);

        // The cryptogram bytes go through toHex before URL encoding.
        String cryptogramHex = CryptoUtils.toHex(cryptogram);

        try {
            builder.append(String.format(separator,
                    URLEncoder.encode(this.bodyKeyOne, CryptoUtils.charsetName),
                    URLEncoder.encode(cryptogramHex, CryptoUtils.charsetName)));

        } catch(UnsupportedEncodingException ex) {
        }

        // The hash string is turned into bytes with the platform default charset and passed
        // through toHex, whereas requestSession URL-encodes its hash as given.
        deviceHash = CryptoUtils.toHex(deviceHash.getBytes());
        try {
            builder.append(String.format(separator,
                    URLEncoder.encode(this.bodyKeyTwo, CryptoUtils.charsetName),
                    URLEncoder.encode(deviceHash, CryptoUtils.charsetName)));

        } catch(UnsupportedEncodingException ex) {
        }

        // Drops the builder's last character, the final character produced by the last appended
        // pair.
        return builder.substring(0, builder.length() - 1);
    }

    /**
     * Wraps the connection with Firebase Performance Monitoring instrumentation and sets the
     * method plus two headers; nothing is sent until a caller reads the response or opens the
     * output stream.
     */
    private HttpURLConnection openConnection(URL url,
                                             String method) throws IOException {
        HttpURLConnection connection =
                (HttpURLConnection)FirebasePerfUrlConnection.instrument(url.openConnection());
        connection.setRequestMethod(method);
        connection.setRequestProperty(Watchdog.doIKjDhi(157), Watchdog.doIKjDhi(79));

        String userIdentifier = IdentityManager.getInstance().getUserKey();
        // A missing user key is sent as an empty header value rather than leaving the header out.
        if (userIdentifier == null) userIdentifier = "";

        connection.setRequestProperty(Watchdog.doIKjDhi(132), userIdentifier);

        return connection;
    }

    /**
     * Builds sessionPrefix + appender + cypher, adds one URL-encoded pair holding the device hash,
     * performs a signed GET and wraps the JSON body in a RiskReport.
     */
    public RiskReport requestSession(String cypher,
                                     String deviceHash) throws SeapFailureException,
                                                               NoSuchAlgorithmException,
                                                               InvalidKeyException,
                                                               SeapRetryException,
                                                               CodedSeapException {
        HttpURLConnection conn = null;
        String appender = Watchdog.doIKjDhi(86);
        String sessionHdr = Watchdog.doIKjDhi(163);
        String separator = Watchdog.doIKjDhi(75);
        String firstSep = Watchdog.doIKjDhi(94);
        RiskReport result = null;

        // Only a null prefix is rejected; the initial empty prefix passes this check.
        if (this.sessionPrefix == null) throw new SeapFailureException(6,43);

        // cypher is concatenated without URL encoding, so it has to be valid in a URL as it
        // stands.
        String destination = this.sessionPrefix + appender + cypher;

        StringBuilder builder = new StringBuilder();

        builder.append(firstSep);

        try {
            builder.append(String.format(separator,
                    URLEncoder.encode(sessionHdr, CryptoUtils.charsetName),
                    URLEncoder.encode(deviceHash, CryptoUtils.charsetName)));

        } catch(UnsupportedEncodingException ex) {
            throw new CodedSeapException(6,45);
        }

        // Same trailing-character trim as buildQueryString.
        destination += builder.substring(0, builder.length() - 1);

        try {
            conn = openConnection(new URL(destination), getMethodName);

            //sign session request
            RequestSigner signer = Watchdog.getInstance().requestSigner;
            String[] tok = signer.signRequest(conn, null);
            conn.setRequestProperty(RequestSigner.authHeaderName, signer.buildAuthHeader(tok[0]));
            conn.setRequestProperty(RequestSigner.authSchemeName, tok[1]);

            int responseCode = conn.getResponseCode();

            if (responseCode != HttpURLConnection.HTTP_OK) {
                if (responseCode >= 400) {
                    conn.getErrorStream().close();
                } else {
                    conn.getInputStream().close();
                }

                // Any status other than 200 fails with codes 6 and 44 once the response stream is
                // closed.
                throw new CodedSeapException(6,44);
            }

            StringBuilder jsonResponse = new StringBuilder();

            BufferedInputStream in = new BufferedInputStream(conn.getInputStream());
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String line;

            while((line = reader.readLine()) != null) {
                jsonResponse.append(line);
            }

            reader.close();

            JSONObject jsonObject = new JSONObject(jsonResponse.toString());
            // A JSONException from RiskReport or from the parse above becomes retryable 6/46.
            result = new RiskReport(jsonObject);

        } catch (MalformedURLException e) {
            throw new CodedSeapException(6,45);
        } catch (IOException e) {
            // the result stays null
        } catch(JSONException ex) {
            throw new SeapRetryException(6,46);
        } finally {
            if (conn != null) conn.disconnect();
        }

        return result;
    }

    /**
     * Does nothing when no authenticator is set; otherwise wipes that user's secure storage and
     * then calls the native oeBaoEOk, ignoring its return code.
     */
    public void wipeUserStorage(String userId) {
        if (Watchdog.authenticator == null) return;

        Watchdog.authenticator.wipeSecureStorageForUser(userId);

        oeBaoEOk();
    }

    /**
     * Builds the OTP URL, turns the cryptogram into device metadata, waits for the authenticator
     * call to finish, then POSTs the resulting token and returns a SessionState holding the reply
     * body or an active flag.
     */
    public SessionState requestOtp(byte[] cryptogram) throws SeapFailureException,
                                                             SeapRetryException,
                                                             SeapSimpleException,
                                                             UnsupportedEncodingException,
                                                             CodedSeapException
    {
        HttpURLConnection conn = null;
        SessionState result = null;
        String body;

        // A null cryptogram is rejected before requestUrl is changed.
        if (cryptogram == null) throw new SeapFailureException(20);

        IdentityManager manager = IdentityManager.getInstance();

        String userId = manager.getUserId();
        String deviceId = Watchdog.getDeviceId();

        // requestUrl is overwritten on every call and reused below both as HMAC input and as the
        // POST target.
        this.requestUrl = String.format(otpFormat,
                Watchdog.serverUrl,
                userId,
                deviceId);
        if (this.requestUrl == null) throw new SeapFailureException(10);

        HashMap<String, String> generated = new HashMap<String, String>();

        String deviceHash = Watchdog.deviceHash.toString();

        // The native call fills generated; results 0 and 21 are both accepted, any other code
        // fails with retryable 11.
        int cryptoResult = eINKerPj(cryptogram, deviceHash, generated);

        if (cryptoResult != 0 && cryptoResult != 21) {
            throw new SeapRetryException(11);
        }

        // The payload is built from the map the native call filled, then serialized to JSON and
        // Base64-encoded without line wrapping.
        DeviceIdentityPayload identityPayload = new DeviceIdentityPayload(generated);

        String metadataPayloadJson;

        try {
            metadataPayloadJson = identityPayload.toJson().toString();
        } catch (JSONException e) {
            throw new SeapSimpleException(12);
        }

        byte[] metadataPayloadBytes = metadataPayloadJson.getBytes(CryptoUtils.charsetName);
        String signatureKey = Watchdog.doIKjDhi(126);

        String metadataPayload = Base64.encodeToString(metadataPayloadBytes, Base64.NO_WRAP);

        byte[] uniqueIdBytes = this.requestUrl.getBytes(CryptoUtils.charsetName);
        byte[] hmacUniqueIdBytes;

        if (uniqueIdBytes == null) throw new SeapRetryException(3,15);

        try {
            // The HMAC key is IdentityManager's deviceHash encoded with charsetName, not the
            // Watchdog.deviceHash passed to the native call above.
            hmacUniqueIdBytes = CryptoUtils.hmacSecondary(uniqueIdBytes,
                    IdentityManager.getInstance().deviceHash.getBytes(CryptoUtils.charsetName));

        } catch (InvalidKeyException | NoSuchAlgorithmException e) {

            throw new SeapRetryException(3,17);
        }

        if (hmacUniqueIdBytes == null) throw new SeapRetryException(3,15);

        String hexUniqueIdString = CryptoUtils.toHex(hmacUniqueIdBytes);
        // Keeps the first half of the hex string; a 64-character value yields 32 characters, and
        // an odd length rounds down, so 63 yields 31.
        String uniqueId2 = hexUniqueIdString.substring(0, hexUniqueIdString.length() / 2);

        JSONObject metadataJson = new JSONObject();
        try {
            // The metadata JSON carries only the encoded payload, under signatureKey.
            metadataJson.put(signatureKey, metadataPayload);
        } catch(JSONException ex) {
            throw new SeapRetryException(3,12);
        }

        // Reset before waiting so a nonzero value left from an earlier call does not fail this
        // one.
        this.callbackResult = 0;

        IdentityManager identity = IdentityManager.getInstance();
        // The adapter is given this manager, which it can pass to the static accessors above.
        TokenCallbackAdapter callback = new TokenCallbackAdapter(this);

        try {
            // The single permit is taken here and is not released in this method before the call
            // returns, unless the call throws. The second acquire below can only succeed once the permit is given back,
            // which is what lets this thread wait for the asynchronous OTP callback.
            this.lock.acquire();

            // uniqueId2 is passed as the unique id, and the cryptogram bytes are decoded to a
            // String with charsetName for this call.
            Watchdog.authenticator.generateOTPWithMetadata(deviceId, uniqueId2, null,
                    identity.getUserKey(),
                    identity.getUserId(),
                    new String(cryptogram, CryptoUtils.charsetName),
                    metadataJson,
                    callback);

        } catch(InterruptedException ex) {
            Thread.currentThread().interrupt();
            throw new SeapRetryException(16);
        } catch(RuntimeException ex) {
            // A runtime failure while starting the call hands the permit back so the next
            // requestOtp does not block on it.
            this.lock.release();
            throw ex;
        }

        try {
            // Releasing right after acquiring leaves the permit free for the next call.
            this.lock.acquire();
            this.lock.release();
        } catch(InterruptedException ex) {
            Thread.currentThread().interrupt();
            throw new SeapRetryException(16);
        }

        // Checked only after the wait, once the outcome has been recorded.
        if (this.callbackResult != 0) {
            throw new SeapRetryException(16);
        }

        // The token received through setAuthToken becomes the whole POST body, under tokenKey.
        String token = this.authToken.getToken();

        if (token == null) throw new SeapRetryException(14);

        JSONObject data = new JSONObject();

        try {
            data.put(this.tokenKey, token);
        } catch (JSONException ex) {
            throw new SeapRetryException(3,12);
        }

        body = data.toString();

        result = new SessionState();

        try {
            conn = openConnection(new URL(this.requestUrl), postMethodName);

            //sign the request
            RequestSigner signer = Watchdog.getInstance().requestSigner;
            // The signer receives the body so the signature covers exactly what is written below.
            String[] tok = signer.signRequest(conn, body);
            conn.setRequestProperty(RequestSigner.authHeaderName, signer.buildAuthHeader(tok[0]));
            conn.setRequestProperty(RequestSigner.authSchemeName, tok[1]);

            // Set before getOutputStream, which opens the connection; the 5000 ms limit applies to
            // connecting only, not to reading.
            conn.setConnectTimeout(5000);
            conn.setDoOutput(true);

            OutputStream os = null;

            // If opening the output stream fails, os stays null and the request ends with code 19
            // below instead of an IOException.
            try {
                os = conn.getOutputStream();
            } catch(IOException ex) {

            }

            if (os != null) {

                byte[] boBytes = body.getBytes(CryptoUtils.charsetName);
                os.write(boBytes, 0, boBytes.length);
                int responseCode = conn.getResponseCode();

                // 200 stores the trimmed lines joined together as the value; 304 marks the session
                // active and leaves the value unset; any other status is error 19.
                if (responseCode == 200) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), CryptoUtils.charsetName));

                    StringBuilder sb = new StringBuilder();
                    String output;

                    while ((output = br.readLine()) != null) {
                        sb.append(output.trim());
                    }

                    result.setValue(sb.toString());

                    br.close();
                    conn.disconnect();
                } else if (responseCode == 304) {
                    result.setActive(true);
                } else {
                    if (responseCode >= 400) {
                        conn.getErrorStream().close();
                    } else {
                        conn.getInputStream().close();
                    }

                    throw new CodedSeapException(19);
                }
            } else {
                throw new CodedSeapException(19);
            }

        } catch (MalformedURLException e) {

            throw new CodedSeapException(3,18);

        } catch (IOException e) {

            throw new CodedSeapException(3,19);

        } catch(NoSuchAlgorithmException | InvalidKeyException | SeapRetryException ex) {

            // A retryable error from the signer is rethrown as a new exception carrying the same
            // sub code and error code; key and algorithm errors become retryable 3/48.
            if (ex instanceof SeapRetryException) {

                throw new SeapRetryException(((SeapRetryException) ex).getSubCode(), ((SeapRetryException) ex).getErrorCode());
            }

            throw new SeapRetryException(3,48);
        } finally {

            if (conn != null) conn.disconnect();
        }

        return result;
    }

    public BlobSections parseChallengeResponse(SessionState session) throws SeapRetryException,
                                                                            JSONException {
        JSONObject challengeResponse;
        String decoded;

        if (challengeEnabled) {

            // A JSONException from parsing here or at the final parse propagates to the caller;
            // only errors from building BlobSections become retryable 13.
            JSONObject challengeJson = new JSONObject(session.getValue());

            if (!challengeJson.has(this.tokenKey)) {
                throw new SeapRetryException(13);
            }

            String challenge = challengeJson.getString(this.tokenKey);

            IdentityManager identity = IdentityManager.getInstance();

            // Extraction uses the user id and Watchdog.challengeKey; a null result counts as
            // failure with code 22.
            String extractedDecoded = Watchdog.authenticator.extractChallenge(identity.getUserId(),
                    Watchdog.challengeKey,
                    challenge);

            if(extractedDecoded == null) {
                throw new SeapRetryException(22);
            }

            // The decoded bytes are turned into a String with the platform default charset.
            decoded = new String(Base64.decode(extractedDecoded, Base64.NO_WRAP));
        } else {
            // Without challenge handling, the response value has to be the JSON that BlobSections
            // expects.
            decoded = session.getValue();
        }

        challengeResponse = new JSONObject(decoded);

        BlobSections sections;

        try {
            sections = new BlobSections(challengeResponse);
        } catch (JSONException ex) {
            throw new SeapRetryException(13);
        }

        return sections;
    }

    /**
     * Checks the first two sections always and the third only when present, all with the same
     * native verifier and argument order: user id, challenge key bytes, a device-hash string from
     * a section-specific native transform, the hex of hashBytesSecondary over the payload, the
     * payload and its signature.
     */
    public void verifySignatures(BlobSections sections) throws SeapRetryException {
        int signatureVerificationResult = 0;
        IdentityManager identity = IdentityManager.getInstance();

        signatureVerificationResult = LFcBFLDJ(identity.getUserId(),
                                                Watchdog.challengeKey.getBytes(),
                                                IdfCcJLg(Watchdog.deviceHash.toString()),
                                                CryptoUtils.toHex(CryptoUtils.hashBytesSecondary(
                                                    sections.getFirstSection().getPayload())),
                                                sections.getFirstSection().getPayload(),
                                                sections.getFirstSection().getSignature());

        // A nonzero result stops at the first failing section; the first section fails with codes
        // 3 and 24, the later ones with code 24 alone.
        if (signatureVerificationResult != 0) {
            throw new SeapRetryException(3,24);
        }

        signatureVerificationResult = LFcBFLDJ(identity.getUserId(),
                                                Watchdog.challengeKey.getBytes(),
                                                FKhsdgoC(Watchdog.deviceHash.toString()),
                                                CryptoUtils.toHex(CryptoUtils.hashBytesSecondary(
                                                        sections.getSecondSection().getPayload())),
                                                sections.getSecondSection().getPayload(),
                                                sections.getSecondSection().getSignature());

        if (signatureVerificationResult != 0) {
            throw new SeapRetryException(24);
        }

        // A missing third section is accepted without any check.
        if (sections.getThirdSection() != null) {

            signatureVerificationResult = LFcBFLDJ(identity.getUserId(),
                                                    Watchdog.challengeKey.getBytes(),
                                                    PHMAmgij(Watchdog.deviceHash.toString()),
                                                    CryptoUtils.toHex(CryptoUtils.hashBytesSecondary(
                                                        sections.getThirdSection().getPayload())),
                                                    sections.getThirdSection().getPayload(),
                                                    sections.getThirdSection().getSignature());

            if (signatureVerificationResult != 0) {
                throw new SeapRetryException(24);
            }
        }
    }

    /**
     * Collects OS, hardware and identity codes plus the signed user and device ids into one JSON
     * object and POSTs it, signed, to reportUrl, expecting status 201.
     */
    public void reportDeviceInfo(int osType,
                                 int indicator,
                                 String riskReport) throws SeapFailureException,
                                                           UnsupportedEncodingException,
                                                           JSONException,
                                                           SeapRetryException {
        HttpURLConnection conn = null;

        // Checked before any signing, since reportUrl is fixed in the constructor.
        if (this.reportUrl == null || this.reportUrl.isEmpty()) {
            throw new SeapFailureException(3,27);
        }

        IdentityManager identity = IdentityManager.getInstance();

        // Starts at fallbackValue so a null user id or a signing failure still yields a value to
        // send.
        String userSession = this.fallbackValue;

        if(identity.getUserId() != null) {
            byte[] uidBytes = identity.getUserId().getBytes(CryptoUtils.charsetName);

            try {
                userSession = Watchdog.getInstance().requestSigner.signPayload(uidBytes);

            } catch (NoSuchAlgorithmException | InvalidKeyException | SeapRetryException ex) {
                userSession = this.fallbackValue;
            }
        }

        String deviceToken = this.fallbackValue;

        if(Watchdog.getDeviceId() != null) {
            byte[] deviceDataBytes = Watchdog.getDeviceId().getBytes(CryptoUtils.charsetName);

            try {
                deviceToken = Watchdog.getInstance().requestSigner.signPayload(deviceDataBytes);

            } catch (NoSuchAlgorithmException | InvalidKeyException | SeapRetryException ex) {
                deviceToken = this.fallbackValue;
            }
        }

        String platformKey = Watchdog.getString(183);
        String platformIdKey = Watchdog.getString(70);
        String encId = Watchdog.getString(145);
        String versionKey = Watchdog.getString(116);
        String apiLevelKey = Watchdog.getString(95);
        String modelKey = Watchdog.getString(73);
        String deviceModeKey = Watchdog.getString(164);
        String availableModesKey = Watchdog.getString(112);
        String fingerprintKey = Watchdog.getString(155);
        String usidKey = Watchdog.getString(167);
        String deviceTokenKey = Watchdog.getString(63);
        String riskReportKey = Watchdog.getString(72);
        String platformTypeKey = Watchdog.getString(184);
        String timestampKey = Watchdog.getString(185);

        IntTriple osInfo = identity.hardwareInfo;

        JSONObject jsonObject = new JSONObject();

        int data1 = osInfo.first;
        int data2 = osInfo.second;

        String deviceModel = identity.deviceModel;

        int hardwareKey = osInfo.third;
        int envId = identity.environmentCode;
        int fingerprint = identity.fingerprintCode;
        // The timestamp is the current time formatted by RequestSigner.formatDate.
        String timeStamp = RequestSigner.formatDate(Calendar.getInstance().getTime());

        // Keys come from Watchdog.getString; osType and indicator are the caller's values, and the
        // rest come from IdentityManager.
        jsonObject.put(platformIdKey, osType);
        jsonObject.put(encId, indicator);
        jsonObject.put(versionKey, data1);
        jsonObject.put(apiLevelKey, data2);
        jsonObject.put(modelKey, deviceModel);
        jsonObject.put(deviceModeKey, hardwareKey);
        jsonObject.put(availableModesKey, envId);
        jsonObject.put(fingerprintKey, fingerprint);
        jsonObject.put(usidKey, userSession);
        jsonObject.put(deviceTokenKey, deviceToken);
        jsonObject.put(riskReportKey, riskReport);
        jsonObject.put(platformTypeKey, platformKey);
        jsonObject.put(timestampKey, timeStamp);

        String identityPayload = jsonObject.toString();

        // Runs only when encryptionEnabled is true; a nonzero native result fails with retryable
        // 3/28, otherwise the payload is wrapped in an object under tokenKey.
        if (this.encryptionEnabled) {
            Placeholder ph = new Placeholder();

            if (this.IhPGrigk(identityPayload, ph) != 0) {
                throw new SeapRetryException(3,28);
            }

            identityPayload = Base64.encodeToString(null, Base64.NO_WRAP);

            JSONObject wrapper = new JSONObject();
            wrapper.put(this.tokenKey, identityPayload);
            identityPayload = wrapper.toString();
        }

        try {
            conn = openConnection(new URL(this.reportUrl), postMethodName);
            //sign the request
            RequestSigner signer = Watchdog.getInstance().requestSigner;
            // The signature covers the final payload, whether plain or wrapped.
            String[] tok = signer.signRequest(conn, identityPayload);
            conn.setRequestProperty(RequestSigner.authHeaderName, signer.buildAuthHeader(tok[0]));
            conn.setRequestProperty(RequestSigner.authSchemeName, tok[1]);

            conn.setDoOutput(true);

            OutputStream os = conn.getOutputStream();

            if (os != null) {
                byte[] boBytes = identityPayload.getBytes(CryptoUtils.charsetName);
                os.write(boBytes, 0, boBytes.length);
                int responseCode = conn.getResponseCode();

                // Any status other than 201 closes the streams and raises code 3/30.
                if (responseCode != HttpURLConnection.HTTP_CREATED) {
                    if (responseCode > 400) {
                        conn.getErrorStream().close();
                    } else {
                        conn.getInputStream().close();
                    }

                    os.close();

                    throw new CodedSeapException(3,30);
                }

                // On 201 both streams are closed before the finally block disconnects.
                conn.getInputStream().close();
                os.close();
            } else {
                throw new CodedSeapException(3,29);
            }

        } catch (CodedSeapException | IOException e) {
            // a failed report is not passed on to the caller
        } catch(NoSuchAlgorithmException | InvalidKeyException ex) {
            // Only algorithm or key errors from signing reach the caller, as retryable 3/48.
            throw new SeapRetryException(3,48);
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
