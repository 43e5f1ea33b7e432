// Stand-in for the native libraries of the SEAP SDK (libxsalib, libnativeconn, libvmsdk,
// librhjsflk; they can't be had): the Java side of the SDK's native methods, so that the SDK
// loads and runs on the JVM and on devices without them. A plain stand-in: it finds no threats
// in the environment, keeps the identity values it is handed, derives the device-hash variants
// and checks section signatures with SHA-256/HMAC-SHA256, and does no white-box cryptography.
// The libraries' string tables are hidden and stay so: lookups find no entry (null).
package com.obdavia.seapsdk;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class SeapNatives {
    private static final Set<String> loaded = new HashSet<>();
    private static final HashMap<String, Object> identity = new HashMap<>();
    private static String verifiedKeyDigest;

    private SeapNatives() {
    }

    /** System.loadLibrary(name): the stand-in is this class, so loading only records the name. */
    static synchronized void loadLibrary(String name) {
        loaded.add(name);
    }

    // String tables (Watchdog.doIKjDhi, decodeKey, getString, getSecretString).

    static String string(int index) {
        return null;
    }

    // NetworkManager

    static synchronized int oeBaoEOk() {
        identity.clear();
        return 0;
    }

    /** Identity metadata of the cryptogram: none is derived by the stand-in. */
    static int eINKerPj(byte[] cryptogram, String deviceHash, HashMap outObj) {
        return cryptogram == null || deviceHash == null ? 1 : 0;
    }

    /** Payload encryption (only used when enabled, which the SDK never does). */
    static int IhPGrigk(String flatJson, Placeholder outBox) {
        return 1;
    }

    static String IdfCcJLg(String input) {
        return derive("1", input);
    }

    static String FKhsdgoC(String input) {
        return derive("2", input);
    }

    static String PHMAmgij(String input) {
        return derive("3", input);
    }

    /**
     * 0 when the section's payload hash is hashByDeviceStr and its signature is the HMAC-SHA256 of
     * the payload under the derived device key; 1 otherwise.
     */
    static int LFcBFLDJ(String method, byte[] deviceId, String deviceStr, String hashByDeviceStr, byte[] payload, byte[] signature) {
        if (deviceStr == null || payload == null || signature == null) return 1;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(deviceStr.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return MessageDigest.isEqual(mac.doFinal(payload), signature) ? 0 : 1;
        } catch (Exception e) {
            return 1;
        }
    }

    // IdentityManager

    static synchronized int irgKLdFc(byte[] bytes) {
        identity.put("userKeyHash", bytes);
        return 0;
    }

    /** OS major version, API level, device mode (0: no hardware-backed key store known). */
    static IntTriple AkgMfiHq() {
        int major;
        try {
            major = Integer.parseInt(String.valueOf(Build.VERSION.RELEASE).split("\\.")[0]);
        } catch (NumberFormatException e) {
            major = 0;
        }
        return new IntTriple(major, Build.VERSION.SDK_INT, 0, 0);
    }

    /** Environment findings: none. */
    static int ebhrbKcA() {
        return 0;
    }

    static synchronized int IOEkOLnd(String s) {
        identity.put("externalId", s);
        return 0;
    }

    static synchronized int tJLNkdap(String s) {
        identity.put("userKey", s);
        return 0;
    }

    static byte[] GnKajtom(String s) {
        return s == null ? null : s.getBytes(StandardCharsets.UTF_8);
    }

    static int qAIbdMln() {
        return String.valueOf(Build.FINGERPRINT).hashCode();
    }

    static synchronized int bGagIdjG(String userId) {
        identity.put("userId", userId);
        return 0;
    }

    // AdvertisingManager

    static synchronized void NCSetAdvertisingID(String advertisingId) {
        identity.put("advertisingId", advertisingId);
    }

    // Watchdog: verification of the SDK's key material.

    /** Puts the digest of the verification data under the derived source name; 1 when there is no data. */
    static synchronized int msOksiHj(byte[] data, String source, HashMap results) {
        if (data == null || data.length == 0 || source == null) return 1;
        byte[] key = sha256(data);
        results.put(PHMAmgij(source), key);
        verifiedKeyDigest = hex(sha256(key));
        return 0;
    }

    static synchronized IndexedValue2<Integer, String> cmfMkNne() {
        return verifiedKeyDigest == null ? new IndexedValue2<>(1, null) : new IndexedValue2<>(0, verifiedKeyDigest);
    }

    static int kgLiNqKq(String digestHex, String expected) {
        return digestHex != null && digestHex.equalsIgnoreCase(expected) ? 0 : 1;
    }

    static int MkiEChbG(byte[] serverKey, String expected) {
        return serverKey != null && hex(sha256(serverKey)).equalsIgnoreCase(expected) ? 0 : 1;
    }

    /** Threat flags of the environment (SeapMobile.ThreatFlag values OR-ed): none found. */
    static int checkEnvironment() {
        return 0;
    }

    private static String derive(String variant, String input) {
        return input == null ? null : hex(sha256((variant + ":" + input).getBytes(StandardCharsets.UTF_8)));
    }

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
