package com.obdavia.obfuscatorplugin.utility;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Base64 decoding in the form StringDecryptor calls it: the flags are android.util.Base64's
 * (0 = DEFAULT, which skips line breaks), and input that is not Base64 gives null instead of an
 * exception.
 */
public class Base64Legacy {

    public static byte[] decode(String input, int flags) {
        if (input == null) {
            return null;
        }
        try {
            return Base64.getMimeDecoder().decode(input.getBytes(StandardCharsets.US_ASCII));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
