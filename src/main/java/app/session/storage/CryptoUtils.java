package app.session.storage;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC for the stored sessions; the random IV is written in front of the cipher text.
 */
public final class CryptoUtils {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_SIZE = 16;

    private CryptoUtils() {
    }

    /** The key's UTF-8 bytes cut to an AES key size (32 or 16); shorter keys come back as they are. */
    public static byte[] toKeyBytes(String key) {
        byte[] bytes = key.getBytes(StandardCharsets.UTF_8);
        if (bytes.length >= 32) return Arrays.copyOf(bytes, 32);
        if (bytes.length >= 16) return Arrays.copyOf(bytes, 16);
        return bytes;
    }

    public static byte[] encrypt(String clearText, SecretKeySpec key) throws GeneralSecurityException {
        byte[] iv = new byte[IV_SIZE];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(clearText.getBytes(StandardCharsets.UTF_8));
        byte[] out = Arrays.copyOf(iv, IV_SIZE + encrypted.length);
        System.arraycopy(encrypted, 0, out, IV_SIZE, encrypted.length);
        return out;
    }

    public static String decrypt(byte[] data, SecretKeySpec key) throws GeneralSecurityException {
        if (data.length <= IV_SIZE) throw new GeneralSecurityException("Data too short");
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(Arrays.copyOf(data, IV_SIZE)));
        return new String(cipher.doFinal(data, IV_SIZE, data.length - IV_SIZE), StandardCharsets.UTF_8);
    }
}
