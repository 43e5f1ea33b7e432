package com.obdavia.seapsdk;

import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

/**
 * Lazily created singleton for device and user identity; each setter also forwards its value to
 * native code.
 */
class IdentityManager {

    // singleton pattern
    private static IdentityManager instance;
    public String deviceModel;
    public int sdkVersion;
    public String[] supportedAbis;
    public String deviceHash;
    public String sessionId;
    private String userKey;
    private String externalId;


    private String hashedUserKey;
    private String userId;

    public IntTriple hardwareInfo;
    public int environmentCode;
    public int fingerprintCode;

    /**
     * The user key and external ID start empty. The Watchdog session string serves as both device
     * hash and hashed key until updateUserKeyHash runs.
     */
    private IdentityManager() {
        sessionId = Watchdog.getString(67);
        sdkVersion = Build.VERSION.SDK_INT;
        String board = Build.BOARD;
        String brand = Build.BRAND;
        supportedAbis = Build.SUPPORTED_ABIS;
        String device = Build.DEVICE;
        deviceModel = Build.MODEL;
        String manufacturer = Build.MANUFACTURER;
        userKey = "";
        deviceHash = sessionId;
        externalId = "";
        hashedUserKey = sessionId;

        hardwareInfo = getHardwareInfo();
        environmentCode = getEnvironmentCode();
        fingerprintCode = getFingerprintCode();

        // The return values of these native calls are discarded.
        hashModel(userKey);
        hashCache(externalId);
        // An unsupported charset skips this call, and construction still completes.
        try {
            hashBytes(hashedUserKey.getBytes(CryptoUtils.charsetName));
        } catch (UnsupportedEncodingException ignore) {
        }
    }

    public static int hashBytes(byte[] bytes) {
        return irgKLdFc(bytes);
    }

    public static IntTriple getHardwareInfo() {
        return AkgMfiHq();
    }

    public static int getEnvironmentCode() {
        return ebhrbKcA();
    }

    public static int hashCache(String s) {
        return IOEkOLnd(s);
    }

    public static int hashModel(String s) {
        return tJLNkdap(s);
    }

    public static int getFingerprintCode() {
        return qAIbdMln();
    }

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized IdentityManager getInstance() {
        if(instance == null)
            instance = new IdentityManager();
        return instance;
    }

    /**
     * HMACs the native-derived key bytes with deviceHash and stores the result as hex. If either
     * input is null, the hashed key becomes null and nothing is forwarded.
     */
    public void updateUserKeyHash(String userKey) throws InvalidKeyException, NoSuchAlgorithmException, UnsupportedEncodingException {

        byte[] userKeyBytes = GnKajtom(userKey);

        if(userKeyBytes == null) {
            hashedUserKey = null;
            return;
        }

        String deviceHash = this.deviceHash;

        if(deviceHash == null) {
            hashedUserKey = null;
            return;
        }

        byte[] hashedUserKeyBytes = CryptoUtils.hmacPrimary(userKeyBytes, deviceHash.getBytes());
        hashedUserKey = CryptoUtils.toHex(hashedUserKeyBytes);

        irgKLdFc(hashedUserKey.getBytes(CryptoUtils.charsetName));
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
        IOEkOLnd(externalId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
        bGagIdjG(userId);
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
        tJLNkdap(userKey);
    }

    /**
     * Returns the hashed key, not the raw value given to setUserKey.
     */
    public String getUserKey() {
        return hashedUserKey;
    }

    public String getUserId() {
        return userId;
    }

    public static int irgKLdFc(byte[] bytes) { return SeapNatives.irgKLdFc(bytes); }
    public static IntTriple AkgMfiHq() { return SeapNatives.AkgMfiHq(); }
    public static int ebhrbKcA() { return SeapNatives.ebhrbKcA(); }
    public static int IOEkOLnd(String s) { return SeapNatives.IOEkOLnd(s); }
    public static int tJLNkdap(String s) { return SeapNatives.tJLNkdap(s); }
    public static byte[] GnKajtom(String s) { return SeapNatives.GnKajtom(s); }
    public static int qAIbdMln() { return SeapNatives.qAIbdMln(); }
    public static int bGagIdjG(String userId) { return SeapNatives.bGagIdjG(userId); }
}
