package com.obdavia.smartauthentication;

import android.app.Activity;
import android.util.Log;

import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class provides the entry point to the Smart Authentication SDK.
 */
public class SmartAuthenticator {

    /**
     * Shared by every getInstance variant. The first call decides which constructor runs and which
     * URL is used, and later URL and Activity arguments are ignored.
     */
    private static SmartAuthenticator instance = null;
    /**
     * Set only by the synchronous constructor. It stays 0 when the instance was created through an
     * asynchronous getInstance, and getInstanceSync then reports that 0.
     */
    private static int initStatus = 0;

    private String filesPath;
    private URL serverUrl;

    private DeviceContext deviceContext;

    static {
        try {
            Xsalib.loadLibrary("xsalib");
        } catch (Exception e) {
            Log.e("SA", "Unable to load native library");
        }
    }

    /**
     * Asynchronous setup. The device context is reset first, and the certificate fetch starts only
     * after the token database has been initialized.
     */
    private SmartAuthenticator(Activity activity, URL url, ICertificateResponse listener) {
        this.serverUrl = url;
        this.deviceContext = DeviceContext.getInstance();

        this.deviceContext.attachActivity(activity);
        this.deviceContext.reset();

        // Base path for DeviceInfo and TokenDatabase. wipeDatabase reuses it to initialize the
        // database again.
        this.filesPath = activity.getFilesDir().getAbsolutePath();

        // Initialize.
        DeviceInfo.resolve(filesPath);
        // TokenDatabase keeps a static flag, so a database that is already initialized is not set
        // up twice.
        TokenDatabase.getInstance().initialize(filesPath);
        xsa_ctx.attach(activity);
        xsa_ctx.attach(activity.getApplicationContext());

        this.fetchCertificate(listener);
    }

    /**
     * Synchronous setup. It does the same steps as the asynchronous constructor but does not
     * attach xsa_ctx. It blocks until AuthManager.fetchCertificate returns and keeps that result
     * in initStatus.
     */
    private SmartAuthenticator(Activity activity, URL url) {
        this.serverUrl = url;
        this.deviceContext = DeviceContext.getInstance();

        this.deviceContext.attachActivity(activity);
        this.deviceContext.reset();

        this.filesPath = activity.getFilesDir().getAbsolutePath();

        // Initialize.
        DeviceInfo.resolve(filesPath);
        TokenDatabase.getInstance().initialize(filesPath);

        AuthManager authManager = new AuthManager(this.serverUrl);
        initStatus = authManager.fetchCertificate();
    }

    /**
     * Fetches the server certificate asynchronously.
     *
     * @param listener {@link ICertificateResponse} class will be notified through this listener.
     */
    private void fetchCertificate(ICertificateResponse listener) {
        AuthManager authManager = new AuthManager(this.serverUrl);
        authManager.fetchCertificateAsync(listener);
    }

    /**
     * Creates and returns a singleton instance of this class.
     *
     * @param context Context class.
     * @param url     server URL.
     * @return Singleton instance of the SmartAuthenticator class.
     */
    public static SmartAuthenticator getInstance(Activity context, URL url) {
        // The lock guards only creation. A null listener means nobody is told the result of the
        // certificate fetch started here.
        synchronized (SmartAuthenticator.class) {
            if (instance == null) {
                instance = new SmartAuthenticator(context, url, null);
            }
        }
        return instance;
    }

    /**
     * Creates and returns a singleton instance of this class.
     *
     * @param context  Context class.
     * @param url      server URL.
     * @param listener {@link ICertificateResponse} class will be notified through this listener.
     * @return Singleton instance of the SmartAuthenticator class.
     */
    public static SmartAuthenticator getInstance(Activity context, URL url, ICertificateResponse listener) {
        // Only the call that creates the instance passes the listener to the constructor's fetch.
        // Later calls do not fetch again; they wrap the listener and hand it to
        // xsa_ctx.certificateDispatcher.
        synchronized (SmartAuthenticator.class) {
            if (instance == null) {
                instance = new SmartAuthenticator(context, url, listener);
                return instance;
            }
        }

        CallbackAdapters.CertificateCallbackAdapter certificateResponseCallbackAdapter = new CallbackAdapters.CertificateCallbackAdapter(listener);
        xsa_ctx.certificateDispatcher.dispatch(certificateResponseCallbackAdapter);
        return instance;
    }

