package com.obdavia.seapsdk;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Contains helper functions for hashing, hmacing and generating arrays in hex.
 */
class CryptoUtils {

    /**
     * These names are resolved once, when the class is initialised, and every helper below relies
     * on them. Static initialisers run in source order, so the static block's discarded
     * doIKjDhi(180) call falls between the lookups for 19 and 26.
     */
    static public final String charsetName = Watchdog.doIKjDhi(133);
    static public final String secondaryDigestName = Watchdog.doIKjDhi(139);

    static {
        // return value is not used
        Watchdog.doIKjDhi(180);
    }

    /**
     * This lookup runs after the static block, because static initialisers execute in textual
     * order.
     */
    static public final String primaryDigestName = Watchdog.doIKjDhi(119);

    static private final String secondaryHmacName = Watchdog.doIKjDhi(66);
    static private final String primaryHmacName = Watchdog.doIKjDhi(151);

    /**
     * Hashes a string using the primary digest.
     *
     * @param input The string to be hashed.
     * @return A byte array with the resulting hash.
     */
    public static byte[] hashStringPrimary(String input) {
        // Failures are swallowed: an unknown digest or charset yields a zero-length array instead
        // of an exception, so callers must treat length 0 as failure. A null input throws
        // NullPointerException.
        try {
            MessageDigest d = MessageDigest.getInstance(primaryDigestName);
            return d.digest(input.getBytes(charsetName));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            return new byte[0];
        }
    }

    /**
     * Hashes a string using the secondary digest.
     *
     * @param input The string to be hashed.
     * @return A byte array with the resulting hash.
     */
    public static byte[] hashStringSecondary(String input) {
        // This has the same contract as hashStringPrimary: an unknown algorithm or charset returns
        // an empty array.
        try {
            MessageDigest d = MessageDigest.getInstance(secondaryDigestName);
            return d.digest(input.getBytes(charsetName));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            return new byte[0];
        }
    }

    /**
     * Generates a HMAC for a byte array using the primary hmac implementation.
     *
     * @param msg The byte array for which the HMAC will be generated.
     * @param key The byte array that represents the hmac key.
     * @return A byte array with the resulting hmac.
     * @throws NoSuchAlgorithmException If the hmac function is not available.
     * @throws InvalidKeyException       If the input key is invalid.
     */
    public static byte[] hmacPrimary(byte[] msg, byte[] key) throws NoSuchAlgorithmException, InvalidKeyException {
        // Unlike the digest helpers, this throws instead of returning an empty array.
        // SecretKeySpec rejects a null or empty key with IllegalArgumentException.
        Mac m = Mac.getInstance(primaryHmacName);
        m.init(new SecretKeySpec(key, primaryHmacName));
        return m.doFinal(msg);
    }

    /**
     * Hashes a byte array using the secondary digest.
     *
     * @param input The byte array to be hashed.
     * @return A byte array with the resulting hash.
     */
    public static byte[] hashBytesSecondary(byte[] input) {
        // Only the algorithm lookup can fail here, because there is no charset step.
        try {
            MessageDigest d = MessageDigest.getInstance(secondaryDigestName);
            return d.digest(input);
        } catch (NoSuchAlgorithmException e) {
            return new byte[0];
        }
    }

    /**
     * Checks if an ArrayList is null or empty.
     *
     * @param arr The array to be checked.
     * @return True if the array is null or empty.
     */
    public static boolean isNullOrEmpty(ArrayList arr) {
        // A null list and an empty list are treated the same. The raw ArrayList accepts any
        // element type.
        if (arr == null) {
            return true;
        }
        if (arr.size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Converts a byte array to ASCII hex-format.
     *
     * @param bytes The array to be converted.
     * @return A string which represents the array in ASCII hex-format.
     */
    public static String toHex(byte[] bytes) {
        // This is a 16-entry lookup table indexed by nibble, so the string must have at least 16
        // characters. Masking turns byte -1 into 255, which gives indices 15 and 15. Without the
        // mask, the sign extension would index far past 15. The output is always twice the input
        // length, so an empty array gives "".
        final char hexArray[] = Watchdog.doIKjDhi(134).toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        int v;
        for (int j = 0; j < bytes.length; j++) {
            v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Generates a HMAC for a byte array using the secondary hmac implementation.
     *
     * @param msg The byte array for which the HMAC will be generated.
     * @param key The byte array that represents the hmac key.
     * @return A byte array with the resulting hmac.
     * @throws NoSuchAlgorithmException If the hmac function is not available.
     * @throws InvalidKeyException       If the input key is invalid.
     */
    public static byte[] hmacSecondary(byte[] msg, byte[] key) throws NoSuchAlgorithmException, InvalidKeyException {
        // This has the same contract as hmacPrimary, with the secondary name used for both the Mac
        // and the key spec.
        Mac m = Mac.getInstance(secondaryHmacName);
        m.init(new SecretKeySpec(key, secondaryHmacName));
        return m.doFinal(msg);
    }
}
