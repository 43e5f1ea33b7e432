package com.obdavia.smartauthentication;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class provides database functionality and interaction between native and Java environment.
 */
class TokenDatabase {

    /**
     * One per process. It is replaced only after resetInstance.
     */
    private static TokenDatabase instance = null;

    @Keep
    private String basePath = "";
    /**
     * Static, so it describes the current instance. resetInstance clears it together with
     * instance.
     */
    private static boolean initialized = false;

    private TokenDatabase() {
    }

    /**
     * Both fields are cleared under the same lock as the native reset. The next getInstance and
     * initialize then run the native setup again.
     */
    static public void resetInstance() {
        synchronized (TokenDatabase.class) {
            instance = null;
            initialized = false;

            EPdQjiAh();
        }
    }

    static private void EPdQjiAh() { Xsalib.EPdQjiAh(); }

    private int zaMetkUF() { return Xsalib.zaMetkUF(basePath); }

    /**
     * Clears secure storage by deleting all user related data.
     *
     * @param userAccount {@link String} value, which represents account (user, organisation) to be wiped.
     * @return 'true' wipe operation was successfully performed and 'false' otherwise.
     */
    static private boolean UsqBpCXmLj(String userAccount) { return Xsalib.UsqBpCXmLj(userAccount); }

    /**
     * Stores server certificate on the device.
     *
     * @param certificate {@link ServerCertificate} value.
     * @return error code.
     */
    public int iFAeYZGD(ServerCertificate certificate) { return Xsalib.iFAeYZGD(certificate); }

    /**
     * Returns the stored server certificate.
     *
     * @return server certificate.
     * @throws SAInternalComponentException {@link SAInternalComponentException} will be thrown in case if operation wasn't executed correctly.
     */
    public ServerCertificate QdEVfskT() throws SAInternalComponentException { return Xsalib.QdEVfskT(); }

    /**
     * Advances the counter of the given token.
     *
     * @param tokenId {@link String} value, which identifies the token.
     * @return error code.
     */
    public int iStAAlqig(String tokenId) { return Xsalib.iStAAlqig(tokenId); }

    /**
     * Returns the key data of a token as JSON.
     *
     * @param key    {@link String} value
     * @param userId {@link String} value
     * @return {@link String} value tokenData.
     * @throws SAInternalComponentException {@link SAInternalComponentException} will be thrown in case if operation wasn't executed correctly.
     */
    public String TZCPUhJC(String key, String userId) throws SAInternalComponentException { return Xsalib.TZCPUhJC(key, userId); }

    /**
     * Updates key for the secure storage.
     *
     * @param userAccount {@link String} value, which represents account (user, organisation) to be updated.
     * @param userId      {@link String} value, which represents the same identifier of the user as used during the creation of a token.
     * @param userPin     {@link String} value, which represents PIN or login information provided by the user
     * @return 'true' if the update had been completed successfully and 'false' otherwise.
     */
    private boolean AuRVkthD(String userAccount, String userId, String userPin) { return Xsalib.AuRVkthD(userAccount, userId, userPin); }

    /**
     * Finds list of {@link SoftwareToken} values.
     *
     * @param userAccount {@link String} value.
     * @param userId      {@link String} value.
     * @return {@link SoftwareToken} value array.
     */
    private SoftwareToken[] SVvzRSPo(String userAccount, String userId) { return Xsalib.SVvzRSPo(userAccount, userId); }

    /**
     * Finds {@link SoftwareToken} by an associated account name.
     *
     * @param account the account name.
     * @return Optional 'SoftwareToken' object.
     * @throws SAInternalComponentException {@link SAInternalComponentException} will be thrown in case if operation wasn't executed correctly.
     */
    @Nullable
    public SoftwareToken YxstbCZg(String account, String key, String userId) throws SAInternalComponentException { return Xsalib.YxstbCZg(account, key, userId); }

    /**
     * Revokes all {@link SoftwareToken} associated with an account name.
     *
     * @param account the account name.
     * @return 'true' if the operation was successfully performed and 'false' otherwise.
     */
    public boolean FoxdTvZc(String account) { return Xsalib.FoxdTvZc(account); }

    /**
     * Revokes a {@link SoftwareToken} variable.
     *
     * @param tokenId identifier of the token.
     * @return 'true' if the operation was successfully performed and 'false' otherwise.
     */
    public boolean NgFhxnRy(String tokenId) { return Xsalib.NgFhxnRy(tokenId); }

    /**
     * Creates new {@link SoftwareToken}.
     *
     * @return {@link SoftwareToken} value.
     * @throws SAInternalComponentException {@link SAInternalComponentException} will be thrown in case if operation wasn't executed correctly.
     */
    @NonNull
    private SoftwareToken ZmYZtEoh(String tokenId, String seed, String counter, String serviceId, String userId) throws SAInternalComponentException { return Xsalib.ZmYZtEoh(tokenId, seed, counter, serviceId, userId); }

    /**
     * @return @NonNull {@link TokenDatabase} class object instance.
     */
    @NonNull
    public static TokenDatabase getInstance() {
        // Lazy creation under the class lock, so concurrent first calls get the same object.
        synchronized (TokenDatabase.class) {
            if (instance == null)
                instance = new TokenDatabase();
            return instance;
        }
    }


    /**
     * Initializes TokenDatabase for the given base path.
     *
     * @param aBasePath {@link String} value, which is a base path of the Android application.
     * @return 'true' If initialization was successfully performed and 'false' otherwise.
     */
    public boolean initialize(String aBasePath) {
        // Returns true at once after an earlier success. basePath is written before the native
        // setup runs. If the native setup fails, initialized stays false, so the next call tries
        // again.
        synchronized (TokenDatabase.class) {
            if (initialized) {
                return true;
            }
            basePath = aBasePath;
            if (zaMetkUF() != 0) {
                return false;
            }
            initialized = true;
            return true;
        }
    }

    /**
     * Clears secure storage by deleting all user related data.
     *
     * @param userAccount {@link String} value, which represents account (user, organisation) to be wiped.
     * @return 'true' wipe operation was successfully performed and 'false' otherwise.
     */
    public static boolean clearUserSecureStorage(String userAccount) {
        return UsqBpCXmLj(userAccount);
    }

    /**
     * Extracts private key (PVK) from token data.
     *
     * @param tokenData inner token data as simple JSON structure: '{"pbk": "public key", "pvk": "private key"}'.
     * @return PVK {@link String} value.
     */
    public static String extractPvk(String tokenData) {
        // Returns "" when the JSON is malformed or has no "pvk" field. OtpGenerator treats "" as a
        // missing key.
        try {
            JSONObject jsonObject = new JSONObject(tokenData);
            return jsonObject.getString("pvk");
        } catch (JSONException ignored) {
        }

        return "";
    }

    public boolean updateKey(String userAccount, String userId, String userPin) {
        return AuRVkthD(userAccount, userId, userPin);
    }

    @NonNull
    public SoftwareToken[] findSoftwareTokens(String userAccount, String userId) {
        // A null array from native code becomes an empty array, so callers can iterate without a
        // null check.
        SoftwareToken[] tokens = SVvzRSPo(userAccount, userId);
        return tokens == null ? new SoftwareToken[0] : tokens;
    }

    @NonNull
    public SoftwareToken createToken(String tokenId, String seed, String counter, String serviceId, String userId) throws SAInternalComponentException {
        return ZmYZtEoh(tokenId, seed, counter, serviceId, userId);
    }

}