    /**
     * Creates and returns a singleton instance of this class synchronously.
     *
     * @param context Context class.
     * @param url     server URL.
     * @return the singleton instance together with the initialization status.
     */
    public static SmartAuthenticatorResponse getInstanceSync(Activity context, URL url) {
        // An existing instance is returned with whatever initStatus holds, which is 0 if it was
        // created asynchronously.
        synchronized (SmartAuthenticator.class) {
            if (instance == null) {
                instance = new SmartAuthenticator(context, url);
            }
        }
        return new SmartAuthenticatorResponse(instance, initStatus);
    }

    /**
     * Generates the hashing of the input string.
     *
     * @param input {@link String} value.
     * @return hexadecimal String value for a given input {@link String} value.
     * @throws NoSuchAlgorithmException the hashing algorithm was not found exception.
     */
    public static String hashingHelper(String input) throws NoSuchAlgorithmException {
        // The algorithm name is entry 4 of the native string table. An empty name makes
        // MessageDigest.getInstance throw NoSuchAlgorithmException. getBytes uses the platform
        // default charset.
        MessageDigest md = MessageDigest.getInstance(NativeStrings.lookupString(4));
        byte[] digest = md.digest(input.getBytes());
        return NativeCrypto.toHex(digest);
    }

    /**
     * Extracts the challenge from an encrypted message by using the stored token key.
     *
     * @param accountId          {@link String} value, which represents account (user, organisation).
     * @param userId             {@link String} value, which identifies the user.
     * @param encryptedChallenge {@link String} value, which represents the encrypted challenge.
     * @return the extracted challenge or null if it could not be extracted.
     */
    public String extractChallenge(String accountId, String userId, String encryptedChallenge) {
        // Returns null for every failure: no certificate key, no stored token data, failed
        // decryption or missing JSON fields. Callers cannot tell these cases apart.
        TokenDatabase db = TokenDatabase.getInstance();
        String certKey = AuthManager.getCertificatePublicKey();

        if (certKey.equals(""))
            return null;

        String tokenData;
        try {
            tokenData = db.TZCPUhJC(accountId, userId);

            if (tokenData == null)
                return null;

            if (tokenData.equals(""))
                return null;
        } catch (SAInternalComponentException e) {
            return null;
        }

        // extractPvk returns "" for malformed token data, and that value is passed to NativeCrypto
        // as it is.
        String pvk = TokenDatabase.extractPvk(tokenData);
        NativeCrypto crypto = new NativeCrypto(certKey, pvk, null, true);
        String decryptedData = crypto.hMRtLWYk(encryptedChallenge);

        if (decryptedData == null || decryptedData.equals(""))
            return null;

        try {
            // The decrypted text nests JSON. The field at index 40 holds a JSON string, which is
            // parsed again to read the field at index 41.
            JSONObject responseObject = new JSONObject(decryptedData);
            String data = responseObject.getString(NativeStrings.lookupString(40));
            JSONObject dataObject = new JSONObject(data);

            return dataObject.getString(NativeStrings.lookupString(41));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Creates OTP token by providing challenge.
     *
     * @param token     {@link String} value which represents the token.
     * @param pin       {@link String} value which represents the PIN code requested from the user.
     * @param challenge {@link String} value which represents the challenge.
     * @param payload   {@link String} value which represents the payload.
     * @param accountId {@link String} value, which represents account (user, organisation).
     * @param userId    {@link String} value, which identifies the user.
     * @param listener  {@link IOTPResponse} provides a callback to return the generated {@link AuthToken}.
     */
    public void generateOTP(String token, String pin, String challenge, String payload, String accountId, String userId, IOTPResponse listener) {
        // Same as the metadata variant with metadata left out.
        generateOTPWithMetadata(token, pin, challenge, payload, accountId, userId, null, listener);
    }

    /**
     * Creates synchronously OTP token by providing challenge.
     *
     * @param token     {@link String} value which represents the token.
     * @param pin       {@link String} value which represents the PIN code requested from the user.
     * @param challenge {@link String} value which represents the challenge.
     * @param payload   {@link String} value which represents the payload.
     * @param accountId {@link String} value, which represents account (user, organisation).
     * @param userId    {@link String} value, which identifies the user.
     * @return {@link OTPResponse} which holds the generated {@link AuthToken} if the operation succeeded.
     */
    public OTPResponse generateOTPSync(String token, String pin, String challenge, String payload, String accountId, String userId) {
        return generateOTPWithMetadataSync(token, pin, challenge, payload, accountId, userId, null);
    }

    /**
     * Creates OTP token by providing challenge.
     *
     * @param token     {@link String} value which represents the token.
     * @param pin       {@link String} value which represents the PIN code requested from the user.
     * @param challenge {@link String} value which represents the challenge.
     * @param payload   {@link String} value which represents the payload.
     * @param accountId {@link String} value, which represents account (user, organisation).
     * @param userId    {@link String} value, which identifies the user.
     * @param metadata  {@link JSONObject} value which represents metadata related to the transaction. If it is set to null, it is ignored.
     * @param listener  {@link IOTPResponse} provides a callback to return the generated {@link AuthToken}.
     */
    public void generateOTPWithMetadata(String token, String pin, String challenge, String payload, String accountId, String userId, JSONObject metadata, IOTPResponse listener) {
        // OtpGenerator takes (accountId, userPin, challenge, secret, appId, userId). Here token
        // fills its accountId slot, payload its secret slot and accountId its appId slot.
        OtpGenerator otpGenerator = new OtpGenerator(token, pin, challenge, payload, accountId, userId, listener);

        if (metadata != null) {
            otpGenerator.setMetadata(metadata);
        }

        // Generation is handed to xsa_ctx.submit, and this method returns before a token exists.
        xsa_ctx.submit(otpGenerator);
    }

    /**
     * Creates OTP token synchronously by providing challenge.
     *
     * @param token     {@link String} value which represents the token.
     * @param pin       {@link String} value which represents the PIN code requested from the user.
     * @param challenge {@link String} value which represents the challenge.
     * @param payload   {@link String} value which represents the payload.
     * @param accountId {@link String} value, which represents account (user, organisation).
     * @param userId    {@link String} value, which identifies the user.
     * @param metadata  {@link JSONObject} value which represents metadata related to the transaction. If it is set to null, it is ignored.
     */
    public OTPResponse generateOTPWithMetadataSync(String token, String pin, String challenge, String payload, String accountId, String userId, JSONObject metadata) {
        // There is no callback, so the result is only available through the returned OTPResponse.
        OtpGenerator otpGenerator = new OtpGenerator(token, pin, challenge, payload, accountId, userId, null);

        if (metadata != null) {
            otpGenerator.setMetadata(metadata);
        }

        int result = otpGenerator.generate();

        OTPResponse otpResponse = new OTPResponse();
        // Any nonzero code leaves token null, and the code itself is not exposed in the response.
        if (result == 0) {
            otpResponse.token = otpGenerator.getToken();
        }

        return otpResponse;
    }

    /**
     * The method provides access to installed software tokens.
     *
     * @param serviceProvider {@link String} a identifier of the service provider.
     * @param accountID       {@link String} an account identifier on the service provider.
     * @return list of {@link SoftwareToken}.
     */
    public SoftwareToken[] getInstalledSoftwareToken(String serviceProvider, String accountID) {
        TokenDatabase db = TokenDatabase.getInstance();
        return db.findSoftwareTokens(serviceProvider, accountID);
    }

    /**
     * Requests new software token from the server for the provided parameters.
     * The caller is notified of the result through {@link ITokenResponse}.
     *
     * @param txi          Transaction identifier
     * @param tan          {@link String} a string representing one-time password used for authentication.
     * @param userId       {@link String} an account name (user, organization).
     * @param tokenPinCode {@link String} a PIN code, which should be requested from the user prior calling the method.
     * @param listener     {@link ITokenResponse} provided callback value.
     */
    public void newTokenWithData(String txi, String tan, String userId, String tokenPinCode, ITokenResponse listener) {
        // The model label is resolved again on each request. TokenCreator receives txi as
        // sessionId, tan as transactionKey, userId as serviceId and tokenPinCode as userPin.
        String model = DeviceInfo.resolve(filesPath);
        TokenCreator creator = new TokenCreator(txi, tan, userId, tokenPinCode, model, serverUrl, listener);
        xsa_ctx.submit(creator);
    }

    /**
     * Requests new software token synchronously from the server for the provided parameters.
     *
     * @param txi          Transaction identifier
     * @param tan          {@link String} a string representing one-time password used for authentication.
     * @param userId       {@link String} an account name (user, organization).
     * @param tokenPinCode {@link String} a PIN code, which should be requested from the user prior calling the method.
     * @return {@link TokenResponse} which holds the created token if the operation succeeded.
     */
    public TokenResponse newTokenWithDataSync(String txi, String tan, String userId, String tokenPinCode) {
        String model = DeviceInfo.resolve(filesPath);
        TokenCreator creator = new TokenCreator(txi, tan, userId, tokenPinCode, model, this.serverUrl, null);

        int result = creator.execute();

        TokenResponse tokenResponse = new TokenResponse();

        if (result == 0) {
            // txi receives the device identifier read during creation, not the transaction
            // identifier passed in.
            tokenResponse.txi = creator.getDeviceId();
            tokenResponse.token = creator.getToken();
        }

        return tokenResponse;
    }

    /**
     * Revoke all software tokens corresponding to given an account name.
     *
     * @param account an account name.
     * @return 'true' if the operation was successfully performed and 'false' otherwise.
     */
    public boolean revokeAllSoftwareTokens(String account) {
        TokenDatabase db = TokenDatabase.getInstance();
        return db.FoxdTvZc(account);
    }

    /**
     * Revoke the {@link SoftwareToken}.
     *
     * @param tokenId a token identifier.
     * @return 'true' if the operation was successfully performed and 'false' otherwise.
     */
    public boolean revokeSoftwareToken(String tokenId) {
        TokenDatabase db = TokenDatabase.getInstance();
        return db.NgFhxnRy(tokenId);
    }

    /**
     * Sets SEAP token for SDK validation.
     *
     * @param seapToken SEAP token.
     */
    public void setSeapToken(String seapToken) {
        // The SEAP token is stored as the SDK prefix. OTP generation returns 28 while it is empty,
        // and token creation sends it as the device identifier.
        DeviceContext crypto = DeviceContext.getInstance();
        crypto.setSdkPrefix(seapToken);
    }

    /**
     * Updates the secure storage key for the given user.
     *
     * @param userAccount {@link String} value, which represents account (user, organisation) to be updated.
     * @param userId      {@link String} value, which represents the same identifier of the user as used during the creation of a token.
     * @param userPin     {@link String} value, which represents PIN or login information provided by the user
     * @return 'true' if the update had been completed successfully and 'false' otherwise.
     */
    public boolean updateKeyForUser(String userAccount, String userId, String userPin) {
        TokenDatabase db = TokenDatabase.getInstance();

        return db.updateKey(userAccount, userId, userPin);
    }

    /**
     * Wipes the token database and initializes it again.
     */
    public void wipeDatabase() {
        // This drops the singleton and native state, then rebuilds it with the same files path.
        // Any reference to the old TokenDatabase object keeps pointing at that old object.
        TokenDatabase.resetInstance();
        TokenDatabase.getInstance().initialize(this.filesPath);
    }

    /**
     * Wipes secure storage for the given user.
     *
     * @param userAccount {@link String} value, which represents account (user, organisation) to be wiped.
     * @return 'true' if the operation was successfully performed and 'false' otherwise.
     */
    public boolean wipeSecureStorageForUser(String userAccount) {
        TokenDatabase db = TokenDatabase.getInstance();
        return TokenDatabase.clearUserSecureStorage(userAccount);
    }
}
